/*
 * Panel that, once given an image name, paints the image looked up through Images stretched to its
 * full current size on each repaint; with no name it paints as a plain JPanel.
 */
package composants;

import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ressources.Images;

/**
 * Panel painting the named image (see {@link Images#get(String)}) stretched over itself.
 */
public class PanelImage extends JPanel
{
	private static final long serialVersionUID = 1L;

	private String image;

	public PanelImage()
	{
		super();
	}

	public PanelImage(String image)
	{
		this();
		this.image = image;
	}

	public PanelImage(LayoutManager layout)
	{
		super(layout);
	}

	public void setImage(String image)
	{
		this.image = image;
		// Repaints at once so the new image shows without waiting for another repaint to be
		// triggered.
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		
		if (image != null)
		{
			g.drawImage(Images.get(image), 0, 0, getWidth(), getHeight(), this);
		}
	}
}
