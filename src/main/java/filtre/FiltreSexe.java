/*
 * Keeps rows by sex: a cell equal to one of the words in F, ignoring case, counts as female and
 * any other cell as male. fille picks which side passes, and every row passes when getIndexSexe
 * throws.
 */
package filtre;

import elements.Ensemble;

import exceptions.AnnulationException;

public class FiltreSexe implements Filtre {
	
	private static final String[] F = { "f", "fille", "femme", "femelle" };
	
	private final boolean fille;
	
	public FiltreSexe(final boolean fille) {
		this.fille = fille;
	}
	
	@Override
	public boolean accepte(final Ensemble modele, final int ligne) {
		int c = 0;
		try {
			c = modele.getIndexSexe();
		} catch (final AnnulationException e) {
			return true;
		}
		for (final String s : F) {
			if (s.equalsIgnoreCase(modele.getValueAt(ligne, c) + "")) {
				return fille;
			}
		}
		return !fille;
	}
	
}
