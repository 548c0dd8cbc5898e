/*
 * Static Swing helpers for modal messages, file choosing, text prompts, confirmations and pauses.
 * Dialogs that the user cancels or leaves empty raise AnnulationException instead of returning
 * null, so callers handle cancellation in a single catch rather than testing each result.
 */
package base;

import exceptions.AnnulationException;

import java.io.File;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import ressources.Images;

public final class Outil
{
	private Outil()
	{
		// Constructeur privé. Classe utilitaire
	}

	public static final void message(String titre, String message, int type, Icon icone)
	{
		JOptionPane.showMessageDialog(Fenetre.getInstance(), message, titre, type, icone);
	}

	/**
	 * Loads the icon path at 64 pixels through Images, then shows the same dialog as the Icon
	 * overload, parented on the Fenetre instance.
	 */
	public static final void message(String titre, String message, int type, String icone)
	{
		JOptionPane.showMessageDialog(Fenetre.getInstance(), message, titre, type, Images.getIcone(icone, 64));
	}

	public static final void erreur(String message)
	{
		message("Erreur", message, JOptionPane.ERROR_MESSAGE, "divers/erreur.png");
	}
	
	public static final File getFichier(String texte, FileFilter filtre) throws AnnulationException
	{
		// Without an explicit type, the chooser opens as a save dialog.
		return getFichier(JFileChooser.SAVE_DIALOG, texte, filtre);
	}

	public static final File getFichier(int type, String texte, FileFilter filtre) throws AnnulationException
	{
		JFileChooser f = new JFileChooser();
		f.setFileFilter(filtre);
		f.setMultiSelectionEnabled(false);
		// The type is set before the dialog opens, and the button text after it, since setting an
		// open or save type clears that text. The text stays the title as well.
		f.setDialogType(type);
		f.setApproveButtonText(texte);
		f.setDialogTitle(texte);
		// Passing null as the button text keeps the text set just above; cancelling or closing
		// leaves fichier null.
		final File fichier = f.showDialog(null, null) == JFileChooser.APPROVE_OPTION ? f.getSelectedFile() : null;
		
		if (fichier == null)
		{
			throw new AnnulationException();
		}
			
		return fichier;
	}

	public static final String demander(String message) throws AnnulationException
	{
		String entree = JOptionPane.showInputDialog(message);
		
		if (entree != null)
		{
			entree = entree.trim();
		}
		
		// Cancel gives null and blank input trims to empty; both count as cancellation, so "  "
		// throws rather than returning an empty string.
		if (entree == null || entree.isEmpty())
		{
			throw new AnnulationException();
		}
		
		return entree;
	}

	public static final boolean confirmer(String message)
	{
		// OK_OPTION equals YES_OPTION in JOptionPane, so Yes returns true; No, Cancel or closing
		// the dialog return false.
		if (JOptionPane.showConfirmDialog(null, message) == JOptionPane.OK_OPTION)
		{
			return true;
		}
		
		return false;
	}
	
	public static final void wait(int t)
	{
		try
		{
			// An interrupt ends the sleep early and is swallowed here, so the method can return
			// before t milliseconds and the thread's interrupt status is left cleared.
			Thread.sleep(t);
		}
		catch (InterruptedException e) { }
	}
}
