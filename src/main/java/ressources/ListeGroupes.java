/*
 * Keeps one shared list of Groupe objects, first filled from the "groupes/" folder, and serves it
 * both as a Swing list model and as a combo box model with a selected index. Additions and
 * removals edit groupes and then call change(), which tells every listener that the whole range
 * changed. copier builds a separate model over a new list that holds the same Groupe objects. That
 * copy is not the shared instance, and its selection starts at 0.
 */
package ressources;

import elements.Groupe;

import exceptions.AnnulationException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class ListeGroupes extends DefaultListModel implements ComboBoxModel{
	
	private static final long serialVersionUID = 1L;
	
	private static ListeGroupes instance = null;
	
	public static ListeGroupes getInstance(){
		synchronized(ListeGroupes.class){
			if(instance == null)
				instance = new ListeGroupes();
			
			return instance;
		}
	}
	
	private final List<Groupe> groupes;
	
	/**
	 * Index into groupes; it starts at 0 and becomes -1 when setSelectedItem gets an item that is
	 * not in the list.
	 */
	private int selection;
	
	private ListeGroupes(){
		groupes = new ArrayList<Groupe>();
		
		for(File f : Fichiers.getFichiers("groupes/"))
			groupes.add(new Groupe(f, true));
	}
	
	/**
	 * Used only by copier; the given list becomes this model's own list.
	 */
	private ListeGroupes(List<Groupe> groupes){
		this.groupes = groupes;
	}
	
	public List<Groupe> getGroupes(){
		return groupes;
	}
	
	public Groupe supprimeGroupe(Groupe g){
		if(groupes.remove(g)){
			g.supprimer();
			change();
			return g;
		}else
			throw new IllegalArgumentException(g + " n'est pas un groupe valide");
	}
	
	public Groupe ajoutGroupe(Groupe g){
		groupes.add(g);
		change();
		return g;
	}
	
	public Groupe ajoutGroupe(String nom) throws AnnulationException{
		String s = "groupes/" + nom + CSV.EXTENSION;
		
		if(Fichiers.existe(s))
			throw new AnnulationException("Un groupe porte déjà le nom " + nom);
		
		// The group is added, and listeners notified, before the three default columns are
		// appended.
		Groupe g = ajoutGroupe(new Groupe(Fichiers.getFichier(s, true), true));		
		g.getColonnes().add("Nom");
		g.getColonnes().add("Prénom");
		g.getColonnes().add("Genre");
		
		return g;
	}
	
	public Groupe ajoutGroupe(File f) throws AnnulationException{
		if(Fichiers.existe("groupes/" + f.getName()))
			throw new AnnulationException("Un groupe porte déjà le nom " + f.getName());
		
		return ajoutGroupe(new Groupe(f, true));
	}
	
	public ListeGroupes copier(){
		List<Groupe> g = new ArrayList<Groupe>();
		
		for(Groupe grp : groupes)
			g.add(grp);
		
		return new ListeGroupes(g);
	}
	
	protected void change(){
		// One event spans the whole list: with four groups it covers 0 to 3.
		ListDataEvent e = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, groupes.size() - 1);
		for(ListDataListener l : ((ListDataListener[])getListeners(ListDataListener.class)))
			try{
				// Exceptions thrown by a listener are ignored, so the remaining listeners are
				// still notified.
				l.contentsChanged(e);
			}catch(Exception ex){}
	}

	@Override
	public Object getElementAt(int index) {
		return index >= 0 && index < groupes.size() ? groupes.get(index) : null;
	}

	@Override
	public int getSize() {
		return groupes.size();
	}

	@Override
	public Object getSelectedItem() {
		// Une sélection hors limites revient au premier groupe
		return groupes.isEmpty() ? null : selection >= 0 && selection < groupes.size() ? groupes.get(selection) : groupes.get(selection = 0);
	}

	@Override
	public void setSelectedItem(Object anItem) {
		// indexOf uses equals and returns -1 for null or unknown items.
		selection = groupes.indexOf(anItem);
	}
}
