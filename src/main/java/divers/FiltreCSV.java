package divers;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import ressources.CSV;

/**
 * File chooser filter showing folders and CSV files.
 */
public class FiltreCSV extends FileFilter
{
	@Override
	public boolean accept(File f)
	{
		return f.isDirectory() || f.getName().toLowerCase().endsWith(CSV.EXTENSION);
	}

	@Override
	public String getDescription()
	{
		return "Fichiers CSV (*" + CSV.EXTENSION + ")";
	}
}
