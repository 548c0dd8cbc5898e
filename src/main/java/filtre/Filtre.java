/*
 * Row predicate over an Ensemble table: accepte decides whether row ligne is kept.
 */
package filtre;

import elements.Ensemble;

public interface Filtre {
	
	public abstract boolean accepte(Ensemble modele, int ligne);
	
}
