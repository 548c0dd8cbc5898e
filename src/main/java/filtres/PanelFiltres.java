/*
 * Vertical stack of FiltreGraphique rows whose list is also the active filter set sent to every
 * FiltreListener. The EnsembleFiltre passed in is registered before any row exists, so it hears
 * the first notification. The panel starts with one empty row. nouveau adds another row only when
 * the last one has both its column and value boxes; otherwise it just refilters.
 */
package filtres;

import elements.EnsembleFiltre;

import filtre.Filtre;
import filtre.FiltreListener;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelFiltres extends JPanel {
	
	private static final long	serialVersionUID	= 1L;
	
	private final List<Filtre>		filtres;
	
	private final EnsembleFiltre	ef;
	
	public PanelFiltres(final EnsembleFiltre ef) {
		super(new GridLayout(0, 1));
		
		addFiltreListener(ef);
		
		setBorder(new TitledBorder("Filtrer"));
		setOpaque(false);
		
		this.ef = ef;
		
		filtres = new ArrayList<>();
		
		nouveau();
	}
	
	public void filtrer() {
		notifyFiltreListener();
	}
	
	public void ajoutFiltre(final FiltreGraphique f) {
		filtres.add(f);
		add(f);
		notifyFiltreListener();
	}
	
	public void retire(final FiltreGraphique f) {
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
		// The count is zero only while the constructor runs, since retire keeps at least one row;
		// the cast holds because only FiltreGraphique rows are added.
		if (getComponentCount() < 1 || ((FiltreGraphique) getComponent(getComponentCount() - 1)).filtre()) {
			ajoutFiltre(new FiltreGraphique(this, ef));
		} else {
			filtrer();
		}
	}
	
	/**
	 * Returns this so calls can be chained.
	 */
	public PanelFiltres addFiltreListener(final FiltreListener l) {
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
	}
	
}
