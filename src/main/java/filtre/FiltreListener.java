/*
 * Callback that receives the current filter list whenever a filter panel changes.
 */
package filtre;

import java.util.EventListener;

public interface FiltreListener extends EventListener {
	
	public void filtrer(Iterable<Filtre> filtres);
	
}
