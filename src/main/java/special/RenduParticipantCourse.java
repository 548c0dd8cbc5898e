/*
 * Renders a participant as one row of labels, one per field, coloured according to whether the
 * given course already contains that participant.
 */
package special;

import elements.Course;
import elements.Participant;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class RenduParticipantCourse
		implements
			ListCellRenderer {

	private final static Color C1 = new Color(150, 255, 150), C2 = new Color(
			55, 55, 155);
	private final Course course;

	public RenduParticipantCourse(final Course course) {
		this.course = course;
	}

	@Override
	public Component getListCellRendererComponent(final JList list,
			final Object value, final int index, final boolean isSelected,
			final boolean cellHasFocus) {
		final JPanel p = new JPanel(new GridLayout());
		final Participant pt = (Participant) value;
		// Membership wins over selection: a participant already in the course stays green even
		// when selected; otherwise selection shows dark blue and the rest white.
		p.setBackground(course.contientSaufDossard(pt) ? C1 : isSelected	? C2
				: Color.WHITE);
		for (final String s : pt.getChamps()) {
			// Values longer than 13 characters are cut to 10 plus "...", so a 20-character value
			// shows as 13 characters.
			final JLabel l = new JLabel(s.length() <= 13 ? s : s
					.substring(0, 10) + "...");
			if (isSelected)
				l.setForeground(Color.WHITE);
			p.add(l);
		}
		return p;
	}

}
