import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;

import org.junit.Test;

public class ExitTest extends Harness
{
	@Test
	public void fifthItemEndsTheMidlet() throws Exception
	{
		toMenu();
		GameCanvas game = GameMIDlet.instance.game;
		press(LEFT);
		press(FIRE);
		waitFor("destroyed", () -> GameMIDlet.instance.game == null);
		Field running = GameCanvas.class.getDeclaredField("running");
		running.setAccessible(true);
		assertFalse(running.getBoolean(game));
	}
}
