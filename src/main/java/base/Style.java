/*
 * Shared look settings: a 40% opaque overlay composite, a bold 14-point dialog font, and an
 * 18-point title font derived from it.
 */
package base;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Font;

public final class Style
{
	public static final Composite TRANSPARENCE = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f);
	
	public static Font POLICE = new Font("Dialog", Font.BOLD, 14);
	/**
	 * Derived once at class load, so reassigning POLICE later leaves TITRE unchanged.
	 */
	public static Font TITRE = POLICE.deriveFont(18f);
	
	public static <C extends Component> C font(C c, boolean titre)
	{
		c.setFont(titre ? TITRE : POLICE);
		// Returning the argument lets the call sit directly inside add(...).
		return c;
	}
}
