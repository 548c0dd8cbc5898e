/*
 * Runs a race live: a start click swaps the big launch button for a table of arrivals and a bib
 * entry field, then starts a thread that records the start time and refreshes the elapsed-time
 * label every second while the run flag is set. Each arrival passed to arrive is recorded once in
 * a Resultats object and moves the progress bar. The last arrival, or a click on the stop button,
 * calls fin. fin marks unfinished participants, clears the flag so the timer thread ends, saves
 * the results and switches to the results screen.
 */
package ecrans;

import base.Ecran;
import base.Outil;
import base.Style;

import elements.Course;
import elements.Participant;
import elements.Resultats;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;

import ressources.Images;

import special.SaisieDossard;

/** Écran de la course */
public class EcranCourse extends Ecran implements ActionListener, Runnable {
	private static final long serialVersionUID= 1L;
	
	private final SaisieDossard saisieDossard;
	private final JButton retour, go, go2;
	private final JProgressBar arrivees;
	private final Resultats resultats;
	private final Course course;
	private final JPanel barre;
	private final JLabel temps;
	/**
	 * The timer thread sets this once it starts, and fin clears it. It is volatile so that the
	 * loop in run sees the change made from the event thread. While it is false, fin does nothing
	 * and a click on either start button starts the race.
	 */
	private volatile boolean run;
	
	/**
	 * Crée l'écran pour la course donnée.
	 * @param course la course à courir
	 */
	public EcranCourse(Course course) {
		super(new BorderLayout());
		
		setImage("fonds/fond.jpg");
		setMax(true);
		this.course= course;
		// Results are kept against a separate Course loaded from the same file, so arrivals never
		// change the course object handed in, which is still used for the participant count.
		resultats= new Resultats(new Course(course.getFichier()));
		
		barre= new JPanel();
		barre.setOpaque(false);
		barre.setLayout(new BorderLayout());
		JPanel centre= new JPanel();
		centre.setOpaque(false);
		centre.add(temps= new JLabel(course.getNom()));
		temps.setFont(new Font("Monospaced", Font.BOLD, 25));
		barre.add(centre, BorderLayout.CENTER);
		// The maximum is the number of registered participants, so the bar is full exactly when
		// every one of them has arrived.
		barre.add(arrivees= new JProgressBar(0, course.getListe().size()), BorderLayout.SOUTH);
		barre.add(go= new JButton(Images.getIcone("divers/start.png", 32)), BorderLayout.WEST);
		retour= new JButton("Retour", Images.getIcone("divers/retour.png", 32));
		add(go2= new JButton("Cliquez pour lancer la course", Images.getIcone("divers/start.png", 100)), BorderLayout.CENTER);
		saisieDossard= new SaisieDossard(this);
		
		arrivees.setStringPainted(true);
		go2.setFont(Style.TITRE);
		go.addActionListener(this);
		retour.addActionListener(this);
		go2.addActionListener(this);
	}
	
	/**
	 * @return la course associée à cet écran
	 */
	public Course getCourse() {
		return course;
	}

	
	/**
	 * Appelé lorsqu'un participant termine.
	 * @param p le participant qui arrive
	 * @return vrai si le participant n'était pas encore arrivé
	 */
	public boolean arrive(Participant p) {
		// A participant already in the results is refused, so a bib entered twice neither counts
		// twice nor moves the bar.
		if (resultats.contient(p))
			return false;
		resultats.arrive(p);
		arrivees.setValue(resultats.getListe().size());
		// Worked example: with 10 registered and 9 arrived the bar reads "Il reste 1 participant",
		// and with 8 it reads "2 participants". Reaching 0 ends the race without asking.
		int diff= course.getListe().size()-resultats.getListe().size();
		arrivees.setString("Il reste "+diff+" participant"+(diff > 1 ? "s" : ""));
		if (diff == 0)
			fin();
		return true;
	}

	/**
	 * Appelé lorsque la course est terminée.
	 */
	public void fin() {
		// Calls made before the timer thread has started, or after the race has ended, are
		// ignored, so a second stop click does nothing.
		if (!run)
			return;
		int reste= course.getListe().size()-resultats.getListe().size();
		// If the user declines, the method returns with run still true, so the timer keeps going
		// and arrivals are still accepted.
		if (reste > 0 && !Outil.confirmer(reste+" participant(s) n'ont pas fini la course. Terminer tout de même ?"))
			return;
		for (Participant p : course.getListe())
			if (!resultats.getListe().contains(p))
				resultats.arrive(p, "");
		// Clearing the flag ends the timer loop at its next tick. The loop then prefixes the last
		// shown time with "Course terminée en".
		run= false;
		go.setEnabled(false);
		barre.setVisible(false);
		try {
			resultats.enregister();
			// After a successful save, the results are reloaded by race name rather than shown
			// from memory. If saving fails, the in-memory results are shown instead.
			changer(new EcranResultats(new Resultats(course.getNom())));
		} catch (FileNotFoundException e) {
			Outil.erreur("Impossible d'enregistrer les résultats :\n"+e.getMessage());
			changer(new EcranResultats(resultats));
		}
	}
	
	/**
	 * Commence la course.
	 */
	public void commencer() {
		retour.setVisible(false);
		go.setIcon(Images.getIcone("divers/stop.png", 32));
		remove(go2);
		add(getCentre(), BorderLayout.CENTER);
		validate();
		repaint();
		
		// The timer thread is only started while no race is running.
		if (!run)
			new Thread(this).start();
	}

	/**
	 * @return le tableau des participants arrivés au centre de l'écran
	 */
	public Component getCentre() {
		JPanel panneau= new JPanel(new BorderLayout());
		panneau.setOpaque(false);
		panneau.add(new JScrollPane(new JTable(resultats)), BorderLayout.CENTER);
		panneau.add(saisieDossard, BorderLayout.SOUTH);
		saisieDossard.setOpaque(false);
		return panneau;
	}
	
	public Resultats getResultats() {
		return resultats;
	}
	
	/**
	 * @return le temps passé depuis le départ de la course
	 */
	public String getTemps() {
		// Worked example: 125000 ms gives 2 minutes and 125000/1000%60 = 5 seconds, shown as
		// "2:05". Minutes are not wrapped, so 3725000 ms shows as "62:05".
		long duree= System.currentTimeMillis()-resultats.getDebut();
		int secondes= (int) (duree/1000%60);
		return duree/60000+":"+((secondes < 10) ? "0" : "")+secondes;
	}
	
	@Override
	public String getTitre() {
		return course.getNom();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == retour)
			changer(EcranLancementCourse.getInstanceLancement());
		else if (e.getSource() == go || e.getSource() == go2) {
			if (!run)
				commencer();
			else
				fin();
		}
	}

	@Override
	public void run() {
		// The start time is stored before the flag is set, so getTemps already has a base when the
		// first refresh happens.
		resultats.setDebut(System.currentTimeMillis());
		run= true;
		saisieDossard.focus();
		while (run) {
			temps.setText(getTemps());
			Outil.wait(1000);
		}
		temps.setText("Course terminée en "+temps.getText());
	}
	
	@Override
	public JComponent[] getMenu() {
		return new JComponent[] {retour, new JSeparator(JSeparator.VERTICAL), barre};
	}
}
