package elements;

import base.Outil;

import divers.FiltreCSV;

import exceptions.AnnulationException;

import filtre.Filtre;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import ressources.CSV;
import ressources.Fichiers;

/**
 * Course ou ensemble de participants
 */
public abstract class Ensemble extends DefaultListModel implements TableModel{
	private static final long serialVersionUID=1L;
	/**
	 * Header aliases are compared case-insensitively. The first DOSSARD entry is the name used
	 * when a dossard column is added.
	 */
	public static final String[] SEXE={"Sexe","Genre"},
								 GROUPE={"Groupe","Classe","Catégorie"},
								 CLASSEMENT={"Classement","Place"},
								 TEMPS={"Temps"},
								 DOSSARD={"Dossard","ID","no","no dossard"};
	private List<Participant> liste;
	private List<String> colonnes;
	private final String nom;
	
	/**
	 * Créé une nouvelle instance d'ensemble de participants
	 * @param nom Nom de l'ensemble
	 * @param colonnes Liste des noms de colonnes
	 * @param liste Liste initiale des participants
	 */
	public Ensemble(String nom, List<String> colonnes, List<Participant> liste){
		this.nom=nom;
		this.colonnes=colonnes;
		this.liste=liste;
	}
	
	/**
	 * Créé un ensemble vide
	 * @param nom Nom de l'ensemble
	 */
	public Ensemble(String nom){
		this(nom,new ArrayList<String>(),new ArrayList<Participant>());
	}
	
	/**
	 * Importe un ensemble à partir d'un fichier
	 * @param f fichier à lire
	 */
	public Ensemble(File f){
		// The split argument is a regular expression, so the dot is escaped. "equipe.csv" gives
		// "equipe".
		this(f.getName().split("\\.csv")[0]);
		boolean col=false; // la première ligne donne les noms de colonnes
		for(List<String> l:CSV.lire(Fichiers.lire(f))){
			if(!col){
				colonnes=l;
				col=true;
			}
			else{
				// This abstract hook runs during construction, before the subclass's own fields
				// are initialised.
				Participant p=getParticipantFichier(l);
				// Empty rows from the file are not kept.
				if(!p.estVide()){
					liste.add(p);
				}
			}
		}
		// An empty file sets no header line, so the list would otherwise stay null.
		if(colonnes==null)
			colonnes=new ArrayList<String>();
	}
	
	/**
	 * @return Chemin d'accès aux fichiers liés à cet ensemble
	 */
	public abstract String getPath();
	
	/**
	 * Permet de gérer la création de participants à partir d'un fichier
	 * @param champs Champs lus dans une ligne du fichier
	 * @return Participant correspondant
	 */
	public abstract Participant getParticipantFichier(List<String> champs);

	/**
	 * Modifie la liste des colonnes
	 * @param colonnes Nouvelle liste de noms de colonnes
	 */
	public void setColonnes(List<String> colonnes){
		this.colonnes=colonnes;
	}
	
	/**
	 * Applique une serie de filtres à tous les autres participants
	 * @param liste Elements à classer
	 * @param filtres Suite de filtres à appliquer
	 */
	public void filtrer(List<Participant> liste, Iterable<Filtre> filtres){
		List<Participant> nouveau=new ArrayList<Participant>();
		// Filters read rows by index through this object, so liste temporarily points at the
		// source. A row is kept only if every filter accepts it, and with no filters all rows are
		// kept.
		this.liste=liste;
		for(int i=0;i<liste.size();i++){
			boolean ok=true;
			for(Filtre f:filtres)
				if(!f.accepte(this,i)){
					ok=false;
					break;
				}
			if(ok)
				nouveau.add(liste.get(i));
		}
		this.liste=nouveau;
		change();
	}

	/**
	 * @return Représentation en une liste de ligne du tableau
	 */
	public List<String> getCSV(){
		// Goes through getColumnCount, getColumnName and getValueAt, so subclass overrides shape
		// the file. The header is the first line.
		List<String> l=new ArrayList<String>(liste.size());
		List<String> colonnes=new ArrayList<String>();
		for(int j=0;j<getColumnCount();j++){
			colonnes.add(getColumnName(j));
		}
		l.add(CSV.separer(colonnes));
		for(int i=0;i<getRowCount();i++){
			List<String> ligne=new ArrayList<String>();
			for(int j=0;j<getColumnCount();j++){
				ligne.add(getValueAt(i, j)+"");
			}
			l.add(CSV.separer(ligne));
		}
		return l;
	}
	
	/**
	 * Enregistre (exporte) cet ensemble vers un autre fichier
	 */
	public void exporter() throws AnnulationException, FileNotFoundException{
		enregistrer(Outil.getFichier("Enregistrer",new FiltreCSV()));
	}
	
	/**
	 * Enregistre cet ensemble sur le disque dur
	 * @throws FileNotFoundException
	 */
	public void enregister() throws FileNotFoundException{
		enregistrer(getFichier());
	}
	
