/*
 * A race stored under courses/ whose table keeps a bib-number column. When the column names hold
 * none of the DOSSARD names, "Dossard" is inserted at index 0. Only that column is editable. Added
 * participants are copied first and may receive the next bib number, which is the highest numeric
 * bib plus one. Removal uses participant equivalence given the bib index.
 */
package elements;

import exceptions.AnnulationException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Course
 */
public class Course extends Ensemble{
	private static final long serialVersionUID = 1L;
	public static final String PATH="courses/";
	
	public Course(File f){
		super(f);
	}

	public Course(String nom){
		super(nom);
	}
	
	@Override
	public String getPath(){
		return PATH;
	}

	@Override
	public int getColumnCount() {
		// An empty column list is left as it is. The check uses the raw column names through
		// getIndexColonneListe, because getIndexColonne calls getColumnCount and would lead back
		// here.
		if(getColonnes()!=null && getColonnes().size()>0){
			try{
				getIndexColonneListe(DOSSARD);
			}catch(AnnulationException e){
				getColonnes().add(0,DOSSARD[0]);
			}
		}
		return super.getColumnCount();
	}
	
	public int getIndexDossard(){
		try{
			// Through getColumnCount, a non-empty column list already has a bib column; the catch
			// covers the empty list, where "Dossard" becomes column 0.
			return getIndexColonne(Ensemble.DOSSARD);
		}catch(AnnulationException err){
			getColonnes().add(0,DOSSARD[0]);
			return 0;
		}
	}
	
	public int getLastDossard(){
		int id=getIndexDossard();
		int max=0;
		for(Participant p:getListe()){
			try{
				// Fields that are missing or not numeric are skipped. With bibs "3", "x" and "7"
				// the result is 7; an empty race gives 0, so the first new bib is 1.
				max=Math.max(max,Integer.valueOf(p.getChamp(id)));
			}catch(Exception e){}
		}
		return max;
	}
	
	public boolean contientSaufDossard(Participant p){
		int dossard=getIndexDossard();
		for(Participant pa:getListe()){
			if(pa.equivalent(p, dossard)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void ajout(Participant e) {
		// Works on a copy so that the caller's participant and its field list are not changed by
		// the insertion below.
		e=new Participant(new ArrayList<String>(e.getChamps()));
		if(e.getChamps().size()<=getColonnes().size()){
			int id=getIndexDossard();
			if(id<e.getChamps().size() || e.getChamp(id).isEmpty()){
				try{
					Integer.valueOf(e.getChamp(id));
				}catch(Exception err){
					// The number is inserted, which shifts later fields one place right. With a
					// highest bib of 7 the new value is "8".
					e.getChamps().add(id,String.valueOf(getLastDossard()+1));
				}
			}
		}
		super.ajout(e);
	}
	@Override
	public void supprime(Participant e) {
		int id=getIndexDossard();
		for(int i=0;i<getListe().size();i++)
			if(getListe().get(i).equivalent(e, id)){
				getListe().remove(i);
				// Steps back after a removal so that the element moved into index i is also
				// checked.
				i--;
			}
		change();
	}
	@Override
	public boolean isCellEditable(int row, int column) {
		// Only the bib column can be edited; the edit is written by the inherited setValueAt.
		if(column==getIndexDossard()){
			return true;
		}
		return false;
	}
	
	@Override
	public String getColumnName(int columnIndex){
		// Indices past the column list get an empty name instead of failing in List.get.
		if(columnIndex<getColonnes().size()){
			return super.getColumnName(columnIndex);
		}
		return "";
	}
	
	@Override
	public Participant getParticipantFichier(List<String> champs){
		// Each row read from the file becomes a participant with its fields unchanged.
		return new Participant(champs);
	}
}
