/*
 * Pages the shop's plane cursor with LEFT and RIGHT, checks that confirming a locked plane shows
 * its prompt, then confirms the free plane and leaves the shop through the ready view.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlaneSelectTest extends Harness
{
	@Test
	public void pageThroughThePlanesAndLeaveWithTheFreeOne() throws Exception
	{
		ShopScreen shop = toShop();
		GameCanvas game = GameMIDlet.instance.canvas;
		assertEquals(1, shop.view);
		assertEquals(0, getInt(shop, "planeCursor"));
		// The cursor wraps around: LEFT from 0 lands on 2, and RIGHT from 2 goes back to 0.
		press(LEFT);
		assertEquals(2, getInt(shop, "planeCursor"));
		press(SOFT_RIGHT);
		assertEquals("the third plane is locked: its prompt shows", 0, shop.view);
		press(SOFT_RIGHT);
		assertEquals(1, shop.view);
		press(RIGHT);
		assertEquals(0, getInt(shop, "planeCursor"));
		press(RIGHT);
		assertEquals(1, getInt(shop, "planeCursor"));
		press(LEFT);

		press(SOFT_RIGHT);
		assertEquals(5, shop.view);
		assertTrue(game.tipLines.length > 0);
		waitFor("the ready view drawn", () -> pixel(0, 0) == 0);
		press(DOWN);
		assertNull(get(GameCanvas.gameScreen, "shop"));
		assertEquals(0, game.plane);
	}
}
