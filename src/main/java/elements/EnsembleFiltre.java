package elements;

import filtre.Filtre;
import filtre.FiltreListener;

import java.util.ArrayList;

/**
 * Gestion d'une liste de participants qui change en fonction de filtres
 */
public class EnsembleFiltre implements FiltreListener{
			
	private final Ensemble ensemble,filtre;
	
	/**
	 * Créé un nouvel EnsembleFiltre
	 * @param ensemble Ensemble global duquel filtrer (classer) les sous-éléments
	 */
	public EnsembleFiltre(Ensemble ensemble){
		this.ensemble=ensemble;
		// The view shares the source's header list object, so column changes on either side show
		// in both.
		filtre=new Groupe(ensemble.getNom());
		filtre.setColonnes(ensemble.getColonnes());
		// With no filters, every source row is copied into the view.
		filtrer(new ArrayList<Filtre>());
	}
	
	public Ensemble getEnsemble(){
		return ensemble;
	}
	
	/**
	 * @return les résultats filtrés
	 */
	public Ensemble getModele(){
		return filtre;
	}

	@Override
	public void filtrer(Iterable<Filtre> filtres){
		filtre.filtrer(ensemble.getListe(),filtres);
	}
}
