package ecrans;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Recherche, pour les tests, des composants d'un écran tels que le programme les assemble.
 */
public final class Composants {

	private Composants() {}

	public static <T> List<T> trouver(Container conteneur, Class<T> type) {
		List<T> l = new ArrayList<T>();
		for (Component c : conteneur.getComponents()) {
			if (type.isInstance(c))
				l.add(type.cast(c));
			if (c instanceof Container)
				l.addAll(trouver((Container) c, type));
		}
		return l;
	}

	/**
	 * Répond, depuis un autre fil, à la prochaine boîte de dialogue que le programme affiche. La
	 * réponse est redonnée tant que la boîte reste affichée, car l'affichage peut effacer une
	 * réponse donnée trop tôt.
	 */
	public static void repondre(Consumer<Container> reponse) {
		Thread fil = new Thread(() -> {
			JDialog boite = null;
			while (boite == null || boite.isShowing()) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						JDialog d = boite = (JDialog) w;
						SwingUtilities.invokeLater(() -> reponse.accept(d.getContentPane()));
					}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		fil.setDaemon(true);
		fil.start();
	}
}
