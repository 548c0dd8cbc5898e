package ressources;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Classe apportant des méthodes relatives aux fichiers CSV.
 * 
 *
 */
public final class CSV {

	/**
	 * Utility class holding only static members, so it cannot be instantiated.
	 */
	private CSV(){}

	public static final String EXTENSION = ".csv";

	private static final String SEPARATEUR = ";";

	/**
	 * Crée une ligne CSV contenant les données de la liste et la retourne
	 * 
	 * @param liste
	 *            La liste
	 * @return La ligne
	 */
	public static final String separer(List<String> liste) {

		String s = "";

		// Every element but the last is followed by the separator, so ["a", "b", "c"] gives
		// "a;b;c".
		for (int i = 0; i < liste.size() - 1; i++)
			s += liste.get(i) + SEPARATEUR;

		// An empty list yields an empty string.
		s += (liste.isEmpty() ? "" : liste.get(liste.size() - 1));

		return s;
	}

	/**
	 * Retourne, pour chaque ligne, une liste contenant ses données
	 * 
	 * @param liste
	 *            Les lignes
	 * @return Les listes de données
	 */
	public static final List<List<String>> lire(List<String> liste) {

		List<List<String>> l = new ArrayList<List<String>>(liste.size());

		for (String s : liste) {
			List<String> li = new ArrayList<String>();
			// split drops trailing empty fields, so "a;b;;" gives [a, b] and a row may have fewer
			// fields than its line.
			for (String champ : s.split(SEPARATEUR))
				li.add(champ);

			l.add(li);
		}

		return l;
	}
}
