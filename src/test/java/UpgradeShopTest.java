/*
 * Points user.home at a new temp directory and picks a file record store so the save outlives
 * restart, then buys a max-HP upgrade, fails a power upgrade for lack of gold, and checks both
 * after restarting.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class UpgradeShopTest extends Harness
{
	@Test
	public void buyingRaisesTheStatAndIsKept() throws Exception
	{
		File home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.getPath());
		recordStore = "file";
		ShopScreen shop = toShop();
		GameCanvas game = GameMIDlet.instance.canvas;
		// Saving and then loading right after setting 12 gold puts that balance into the store
		// before the shop is used.
		game.gold = 12;
		SaveStore.saveGame();
		SaveStore.loadGame();

		press(FIRE);
		assertEquals(4, shop.view);
		press(UP);
		assertEquals(8, getInt(shop, "shopCursor"));
		press(DOWN);
		assertEquals(0, getInt(shop, "shopCursor"));
		press(FIRE);
		assertEquals("max HP raised", 300, Screen.maxHp[0]);
		// 12 gold minus the 10 the max-HP upgrade cost leaves 2.
		assertEquals(2, game.gold);

		press(DOWN);
		press(FIRE);
		assertEquals("too little gold: power unchanged", 40, Screen.power[0]);
		assertEquals(2, game.gold);
		assertEquals("the fail banner", 2, getInt(shop, "upgradeResult"));
		assertEquals(true, get(shop, "flashActive"));

		press(SOFT_RIGHT);
		press(SOFT_RIGHT);
		assertEquals("choosing the plane saves", 5, shop.view);
		restart();
		toShop();
		assertEquals(300, Screen.maxHp[0]);
		assertEquals(40, Screen.power[0]);
		assertEquals(2, GameMIDlet.instance.canvas.gold);
	}
}
