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

/**
 * One filter row of up to three boxes: a kind, then a column, then a value. Filtering starts only
 * once a value is picked.
 */
public class FiltreGraphique extends JPanel implements Filtre, ActionListener {
	
	private static final long		serialVersionUID	= 1L;
	
	private static final String[]	VALEURS				= new String[] { "Aucun", "Valeur colonne" };
	
	private final EnsembleFiltre	ef;
	private final PanelFiltres		p;
	
	private final JComboBox			j1;
	private JComboBox				j2;
	private JComboBox				j3;
	
	private Filtre					filtre;
	
	public FiltreGraphique(final PanelFiltres p, final EnsembleFiltre ef) {
		super(new GridLayout());
		setOpaque(false);
		
		this.ef = ef;
		this.p = p;
		
		j1 = new JComboBox(VALEURS);
		j1.addActionListener(this);
		add(j1);
	}
	
	/**
	 * True once both the column and value boxes exist, even if no value is chosen yet.
	 */
	public boolean filtre() {
		if (j2 != null && j3 != null) {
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
		if (e.getSource() == j1) {
			// "Aucun" removes this row from the panel and drops both dependent boxes. The filter goes
			// first, so a last row that the panel keeps passes every row.
			if (j1.getSelectedIndex() == 0) {
				filtre = null;
				p.retire(this);
				if (j2 != null) {
					remove(j2);
					j2 = null;
				}
				if (j3 != null) {
					remove(j3);
					j3 = null;
				}
			} else {
				if (j2 != null) {
					remove(j2);
					j2 = null;
				}
				if (j3 != null) {
					remove(j3);
					j3 = null;
				}
				
				j2 = new JComboBox(ef.getEnsemble().getColonnes().toArray());
				// The selection is cleared before the listener is added, so the reset does not
				// trigger this handler.
				j2.setSelectedIndex(-1);
				j2.addActionListener(this);
				add(j2);
			}
		} else if (e.getSource() == j2) {
			// The active filter reads the value box that goes here, so it goes with it.
			filtre = null;
			if (j3 != null) {
				remove(j3);
				j3 = null;
			}
			// Distinct values of the chosen column, in first-seen order. getChamp pads
			// participants that have fewer fields.
			final List<String> s = new ArrayList<>();
			for (final Participant p : ef.getEnsemble().getListe()) {
				if (!s.contains(p.getChamp(j2.getSelectedIndex()))) {
					s.add(p.getChamp(j2.getSelectedIndex()));
				}
			}
			j3 = new JComboBox(s.toArray());
			j3.setSelectedIndex(-1);
			j3.addActionListener(this);
			add(j3);
			p.filtrer();
		} else if (e.getSource() == j3) {
			// Picking a value makes this row active and asks the panel for a fresh empty row.
			filtre = new FiltreColonne(j2, j3);
			p.nouveau();
		}
		validate();
		repaint();
	}
	
}
