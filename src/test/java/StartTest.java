/*
 * Checks that the splash draws with text in its lower band, that a key leads to the loaded menu
 * with its load bar at six sevenths of the width, and that pauseApp freezes the frame counter
 * until startApp resumes it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Harness
{
	@Test
	public void splashFadesIntoTheLoadedMenu() throws Exception
	{
		GameCanvas game = start();
		waitFor("splash drawn", () -> pixel(88, 104) == PLACEHOLDER);
		boolean text = false;
		for (int x = 40; x < 136; ++x)
			for (int y = 185; y < 205; ++y)
				text |= pixel(x, y) != 0xFFFFFF;
		assertTrue("the splash shows its line of text", text);

		press(DOWN);
		waitFor("menu", () -> game.screen == 1 && game.menuScreen != null);
		MenuScreen menu = game.menuScreen;
		waitFor("menu loaded", () -> menu.state == 1);
		// The division comes first: for a width of 176, 176 / 7 is 25, so the bar is 150 wide.
		assertEquals(6 * (Screen.width / 7), menu.loadBarWidth);
		waitFor("menu drawn", () -> pixel(10, 10) == PLACEHOLDER);

		// the phone pauses the game (a call comes in), then starts it again
		GameMIDlet.instance.pauseApp();
		pause(300);
		int tick = game.frameTick;
		for (int i = 0; i < 3; ++i)
		{
			pause(100);
			assertEquals("paused", tick, game.frameTick);
		}
		GameMIDlet.instance.startApp();
		pause(300);
		int again = game.frameTick;
		waitFor("running again", () -> game.frameTick != again);
	}
}
