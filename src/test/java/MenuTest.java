/*
 * Walks the menu: item wrap, Help, Rank showing a saved score in number images, and About, each
 * closed with the right soft key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest extends Harness
{
	@Test
	public void itemsWrapAndOpenHelpRankAndAbout() throws Exception
	{
		MenuScreen menu = toMenu();
		press(LEFT);
		// LEFT from item 0 wraps to 4, and two RIGHT presses go 4 to 0 to 1.
		assertEquals(4, menu.menuIndex);
		press(RIGHT);
		press(RIGHT);
		assertEquals(1, menu.menuIndex);

		press(FIRE);
		assertTrue(menu.helpLines.length > 0);
		assertEquals("方向键：移动战机", menu.helpLines[0]);
		waitFor("help drawn", () -> pixel(10, 10) == 0);
		press(RIGHT);
		assertEquals("keys other than back leave help open", 1, menu.menuIndex);
		press(SOFT_RIGHT);
		waitFor("menu drawn", () -> pixel(10, 10) == PLACEHOLDER);

		// a high score in the save, shown by Rank with the number images
		GameCanvas.gameScreen = new GameScene();
		GameCanvas.gameScreen.score = 4321;
		assertTrue(SaveStore.saveGame());
		GameCanvas.gameScreen = null;
		// Zeroed so that Rank must reload 4321 from the save.
		SaveStore.highScore = 0;
		press(RIGHT);
		press(FIRE);
		assertEquals(4321, SaveStore.highScore);
		// the frame drawn whole: its background, then the four digits
		waitFor("rank drawn", () -> pixel(10, 10) == 0 && pixel(40 + 3 * 15 + 7, 97) == PLACEHOLDER);
		// The fifth digit slot stays background, so exactly four digits are drawn.
		assertEquals(0, pixel(40 + 4 * 15 + 7, 97));
		press(SOFT_RIGHT);

		press(RIGHT);
		press(FIRE);
		assertTrue(menu.aboutLines.length > 0);
		assertEquals("雷霆战机", menu.aboutLines[0]);
		press(SOFT_RIGHT);
		// Back closes About and clears the Rank flag.
		assertFalse(menu.showRank);
		waitFor("menu drawn", () -> pixel(10, 10) == PLACEHOLDER);
	}
}
