/*
 * Keeps rows whose cell, in the column picked in one combo box, equals the value picked in the
 * other. Both boxes are read on each call, so later selections apply without rebuilding the
 * filter. If either box has no selection, every row passes.
 */
package filtre;

import elements.Ensemble;

import javax.swing.JComboBox;

public class FiltreColonne implements Filtre {
	
	private final JComboBox colonne;
	private final JComboBox valeur;
	
	public FiltreColonne(final JComboBox colonne, final JComboBox valeur) {
		this.colonne = colonne;
		this.valeur = valeur;
	}
	
	@Override
	public boolean accepte(final Ensemble modele, final int ligne) {
		if (colonne.getSelectedIndex() == -1) {
			return true;
		}
		if (valeur.getSelectedIndex() == -1) {
			return true;
		}
		return modele.getValueAt(ligne, colonne.getSelectedIndex()).equals(valeur.getSelectedItem());
	}
	
}
