/*
 * Shows a countdown of remaining participants as a green number drawn over an icon, lowered by one
 * on each call to moins.
 */
package special;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;

import ressources.Images;

public class NombreParticipants
		extends
			JLabel {
	private static final long serialVersionUID = 1L;
	private int n;

	public NombreParticipants(final int max) {
		super(Images.getIcone("divers/icone.png", 32));
		setToolTipText(max + "Participants restants");
		n = max;
	}

	/**
	 * Decrements with no lower bound, then refreshes the tooltip and repaints so the drawn number
	 * matches the new count.
	 */
	public void moins() {
		n--;
		setToolTipText(n + "Participants restants");
		repaint();
	}

	public int getN() {
		return n;
	}

	@Override
	protected void paintComponent(final Graphics g) {
		super.paintComponent(g);
		g.setColor(Color.GREEN);
		final String s = n + "";
		g.drawString(s, (getWidth() - g.getFontMetrics().stringWidth(s))
				/ 2, getHeight() / 2);
	}
}
