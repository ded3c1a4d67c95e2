/*
 * From the menu, FIRE opens the scrolling story (state 2), a second FIRE raises its scroll step
 * from 1 to 5, and once the story scrolls above y -50 DOWN enters the game screen.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartGameTest extends Harness
{
	@Test
	public void storyScrollsThenAKeyFadesIntoTheGame() throws Exception
	{
		MenuScreen menu = toMenu();
		GameCanvas game = GameMIDlet.instance.canvas;
		press(FIRE);
		assertEquals(2, menu.state);
		assertEquals("战火再次燃起。", menu.storyLines[0]);
		assertEquals(1, getInt(menu, "storySpeed"));
		press(FIRE);
		assertEquals("FIRE speeds the story", 5, getInt(menu, "storySpeed"));
		waitFor("the story's end", () -> getInt(menu, "storyY") < -50);
		press(DOWN);
		waitFor("the game screen", () -> game.screen == 2 && GameCanvas.gameScreen != null);
	}
}
