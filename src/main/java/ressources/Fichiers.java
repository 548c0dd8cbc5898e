package ressources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data files, with paths relative to the working directory, read and written in UTF-8.
 */
public final class Fichiers {

	private Fichiers(){}

	private static final Charset CHARSET = StandardCharsets.UTF_8;

	/**
	 * @param f Fichier à lire
	 * @return Les lignes du fichier, aucune s'il n'existe pas
	 */
	public static List<String> lire(File f){
		List<String> lignes = new ArrayList<String>();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), CHARSET))) {
			for (String s = r.readLine(); s != null; s = r.readLine())
				lignes.add(s);
		} catch (IOException e) {}
		return lignes;
	}

	/**
	 * Ecrit une ligne par élément de la liste, puis ferme le flux
	 */
	public static void ecrire(OutputStream out, List<String> lignes){
		try (PrintWriter w = new PrintWriter(new OutputStreamWriter(out, CHARSET))) {
			for (String s : lignes)
				w.print(s + "\n");
		}
	}

	/**
	 * @param chemin Chemin du fichier
	 * @param creer Crée les dossiers parents et le fichier vide s'il n'existe pas
	 * @return Le fichier
	 */
	public static File getFichier(String chemin, boolean creer){
		File f = new File(chemin);
		if (creer && !f.exists()) {
			if (f.getParentFile() != null)
				f.getParentFile().mkdirs();
			try {
				f.createNewFile();
			} catch (IOException e) {}
		}
		return f;
	}

	public static boolean existe(String chemin){
		return new File(chemin).exists();
	}

	public static void supprimer(File f){
		f.delete();
	}

	/**
	 * @param dossier Chemin du dossier
	 * @return Les fichiers CSV du dossier, par ordre de nom, aucun s'il n'existe pas
	 */
	public static File[] getFichiers(String dossier){
		File[] fichiers = new File(dossier).listFiles((d, nom) -> nom.endsWith(CSV.EXTENSION));
		if (fichiers == null)
			return new File[0];
		Arrays.sort(fichiers);
		return fichiers;
	}
}
