package base;

import ecrans.EcranAccueil;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

/**
 * The program's window, showing one screen at a time. Its main starts the program.
 */
public final class Fenetre extends JFrame
{
	private static final long serialVersionUID = 1L;

	private static Fenetre instance;

	public static Fenetre getInstance()
	{
		synchronized (Fenetre.class)
		{
			if (instance == null)
			{
				instance = new Fenetre();
			}
			
			return instance;
		}
	}

	private Fenetre()
	{
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(1100, 700);
		setLocationRelativeTo(null);
	}

	/**
	 * Affiche l'écran, son menu en haut et son titre
	 * @param ecran Ecran à afficher
	 */
	public void changer(Ecran ecran)
	{
		JMenuBar barre = new JMenuBar();
		
		for (JComponent c : ecran.getMenu())
		{
			barre.add(c);
		}
		
		setJMenuBar(barre);
		setContentPane(ecran);
		setTitle(ecran.getTitre());
		setExtendedState(ecran.isMax() ? MAXIMIZED_BOTH : NORMAL);
		validate();
		repaint();
		ecran.afficher(this);
	}

	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(() ->
		{
			getInstance().changer(EcranAccueil.getInstance());
			getInstance().setVisible(true);
		});
	}
}
