package ressources;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Reads the program's resources from the classpath.
 */
public final class RessourcesLoader {

	private RessourcesLoader(){}

	/**
	 * @param chemin Chemin de l'image dans le classpath
	 * @return L'image, ou null si elle ne peut être lue
	 */
	public static BufferedImage getImage(String chemin){
		URL url = RessourcesLoader.class.getClassLoader().getResource(chemin);
		try {
			return url == null ? null : ImageIO.read(url);
		} catch (IOException e) {
			return null;
		}
	}
}
