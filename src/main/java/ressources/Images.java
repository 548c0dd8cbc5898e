package ressources;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * 
 * Classe contenant des méthodes relatives à l'image.
 * 
 *
 */
public final class Images {

	private Images(){}
	
	/**
	 * Le chemin des images
	 */
	public static final String PATH = "images/";
	
	/**
	 * Cache keyed by image name, filled lazily by get and emptied by liberer.
	 */
	private static final Map<String, BufferedImage> images = new HashMap<String, BufferedImage>();
	
	/**
	 * Retourne l'image de nom {@code nom}
	 * 
	 * @param nom Le nom de l'image
	 * @return L'image
	 */
	public static BufferedImage get(String nom){
		// Only the first request for a name loads the file from PATH + nom; later calls return the
		// same instance, and a null result would be cached too.
		if(!images.containsKey(nom))
			images.put(nom, RessourcesLoader.getImage(PATH + nom));
		
		return images.get(nom);
	}
	
	/**
	 * Retourne une icone de nom {@code nom}
	 * 
	 * @param nom Le nom de l'icône dans le dossier des icônes
	 * @return L'icône
	 */
	public static ImageIcon getIcone(String nom){
		return new ImageIcon(get(nom));
	}
	
	/**
	 * Retourne une icone de nom {@code nom}
	 * 
	 * @param nom Le nom de l'icône dans le dossier des icônes
	 * @param largeur La largeur de l'icône
	 * @param hauteur La hauteur de l'icône
	 * @return L'icône
	 */
	public static ImageIcon getIcone(String nom, int largeur, int hauteur){
		// A new scaled copy is built on every call and is not cached, so the cached original keeps
		// its size.
		return new ImageIcon(get(nom).getScaledInstance(largeur, hauteur, Image.SCALE_AREA_AVERAGING));
	}
	
	/**
	 * Retourne une icone de nom {@code nom}
	 * 
	 * @param nom Le nom de l'icône dans le dossier des icônes
	 * @param taille La taille d'un côté de l'icône
	 * @return L'icône
	 */
	public static ImageIcon getIcone(String nom, int taille){
		// Square icon of side taille.
		return getIcone(nom, taille, taille);
	}
	
	/**
	 * Libère la ressource de toutes les images
	 */
	public static void liberer(){
		// Each image is flushed before the map is cleared; a later get reloads from disk.
		synchronized(images){
			for(BufferedImage img : images.values())
				img.flush();
			
			images.clear();
		}
	}
}
