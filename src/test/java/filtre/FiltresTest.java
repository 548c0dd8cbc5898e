/*
 * Exercises row filters on a small group whose name, gender and class rows are put straight into
 * its list. A column filter reads its column and value from two combo boxes at each call, a sex
 * filter tells female from male values, the filtered ensemble keeps only rows every filter
 * accepts, and the filter panel rebuilds its controls as the user changes choices.
 */
package filtre;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ecrans.Composants;

import elements.EnsembleFiltre;
import elements.Groupe;
import elements.Participant;

import filtres.PanelFiltres;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/**
 * Filtres de lignes.
 */
public class FiltresTest {

	private static Groupe groupe(String... lignes) {
		Groupe g = new Groupe("Filtres");
		g.getColonnes().addAll(List.of("Nom", "Genre", "Classe"));
		for (String l : lignes)
			g.getListe().add(new Participant(new ArrayList<String>(List.of(l.split(",")))));
		return g;
	}

	@Test
	public void filtreColonneSansChoixGardeTout() {
		Groupe g = groupe("A,M,CM1", "B,F,CM2");
		JComboBox colonne = new JComboBox(g.getColonnes().toArray()), valeur = new JComboBox(new Object[] { "CM2" });
		// With neither column nor value selected the filter accepts every row; choosing only the
		// column still accepts, and rows are compared only once the value "CM2" is selected too.
		colonne.setSelectedIndex(-1);
		valeur.setSelectedIndex(-1);
		FiltreColonne f = new FiltreColonne(colonne, valeur);
		assertTrue(f.accepte(g, 0));
		colonne.setSelectedIndex(2);
		assertTrue(f.accepte(g, 0));
		valeur.setSelectedIndex(0);
		assertFalse(f.accepte(g, 0));
		assertTrue(f.accepte(g, 1));
	}

	@Test
	public void filtreSexeLitLesValeursFemininesSansCasse() {
		// Values f, Fille, FEMME and femelle at indexes 0 to 3 count as female whatever their
		// case, while M and garçon are male, so each row passes exactly one of the two filters.
		Groupe g = groupe("A,f,x", "B,Fille,x", "C,FEMME,x", "D,femelle,x", "E,M,x", "F,garçon,x");
		FiltreSexe filles = new FiltreSexe(true), garcons = new FiltreSexe(false);
		for (int i = 0; i < 6; i++) {
			assertEquals(i < 4, filles.accepte(g, i));
			assertEquals(i >= 4, garcons.accepte(g, i));
		}
	}

	@Test
	public void ensembleFiltreGardeLesLignesQueTousLesFiltresAcceptent() {
		Groupe g = groupe("A,F,CM1", "B,F,CM2", "C,M,CM2");
		EnsembleFiltre ef = new EnsembleFiltre(g);
		assertEquals(3, ef.getModele().getRowCount());
		JComboBox colonne = new JComboBox(g.getColonnes().toArray()), valeur = new JComboBox(new Object[] { "CM2" });
		colonne.setSelectedIndex(2);
		// Female and class CM2 together: A fails on class and C on sex, so only B remains.
		ef.filtrer(List.of(new FiltreSexe(true), new FiltreColonne(colonne, valeur)));
		assertEquals(1, ef.getModele().getRowCount());
		assertEquals("B", ef.getModele().getValueAt(0, 0));
	}

	@Test
	public void ligneDeFiltreRemiseAAucunPuisRegleeEtChangementDeColonne() {
		Groupe g = groupe("A,F,CM1", "B,F,CM2", "C,M,CM2");
		EnsembleFiltre ef = new EnsembleFiltre(g);
		PanelFiltres panel = new PanelFiltres(ef);
		// La seule ligne : "Valeur colonne", "Aucun", puis "Valeur colonne", colonne Classe, valeur CM2
		JComboBox type = Composants.trouver(panel, JComboBox.class).get(0);
		// Going from the column filter to none and back must leave the column and value boxes
		// findable again; with class CM2 chosen, B and C remain.
		type.setSelectedIndex(1);
		type.setSelectedIndex(0);
		type.setSelectedIndex(1);
		Composants.trouver(panel, JComboBox.class).get(1).setSelectedItem("Classe");
		Composants.trouver(panel, JComboBox.class).get(2).setSelectedItem("CM2");
		assertEquals(2, ef.getModele().getRowCount());
		// Autre colonne : la valeur choisie part avec l'ancienne boîte
		Composants.trouver(panel, JComboBox.class).get(1).setSelectedItem("Genre");
		assertEquals(3, ef.getModele().getRowCount());
	}
}
