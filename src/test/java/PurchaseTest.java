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
		assertEquals("the locked plane's prompt", 0, shop.gameMode);
		press(SOFT_LEFT);
		waitFor("the send-error view", () -> shop.gameMode == 29);
		assertFalse(Screen.modeFlags[0]);
		assertEquals(0, Screen.stage);
		press(SOFT_RIGHT);
		assertEquals(1, shop.gameMode);

		DialogState.answerPaid(true);
		press(FIRE);
		press(SOFT_LEFT);
		waitFor("bought", () -> shop.gameMode == 30);
		assertEquals(1, Screen.stage);
		press(SOFT_RIGHT);
		assertEquals(1, shop.gameMode);
		Screen.modeFlags[0] = false;
		SaveStore.loadGame();
		assertTrue("the unlock is saved", Screen.modeFlags[0]);

		// the "buy gold" row
		press(FIRE);
		assertEquals(4, shop.gameMode);
		press(UP);
		press(FIRE);
		assertEquals(0, shop.gameMode);
		press(SOFT_LEFT);
		waitFor("bought", () -> shop.gameMode == 30);
		press(SOFT_LEFT);
		assertEquals(4, shop.gameMode);
		assertEquals(15, game.gold);
		assertEquals(15, SaveStore.gold);

		// from the twelfth saved purchase on, no billing call
		DialogState.answerPaid(false);
		Screen.stage = 12;
		press(SOFT_RIGHT);
		press(RIGHT);
		press(FIRE);
		press(SOFT_LEFT);
		waitFor("the free confirmation", () -> shop.gameMode == 28);
		press(SOFT_LEFT);
		assertTrue(Screen.modeFlags[1]);
		assertEquals(4, shop.gameMode);
	}
}
