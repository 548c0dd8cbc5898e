/*
 * Checks how a course numbers bibs in its first column. A participant added without a bib gets one
 * above the highest numeric bib, non-numeric bibs are skipped when finding it, and lookups and
 * removals compare participants without their bib.
 */
package elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Dossards d'une course.
 */
public class CourseTest {

	private static Participant participant(String... champs) {
		return new Participant(new ArrayList<String>(List.of(champs)));
	}

	private static Course course() {
		Course c = new Course("Dossards");
		c.setColonnes(new ArrayList<String>(List.of("Dossard", "Nom")));
		return c;
	}

	@Test
	public void dossardSuivantPasseLesValeursNonNumeriques() {
		Course c = course();
		// Bibs are 3, "abc" and 12; only numeric ones count, so the last bib is 12 and a
		// participant given only a name gets "13" put in front.
		c.ajout(participant("3", "A"));
		c.ajout(participant("abc", "B"));
		c.ajout(participant("12", "C"));
		assertEquals(12, c.getLastDossard());
		c.ajout(participant("D"));
		assertEquals(List.of("13", "D"), c.getListe().get(3).getChamps());
	}

	@Test
	public void dossardNumeriqueDejaDonneEstGarde() {
		Course c = course();
		c.ajout(participant("7", "A"));
		c.ajout(participant("B"));
		assertEquals("7", c.getValueAt(0, 0));
		assertEquals("8", c.getValueAt(1, 0));
	}

	@Test
	public void presenceEtRetraitIgnorentLeDossard() {
		Course c = course();
		c.ajout(participant("A"));
		c.ajout(participant("B"));
		assertTrue(c.contientSaufDossard(participant("B")));
		assertFalse(c.contientSaufDossard(participant("C")));
		// A, holding bib 1, is matched and removed by its name alone, while B keeps bib 2.
		c.supprime(participant("A"));
		assertEquals(1, c.getListe().size());
		assertEquals(List.of("2", "B"), c.getListe().get(0).getChamps());
	}
}
