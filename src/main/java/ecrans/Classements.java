/*
 * Builds the ranking views of a results screen: general, by sex, team points, team standings and
 * the UGSEL team format. A combo box picks the view; setResultat either installs a FiltreSexe
 * filter that accepte applies to the base results, or computes a new Ensemble from the screen's
 * model and hands it to EcranResultats.afficheResultat. Team views group participants by the
 * column chosen in equipe and sum their ranking-column values, lower sums ranking first. The
 * options panel val is removed on every combo action and re-added only for team views.
 */
package ecrans;

import elements.Ensemble;
import elements.Participant;
import elements.Resultats;

import exceptions.AnnulationException;

import filtre.Filtre;
import filtre.FiltreSexe;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ressources.Images;

public class Classements extends JPanel implements ActionListener, ChangeListener, Filtre
{
	private static final long serialVersionUID = 1L;

	/** Résultats. */
	private final EcranResultats r;
	/** Type de classement et colonne de groupe. */
	private final JComboBox type, equipe;
	/** Nombre de participants à afficher dans les classements d'équipes. */
	private final JSpinner nbr;
	/** Panel d'affichage des options. */
	private final JPanel val;
	
	/**
	 * Filter consulted by accepte for the general and sex views; null lets every line through.
	 */
	private Filtre filtre;
	/**
	 * True while the team points view is shown; tells stateChanged which team view to rebuild.
	 */
	private boolean modeEquipes;

	/**
	 * Constructeur.
	 * 
	 * @param r
	 *            Résultats.
	 */
	public Classements(EcranResultats r)
	{
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setOpaque(false);

		this.r = r;

		// Panel opérations sur le tableau
		val = new JPanel(new GridLayout(2, 2));
		val.setOpaque(false);
		val.add(new JLabel("Colonne pour le classement par groupe : ", Images.getIcone("divers/affiche.png", 16), JLabel.CENTER));

		val.add(equipe = new JComboBox(r.getModele().getColonnes().toArray()));
		add(new JLabel("Classement : ", Images.getIcone("divers/result.png", 16), JLabel.CENTER));

		add(type = new JComboBox(new String[] { "G\u00e9n\u00e9ral", "Masculin", "F\u00e9minin", "Points \u00e9quipes",
				"Classement \u00e9quipes (scolaire)", "Classement \u00e9quipes (UGSEL)" }));
		
		val.add(new JLabel("Nombre de participants au classement d'\u00e9quipe", Images.getIcone("divers/icone.png", 16), JLabel.CENTER));

		val.add(nbr = new JSpinner(new SpinnerNumberModel(5, 1, 1000, 1)));

		try
		{
			// Preselects the model's group column; if the model reports none, the combo keeps its
			// default selection.
			equipe.setSelectedIndex(r.getModele().getIndexGroupe());
		} 
		catch (AnnulationException e)
		{

		}
		// Listeners are attached after the preselection so that setSelectedIndex does not run
		// setResultat during construction.
		nbr.addChangeListener(this);
		type.addActionListener(this);
		equipe.addActionListener(this);

		remove(val);
	}

