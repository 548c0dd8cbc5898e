/*
 * Callback contract: implementers refresh their state or display whenever actualise is called.
 */
package base;

import java.util.EventListener;

public interface Actualisable extends EventListener
{
	public void actualise();
}
