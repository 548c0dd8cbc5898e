/*
 * Renders each Course in a list as its name in title font followed by its participant count in
 * grey, over alternating light-grey backgrounds. A new panel is built on every call.
 */
package special;

import base.Style;

import elements.Course;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class RenduCourse
		implements
			ListCellRenderer {

	protected final static Color C1 = new Color(235, 235, 235), C2 = new Color(
			225, 225, 225);

	@Override
	public Component getListCellRendererComponent(final JList list,
			final Object value, final int index, final boolean isSelected,
			final boolean cellHasFocus) {

		final JPanel p = new JPanel();

		final Course r = (Course) value;

		// Even indices get the lighter shade and odd ones the darker, giving striped rows.
		p.setBackground(index % 2 == 0 ? C1 : C2);

		// A lowered bevel marks the selected row; every other row gets a raised bevel.
		p
				.setBorder(isSelected ? BorderFactory.createLoweredBevelBorder()
						: BorderFactory.createRaisedBevelBorder());


		final JLabel l1 = new JLabel(r.getNom());
		final JLabel l2 = new JLabel("(" + r.getListe().size() + ")");
		l2.setForeground(Color.GRAY);

		l1.setFont(Style.TITRE);

		l2.setFont(Style.POLICE);

		p.add(l1);
		p.add(l2);

		return p;
	}

}
