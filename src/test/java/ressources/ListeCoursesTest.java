/*
 * Works on the shared course list and real files under "courses". One test creates a course,
 * refuses a second course or an import with the same name, fills, saves, rereads and deletes it.
 * The other checks that opening the course editor while no group exists leaves the course's
 * columns as they were.
 */
package ressources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ecrans.EcranGestionCourse;

import elements.Course;
import elements.Groupe;
import elements.Participant;

import exceptions.AnnulationException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Courses : création, inscription des participants avec leur dossard, enregistrement et suppression.
 */
public class ListeCoursesTest {

	@Test
	public void courseCreeeRempliesEnregistreeRelue() throws Exception {
		// A leftover file is removed first so the course name is free for ajoutCourse.
		Fichiers.supprimer(new File("courses/TestCourse.csv"));
		ListeCourses liste = ListeCourses.getInstance();

		Course c = liste.ajoutCourse("TestCourse");
		assertThrows(AnnulationException.class, () -> liste.ajoutCourse("TestCourse"));
		// Un fichier importé qui porte le nom d'une course existante
		assertThrows(AnnulationException.class, () -> liste.ajoutCourse(new File("import/TestCourse.csv")));

		// Comme EcranGestionCourse : les colonnes du groupe, puis les participants ajoutés un à un
		c.setColonnes(new ArrayList<String>(List.of("Nom", "Prénom", "Genre")));
		Participant martin = participant("Martin", "Julie", "F");
		c.ajout(participant("Dupont", "Jean", "M"));
		c.ajout(martin);
		c.ajout(participant("Durand", "Paul", "M"));
		// Martin received bib 2 when added; removing him leaves a gap, so the saved rows keep bibs
		// 1 and 3, with the bib column written first.
		c.supprime(martin);
		c.enregister();

		assertEquals(List.of("Dossard;Nom;Prénom;Genre", "1;Dupont;Jean;M", "3;Durand;Paul;M"), Fichiers.lire(c.getFichier()));
		Course relue = new Course(c.getFichier());
		assertEquals(0, relue.getIndexDossard());
		assertEquals(3, relue.getLastDossard());

		liste.supprimeCourse(c);
		assertFalse(new File("courses/TestCourse.csv").exists());
	}

	@Test
	public void editerSansAucunGroupeGardeLesColonnesDeLaCourse() {
		List<Groupe> groupes = ListeGroupes.getInstance().getGroupes(), avant = new ArrayList<Groupe>(groupes);
		// The singleton's group list is cleared in place and restored in finally, so other tests
		// sharing the instance find it unchanged.
		groupes.clear();
		try {
			Course c = new Course("SansGroupe");
			c.setColonnes(new ArrayList<String>(List.of("Dossard", "Nom")));
			new EcranGestionCourse(c);
			assertEquals(List.of("Dossard", "Nom"), c.getColonnes());
		} finally {
			groupes.addAll(avant);
		}
	}

	private static Participant participant(String... champs) {
		return new Participant(new ArrayList<String>(List.of(champs)));
	}
}
