package ecrans;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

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
}