	/**
	 * @return Ensemble des points d'équipes.
	 */
	public Ensemble getEquipes()
	{
		Map<String, List<Participant>> map = new HashMap<>();

		final int c = equipe.getSelectedIndex();
		
		int place;
		
		try
		{
			// place is the column holding each participant's rank; it falls back to column 0 when
			// the model reports none.
			place = r.getModele().getIndexClassement();
		}
		catch (AnnulationException e2)
		{
			place = 0;
		}

		// Without a group column there is nothing to group, so the model itself is shown.
		if (c == -1)
		{
			return r.getModele();
		}

		for (Participant p : r.getModele().getListe())
		{
			// The group is created before the numeric check, so a team whose members all lack a
			// numeric rank still appears, holding only its total row.
			if (!map.containsKey(p.getChamp(c)))
			{
				map.put(p.getChamp(c), new ArrayList<>());
			}

			try
			{
				// Members whose rank field is not an integer are left out of every team.
				Integer.valueOf(p.getChamp(place));
				map.get(p.getChamp(c)).add(p);
			}
			catch (Exception e)
			{

			}
		}

		Resultats[] res = new Resultats[map.size()];

		int i = 0;
		for (Map.Entry<String, List<Participant>> e : map.entrySet())
		{
			res[i] = new Resultats(r.getModele().getNom(), true);
			int classement = 0;
			int n = 0;
			boolean ok = false;

			for (Participant p : e.getValue())
			{
				res[i].ajout(p);
				
				if (place != -1)
				{
					try
					{
						classement += Integer.valueOf(p.getChamp(place));
					}
					catch (Exception err)
					{
						err.printStackTrace();
					}
				}
				
				n++;

				// Only the first nbr members in model order count. Example with nbr 3 and ranks 1,
				// 4, 6, 9: the sum stops at 11 and the 9 is never added, while a two-member team
				// stays unranked.
				if (n >= ((Integer) nbr.getValue()))
				{
					ok = true;
				}

				if (ok)
				{
					break;
				}
			}

			Participant pp = new Participant(new ArrayList<>());
			
			pp.getChamps().add(ok ? "TOTAL : " + classement : "Equipe non class\u00e9e");
			// Unranked teams get Integer.MAX_VALUE so the ascending sort puts them last.
			res[i].setPoints(ok ? classement : Integer.MAX_VALUE);
			
			res[i].ajout(pp);

			i++;
		}

		// Ascending, so the lowest total ranks first; equal totals keep the map's iteration order
		// because this object sort is stable.
		Arrays.sort(res, new Comparator<Resultats>()
		{

			@Override
			public int compare(Resultats o1, Resultats o2)
			{
				return new Integer(o1.getPoints()).compareTo(o2.getPoints());
			}
		});

		for (int j = 0; j < res.length; j++)
		{
			if (!res[j].getListe().isEmpty() && res[j].getPoints() < Integer.MAX_VALUE)
			{
				// Labels the team's last row, its total, with its position; unranked teams sort
				// after all ranked ones, so j + 1 counts ranked teams from 1 without gaps.
				res[j].getListe().get(res[j].getListe().size() - 1).getChamps().add("CLASSEMENT : " + (j + 1));
			}
		}

		Resultats rs = new Resultats(r.getModele().getNom(), true);
		rs.setColonnes(r.getModele().getColonnes());

		// Flattens each team into a header row, its members, its total row and a blank separator,
		// under the model's own columns.
		for (Resultats r : res)
		{
			ArrayList<String> entetes = new ArrayList<>();
			boolean team = false;

			// The header row is added while still empty and filled from the first member. A team
			// with no members, whose list holds only its total row, keeps an empty header.
			rs.ajout(new Participant(entetes));
			for (Participant p : r.getListe())
			{
				if (!team && r.getListe().size() > 1)
				{
					if (equipe.getSelectedIndex() == -1)
					{
						entetes.add("EQUIPE");
					}
					else
					{
						entetes.add("Equipe " + p.getChamp(equipe.getSelectedIndex()));
					}

					team = true;
				}

				rs.ajout(p);
			}

			ArrayList<String> espace = new ArrayList<>();
			espace.add(" ");
			rs.ajout(new Participant(espace));
		}

		return rs;
	}

