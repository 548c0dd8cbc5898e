/*
 * Shows an HTML help text above whichever watched component the mouse enters, and hides it again
 * when the mouse leaves. textes and cc are parallel arrays: the text at index i belongs to
 * component i. Because the panel has no layout manager, the inner image panel is positioned by
 * hand on each hover.
 */
package special;

import base.Style;

import composants.PanelImage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

public class PanelInformations
		extends
			JPanel
		implements
			MouseListener {
	private static final long serialVersionUID = 1L;
	private final PanelImage p;
	private final String[] textes;
	private final Component[] cc;
	private final JTextComponent txt;

	public PanelInformations(final String[] textes, final Component... cc) {
		// A null layout lets mouseEntered place p directly with setBounds.
		super(null);
		this.cc = cc;
		this.textes = textes;
		setOpaque(false);
		p = new PanelImage("fonds/fond.png");
		p.setLayout(new BorderLayout(10, 5));
		p.add(Box.createRigidArea(new Dimension(1, 10)), BorderLayout.NORTH);
		p.add(Box.createRigidArea(new Dimension(1, 5)), BorderLayout.WEST);
		p.add(Box.createRigidArea(new Dimension(1, 5)), BorderLayout.EAST);
		p.add(Box.createRigidArea(new Dimension(1, 30)), BorderLayout.SOUTH);

		for (final Component c : cc)
			c.addMouseListener(this);

		p.add(txt = new JEditorPane());
		((JEditorPane) txt).setContentType("text/html");
		add(p);
		txt.setFont(Style.POLICE);
		txt.setBorder(null);
		txt.setEditable(false);
		setVisible(false);

	}

	@Override
	public void mouseEntered(final MouseEvent e) {
		// Counts the hovered component's position in cc to pick the matching text.
		int i = 0;
		for (final Component c : cc)
			if (c == e.getSource())
				break;
			else
				i++;
		txt.setText(textes[i]);
		setVisible(true);

		final Component j = (Component) e.getSource();
		// Aligns the popup with the hovered component's x and width, 150 pixels tall and ending 20
		// pixels above this panel's bottom; e.g. a height of 600 puts its top at 430.
		p.setBounds(j.getX(), getHeight() - 170, j.getWidth(), 150);
		repaint();
	}

	@Override
	public void mouseExited(final MouseEvent e) {
		setVisible(false);
	}

	@Override
	public void mousePressed(final MouseEvent e) {}

	@Override
	public void mouseReleased(final MouseEvent e) {}

	@Override
	public void mouseClicked(final MouseEvent e) {}

}
