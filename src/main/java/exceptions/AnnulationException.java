/*
 * Checked exception signalling a cancelled step; FiltreSexe lets every row pass when getIndexSexe
 * throws it.
 */
package exceptions;

public class AnnulationException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public AnnulationException(final String cause) {
		super(cause);
	}
	
	public AnnulationException() {
		super();
	}
	
}
