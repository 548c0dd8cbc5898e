package composants;

import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Right-click menu of the component given to the constructor.
 */
public class MenuContextuel extends JPopupMenu
{
	private static final long serialVersionUID = 1L;

	public MenuContextuel(JComponent composant)
	{
		composant.setComponentPopupMenu(this);
	}

	/**
	 * Adds an item whose action command is its text.
	 */
	public JComponent ajoutMenu(ActionListener l, String texte, Icon icone)
	{
		JMenuItem item = add(new JMenuItem(texte, icone));
		item.addActionListener(l);
		return item;
	}
}
