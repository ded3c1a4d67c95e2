/*
 * Runs one purchase three ways: an unpaid answer ends in the send-error view (29) with nothing
 * unlocked or counted, a paid answer unlocks the plane and raises the saved count in Screen.stage,
 * and from a count of twelve a purchase skips billing and shows the free confirmation (28).
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PurchaseTest extends Harness
{
	@Test
	public void unpaidFailsPaidUnlocksAndTheTwelfthOnIsFree() throws Exception
	{
		ShopScreen shop = toShop();
		GameCanvas game = GameMIDlet.instance.canvas;
		press(RIGHT);
		press(FIRE);
		assertEquals("the locked plane's prompt", 0, shop.view);
		press(SOFT_LEFT);
		waitFor("the send-error view", () -> shop.view == 29);
		assertFalse(Screen.roleUnlocked[0]);
		assertEquals(0, Screen.stage);
		press(SOFT_RIGHT);
		assertEquals(1, shop.view);

		DialogState.answerPaid(true);
		press(FIRE);
		press(SOFT_LEFT);
		waitFor("bought", () -> shop.view == 30);
		assertEquals(1, Screen.stage);
		press(SOFT_RIGHT);
		assertEquals(1, shop.view);
		// Clearing the flag before loadGame proves that the unlock comes back from the save, not
		// from memory.
		Screen.roleUnlocked[0] = false;
		SaveStore.loadGame();
		assertTrue("the unlock is saved", Screen.roleUnlocked[0]);

		// the "buy gold" row
		press(FIRE);
		assertEquals(4, shop.view);
		press(UP);
		press(FIRE);
		assertEquals(0, shop.view);
		press(SOFT_LEFT);
		waitFor("bought", () -> shop.view == 30);
		press(SOFT_LEFT);
		assertEquals(4, shop.view);
		assertEquals(15, game.gold);
		assertEquals(15, SaveStore.gold);

		// from the twelfth saved purchase on, no billing call
		DialogState.answerPaid(false);
		// Billing answers unpaid again, so only the count of 12 can let this purchase through.
		Screen.stage = 12;
		press(SOFT_RIGHT);
		press(RIGHT);
		press(FIRE);
		press(SOFT_LEFT);
		waitFor("the free confirmation", () -> shop.view == 28);
		press(SOFT_LEFT);
		assertTrue(Screen.roleUnlocked[1]);
		assertEquals(4, shop.view);
	}
}
