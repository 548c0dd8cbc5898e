/*
 * Checks that the group table's context menu deletes the participant on the selected view row,
 * mapped through the table's sorter, after the panel has been refreshed as it is once a column is
 * added.
 */
package special;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ecrans.Composants;

import elements.Groupe;
import elements.Participant;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * Menu contextuel du tableau d'un groupe.
 */
public class PanelGroupeTest {

	@Test
	public void supprimerLeParticipantDeLaLigneChoisieApresActualisationEtTri() {
		Groupe g = new Groupe("Menu");
		g.getColonnes().add("Nom");
		for (String nom : new String[] { "A", "B", "C" })
			g.getListe().add(new Participant(new ArrayList<String>(List.of(nom))));
		PanelGroupe p = new PanelGroupe(g);
		// Comme après l'ajout d'une colonne
		p.actualise();
		JTable table = Composants.trouver(p, JTable.class).get(0);
		// Two toggles sort the name column descending, so view row 0 shows C; deleting it must
		// leave A and B in the model.
		table.getRowSorter().toggleSortOrder(0);
		table.getRowSorter().toggleSortOrder(0);
		table.setRowSelectionInterval(0, 0);

		for (JMenuItem item : Composants.trouver(table.getComponentPopupMenu(), JMenuItem.class))
			if (item.getText().equals("Supprimer le participant"))
				item.doClick();
		assertEquals(List.of("A", "B"), List.of(g.getValueAt(0, 0), g.getValueAt(1, 0)));
		assertEquals(2, g.getListe().size());
	}
}
