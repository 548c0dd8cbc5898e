/*
 * Shows the list of races, with buttons and a matching context menu to create, edit, delete,
 * launch or view the results of the selected race. Every action goes through actionPerformed,
 * which matches buttons by source and menu entries by action command. Selection changes go through
 * actualise: the per-race actions are enabled only when a race is selected, and the results action
 * only when saved results exist under that race's name. Editing screens are cached per race, while
 * each launch builds a new race screen. One lazily created instance is shared.
 */
package ecrans;

import base.Ecran;
import base.Fenetre;
import base.Outil;

import composants.ListeGraphique;
import composants.MenuContextuel;

import elements.Course;
import elements.Resultats;

import exceptions.AnnulationException;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ressources.Images;
import ressources.ListeCourses;

import special.RenduCourse;

/** Écran des courses */
public class EcranListeCourses extends Ecran implements ActionListener, ListSelectionListener, KeyListener {
	private static final long serialVersionUID= 1L;
	
	private static EcranListeCourses instance;
	
	/**
	 * Editing screens are kept per Course, so reopening a race returns the same screen with its
	 * group list and unsaved changes.
	 */
	private final Map<Course, Ecran> courses;
	protected final JButton nouveau, retour, suppr, edit, lancer, result;
	protected final ListeGraphique<Course> liste;
	private final JComponent menuEditer, menuSuppr, menuLancer, menuResultat;
	
	/**
	 * @return l'unique instance de EcranListeCourses
	 */
	public static EcranListeCourses getInstance() {
		synchronized(EcranListeCourses.class) {
			if (instance == null)
				instance= new EcranListeCourses();
			return instance;
		}
	}
	
