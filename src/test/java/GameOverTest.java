/*
 * Plays the first stage with 1 HP until the plane dies, then checks that the higher score replaced
 * the saved 300 and that Rank shows 700 read back from the save.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameOverTest extends Harness
{
	@Test
	public void losingAllHpSavesTheHighScoreAndReturnsToTheMenu() throws Exception
	{
		GameScene game = toStage();
		game.score = 300;
		assertTrue(SaveStore.saveGame());
		game.score = 700;
		game.hp = 1;
		waitFor("the plane is shot down", () -> game.hp <= 0, 60000);
		waitFor("the menu", () -> GameMIDlet.instance.canvas.screen == 1 && GameMIDlet.instance.canvas.menuScreen != null);
		assertEquals(700, SaveStore.highScore);
		MenuScreen menu = GameMIDlet.instance.canvas.menuScreen;
		waitFor("menu loaded", () -> menu.state == 1);
		press(RIGHT);
		press(RIGHT);
		// Zeroed so that the value Rank shows must come from the save.
		SaveStore.highScore = 0;
		press(FIRE);
		assertEquals("Rank reads the saved high score", 700, SaveStore.highScore);
		// the frame drawn whole: its background, then the three digits
		waitFor("rank drawn", () -> pixel(10, 10) == 0 && pixel(40 + 2 * 15 + 7, 97) == PLACEHOLDER);
		// The digits sit 15 pixels apart from x 40, so a blank fourth slot means three digits.
		assertEquals(0, pixel(40 + 3 * 15 + 7, 97));
	}
}
