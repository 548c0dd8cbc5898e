/*
 * Edits which participants belong to a race. The race itself is the model of the table on the
 * right. The list on the left is rebuilt, through a filter, each time a group is picked in the
 * combo box. Selecting people and then using the toggle button, Enter, Space or a double click
 * adds those not yet in the race and removes those already in it, while another button adds the
 * whole list. On construction the race is given the longest column list found among the groups.
 * The race can be saved in place, exported, or saved on leaving if the user confirms.
 */
package ecrans;

import base.Ecran;
import base.Fenetre;
import base.Outil;
import base.Style;

import composants.ListeGraphique;

import elements.Course;
import elements.Ensemble;
import elements.EnsembleFiltre;
import elements.Groupe;
import elements.Participant;

import filtres.PanelFiltres;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ressources.Images;
import ressources.ListeGroupes;

import special.RenduGroupe;
import special.RenduParticipantCourse;

/** Écran de gestion des courses */
public class EcranGestionCourse extends Ecran implements ListSelectionListener, ActionListener, KeyListener {
	private static final long serialVersionUID= 1L;
	
	private final JButton retour, save, export, plusMoins, addAll;
	private final JComboBox groupes;
	private final Course course;
	private final JTable table;
	private final JPanel panneau;
	/**
	 * This is null until a group is picked, and actualise disables both add buttons while it is. A
	 * new list replaces it on every group change.
	 */
	private ListeGraphique<Participant> participants;
	
	/**
	 * Crée l'écran pour la course donnée.
	 * @param course la course à manipuler
	 */
	public EcranGestionCourse(Course course) {
		super(new BorderLayout());
		setImage("fonds/fond.jpg");
		setMax(true);
		this.course= course;
		List<String> colonnes= new ArrayList<String>();
		// This keeps the group with the most columns, and on a tie the first one found wins. For
		// groups with 3, 5 and 5 columns, the first group with 5 is used.
		for (Groupe grp : ListeGroupes.getInstance().getGroupes())
			if (grp.getColonnes().size() > colonnes.size())
				colonnes= grp.getColonnes();
		// A copy, so later changes to the course's columns leave the group's list untouched. With no
		// group columns, the course keeps its own, so saving it does not empty its file.
		if (!colonnes.isEmpty())
			course.setColonnes(new ArrayList<String>(colonnes));
		
		retour= new JButton(Images.getIcone("divers/retour.png", 32));
		save= new JButton("Enregistrer", Images.getIcone("divers/save.png", 32));
		export= new JButton("Enregistrer sous...", Images.getIcone("divers/exporter.png", 32));
		addAll= new JButton("Ajouter tout", Images.getIcone("divers/plusplus.png", 32));
		plusMoins= new JButton();
		// A GridLayout built this way puts its cells in one row of equal widths and ignores the
		// CENTER constraint given to the table. setGauche inserts the group list at index 0, so it
		// sits to the left of the table.
		add(panneau= new JPanel(new GridLayout()), BorderLayout.CENTER);
		panneau.setOpaque(false);
		panneau.add(new JScrollPane(table= new JTable()), BorderLayout.CENTER);
		// The Course is the table model itself, so additions and removals show in the table
		// directly.
		table.setModel(course);
		groupes= new JComboBox(ListeGroupes.getInstance());
		groupes.setRenderer(new RenduGroupe());
		
		groupes.addActionListener(this);
		retour.addActionListener(this);
		save.addActionListener(this);
		export.addActionListener(this);
		plusMoins.addActionListener(this);
		addAll.addActionListener(this);
	}

	@Override
	public void afficher(Fenetre fenetre) {
		super.afficher(fenetre);
		// Selecting the first group makes the combo fire an action event, which builds the
		// participant list in actionPerformed before actualise runs.
		if (groupes.getItemCount() > 0)
			groupes.setSelectedIndex(0);
		actualise();
	}
	
	/**
	 * Revient à l'écran précédent en enregistrant les modifications si l'utilisateur le souhaite.
	 */
	public void retour() {
		// The user is asked to save only while the save button is enabled. A failed save is
		// reported, and the screen is left anyway.
		if (save.isEnabled() && Outil.confirmer("Enregistrer ?"))
			try {
				course.enregister();
			} catch (FileNotFoundException e) {
				Outil.erreur(e.getMessage());
			}
		getFenetre().changer(EcranListeCourses.getInstance());
	}
	
