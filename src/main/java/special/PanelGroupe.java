/*
 * Displays a Groupe as a sortable table, with save and export buttons above it and a context menu
 * on the table. The buttons and the menu entries all go to the single actionPerformed, which
 * dispatches either by event source or by action command text. actualise puts a fresh JTable on
 * the same model into the existing scroll pane and attaches the menu to it.
 */
package special;

import base.Outil;

import composants.MenuContextuel;

import elements.Groupe;

import exceptions.AnnulationException;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import ressources.Images;

public class PanelGroupe
		extends
			JPanel
		implements
			ActionListener {

	private static final long serialVersionUID = 1L;
	private final AbstractButton save, exporter;
	private JTable table;
	private final Groupe groupe;
	private JScrollPane jsp;
	private final JPanel haut;
	private final MenuContextuel m;

	public PanelGroupe(final Groupe groupe) {
		super(new BorderLayout());


		setOpaque(false);
		this.groupe = groupe;
		// The Groupe itself is the table model, so the JTable reads its rows and columns directly
		// from it.
		add(jsp = new JScrollPane(table = new JTable(groupe)),
				BorderLayout.CENTER);
		table.setAutoCreateColumnsFromModel(true);
		// With a row sorter, view row indices can differ from model indices, which is why
		// actionPerformed converts the selected row before indexing the group's list.
		table.setAutoCreateRowSorter(true);
		table.setAutoscrolls(true);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		table.setDragEnabled(true);
		table.setSurrendersFocusOnKeystroke(true);
		haut = new JPanel(new GridLayout());
		haut.setOpaque(false);
		haut.add(save = new JButton("Enregistrer", Images.getIcone(
				"divers/save.png", 32)));
		haut.add(exporter = new JButton("Enregistrer sous...", Images
				.getIcone("divers/exporter.png", 32)));
		save.addActionListener(this);
		exporter.addActionListener(this);
		add(haut, BorderLayout.NORTH);

		m = new MenuContextuel(table);
		m.ajoutMenu(this, "Enregistrer", Images
				.getIcone("divers/save.png", 20));
		m.ajoutMenu(this, "Exporter", Images
				.getIcone("divers/exporter.png", 20));
		m.ajoutMenu(this, "Supprimer le participant", Images.getIcone(
				"divers/suppr.png", 20));
	}

	public JPanel getHaut() {
		return haut;
	}

	/**
	 * Builds a new table rather than reusing the old one, so every setting here repeats the
	 * constructor's and must be kept in step with it.
	 */
	public void actualise() {
		jsp.setViewportView(table = new JTable(groupe));
		table.setAutoCreateColumnsFromModel(true);
		table.setAutoCreateRowSorter(true);
		table.setAutoscrolls(true);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		table.setDragEnabled(true);
		table.setSurrendersFocusOnKeystroke(true);
		table.setComponentPopupMenu(m);
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		try {
			// Buttons are matched by source and menu items by command text; the comparison ignores
			// case, so the menu's "Enregistrer" matches "enregistrer".
			if (e.getSource() == save
					|| "enregistrer".equalsIgnoreCase(e.getActionCommand()))
				groupe.enregister();
			else if (e.getSource() == exporter
					|| "exporter".equalsIgnoreCase(e.getActionCommand()))
				groupe.exporter();
			else if ("Supprimer le participant".equalsIgnoreCase(e
					.getActionCommand()))
				if (table.getSelectedRow() != -1
						&& table.convertRowIndexToModel(table.getSelectedRow()) < groupe.getListe().size()) {
					groupe.supprime(groupe.getListe().get(
							table.convertRowIndexToModel(table.getSelectedRow())));
					groupe.change();
				}
		} catch (final FileNotFoundException err) {
			Outil.erreur("Fichier non trouvé\n" + err.getMessage());
		} catch (final AnnulationException e1) {}
	}

}
