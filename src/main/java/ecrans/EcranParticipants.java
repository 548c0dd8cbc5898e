/*
 * A single shared screen for managing groups of participants, built as a split pane. The left side
 * lists the groups held by ListeGroupes, and the right side shows a PanelGroupe for the selected
 * group. The buttons and the list's context menu share one actionPerformed. It recognises each
 * action either by its source button or by the menu item's action command, ignoring case.
 * Selecting a group builds its panel, and actualise enables the delete and column actions only
 * while a group is selected. The column actions change the selected group's column names and
 * participant fields, then refresh the panel.
 */
package ecrans;

import base.Ecran;
import base.Fenetre;
import base.Outil;

import composants.ListeGraphique;
import composants.MenuContextuel;

import divers.FiltreCSV;

import elements.Groupe;
import elements.Participant;

import exceptions.AnnulationException;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ressources.Images;
import ressources.ListeGroupes;

import special.PanelGroupe;
import special.RenduGroupe;

/**
 * Ecran de gestion des participants
 */
public class EcranParticipants extends Ecran implements ListSelectionListener, ActionListener, KeyListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Created on the first call to getInstance and reused after that.
	 */
	private static EcranParticipants instance;
	
	/**
	 * Retourne l'instance de l'écran.<br>
	 * Si elle n'a pas encore été créée, elle le sera.
	 * @return Instance de l'écran
	 */
	public static EcranParticipants getInstance(){
		// Holding the class lock makes the null check and the creation one step, so two threads
		// cannot each build a screen.
		synchronized (EcranParticipants.class) {
			if(instance==null){
				instance=new EcranParticipants();
			}
			return instance;
		}
	}
	
	/**
	 * The first four buttons are returned by getMenu; the two column buttons are placed into the
	 * current group panel's top bar by setGroupe.
	 */
	private final JButton nouveau,importer,suppr,retour,ajoutColonne,supprColonne;
	private final ListeGraphique<Groupe> groupe;
	private final JSplitPane sp;
	/**
	 * Kept so that actualise can enable or disable these menu items together with the matching
	 * buttons.
	 */
	private final JComponent menuSuppr,menuAjoutColonne,menuSupprColonne;
	/**
	 * Panel of the group shown on the right; replaced on each setGroupe and null until a group is
	 * first selected.
	 */
	private PanelGroupe p;

	/**
	 * Créé une nouvelle fenêtre de gestion des groupes
	 */
	private EcranParticipants(){
		super(new BorderLayout());
		setImage("fonds/fond.jpg");
		setMax(true);
		add(sp=new JSplitPane(),BorderLayout.CENTER);
		retour=new JButton(Images.getIcone("divers/retour.png",32));
		importer=new JButton("Ouvrir",Images.getIcone("divers/ouvrir.png",32));
		nouveau=new JButton("Nouveau",Images.getIcone("divers/new.png",32));
		suppr=new JButton("Supprimer",Images.getIcone("divers/suppr.png",32));
		ajoutColonne=new JButton("Ajouter une colonne",Images.getIcone("divers/plus.png",32));
		supprColonne=new JButton("Supprimer une colonne",Images.getIcone("divers/suppr.png",32));
		sp.setLeftComponent(groupe=new ListeGraphique<Groupe>(null,ListeGroupes.getInstance(),this,new RenduGroupe()));
		sp.setOneTouchExpandable(true);
		// The right side stays hidden until a group is selected; setGroupe replaces it with a
		// group panel.
		sp.getRightComponent().setVisible(false);
		sp.setOpaque(false);
		((JComponent) groupe.getHaut()).setOpaque(false);
		suppr.addActionListener(this);
		nouveau.addActionListener(this);
		importer.addActionListener(this);
		retour.addActionListener(this);
		ajoutColonne.addActionListener(this);
		supprColonne.addActionListener(this);
		// Lets the Delete key remove the selected group through keyPressed.
		groupe.getListe().addKeyListener(this);
		MenuContextuel m=new MenuContextuel(groupe.getListe());
		// actionPerformed compares the action command with these labels, ignoring case, so a label
		// change must be made there too.
		m.ajoutMenu(this,"Retour",Images.getIcone("divers/retour.png",20));
		m.ajoutMenu(this,"Nouveau",Images.getIcone("divers/new.png",20));
		m.ajoutMenu(this,"Ouvrir",Images.getIcone("divers/ouvrir.png", 20));
		menuSuppr=m.ajoutMenu(this,"Supprimer",Images.getIcone("divers/suppr.png",20));
		menuAjoutColonne=m.ajoutMenu(this,"Ajouter une colonne",Images.getIcone("divers/plus.png",20));
		menuSupprColonne=m.ajoutMenu(this,"Supprimer une colonne",Images.getIcone("divers/suppr.png",20));
		// No group is selected at start, so every action that needs one starts disabled.
		menuSuppr.setEnabled(false);
		menuAjoutColonne.setEnabled(false);
		menuSupprColonne.setEnabled(false);
		suppr.setEnabled(false);
		ajoutColonne.setEnabled(false);
		supprColonne.setEnabled(false);
	}
	
	/**
	 * Créé un panel de gestion d'un groupe et l'ajoute à droite
	 * @param selection Groupe à mettre dans le panel
	 */
	public void setGroupe(Groupe selection){
		// Keeps the divider where it was when the panel is replaced, unless it lies within 50 px
		// of the right edge. For example, with a width of 800 and the divider at 780, 780 is not
		// below 750, so it is reset to 250.
		int x=sp.getDividerLocation();
		sp.setRightComponent(p=new PanelGroupe(selection));
		// The same two button instances are added to each new panel; adding a component to a new
		// parent removes it from the old one.
		p.getHaut().add(ajoutColonne);
		p.getHaut().add(supprColonne);
		sp.setDividerLocation(x<getWidth()-50 ? x : 250);
	}
	
	/* (non-Javadoc)
	 * @see base.Ecran#getTitre()
	 */
	@Override
	public String getTitre(){
		return "Gestion des participants";
	}
	
	/* (non-Javadoc)
	 * @see base.Ecran#afficher(base.Fenetre)
	 */
	@Override
	public void afficher(Fenetre fenetre){
		super.afficher(fenetre);
		// Brings the buttons and menu items in line with the current selection each time the
		// screen is shown.
		actualise();
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	@Override
	public void valueChanged(ListSelectionEvent e){
		// Ignores the intermediate events fired while a selection is still being dragged. A cleared
		// selection builds no panel, so the right side stays as it is.
		if(!e.getValueIsAdjusting()){
			if(groupe.getSelection()!=null)
				setGroupe(groupe.getSelection());
			actualise();
		}
	}
	
	/**
	 * Met à jour les menus (activé/désactivé)
	 */
	public void actualise(){
		// True whenever the list has a selection; all six column and delete controls follow this
		// value.
		boolean b=!groupe.getListe().isSelectionEmpty();
		menuSuppr.setEnabled(b);
		menuAjoutColonne.setEnabled(b);
		menuSupprColonne.setEnabled(b);
		suppr.setEnabled(b);
		ajoutColonne.setEnabled(b);
		supprColonne.setEnabled(b);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e){
		if(e.getSource()==nouveau || "nouveau".equalsIgnoreCase(e.getActionCommand())){
			nouveauGroupe();
		}
		if(e.getSource()==importer || "ouvrir".equalsIgnoreCase(e.getActionCommand())){
			chargeGroupe();
		}
		else if(e.getSource()==retour || "retour".equalsIgnoreCase(e.getActionCommand())){
			getFenetre().changer(EcranAccueil.getInstance());
		}
		else if((e.getSource()==suppr || "supprimer".equalsIgnoreCase(e.getActionCommand())) && Outil.confirmer("Supprimer ce groupe ?")){
			ListeGroupes.getInstance().supprimeGroupe(groupe.getSelection());
			sp.getRightComponent().setVisible(false);
			groupe.getListe().clearSelection();
		}
		else if(e.getSource()==ajoutColonne || "ajouter une colonne".equalsIgnoreCase(e.getActionCommand())){
			try{
				// If Outil.demander is cancelled it throws AnnulationException, and nothing is
				// added. The new name goes at the end of the columns, and participant fields are
				// not changed here.
				groupe.getSelection().getColonnes().add(Outil.demander("Nom de la colonne ?"));
				p.actualise();
			}catch(AnnulationException ex){}
		}
		else if(e.getSource()==supprColonne || "supprimer une colonne".equalsIgnoreCase(e.getActionCommand())){
			// The column names are offered as option buttons. The result is the index of the
			// chosen name, or -1 when the dialog is closed.
			int i=JOptionPane.showOptionDialog(null,"Supprimer une colonne","Choisissez la colonne à supprimer",JOptionPane.DEFAULT_OPTION,JOptionPane.QUESTION_MESSAGE,
					Images.getIcone("divers/suppr.png",64),groupe.getSelection().getColonnes().toArray(),null);
			if(i!=-1){
				groupe.getSelection().getColonnes().remove(i);
				// The same index is removed from every participant so their remaining fields stay
				// aligned with the column names. A participant with no field at index i is
				// skipped.
				for(Participant pt:groupe.getSelection().getListe())
					if(i<pt.getChamps().size()) pt.getChamps().remove(i);
				p.actualise();
			}
		}
		// Runs after every action so that the enabled state follows any change to the selection.
		actualise();
	}

	/**
	 * Créé un nouveau groupe avec un fichier sur le disque dur
	 */
	public static void chargeGroupe(){
		try{
			// Static so that other screens can call it. The chosen CSV file becomes a new group
			// through ListeGroupes, which is then saved to its own file.
			ListeGroupes.getInstance().ajoutGroupe(Outil.getFichier(JFileChooser.OPEN_DIALOG,"Ouvrir",new FiltreCSV())).enregister();
		}catch (Exception e){
			// An exception with a null message is dropped without showing an error dialog.
			if(e.getMessage()!=null) Outil.erreur(e.getMessage());
		}
	}
	
	/**
	 * Créé un nouveau groupe à partir du nom donné par l'utilisateur
	 */
	public static void nouveauGroupe(){
		try{
			// Asks for a name, creates an empty group with it and saves the group; failures are
			// handled as in chargeGroupe.
			ListeGroupes.getInstance().ajoutGroupe(Outil.demander("Nom du groupe ?")).enregister();
		}catch (Exception e){
			if(e.getMessage()!=null) Outil.erreur(e.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyPressed(KeyEvent e){
		// Unlike the Supprimer action, this removes the group but does not hide the right panel or
		// clear the selection.
		if(groupe.getSelection()!=null && e.getKeyCode()==KeyEvent.VK_DELETE && Outil.confirmer("Voulez-vous vraiment supprimer ce groupe ?")){
			ListeGroupes.getInstance().supprimeGroupe(groupe.getSelection());
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyReleased(KeyEvent e){
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyTyped(KeyEvent e){}

	/* (non-Javadoc)
	 * @see base.Ecran#getMenu()
	 */
	@Override
	public JComponent[] getMenu(){
		// The column buttons are not included here; they appear in the group panel instead.
		return new JComponent[]{retour,nouveau,importer,suppr};
	}
}