	/**
	 * Permet de remplacer la liste des participants disponible par un autre affichage.
	 * @param c le nouveau composant à afficher à gauche
	 */
	public void setGauche(Component c) {
		// On the first call the panel holds only the table, so nothing is removed. Later calls
		// drop the previous list at index 0 before inserting the new one.
		if (panneau.getComponentCount() == 2)
			panneau.remove(0);
		panneau.add(c, 0);
		validate();
		repaint();
	}
	
	/**
	 * Met à jour les différents composants selon les situations.
	 */
	public void actualise() {
		boolean avecSelection= participants != null && participants.getSelection() != null;
		if (avecSelection) {
			// Whether the first selected participant is in the race decides the button: if present
			// it reads "Retirer" with the delete icon, otherwise "Ajouter" with the plus icon.
			boolean present= course.contientSaufDossard(participants.getSelection());
			plusMoins.setText(present ? "Retirer" : "Ajouter");
			plusMoins.setIcon(Images.getIcone("divers/"+(present ? "suppr" : "plus")+".png", 32));
		}
		plusMoins.setEnabled(avecSelection);
		addAll.setEnabled(participants != null);
		repaint();
	}
	
	/**
	 * Inverse le statut des participants sélectionnés.
	 */
	public void change() {
		// Each selected participant is toggled on its own, so a selection mixing one present and
		// one absent person swaps both.
		for (Object o : participants.getSelections()) {
			Participant p= (Participant)o;
			if (course.contientSaufDossard(p))
				course.supprime(p);
			else
				course.ajout(p);
		}
		actualise();
	}

	/**
	 * Ajoute à la course tous les participants du groupe sélectionné.
	 */
	public void ajouterTout() {
		// Only people not already in the race are added, so pressing the button twice creates no
		// duplicates.
		for (Participant p : ((Ensemble)(participants.getListe().getModel())).getListe())
			if (!course.contientSaufDossard(p))
				course.ajout(p);
		actualise();
	}
	
	@Override
	public String getTitre() {
		return course.getNom();
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Events fired while a selection is still being dragged are skipped, and only the final
		// one refreshes the buttons.
		if (!e.getValueIsAdjusting())
			actualise();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == groupes) {
			// A new filter and list are built for each group, and the previous list is dropped
			// along with its listeners.
			EnsembleFiltre filtre= new EnsembleFiltre((Groupe)groupes.getSelectedItem());
			participants= new ListeGraphique<Participant>(null, filtre.getModele(), this, new RenduParticipantCourse(course));
			participants.setHaut(new PanelFiltres(filtre));
			participants.getListe().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			participants.getListe().addKeyListener(this);
			participants.getListe().addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					if (e.getClickCount() > 1)
						change();
				}
			});
			setGauche(participants);
		}
		else if (e.getSource() == retour)
			retour();
		else if (e.getSource() == plusMoins)
			change();
		else if (e.getSource() == export) {
			try {
				course.exporter();
			} catch (Exception err) {
				// Exceptions without a message are ignored silently, while others are reported to
				// the user.
				if (err.getMessage() != null)
					Outil.erreur(err.getMessage());
			}
		}
		else if (e.getSource() == addAll)
			ajouterTout();
		else if (e.getSource() == save)
			try {
				course.enregister();
			} catch (FileNotFoundException err) {
				Outil.erreur(err.getMessage());
			}
	}

	@Override
	public JComponent[] getMenu() {
		JLabel fichier= new JLabel("    Fichier : ");
		fichier.setFont(Style.POLICE);
		
		return new JComponent[] {retour, save, export, plusMoins, addAll, fichier, groupes};
	}


	@Override
	public void keyPressed(KeyEvent e) {
		// Enter and Space toggle the selection in the same way as the button or a double click.
		if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE)
			change();
	}

	@Override
	public void keyReleased(KeyEvent e) {}

	@Override
	public void keyTyped(KeyEvent e) {}
}
