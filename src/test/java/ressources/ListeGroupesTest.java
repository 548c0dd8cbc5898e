/*
 * Works through the shared group list and the participants screen on real files under "groupes"
 * and "import". It creates, fills, saves, rereads and deletes a group, imports a CSV as a new
 * group, cancels an import, and deletes a group from the screen. Dialogs are answered from another
 * thread through Composants.repondre, which is set up before the call that opens them.
 */
package ressources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ecrans.Composants;
import ecrans.EcranParticipants;

import elements.Groupe;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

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
		// Adding a column name lets row 1 take a fourth value, and the reread header carries it.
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

		// The saved file ends with ";", an empty row across the two columns, as the expected lines
		// show.
		assertEquals(List.of("Nom;Genre", "Roux;F", ";"), Fichiers.lire(new File("groupes/TestImport.csv")));
		ListeGroupes.getInstance().supprimeGroupe(g);
	}

	@Test
	public void ouvrirPuisAnnulerNImporteRien() throws Exception {
		Fichiers.supprimer(new File("groupes/TestAnnule.csv"));
		new File("import").mkdirs();
		File source = new File("import/TestAnnule.csv");
		Fichiers.ecrire(new FileOutputStream(source), List.of("Nom", "Roux"));
		int avant = ListeGroupes.getInstance().getSize();

		// Le fichier est choisi dans la boîte, puis Annuler
		Composants.repondre(boite -> {
			JFileChooser choix = Composants.trouver(boite, JFileChooser.class).get(0);
			choix.setSelectedFile(source.getAbsoluteFile());
			choix.cancelSelection();
		});
		EcranParticipants.chargeGroupe();
		assertEquals(avant, ListeGroupes.getInstance().getSize());
		assertFalse(new File("groupes/TestAnnule.csv").exists());
	}

	@Test
	public void supprimerDepuisLEcranVideLaSelectionEtLePanneau() throws Exception {
		Fichiers.supprimer(new File("groupes/TestSuppr.csv"));
		Groupe g = ListeGroupes.getInstance().ajoutGroupe("TestSuppr");
		EcranParticipants ecran = EcranParticipants.getInstance();
		// Selecting the group in the screen's list is what makes its panel visible on the right of
		// the split pane.
		Composants.trouver(ecran, JList.class).get(0).setSelectedValue(g, false);
		JSplitPane sp = Composants.trouver(ecran, JSplitPane.class).get(0);
		assertTrue(sp.getRightComponent().isVisible());

		// Bouton Supprimer, puis Oui
		Composants.repondre(boite -> Composants.trouver(boite, JOptionPane.class).get(0).setValue(JOptionPane.YES_OPTION));
		// The fourth menu component is taken as the delete button; its click opens the
		// confirmation answered Yes, after which the group is gone, the right panel hidden and the
		// button disabled.
		JButton supprimer = (JButton) ecran.getMenu()[3];
		supprimer.doClick();
		assertFalse(ListeGroupes.getInstance().getGroupes().contains(g));
		assertFalse(sp.getRightComponent().isVisible());
		assertFalse(supprimer.isEnabled());
	}
}
