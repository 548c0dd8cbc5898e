package elements;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Groupe de participants
 */
public class Groupe extends Ensemble{
	private static final long serialVersionUID=1L;
	
	public static final String PATH="groupes/";
	/**
	 * Stays false during super(f), because field assignments run after the superclass constructor.
	 */
	private boolean editable;
	
	/**
	 * Créé un nouveau groupe associé à un fichier du disque dur
	 * @param f Fichier du disque dur contenant le groupe
	 * @param editable Groupe modifiable ?
	 */
	public Groupe(File f, boolean editable){
		super(f);
		this.editable=editable;
	}
	
	/**
	 * Créé un nouveau groupe vide
	 * @param nom Nom du groupe
	 */
	public Groupe(String nom){
		super(nom);
	}
	
	/**
	 * Permet de recréer une nouvelle instance du groupe (par exemple après l'avoir modifié) vers un état utilisable avec l'écran d'accueil
	 * @return Nouvelle instance non modifiable, relue depuis le fichier
	 */
	public Groupe recharger(){
		// Reads the file again as a non-editable group, so changes that were not saved are lost.
		return new Groupe(getFichier(),false);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex){
		return editable;
	}

	@Override
	public String getPath(){
		return PATH;
	}

	@Override
	public int getRowCount(){
		// An editable group shows one extra blank row that is used for typing new entries.
		return super.getRowCount()+(editable? 1 : 0);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex){
		if(editable && rowIndex==getListe().size()){
			return "";
		}
		return super.getValueAt(rowIndex,columnIndex);
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex){
		if(editable && rowIndex==getListe().size()){
			// A participant is appended only if the list is empty or the previous last row is not
			// empty, so blank rows don't pile up.
			if(rowIndex<1 || !getListe().get(rowIndex-1).estVide()){
				Participant p=new Participant(new ArrayList<String>());
				p.setChamp(columnIndex,aValue);
				ajout(p);
			}
		}
		else{
			super.setValueAt(aValue,rowIndex,columnIndex);
		}
	}
	
	@Override
	public Participant getParticipantFichier(List<String> champs){
		return new Participant(champs);
	}
}
