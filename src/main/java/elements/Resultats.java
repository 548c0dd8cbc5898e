/*
 * Records a race's finishing order: arrive stores a participant's time in a map and passes the
 * participant to ajout, so list position gives the rank. Times are measured from the start instant
 * set by setDebut. Results built from a course show two extra leading columns, rank and time,
 * ahead of the course's own columns. Results loaded from a file or by name pass columns straight
 * through to the base table.
 */
package elements;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ressources.Fichiers;

public class Resultats extends Ensemble {

	private static final long serialVersionUID = 1L;
	
	public static final String PATH = "resultats/";
	
	private Map<Participant, String> temps;
	
	private long debut;
	private boolean fromFile;
	
	private int points;
	
	public Resultats(final Course course) {
		super(course.getNom(), course.getColonnes(), new ArrayList<Participant>());
		temps = new HashMap<>();
	}
	
	public Resultats(final File file) {
		super(file);
		fromFile = true;
	}
	
	public Resultats(final String nom) {
		this(Fichiers.getFichier(PATH + nom + ".csv", true));
	}
	
	public Resultats(final String nom, final boolean nul) {
		super(nom);
		fromFile = true;
	}
	
	public void setDebut(final long debut) {
		this.debut = debut;
	}
	
	public long getDebut() {
		return debut;
	}
	
	public void arrive(final Participant p) {
		arrive(p, getTemps());
	}
	
	public void arrive(final Participant p, final String temps) {
		this.temps.put(p, temps);
		ajout(p);
	}
	
	public String getTemps() {
		// Formats elapsed milliseconds as minutes:seconds with two-digit seconds: 125000 ms gives
		// 2:05, and minutes go past 59 uncapped.
		final long t = System.currentTimeMillis() - debut;
		final int s = (int) ((t / 1000) % 60);
		return "" + (t / 60000) + ":" + (s < 10 ? "0" : "") + s;
	}
	
	public void setPoints(final int points) {
		this.points = points;
	}
	
	public int getPoints() {
		return points;
	}
	
	public boolean aFini(final int index) {
		return aFini(getListe().get(index));
	}
	
	public boolean aFini(final Participant p) {
		// A participant counts as finished only with a non-blank stored time, so an empty time
		// given to arrive leaves the row unranked.
		return temps.containsKey(p) && temps.get(p) != null && !temps.get(p).trim().isEmpty();
	}
	
	@Override
	public String getPath() {
		return PATH;
	}
	
	public static boolean existe(final String nom) {
		return Fichiers.existe(PATH + nom + ".csv");
	}
	
	@Override
	public Participant getParticipantFichier(final List<String> champs) {
		return new Participant(champs);
	}
	
	@Override
	public int getColumnCount() {
		if (fromFile) {
			return super.getColumnCount();
		}
		return super.getColumnCount() + 2;
	}
	
	@Override
	public String getColumnName(final int columnIndex) {
		if (fromFile) {
			return super.getColumnName(columnIndex);
		}
		// The two leading columns shift base indices by two, so column 2 here is base column 0.
		switch (columnIndex) {
			case 0 :
				return "Classement";
			case 1 :
				return "Temps";
			default :
				return super.getColumnName(columnIndex - 2);
		}
	}
	
	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		if (fromFile) {
			return super.getValueAt(rowIndex, columnIndex);
		}
		switch (columnIndex) {
			case 0 :
				return aFini(rowIndex) ? rowIndex + 1 : "Non classé";
			case 1 :
				return aFini(rowIndex) ? temps.get(getListe().get(rowIndex)) : "";
			default :
				return super.getValueAt(rowIndex, columnIndex - 2);
		}
	}
	
}
