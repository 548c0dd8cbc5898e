/*
 * Shows a Resultats set as a sortable table below a top bar that holds a Classements component and
 * a filter panel. An EnsembleFiltre keeps the full results and a filtered model. setResultat runs
 * the panel's filters, followed by the Classements component, through that model and then
 * redisplays it. The table is rebuilt on each display, and the save button exports the Ensemble
 * shown last.
 */
package ecrans;

import base.Ecran;
import base.Outil;

import elements.Ensemble;
import elements.EnsembleFiltre;
import elements.Resultats;

import exceptions.AnnulationException;

import filtre.Filtre;

import filtres.PanelFiltresResult;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import ressources.Images;

/**
 * Ecran de gestion des résultats
 */
public class EcranResultats extends Ecran implements ActionListener{
	private static final long serialVersionUID = 1L;
	
	private final AbstractButton save,menu;
	private final JPanel centre;
	/**
	 * Holds both the unfiltered results (getBase) and the filtered model (getModele).
	 */
	private final EnsembleFiltre ef;
	/**
	 * Ensemble currently displayed; set by afficheResultat and exported by the save button.
	 */
	private Ensemble r;
	private final PanelFiltresResult pf;
	private final Classements c;
	private final Resultats resultats;
	
	/**
	 * Ouvre une nouvelle fenêtre de gestion des résultats
	 * @param resultats Résultats associés
	 */
	public EcranResultats(Resultats resultats){
		// ef and c must exist before the filter panel, which is built from both.
		ef=new EnsembleFiltre(resultats);
		c=new Classements(this);
		pf=new PanelFiltresResult(c,ef);
		setLayout(new BorderLayout());
		setImage("fonds/fond.jpg");
		setMax(true);
		this.resultats=resultats;
		add(new JScrollPane(centre=new JPanel()),BorderLayout.CENTER);
		centre.setOpaque(false);
		centre.setLayout(new BoxLayout(centre, BoxLayout.Y_AXIS));
		// g is an empty two-row grid on the west side; the two buttons are exposed through getMenu
		// rather than added here.
		JPanel h=new JPanel(new BorderLayout()),g=new JPanel(new GridLayout(2,1));
		h.setOpaque(false);
		g.setOpaque(false);
		h.add(g,BorderLayout.WEST);
		h.add(c,BorderLayout.NORTH);
		h.add(pf,BorderLayout.CENTER);
		menu=new JButton("Accueil",Images.getIcone("divers/retour.png",32));
		save=new JButton("Enregistrer sous...",Images.getIcone("divers/save.png",32));
		add(h,BorderLayout.NORTH);
		menu.addActionListener(this);
		save.addActionListener(this);
		// Needs pf and c to be built first, because setResultat reads pf's filters and uses c as a
		// filter.
		setResultat(resultats);
		pf.nouveau();
	}
	
	public Ensemble getModele(){
		return ef.getModele();
	}
	
	public Ensemble getBase(){
		return ef.getEnsemble();
	}
	
	/**
	 * (Ré-)affiche les résultats en prenant en compte les filtres
	 * @param r Ensemble de résultats (non utilisé, le modèle filtré est réaffiché)
	 */
	public void setResultat(Ensemble r){
		List<Filtre> f=pf.getFiltres();
		// c is appended so it runs after the panel's filters, then removed from the same list once
		// filtering is done. A row is dropped at the first filter that refuses it.
		f.add(c);
		ef.filtrer(f);
		f.remove(c);
		afficheResultat(ef.getModele());
	}
	
	/**
	 * Affiche une (nouvelle) liste de résultats
	 * @param r Ensemble de lignes à afficher
	 */
	public void afficheResultat(Ensemble r){
		this.r=r;
		centre.removeAll();
		// The table uses the Ensemble directly as its model; the row sorter reorders only the
		// view.
		JTable t=new JTable(r);
		t.setAutoCreateRowSorter(true);
		t.setDragEnabled(true);
		centre.add(new JScrollPane(t));
		// Needed after removeAll and add so that the layout is recomputed and the new table
		// appears.
		validate();
		repaint();
	}
	
	/* (non-Javadoc)
	 * @see base.Ecran#getTitre()
	 */
	@Override
	public String getTitre(){
		return resultats.getNom();
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e){
		if(e.getSource()==menu){
			changer(EcranAccueil.getInstance());
		}
		else if(e.getSource()==save){
			try{
				// Asks for a target file. Cancelling throws AnnulationException, which is ignored,
				// and a missing .csv extension is added.
				r.exporter();
			}catch(FileNotFoundException err){
				Outil.erreur(err.getMessage());
			}catch(AnnulationException ex){}
		}
	}

	/* (non-Javadoc)
	 * @see base.Ecran#getMenu()
	 */
	@Override
	public JComponent[] getMenu(){
		return new JComponent[]{menu,save};
	}
}
