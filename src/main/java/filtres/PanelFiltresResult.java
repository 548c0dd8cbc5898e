/*
 * Stack of FiltreGraphiqueResult rows whose list is the active filter set sent to each
 * FiltreListener, with the EnsembleFiltre registered first. Unlike PanelFiltres, it starts with no
 * rows, so a caller must call nouveau to show the first one. Each notification also calls
 * Classements.setResultat after the listeners. getFiltres and getEnsembleFiltre return the panel's
 * own list and set.
 */
package filtres;

import ecrans.Classements;

import elements.EnsembleFiltre;

import filtre.Filtre;
import filtre.FiltreListener;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelFiltresResult extends JPanel {
	
	private static final long		serialVersionUID	= 1L;
	
	private final Classements		c;
	private final List<Filtre>		filtres;
	
	private final EnsembleFiltre	ef;
	
	public PanelFiltresResult(final Classements c, final EnsembleFiltre ef) {
		super(new GridLayout(0, 1));
		this.c = c;
		
		addFiltreListener(ef);
		
		setBorder(new TitledBorder("Filtrer"));
		setOpaque(false);
		
		this.ef = ef;
		
		filtres = new ArrayList<>();
	}
	
	public void filtrer() {
		notifyFiltreListener();
	}
	
	public void ajoutFiltre(final FiltreGraphiqueResult f) {
		filtres.add(f);
		add(f);
		notifyFiltreListener();
	}
	
	public void retire(final FiltreGraphiqueResult f) {
		// The last remaining row stays on screen and among the active filters, so it applies again
		// once it is set again.
		if (getComponentCount() > 1) {
			remove(f);
			filtres.remove(f);
		}
		validate();
		repaint();
		if (getParent() != null) {
			getParent().validate();
			getParent().repaint();
		}
		notifyFiltreListener();
	}
	
	public void nouveau() {
		// The first call adds a row because none exist yet; later calls add one only after a last
		// row that has both boxes, and otherwise only refilter.
		if (getComponentCount() < 1 || ((FiltreGraphiqueResult) getComponent(getComponentCount() - 1)).filtre()) {
			ajoutFiltre(new FiltreGraphiqueResult(this, ef));
		} else {
			filtrer();
		}
	}
	
	public PanelFiltresResult addFiltreListener(final FiltreListener l) {
		listenerList.add(FiltreListener.class, l);
		
		return this;
	}
	
	public void removeFiltreListener(final FiltreListener l) {
		listenerList.remove(FiltreListener.class, l);
	}
	
	public void notifyFiltreListener() {
		final FiltreListener[] listeners = listenerList.getListeners(FiltreListener.class);
		for (final FiltreListener l : listeners) {
			l.filtrer(filtres);
		}
		// Runs after every listener has received the filter list, so the results view is updated
		// once per notification.
		c.setResultat();
	}
	
	public List<Filtre> getFiltres() {
		return filtres;
	}
	
	public EnsembleFiltre getEnsembleFiltre() {
		return ef;
	}
	
}