	/**
	 * @return Ensemble du classement d'équipes.
	 */
	public Ensemble getClassementEquipes()
	{
		// Groups and totals teams exactly as getEquipes does, then emits one summary row per team
		// instead of its members.
		Map<String, List<Participant>> map = new HashMap<>();

		final int c = equipe.getSelectedIndex();

		if (c == -1)
		{
			return r.getModele();
		}
		
		int place = getIndexPlace();

		for (Participant p : r.getModele().getListe())
		{
			if (!map.containsKey(p.getChamp(c)))
			{
				map.put(p.getChamp(c), new ArrayList<>());
			}

			try
			{
				Integer.valueOf(p.getChamp(place));
				map.get(p.getChamp(c)).add(p);
			}
			catch (Exception e)
			{

			}
		}

		Resultats[] res = new Resultats[map.size()];

		int i = 0;
		for (Map.Entry<String, List<Participant>> e : map.entrySet())
		{
			res[i] = new Resultats(r.getModele().getNom(), true);
			int classement = 0;
			int n = 0;
			boolean ok = false;

			for (Participant p : e.getValue())
			{
				res[i].ajout(p);
				
				if (place != -1)
				{
					try
					{
						classement += Integer.valueOf(p.getChamp(place));
					}
					catch (Exception err)
					{
						err.printStackTrace();
					}
				}
				
				n++;

				if (n >= ((Integer) nbr.getValue()))
				{
					ok = true;
				}

				if (ok)
				{
					break;
				}
			}

			Participant pp = new Participant(new ArrayList<>());
			pp.getChamps().add(ok ? "TOTAL : " + classement : "Equipe non class\u00e9e");
			res[i].setPoints(ok ? classement : Integer.MAX_VALUE);
			
			res[i].ajout(pp);

			i++;
		}

		Arrays.sort(res, new Comparator<Resultats>()
		{

			@Override
			public int compare(Resultats o1, Resultats o2)
			{
				return new Integer(o1.getPoints()).compareTo(o2.getPoints());
			}
		});

		Resultats r = new Resultats("Classement equipes " + this.r.getModele().getNom(), true);
		r.getColonnes().add("Classement");
		r.getColonnes().add("Equipe");
		r.getColonnes().add("Points");

		for (int j = 0; j < res.length; j++)
		{
			Participant p = new Participant(new ArrayList<>());
			
			// Unranked teams sort last, so ranked teams are numbered 1, 2, 3 in order of total.
			p.getChamps().add(res[j].getPoints() == Integer.MAX_VALUE ? "Non class\u00e9e" : "" + (j + 1));
			// Only the first member holds the team value; a team without one, whose list holds only
			// its total row, is shown as unranked.
			p.getChamps().add(res[j].getListe().size() < 2 ? "Equipe non class\u00e9e" : res[j].getListe().get(0).getChamp(c));
			p.getChamps().add(res[j].getPoints() == Integer.MAX_VALUE ? " " : "" + res[j].getPoints());
			
			r.ajout(p);
		}

		return r;
	}
	
	/**
	 * @return index de la place.
	 */
	public int getIndexPlace()
	{
		// Column 0 is used when the model has no ranking column, matching getEquipes.
		try
		{
			return r.getModele().getIndexClassement();
		} 
		catch (AnnulationException e2)
		{
			return 0;
		}
	}

	/**
	 * @return Ensemble du classement d'équipes au format UGSEL.
	 */
	public Ensemble getClassementEquipesUgsel()
	{
		Map<String, List<Participant>> map = new HashMap<>();

		final int c = equipe.getSelectedIndex();

		if (c == -1)
		{
			return r.getModele();
		}
		
		int place = getIndexPlace();

		for (Participant p : r.getModele().getListe())
		{
			try
			{
				Integer.valueOf(p.getChamp(place));
				
				// Here a group is created only once a member has a numeric rank, so no empty group
				// appears.
				if (!map.containsKey(p.getChamp(c)))
				{
					map.put(p.getChamp(c), new ArrayList<>());
				}
					
				map.get(p.getChamp(c)).add(p);
			}
			catch (Exception e)
			{

			}
		}

		List<Resultats> res = new ArrayList<>();

		for (Map.Entry<String, List<Participant>> e : map.entrySet())
		{
			// Groups with fewer than four ranked members are skipped entirely.
			if (e.getValue().size() >= 4)
			{
				Resultats rs = new Resultats(r.getModele().getNom(), true);
				int classement = 0;
				int remaining = e.getValue().size();

				for (Participant p : e.getValue())
				{
					remaining--;
	
					rs.ajout(p);
	
					// Sizes 1 to 4 after adding mean only the first four members of a sub-team
					// score; a fifth joins unscored.
					if (rs.getListe().size() < 5)
					{
						try
						{
							classement += Integer.valueOf(p.getChamp(place));
						}
						catch (Exception err)
						{
							err.printStackTrace();
						}
					}
	
					// A sub-team closes at five members, or at four when the group's list ends
					// there. Example with 12 members: 1–5 and 6–10 form two teams and 11–12 are
					// dropped; with 9: 1–5 and 6–9.
					if (rs.getListe().size() < 5 && !(remaining == 0 && rs.getListe().size() >= 4))
					{
						continue;
					}
						
					Participant pp = new Participant(new ArrayList<>());
					
					pp.getChamps().add("TOTAL : " + classement);
					rs.setPoints(classement);
					rs.ajout(pp);
					res.add(rs);
					// Starts the next sub-team of the same group, with its sum reset.
					rs = new Resultats(r.getModele().getNom(), true);
					classement = 0;
				}
			}
		}

		Collections.sort(res, new Comparator<Resultats>()
		{
			@Override
			public int compare(Resultats o1, Resultats o2)
			{
				int p1 = o1.getPoints();
				int p2 = o2.getPoints();
				
				// Equal totals are split by the fourth member's rank, the last scorer; the lower
				// one ranks first.
				if (p1 == p2)
				{
					try
					{
						p1 = Integer.valueOf(o1.getListe().get(3).getChamp(place));
						p2 = Integer.valueOf(o2.getListe().get(3).getChamp(place));
					}
					catch (Exception err)
					{
						err.printStackTrace();
					}
				}
				
				return new Integer(p1).compareTo(p2);
			}
		});

		Resultats r = new Resultats("Classement equipes " + this.r.getModele().getNom(), true);
		r.getColonnes().add("Classement");
		r.getColonnes().add("Equipe");
		r.getColonnes().add("Points");
		// Member rows keep the model's columns, placed after the three summary columns.
		r.getColonnes().addAll(this.r.getModele().getColonnes());

		int classement = 0;

		for (Resultats rslt : res)
		{
			classement++;

			Participant p = new Participant(new ArrayList<>());
			p.getChamps().add(String.valueOf(classement));
			p.getChamps().add(rslt.getListe().get(0).getChamp(c));
			p.getChamps().add(String.valueOf(rslt.getPoints()));
			r.ajout(p);

			for (Participant prt : rslt.getListe())
			{
				List<String> ls = new ArrayList<>(prt.getChamps());
				// Three empty cells shift each member and total row under the model's columns.
				ls.add(0, "");
				ls.add(0, "");
				ls.add(0, "");
				r.ajout(new Participant(ls));
			}
			
			// An empty row separates consecutive teams.
			r.ajout(new Participant(new ArrayList<>()));
		}

		return r;
	}

