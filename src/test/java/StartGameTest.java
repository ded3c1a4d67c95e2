import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

public class StartGameTest extends Harness
{
	@Test
	public void storyScrollsThenAKeyFadesIntoTheGame() throws Exception
	{
		MenuScreen menu = toMenu();
		GameCanvas game = GameMIDlet.instance.game;
		press(FIRE);
		assertEquals(2, menu.state);
		assertEquals("战火再次燃起。", menu.creditLines[0]);
		assertEquals(1, field(menu, "creditSpeed"));
		press(FIRE);
		assertEquals("FIRE speeds the story", 5, field(menu, "creditSpeed"));
		waitFor("the story's end", () -> field(menu, "creditY") < -50);
		press(DOWN);
		waitFor("the game screen", () -> game.screen == 2 && GameCanvas.gameScreen != null);
	}

	private static int field(MenuScreen menu, String name) throws Exception
	{
		Field f = MenuScreen.class.getDeclaredField(name);
		f.setAccessible(true);
		return ((Number) f.get(menu)).intValue();
	}
}
