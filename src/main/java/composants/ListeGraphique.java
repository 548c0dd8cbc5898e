/*
 * Titled panel pairing a scrolling single-selection list with a replaceable top strip for
 * controls. Callers supply the model, selection listener and renderer, append controls through
 * ajoutHaut or swap the whole strip with setHaut, and read the choice back through getSelection or
 * getSelections.
 */
package composants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

public class ListeGraphique<E> extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final JList liste;
	private Container haut;

	public ListeGraphique(String nom, ListModel modele, ListSelectionListener l, ListCellRenderer cellRenderer)
	{
		super(new BorderLayout(10, 10));
		setOpaque(false);
		
		setBorder(BorderFactory.createTitledBorder(nom));
		// The default strip uses a one-row GridLayout, so each ajoutHaut call adds another
		// equal-width cell.
		add(haut = new JPanel(new GridLayout()), BorderLayout.NORTH);
		add(new JScrollPane(liste = new JList(modele)), BorderLayout.CENTER);
		liste.addListSelectionListener(l);
		liste.setCellRenderer(cellRenderer);
		liste.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	
	public ListeGraphique<E> ajoutHaut(Component comp)
	{
		haut.add(comp);
		return this;
	}
	
	public void setHaut(Container haut)
	{
		remove(this.haut);
		add(haut, BorderLayout.NORTH);
		this.haut = haut;
		// The component tree changed after the panel may already be shown, so layout and painting
		// must be redone.
		validate();
		repaint();
	}

	public Container getHaut()
	{
		return haut;
	}

	public JList getListe()
	{
		return liste;
	}
	
	public Object[] getSelections()
	{
		return liste.getSelectedValues();
	}
	
	@SuppressWarnings("unchecked")
	public E getSelection()
	{
		// The list is untyped, so this cast is unchecked; a model holding other types fails only
		// where the caller uses the result as E.
		return (E) liste.getSelectedValue();
	}
}