	public Resultats nombre(Resultats r)
	{
		// Keeps the first nbr rows by removing from the end; the same Resultats is changed and
		// returned.
		if (((Integer) nbr.getValue()) != 0)
		{
			while (r.getListe().size() > ((Integer) nbr.getValue()))
			{
				r.getListe().remove(r.getListe().size() - 1);
			}
			
			return r;
		}
		
		r.getListe().clear();
		
		return r;
	}
	
	/**
	 * Actualise le résultat affiché selon le type de classement choisi.
	 */
	public void setResultat()
	{
		switch (type.getSelectedIndex())
		{
			case 0:
				filtre = null;
				// Cases 0 to 2 only swap the filter and redisplay the base results, leaving row
				// selection to accepte.
				r.setResultat(r.getBase());
				break;
	
			case 1:
				filtre = new FiltreSexe(false);
				r.setResultat(r.getBase());
				break;
	
			case 2:
				filtre = new FiltreSexe(true);
				r.setResultat(r.getBase());
				break;
	
			case 3:
				add(val);
				r.afficheResultat(getEquipes());
				nbr.setEnabled(true);
				modeEquipes = true;
				break;
	
			case 4:
				add(val);
				r.afficheResultat(getClassementEquipes());
				nbr.setEnabled(true);
				modeEquipes = false;
				break;
	
			case 5:
				add(val);
				r.afficheResultat(getClassementEquipesUgsel());
				// UGSEL teams are fixed at four scorers plus an optional fifth member, so the
				// participant count does not apply.
				nbr.setEnabled(false);
				modeEquipes = false;
				break;
		}
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		// Rebuilds the current team view with the spinner's new participant count.
		if (modeEquipes)
		{
			r.afficheResultat(getEquipes());
		}
		else
		{
			r.afficheResultat(getClassementEquipes());
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Removing val first means it reappears only when setResultat re-adds it for a team view;
		// validate and repaint then redo the layout.
		remove(val);

		if (e.getSource() == type || e.getSource() == equipe)
		{
			setResultat();
		}

		validate();
		repaint();
	}
	
	@Override
	public boolean accepte(Ensemble modele, int ligne)
	{
		if (filtre != null)
		{
			if (!filtre.accepte(modele, ligne))
			{
				return false;
			}
		}
		
		return true;
	}
}
