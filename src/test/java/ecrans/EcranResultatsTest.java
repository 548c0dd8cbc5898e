/*
 * Builds the results screen over a four-row results file and drives its combo boxes the way a user
 * would, reading the displayed model after each change. The ranking type combo switches between
 * all rows, male rows and female rows. The filter row then keeps one class value, and changing its
 * column drops that value.
 */
package ecrans;

import static org.junit.jupiter.api.Assertions.assertEquals;

import elements.Ensemble;
import elements.Resultats;

import filtres.FiltreGraphiqueResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import ressources.Fichiers;

/**
 * Ecran des résultats : classements général, masculin et féminin, et filtre de lignes.
 */
public class EcranResultatsTest {

	@Test
	public void classementsParSexeEtFiltreDeLignes() throws Exception {
		File fichier = Fichiers.getFichier("resultats/TestRes.csv", true);
		Fichiers.ecrire(new FileOutputStream(fichier), List.of("Classement;Temps;Nom;Sexe;Classe",
				"1;0:10;Dupont;M;A", "2;0:11;Martin;F;B", "3;0:12;Petit;fille;A", "Non classé;;Durand;M;B"));
		EcranResultats ecran = new EcranResultats(new Resultats(fichier));
		// The first combo inside the Classements panel is the ranking type; as the assertions
		// show, index 1 keeps male rows and index 2 female rows, with "fille" counted as female.
		JComboBox type = Composants.trouver(Composants.trouver(ecran, Classements.class).get(0), JComboBox.class).get(0);

		assertEquals(List.of("Dupont", "Martin", "Petit", "Durand"), noms(ecran.getModele()));
		type.setSelectedIndex(1);
		assertEquals(List.of("Dupont", "Durand"), noms(ecran.getModele()));
		type.setSelectedIndex(2);
		assertEquals(List.of("Martin", "Petit"), noms(ecran.getModele()));
		type.setSelectedIndex(0);

		// Filtre : "Valeur colonne", colonne Classe, valeur A
		FiltreGraphiqueResult filtre = Composants.trouver(ecran, FiltreGraphiqueResult.class).get(0);
		// Combos inside the filter are found in component-tree order: filter type, then column,
		// then value, so index 1 of the first picks the column-value filter.
		Composants.trouver(filtre, JComboBox.class).get(0).setSelectedIndex(1);
		Composants.trouver(filtre, JComboBox.class).get(1).setSelectedItem("Classe");
		Composants.trouver(filtre, JComboBox.class).get(2).setSelectedItem("A");
		assertEquals(List.of("Dupont", "Petit"), noms(ecran.getModele()));
		// Autre colonne : la valeur choisie part avec l'ancienne boîte
		Composants.trouver(filtre, JComboBox.class).get(1).setSelectedItem("Sexe");
		assertEquals(List.of("Dupont", "Martin", "Petit", "Durand"), noms(ecran.getModele()));
	}

	/**
	 * Collects column 2, the name column of the test file, for every row the model currently
	 * shows.
	 */
	private static List<String> noms(Ensemble e) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < e.getRowCount(); i++)
			l.add((String) e.getValueAt(i, 2));
		return l;
	}
}