	/**
	 * The constructor is protected so the launch screen can reuse the whole list and its handlers.
	 */
	protected EcranListeCourses() {
		super(new BorderLayout());
		
		setImage("fonds/fond.jpg");
		setMax(true);
		MenuContextuel menu;
		
		JPanel haut= new JPanel(new GridLayout());
		haut.setOpaque(false);
		add(haut, BorderLayout.NORTH);
		
		retour= new JButton(Images.getIcone("divers/retour.png", 32));
		nouveau= new JButton("Nouveau", Images.getIcone("divers/new.png", 32));
		edit= new JButton("Editer", Images.getIcone("divers/edit.png", 32));
		suppr= new JButton("Supprimer", Images.getIcone("divers/suppr.png", 32));
		result= new JButton("Résultat", Images.getIcone("divers/result.png", 32));
		lancer= new JButton("Lancer", Images.getIcone("divers/ok.png", 32));
		
		courses= new HashMap<Course, Ecran>();
		add(liste= new ListeGraphique<Course>("Courses", ListeCourses.getInstance(), this, new RenduCourse()));

		retour.addActionListener(this);
		nouveau.addActionListener(this);
		edit.addActionListener(this);
		result.addActionListener(this);
		suppr.addActionListener(this);
		lancer.addActionListener(this);
		liste.getListe().addKeyListener(this);
		liste.getListe().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click shows the results when they exist, and otherwise opens the
				// editor.
				if (e.getClickCount() > 1)
					if (result.isEnabled())
						result();
					else
						editer();
			}
		});
		
		// The back and new entries are kept enabled at all times. The four others are stored so
		// that masquer can switch them along with their buttons.
		menu= new MenuContextuel(liste.getListe());
		menu.ajoutMenu(this, "Retour", Images.getIcone("divers/retour.png", 20));
		menu.ajoutMenu(this, "Nouveau", Images.getIcone("divers/new.png", 20));
		menuEditer= menu.ajoutMenu(this, "Editer", Images.getIcone("divers/edit.png", 20));
		menuSuppr= menu.ajoutMenu(this, "Supprimer", Images.getIcone("divers/suppr.png", 20));
		menuLancer= menu.ajoutMenu(this, "Lancer", Images.getIcone("divers/ok.png", 20));
		menuResultat= menu.ajoutMenu(this, "Résultat", Images.getIcone("divers/result.png", 20));
		
		// Nothing is selected at start, so this disables every per-race action.
		actualise();
	}

	/**
	 * Met à jour les composants en fonction de la sélection.
	 */
	public void actualise() {
		masquer(!liste.getListe().isSelectionEmpty());
	}
	
	/**
	 * Active ou non les composants permettant une action sur les courses.
	 * @param visible vrai si l'action doit être appliquée, faux dans le cas contraire
	 */
	public void masquer(boolean visible) {
		edit.setEnabled(visible);
		suppr.setEnabled(visible);
		lancer.setEnabled(visible);
		menuEditer.setEnabled(visible);
		menuSuppr.setEnabled(visible);
		menuLancer.setEnabled(visible);
		// Worked example: a selected race with no saved results gets edit, delete and launch
		// enabled, but not the results action.
		boolean existe= visible && liste.getSelection() != null && Resultats.existe(liste.getSelection().getNom());
		result.setEnabled(existe);
		menuResultat.setEnabled(existe);
	}
	
	/**
	 * Fonction appelée lorsque la suppression d'une course est demandée.
	 */
	public void supprimer() {
		if (liste.getSelection() != null && Outil.confirmer("Supprimer cette course ?")) {
			ListeCourses.getInstance().supprimeCourse(liste.getSelection());
			// The selection is cleared because the deleted race is no longer in the list, which
			// disables the per-race actions again.
			liste.getListe().setSelectedIndex(-1);
			actualise();
		}
	}

	/**
	 * Fonction appelée lorsque l'édition d'une course est demandée.
	 */
	public void editer() {
		Course choisie= liste.getSelection();
		if (choisie != null) {
			// The editing screen is created only the first time a race is edited.
			if (!courses.containsKey(choisie))
				courses.put(choisie, new EcranGestionCourse(choisie));
			getFenetre().changer(courses.get(choisie));
		}
	}
	
	/**
	 * Affiche les résultats de la course sélectionnée.
	 */
	public void result() {
		// The results are reloaded from storage under the race name each time, so they reflect the
		// last saved run.
		if (Resultats.existe(liste.getSelection().getNom()))
			changer(new EcranResultats(new Resultats(liste.getSelection().getNom())));
	}

	/**
	 * Crée une nouvelle course dont le nom est entré par l'utilisateur.
	 */
	public void nouvelleCourse() {
		try {
			ListeCourses.getInstance().ajoutCourse(Outil.demander("Nom de la course ?"));
		} catch (AnnulationException e) {
			// A cancellation without a message is ignored silently. actualise runs whether or not
			// a race was added.
			if (e.getMessage() != null)
				Outil.erreur(e.getMessage());
		}
		actualise();
	}
	
	/**
	 * Fonction appelée lorsque le lancement de la course sélectionnée est demandé.
	 */
	public void lancer() {
		if (liste.getSelection() != null) {
			// A race with no participants is refused. A race that already has results is
			// relaunched only after the user confirms.
			if (liste.getSelection().getListe().isEmpty())
				Outil.erreur("Cette course n'a aucun participant");
			else if (!Resultats.existe(liste.getSelection().getNom()) || Outil.confirmer("Cette course a déjà été courue. Relancer ?"))
				getFenetre().changer(new EcranCourse(liste.getSelection()));
		}
	}

	@Override
	public void afficher(Fenetre fenetre) {
		super.afficher(fenetre);
		// The selection is cleared each time the screen is shown, so the per-race actions start
		// disabled.
		liste.getListe().setSelectedIndex(-1);
		actualise();
	}
	
	@Override
	public String getTitre() {
		return "Courses";
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Context menu entries are matched by action command against their labels, ignoring case,
		// and buttons are matched by source.
		if (e.getSource() == nouveau || "nouveau".equalsIgnoreCase(e.getActionCommand()))
			nouvelleCourse();
		else if (e.getSource() == retour || "retour".equalsIgnoreCase(e.getActionCommand()))
			changer(EcranAccueil.getInstance());
		
		if (e.getSource() == edit || "editer".equalsIgnoreCase(e.getActionCommand()))
			editer();
		else if (e.getSource() == suppr || "supprimer".equalsIgnoreCase(e.getActionCommand()))
			supprimer();
		else if (e.getSource() == lancer || "lancer".equalsIgnoreCase(e.getActionCommand()))
			lancer();
		else if (e.getSource() == result || "résultat".equalsIgnoreCase(e.getActionCommand()))
			result();
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting())
			actualise();
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Delete asks to remove the selected race, and Enter opens its editor.
		if (e.getKeyCode() == KeyEvent.VK_DELETE)
			supprimer();
		else if (e.getKeyCode() == KeyEvent.VK_ENTER)
			editer();
	}

	@Override
	public void keyReleased(KeyEvent e) {}

	@Override
	public void keyTyped(KeyEvent e) {}

	@Override
	public JComponent[] getMenu() {
		return new JComponent[] {retour, nouveau, suppr, edit, lancer, result};
	}
}
