package ressources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import elements.Groupe;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Listes de participants : création, saisie, colonne, enregistrement, import et suppression.
 */
public class ListeGroupesTest {

	@Test
	public void groupeCreeSaisiEnregistreReluPuisSupprime() throws Exception {
		Fichiers.supprimer(new File("groupes/TestGroupe.csv"));
		ListeGroupes liste = ListeGroupes.getInstance();

		// Comme EcranParticipants.nouveauGroupe
		Groupe g = liste.ajoutGroupe("TestGroupe");
		g.enregister();
		assertEquals("Nom;Prénom;Genre", Fichiers.lire(new File("groupes/TestGroupe.csv")).get(0));

		// La dernière ligne, vide, du tableau prend les nouveaux participants
		g.setValueAt("Dupont", g.getRowCount() - 1, 0);
		g.setValueAt("Jean", 0, 1);
		g.setValueAt("M", 0, 2);
		g.setValueAt("Martin", g.getRowCount() - 1, 0);
		g.getColonnes().add("Classe");
		g.setValueAt("CM2", 1, 3);
		g.enregister();

		Groupe relu = new Groupe(g.getFichier(), true);
		assertEquals(List.of("Nom", "Prénom", "Genre", "Classe"), relu.getColonnes());
		assertEquals(2, relu.getListe().size());
		assertEquals(List.of("Dupont", "Jean", "M"), relu.getListe().get(0).getChamps());
		assertEquals("CM2", relu.getValueAt(1, 3));

		liste.supprimeGroupe(g);
		assertFalse(new File("groupes/TestGroupe.csv").exists());
		assertFalse(liste.getGroupes().contains(g));
	}

	@Test
	public void ouvrirImporteUnCsvCommeNouveauGroupe() throws Exception {
		Fichiers.supprimer(new File("groupes/TestImport.csv"));
		new File("import").mkdirs();
		File source = new File("import/TestImport.csv");
		Fichiers.ecrire(new FileOutputStream(source), List.of("Nom;Genre", "Roux;F"));

		// Comme EcranParticipants.chargeGroupe
		Groupe g = ListeGroupes.getInstance().ajoutGroupe(source);
		g.enregister();

		assertEquals(List.of("Nom;Genre", "Roux;F", ";"), Fichiers.lire(new File("groupes/TestImport.csv")));
		ListeGroupes.getInstance().supprimeGroupe(g);
	}
}
