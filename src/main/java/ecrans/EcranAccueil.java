/*
 * Home screen: three buttons along the bottom switch to the participants, race list and race
 * launch screens, with a description panel in the centre. A background thread started by the
 * constructor runs forever, moving the vertical position y of a message and repainting;
 * paintComponent draws MESSAGES[i % length] centred at that y, so y and i are shared between that
 * thread and painting. The first message is a date formatted once, when the class loads.
 */
package ecrans;

import base.Ecran;
import base.Outil;
import base.Style;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ressources.Images;

import special.PanelInformations;

public class EcranAccueil extends Ecran implements ActionListener, Runnable
{
	private static final long serialVersionUID = 1L;
	
	/** Messages a afficher dans la bande noire en haut de l'écran d'accueil. */
	private static final String[] MESSAGES =
	{
		new SimpleDateFormat("EEEEEEEEEEE dd MMMMMMMMMMM yyyy").format(new Date()),
		"Logiciel d\u00e9velopp\u00e9 par Jean Exemple",
		"contact : jean.exemple@mail.example"
	};
	
	/** Descriptions des fonctions. */
	private static final String[] DESCRIPTIONS =
	{
		"<u>1. Gestion des participants</u><br/>Cr\u00e9er ou modifier des listes de participants (Fichiers CSV). Il est ensuite possible de les inscrire \u00e0 une course.",
		"<u>2. Gestion des courses</u><br/>Cr\u00e9er ou modifier une course. Une fois termin\u00e9e, il est possible de consulter les r\u00e9sultats de celles-ci.",
		"<u>3. Lancer une course</u><br/>Cliquez ici pour d\u00e9marrer une nouvelle course.",
	};
	
	/** Instance. */
	private static EcranAccueil instance;
	
	public static EcranAccueil getInstance()
	{
		// Lazy singleton: the first call builds the screen and starts its animation thread, later
		// calls return the same screen.
		synchronized (EcranParticipants.class)
		{
			if (instance == null)
			{
				instance = new EcranAccueil();
			}
			
			return instance;
		}
	}
	
	/** Boutons de l'écran d'accueil. */
	private final AbstractButton participants, preparer, course;
	/** Position du texte et index du message affiché. */
	private int y, i;
	
	
	private EcranAccueil()
	{
		super("fonds/img.jpg");
		
		setMax(false);
		setLayout(new BorderLayout());
		
		// Panel bas
		JPanel p = new JPanel();
		p.setLayout(new GridLayout());
		p.setOpaque(false);

		// Bouton gestion des participants
		p.add(Style.font(participants = new JButton("  G\u00e9rer les participants", Images.getIcone("divers/icone.png", 64)), true));
		// Bouton préparation d'une course
		p.add(Style.font(preparer = new JButton("  G\u00e9rer les courses", Images.getIcone("divers/prepare.png", 64)), true));
		// Bouton lancer une course
		p.add(Style.font(course = new JButton("  Lancer une course", Images.getIcone("divers/ok.png", 64)), true));

		participants.addActionListener(this);
		preparer.addActionListener(this);
		course.addActionListener(this);
		add(p, BorderLayout.SOUTH);
		// DESCRIPTIONS are listed in the same order as the three buttons passed with them.
		add(new PanelInformations(DESCRIPTIONS, participants, preparer, course));
		
		// run never returns, so this thread keeps repainting for the life of the application.
		new Thread(this).start();
	}
	
	@Override
	public String getTitre()
	{
		return "Accueil";
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		// Fills the whole area with the graphics' current colour before the superclass paints over
		// it.
		g.fillRect(0, 0, getWidth(), getHeight());
		super.paintComponent(g);
		
		// Dessine les messages en haut de l'écran avec un défilement
		String s = MESSAGES[i % MESSAGES.length];		
		g.setFont(Style.TITRE);
		g.setColor(Color.WHITE);
		// x centres the text as (width - text width) / 2, e.g. 250 for an 800-pixel screen and
		// 300-pixel text; y comes from run.
		g.drawString(s, (getWidth() - g.getFontMetrics().stringWidth(s)) / 2, y);
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Each button switches to the matching screen's singleton through changer.
		if (e.getSource() == participants)
		{
			// Les participants
			changer(EcranParticipants.getInstance());
		}
		else if (e.getSource() == preparer)
		{
			// Les courses
			changer(EcranListeCourses.getInstance());
		}
		else if (e.getSource() == course)
		{
			// Lancer une course
			changer(EcranLancementCourse.getInstanceLancement());
		}
	}

	@Override
	public void run()
	{
		// Each 42 ms step moves y by one pixel. Going down, reaching 20 holds the message for 2.5
		// s before it rises; reaching -10 turns it back down and advances i to the next message.
		// The 30 pixels from -10 to 20 take about 1.26 s.
		boolean up = false;
		
		while (true)
		{
			Outil.wait(42);
			repaint();
			y += up ? -1 : 1;
			
			if (up)
			{
				if (y <= -10)
				{
					up = !up;
					i++;
				}
			}
			else
			{
				if (y >= 20)
				{
					up = !up;
					Outil.wait(2500);
				}
			}
		}
	}

	@Override
	public JComponent[] getMenu()
	{
		// The home screen contributes no menu components.
		return new JComponent[0];
	}
}
