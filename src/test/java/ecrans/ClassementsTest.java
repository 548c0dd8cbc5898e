package ecrans;

import static org.junit.jupiter.api.Assertions.assertEquals;

import elements.Ensemble;
import elements.Participant;
import elements.Resultats;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

import ressources.Fichiers;

/**
 * Classements d'équipes, la colonne Classe servant d'équipe.
 */
public class ClassementsTest {

	/**
	 * Ouvre l'écran des résultats sur les lignes données ("place,classe"), choisit le type de
	 * classement et le nombre de participants par équipe.
	 */
	private static Classements classements(int type, int nombre, String... lignes) throws Exception {
		List<String> csv = new ArrayList<String>(List.of("Classement;Nom;Classe"));
		for (String l : lignes)
			csv.add(l.split(",")[0] + ";N" + csv.size() + ";" + l.split(",")[1]);
		File fichier = Fichiers.getFichier("resultats/TestEquipes.csv", true);
		Fichiers.ecrire(new FileOutputStream(fichier), csv);
		Classements c = Composants.trouver(new EcranResultats(new Resultats(fichier)), Classements.class).get(0);
		Composants.trouver(c, JComboBox.class).get(0).setSelectedIndex(type);
		Composants.trouver(c, JSpinner.class).get(0).setValue(nombre);
		return c;
	}

	private static List<String> lignes(Ensemble e) {
		List<String> l = new ArrayList<String>();
		for (Participant p : e.getListe())
			l.add(String.join(",", p.getChamps()));
		return l;
	}

	@Test
	public void pointsSommeDesNPremieresPlacesEquipeIncompleteEnDernier() throws Exception {
		// D n'a aucun classé : pas de nom d'équipe lu dans sa ligne de total
		Classements c = classements(3, 2, "1,A", "2,B", "3,A", "4,C", "5,C", "6,A", "Non classé,B", "Non classé,D");
		List<String> l = lignes(c.getEquipes());
		assertEquals(List.of("Equipe A", "1,N1,A", "3,N3,A", "TOTAL : 4,CLASSEMENT : 1", " ",
				"Equipe C", "4,N4,C", "5,N5,C", "TOTAL : 9,CLASSEMENT : 2", " ",
				"Equipe B", "2,N2,B", "Equipe non classée", " ", "", "Equipe non classée", " "), l);
	}

	@Test
	public void classementScolaireNumeroteLesEquipesParPoints() throws Exception {
		Classements c = classements(4, 3, "1,A", "2,B", "3,C", "4,A", "5,C", "6,A", "7,B", "8,C", "Non classé,D");
		assertEquals(List.of("1,A,11", "2,C,16", "Non classée,B, ", "Non classée,Equipe non classée, "),
				lignes(c.getClassementEquipes()));
	}

	@Test
	public void classementUgsel() throws Exception {
		// X : 9 classés, deux équipes (5 puis 4) ; Z : 4 classés et un non classé, à égalité de
		// points avec la première équipe de X mais devant elle par sa 4e place ; Y : 3 classés, écarté
		Classements c = classements(5, 5, "1,X", "2,Z", "3,X", "4,X", "5,Z", "6,Z", "7,Z", "8,Y", "9,Y",
				"10,Y", "11,W", "12,X", "13,X", "14,X", "15,X", "16,X", "17,X", "Non classé,Z");
		List<String> equipes = new ArrayList<String>(), membres = new ArrayList<String>();
		for (String l : lignes(c.getClassementEquipesUgsel()))
			if (l.matches("\\d+,.*"))
				equipes.add(l);
			else if (!l.isEmpty())
				membres.add(l.split(",")[3]);
		assertEquals(List.of("1,Z,20", "2,X,20", "3,X,62"), equipes);
		assertEquals(List.of("2", "5", "6", "7", "TOTAL : 20", "1", "3", "4", "12", "13", "TOTAL : 20",
				"14", "15", "16", "17", "TOTAL : 62"), membres);
	}
}
