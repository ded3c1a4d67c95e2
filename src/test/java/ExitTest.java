/*
 * From the first menu item, LEFT wraps to the fifth, and FIRE there destroys the MIDlet and stops
 * the canvas loop.
 */
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ExitTest extends Harness
{
	@Test
	public void fifthItemEndsTheMidlet() throws Exception
	{
		toMenu();
		GameCanvas game = GameMIDlet.instance.canvas;
		press(LEFT);
		press(FIRE);
		waitFor("destroyed", () -> GameMIDlet.instance.canvas == null);
		assertFalse((Boolean) get(game, "running"));
	}
}