	/**
	 * @return Fichier correspondant à cet ensemble
	 */
	public File getFichier(){
		return Fichiers.getFichier(getPath()+nom+".csv",true);
	}
	
	/**
	 * Enregistre cet ensemble sur le disque dur
	 * @throws FileNotFoundException
	 */
	public void enregistrer(File f) throws FileNotFoundException{
		// Adds the extension when it is missing, so "resultats" is saved as "resultats.csv".
		if(!f.getName().endsWith(".csv")){
			f=new File(f.getAbsolutePath()+".csv");
		}
		Fichiers.ecrire(new FileOutputStream(f),getCSV());
	}
	
	/**
	 * Supprime un ensemble du disque dur
	 */
	public void supprimer(){
		Fichiers.supprimer(getFichier());
	}
	
	public boolean existe(){
		return Fichiers.existe(getPath()+nom+".csv");
	}
	
	/**
	 * Cherche la première colonne dont le nom figure dans la liste (entête)
	 * @param noms Liste de noms
	 * @return Index de la colonne
	 * @throws AnnulationException
	 */
	public int getIndexColonneListe(String ... noms) throws AnnulationException{
		// The outer loop runs over the columns, so the earliest matching column wins whatever the
		// order of the aliases.
		for(int i=0;i<colonnes.size();i++){
			for(String s:noms)
				if(s.equalsIgnoreCase(colonnes.get(i))){
					return i;
				}
		}
		throw new AnnulationException("Impossible de détecter cette colonne");
	}
	
	/**
	 * Idem, mais à partir des colonnes exposées par le modèle (getColumnCount/getColumnName)
	 * @param noms Liste de noms
	 * @return Index de la colonne
	 * @throws AnnulationException
	 */
	public int getIndexColonne(String ... noms) throws AnnulationException{
		for(int i=0;i<getColumnCount();i++){
			for(String s:noms)
				if(s.equalsIgnoreCase(getColumnName(i))){
					return i;
				}
		}
		throw new AnnulationException("Impossible de détecter cette colonne");
	}
	
	/**
	 * Signale à tous les observeurs que la table à été modifiée
	 */
	public void change(){
		// Notifies table listeners and list listeners, because the same object can back both kinds
		// of view.
		TableModelEvent e=new TableModelEvent(this);
		for(TableModelListener l:listenerList.getListeners(TableModelListener.class)){
			l.tableChanged(e);
		}
		ListDataEvent d=new ListDataEvent(this,ListDataEvent.CONTENTS_CHANGED,0,liste.size());
		for(ListDataListener l:getListDataListeners()){
			l.contentsChanged(d);
		}
	}
	
	/**
	 * Ajoute un élément à la liste et averti les observeurs du changment
	 * @param e Participant à ajouter à la liste
	 */
	public void ajout(Participant e){
		liste.add(e);
		change();
	}
	
	/**
	 * Supprime un participant de la liste
	 * @param e Participant à supprimer
	 */
	public void supprime(Participant e){
		// The i-- keeps the element that shifts into slot i from being skipped after a removal.
		for(int i=0;i<liste.size();i++){
			if(liste.get(i).equivalent(e)){
				liste.remove(i);
				i--;
			}
		}
		change();
	}
	
	public int getIndexSexe() throws AnnulationException{
		return getIndexColonne(SEXE);
	}
	
	public int getIndexGroupe() throws AnnulationException{
		return getIndexColonne(GROUPE);
	}
	
	public int getIndexClassement() throws AnnulationException{
		return getIndexColonne(CLASSEMENT);
	}
	
	public int getIndexTemps() throws AnnulationException{
		return getIndexColonne(TEMPS);
	}
	
	public List<String> getColonnes(){
		return colonnes;
	}
	
	public List<Participant> getListe(){
		return liste;
	}
	
	public String getNom(){
		return nom;
	}
	
	public boolean contient(Participant p){
		for(Participant pa:liste){
			if(pa.equivalent(p)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void addTableModelListener(TableModelListener l){
		// Table listeners share the listenerList inherited from DefaultListModel, keyed by their
		// class.
		listenerList.add(TableModelListener.class,l);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex){
		return String.class;
	}

	@Override
	public void removeTableModelListener(TableModelListener l){
		listenerList.remove(TableModelListener.class,l);
	}

	@Override
	public int getColumnCount() {
		return colonnes.size();
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colonnes.get(columnIndex);
	}

	@Override
	public int getRowCount() {
		return liste.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex){
		return liste.get(rowIndex).getChamp(columnIndex);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex){
		return false;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex){
		liste.get(rowIndex).setChamp(columnIndex,aValue);
	}
	
	@Override
	public Object getElementAt(int i){
		return liste.get(i);
	}

	@Override
	public int getSize(){
		return liste.size();
	}
}
