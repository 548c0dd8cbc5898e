/*
 * Renders each Groupe in a list like the course renderer: name in title font, member count in
 * grey, striped backgrounds and a bevel that shows selection.
 */
package special;

import base.Style;

import elements.Groupe;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class RenduGroupe
		implements
			ListCellRenderer {

	protected final static Color C1 = new Color(235, 235, 235), C2 = new Color(
			225, 225, 225);

	@Override
	public Component getListCellRendererComponent(final JList list,
			final Object value, final int index, final boolean isSelected,
			final boolean cellHasFocus) {

		final JPanel p = new JPanel();

		// A null value yields an empty default panel rather than failing on the cast or on getNom.
		if (value != null) {

			final Groupe g = (Groupe) value;

			p.setBackground(index % 2 == 0 ? C1 : C2);

			p.setBorder(isSelected ? BorderFactory.createLoweredBevelBorder()
					: BorderFactory.createRaisedBevelBorder());


			final JLabel l1 = new JLabel(g.getNom());
			final JLabel l2 = new JLabel("(" + g.getListe().size() + ")");
			l2.setForeground(Color.GRAY);

			l1.setFont(Style.TITRE);

			l2.setFont(Style.POLICE);

			p.add(l1);
			p.add(l2);

		}
		return p;
	}

}
