/*
 * Variant of the race list used to start a race. It keeps the inherited list and handlers, shows
 * only the back button, and asks to launch the selected race on every click in the list.
 */
package ecrans;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/** Écran de lancement d'une course */
public class EcranLancementCourse extends EcranListeCourses {
	private static final long serialVersionUID= 1L;
	
	private static EcranLancementCourse instance;
	
	public static EcranLancementCourse getInstanceLancement() {
		synchronized(EcranLancementCourse.class) {
			if (instance == null)
				instance= new EcranLancementCourse();
			return instance;
		}
	}
	
	private EcranLancementCourse() {
		// This is attached after the parent's listener, so a double click also runs the parent's
		// results-or-edit handling.
		liste.getListe().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				lancer();
			}
		});
	}
	
	@Override
	public String getTitre() {
		return "Lancer une course";
	}
	
	@Override
	public JComponent[] getMenu() {
		return new JComponent[] {retour};
	}
	
	/**
	 * @return l'unique instance de EcranLancementCourse
	 */
	public static EcranListeCourses getInstance() {
		// This hides the parent's static method, so EcranLancementCourse.getInstance() returns the
		// launch screen, while EcranListeCourses.getInstance() still returns the plain list.
		return getInstanceLancement();
	}
}
