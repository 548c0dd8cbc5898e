/*
 * Drives the race screen end to end: it writes a three-runner course file, types bib numbers into
 * the screen's entry field as if Enter were pressed, checks the rows held in memory, then saves
 * the results and reads the results file back by course name.
 */
package ecrans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elements.Course;
import elements.Resultats;

import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import ressources.Fichiers;

/**
 * Course en cours : les dossards saisis enregistrent les arrivées, puis les résultats sont enregistrés.
 */
public class EcranCourseTest {

	@Test
	public void dossardsSaisisEnregistrentLesArriveesPuisLesResultats() throws Exception {
		File fichier = Fichiers.getFichier("courses/TestRun.csv", true);
		Fichiers.ecrire(new FileOutputStream(fichier), List.of("Dossard;Nom;Genre", "1;Dupont;M", "2;Martin;F", "3;Durand;M"));
		Course course = new Course(fichier);
		EcranCourse ecran = new EcranCourse(course);
		// Start time is set to now so each recorded time stays within a few seconds, which the
		// "0:0\d" pattern relies on.
		ecran.getResultats().setDebut(System.currentTimeMillis());
		JTextField saisie = Composants.trouver((Container) ecran.getCentre(), JTextField.class).get(0);

		// Bibs 2 and 1 arrive, 99 matches no runner and 2 comes twice, so only two rows are
		// expected, Martin first.
		for (String dossard : new String[] { "2", "1", "99", "2" }) {
			saisie.setText(dossard);
			saisie.postActionEvent();
		}
		Resultats r = ecran.getResultats();
		assertEquals(2, r.getRowCount());
		assertEquals(1, r.getValueAt(0, 0));
		assertEquals("Martin", r.getValueAt(0, 3));
		assertTrue(((String) r.getValueAt(0, 1)).matches("0:0\\d"));
		assertEquals(2, r.getValueAt(1, 0));
		// The first runner in the course list, bib 1, is already in the results, so arrive refuses
		// him.
		assertFalse(ecran.arrive(course.getListe().get(0)));

		// Comme EcranCourse.fin pour un coureur qui n'a pas fini
		r.arrive(course.getListe().get(2), "");
		r.enregister();

		Resultats relus = new Resultats("TestRun");
		assertEquals(List.of("Classement", "Temps", "Dossard", "Nom", "Genre"), relus.getColonnes());
		assertEquals("1", relus.getValueAt(0, 0));
		assertEquals("1", relus.getValueAt(1, 2));
		// Durand, added with an empty time, is read back as not ranked and with an empty time.
		assertEquals("Non classé", relus.getValueAt(2, 0));
		assertEquals("", relus.getValueAt(2, 1));
	}
}
