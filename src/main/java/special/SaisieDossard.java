/*
 * Lets the user type a bib number and record that runner's arrival in the race. Every edit,
 * through the inner document, looks the number up among the race's participants and updates the
 * message, icon and OK button. Enter or OK then calls essayeArrive, which asks the EcranCourse to
 * record the arrival and lowers the remaining count. The matched participant is kept in p between
 * the lookup and the arrival.
 */
package special;

import base.Style;

import ecrans.EcranCourse;

import elements.Participant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import ressources.Images;

public class SaisieDossard
		extends
			JPanel
		implements
			ActionListener {

	private static final long serialVersionUID = 1L;
	private final ImageIcon bon, mauvais, done;

	private final NombreParticipants n;
	private final EcranCourse course;
	private final JTextField txt;
	private final AbstractButton ok;
	private final JLabel label;

	/**
	 * Index of the field holding the bib number, read once from the race at construction.
	 */
	private final int dossard;
	/**
	 * Participant matched by the current text, or null when none matches; cleared after a
	 * successful arrival.
	 */
	private Participant p;

	public SaisieDossard(final EcranCourse course) {
		super();
		setLayout(new BorderLayout(10, 10));
		setBorder(new TitledBorder(""));
		this.course = course;
		dossard = course.getCourse().getIndexDossard();
		add(txt = new JTextField(), BorderLayout.CENTER);
		add(ok = new JButton(Images.getIcone("divers/ok.png", 32)),
				BorderLayout.EAST);
		add(n = new NombreParticipants(course.getCourse().getListe().size()),
				BorderLayout.WEST);
		add(label = new JLabel("Une fois que le coureur a fini la course"
				+ ", entrer son numéro de dossard ci-dessous", SwingConstants.CENTER),
				BorderLayout.NORTH);
		
		txt.setFont(Style.TITRE.deriveFont(25.0f));
		txt.setHorizontalAlignment(JTextField.CENTER);
		txt.addActionListener(this);
		ok.addActionListener(this);
		label.setFont(Style.POLICE.deriveFont(20.0f));
		txt.requestFocus();
		txt.setBackground(new Color(255, 255, 150));
		// The custom document makes every insertion and removal rerun actualise on the new text.
		txt.setDocument(new Doc());
		// Stays disabled until actualise finds a participant who has not yet arrived.
		ok.setEnabled(false);

		bon = Images.getIcone("divers/valide.png", 32);
		mauvais = Images.getIcone("divers/invalide.png", 32);
		done = Images.getIcone("divers/ok.png", 32);

	}

	public void focus() {
		txt.requestFocus();
	}

	/**
	 * Returns true only when a participant is held and course.arrive accepts it; only then is the
	 * counter lowered and p cleared, so one entry cannot be counted twice.
	 */
	public boolean arrive() {
		if (p != null) {
			if (!course.arrive(p)) {
				return false;
			}
			n.moins();
			p = null;

			return true;
		}
		return false;
	}

	/**
	 * Scans participants in order and keeps the first whose bib field equals the text exactly; a
	 * participant whose field lookup throws is skipped.
	 */
	public void actualise(final String dossard) {
		p = null;
		for (final Participant pt : course.getCourse().getListe())
			try {
				if (pt.getChamp(this.dossard).equals(dossard)) {
					p = pt;
					break;
				}
			} catch (final Exception e) {}
		// A match already in the results disables OK, a new match enables it, and no match shows
		// the remaining count.
		if (p != null)
			if (course.getResultats().contient(p)) {
				label.setText(p.toString() + " est déjà arrivé(e)");
				label.setIcon(mauvais);
				ok.setEnabled(false);
			} else {
				label.setText(p.toString());

				label.setIcon(bon);
				ok.setEnabled(true);
			}
		else {
			p = null;
			label.setText(n.getN() + " restants");
			label.setIcon(null);
			ok.setEnabled(false);
		}
	}

	public void essayeArrive() {
		// Copied locally because arrive clears the field, while the messages below still need the
		// participant's name.
		final Participant p = this.p;
		if (p == null) {
			label.setText(n.getN() + " restants");
			label.setIcon(null);
		} else if (arrive()) {
			// Clearing the text fires a removal that reruns actualise and overwrites the label, so
			// the arrival message must be set after this line to stay visible.
			txt.setText("");

			label.setText(p + " est arrivé(e)");
			label.setIcon(done);

		} else {
			label.setText(p + " est déjà arrivé(e)");
			label.setIcon(mauvais);
		}
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		essayeArrive();
		// OK is disabled after every attempt, successful or not, until the next edit enables it
		// again.
		ok.setEnabled(false);
		txt.requestFocus();
	}

	private class Doc extends PlainDocument {

		private static final long serialVersionUID = 1L;

		@Override
		protected void fireRemoveUpdate(final DocumentEvent e) {
			// Calls super first so the removal is reported, then looks up the updated text.
			super.fireRemoveUpdate(e);
			actualise(txt.getText());
		}

		@Override
		public void insertString(final int off, final String s,
				final AttributeSet a) throws BadLocationException {
			// The insertion is applied before the lookup, so txt.getText() already contains the
			// new characters.
			super.insertString(off, s, a);
			actualise(txt.getText());
		}
	}
}
