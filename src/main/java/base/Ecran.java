package base;

import composants.PanelImage;

import java.awt.LayoutManager;

import javax.swing.JComponent;

/**
 * Screen shown as the content of the program's window.
 */
public abstract class Ecran extends PanelImage
{
	private static final long serialVersionUID = 1L;

	private Fenetre fenetre;
	/** Fenêtre agrandie pour cet écran ? */
	private boolean max;

	public Ecran()
	{
		super();
	}

	public Ecran(String image)
	{
		super(image);
	}

	public Ecran(LayoutManager layout)
	{
		super(layout);
	}

	public abstract String getTitre();

	/**
	 * @return Composants placés dans la barre en haut de la fenêtre
	 */
	public abstract JComponent[] getMenu();

	public void setMax(boolean max)
	{
		this.max = max;
	}

	public boolean isMax()
	{
		return max;
	}

	/**
	 * Appelé par la fenêtre une fois l'écran affiché
	 * @param fenetre Fenêtre qui affiche l'écran
	 */
	public void afficher(Fenetre fenetre)
	{
		this.fenetre = fenetre;
	}

	public Fenetre getFenetre()
	{
		return fenetre;
	}

	/**
	 * Affiche un autre écran dans la fenêtre
	 */
	public void changer(Ecran ecran)
	{
		fenetre.changer(ecran);
	}
}
