/*
 * Checks the CSV form of a group: fields are joined and split on semicolons with empty fields
 * kept, the first file line becomes the headers, blank rows are dropped, and ".csv" is added to a
 * save path that lacks it.
 */
package elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import ressources.CSV;
import ressources.Fichiers;

/**
 * Fichiers CSV des ensembles.
 */
public class EnsembleTest {

	@Test
	public void ligneCoupeeEtJointeSurLePointVirgule() {
		assertEquals("a;b;c", CSV.separer(List.of("a", "b", "c")));
		assertEquals(List.of(List.of("a", "", "c")), CSV.lire(List.of("a;;c")));
	}

	@Test
	public void premiereLigneEntetesEtLignesVidesNonGardees() throws Exception {
		File f = new File("ensemble.csv");
		// Of the four rows after the header, ";" and "" hold only empty fields and are dropped,
		// leaving two participants with Martin second.
		Fichiers.ecrire(new FileOutputStream(f), List.of("Nom;Genre", "Dupont;M", ";", "", "Martin;F"));
		Groupe g = new Groupe(f, false);
		assertEquals(List.of("Nom", "Genre"), g.getColonnes());
		assertEquals(2, g.getRowCount());
		assertEquals("Martin", g.getValueAt(1, 0));
	}

	@Test
	public void enregistrementAjouteCsvSiAbsent() throws Exception {
		Groupe g = new Groupe("Export");
		g.getColonnes().add("Nom");
		g.enregistrer(new File("export"));
		assertTrue(new File("export.csv").exists());
		assertEquals(List.of("Nom"), Fichiers.lire(new File("export.csv")));
	}
}
