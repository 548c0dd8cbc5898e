/*
 * Holds one person's row as a mutable list of text fields. Reads and writes past the end first
 * grow the list with empty strings, so any non-negative index works.
 */
package elements;

import java.util.Iterator;
import java.util.List;

public class Participant {
	
	private final List<String> champs;
	
	public Participant(List<String> champs) {
		this.champs = champs;
	}
	
	/**
	 * Pads until index taille exists, and the list must accept add: with size 2, combler(4) adds
	 * three entries and gives size 5.
	 */
	public void combler(int taille) {
		while (taille >= champs.size()) {
			champs.add("");
		}
	}
	
	public boolean estVide() {
		for (String s : champs) {
			if (s != null && !s.trim().isEmpty()) {
				return false;
			}
		}
		return true;
	}
	
	public List<String> getChamps() {
		return champs;
	}
	
	/**
	 * Compares this row, without column exclude, with p's fields in order: for [a,b,c] and exclude
	 * 1, a is compared with p[0] and c with p[1].
	 */
	public boolean equivalent(Participant p, int exclude) {
		int ii = 0;
		for (int i = 0; i < champs.size(); i++) {
			if (i != exclude) {
				if (!getChamp(i).equals(p.getChamp(ii))) {
					return false;
				}
				ii++;
			}
		}
		return true;
	}
	
	public boolean equivalent(Participant p) {
		for (int i = 0; i < champs.size(); i++) {
			if (!getChamp(i).equals(p.getChamp(i))) {
				return false;
			}
		}
		return true;
	}
	
	public String getChamp(int id) {
		combler(id);
		return champs.get(id);
	}
	
	public void setChamp(int id, Object valeur) {
		combler(id);
		champs.set(id, valeur + "");
	}
	
	@Override
	public String toString() {
		return champs.toString();
	}
	
}
