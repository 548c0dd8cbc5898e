/*
 * Same three-box filter row as FiltreGraphique, but it reports to a PanelFiltresResult, whose
 * notifications also refresh the Classements view. Picking a column lists that column's distinct
 * values and refilters with the filter cleared. Picking a value installs a FiltreColonne that
 * reads the two boxes and requests a new row. Until then, accepte lets every row through.
 */
package filtres;

import elements.Ensemble;
import elements.EnsembleFiltre;
import elements.Participant;

import filtre.Filtre;
import filtre.FiltreColonne;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class FiltreGraphiqueResult extends JPanel implements Filtre, ActionListener {
	
	private static final long		serialVersionUID	= 1L;
	
	private static final String[]	VALEURS				= new String[] { "Aucun", "Valeur colonne" };
	
	private final EnsembleFiltre	ef;
	private final PanelFiltresResult		p;
	
	private final JComboBox			type;
	private JComboBox				colonne;
	private JComboBox				valeur;
	
	private Filtre					filtre;
	
	public FiltreGraphiqueResult(final PanelFiltresResult p, final EnsembleFiltre ef) {
		super(new GridLayout());
		setOpaque(false);
		
		this.ef = ef;
		this.p = p;
		
		type = new JComboBox(VALEURS);
		type.addActionListener(this);
		add(type);
	}
	
	/**
	 * True as soon as the column and value boxes both exist, even with no value picked yet;
	 * PanelFiltresResult.nouveau relies on it.
	 */
	public boolean filtre() {
		if (colonne != null && valeur != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean accepte(final Ensemble modele, final int ligne) {
		return filtre == null ? true : filtre.accepte(modele, ligne);
	}
	
	@Override
	public void actionPerformed(final ActionEvent e) {
		if (e.getSource() == type) {
			switch (type.getSelectedIndex()) {
				case 0 :
					// "Aucun" removes this row and drops its dependent boxes. The filter goes first, so a
					// last row that the panel keeps passes every row.
					filtre = null;
					p.retire(this);
					if (colonne != null) {
						remove(colonne);
						colonne = null;
					}
					if (valeur != null) {
						remove(valeur);
						valeur = null;
					}
					break;
				case 1 :
					// The type can be picked again, so any earlier column and value boxes are
					// removed before the new column box is built.
					if (colonne != null) {
						remove(colonne);
						colonne = null;
					}
					if (valeur != null) {
						remove(valeur);
						valeur = null;
					}
					
					colonne = new JComboBox(ef.getEnsemble().getColonnes().toArray());
					colonne.setSelectedIndex(-1);
					colonne.addActionListener(this);
					add(colonne);
					break;
			}
		} else if (e.getSource() == colonne) {
			// The active filter reads the value box that goes here, so it goes with it.
			filtre = null;
			if (valeur != null) {
				remove(valeur);
				valeur = null;
			}
			// Distinct values of the chosen column, kept in first-seen order; getChamp pads short
			// participant rows, which then contribute an empty string.
			final List<String> s = new ArrayList<>();
			for (final Participant p : ef.getEnsemble().getListe()) {
				if (!s.contains(p.getChamp(colonne.getSelectedIndex()))) {
					s.add(p.getChamp(colonne.getSelectedIndex()));
				}
			}
			valeur = new JComboBox(s.toArray());
			valeur.setSelectedIndex(-1);
			valeur.addActionListener(this);
			add(valeur);
			p.filtrer();
		} else if (e.getSource() == valeur) {
			filtre = new FiltreColonne(colonne, valeur);
			p.nouveau();
		}
		validate();
	}
	
}
