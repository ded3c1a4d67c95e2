import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SaveStoreTest extends Harness
{
	@Test
	public void roundTrip()
	{
		GameCanvas game = start();
		assertFalse("no save yet", SaveStore.loadGame());
		GameCanvas.gameScreen = new GameScene();
		GameCanvas.gameScreen.score = 900;
		game.gold = 37;
		Screen.stage = 5;
		Screen.modeFlags[1] = true;
		Screen.unitFlags[2] = true;
		Screen.unitStats[0] = 3;
		Screen.unitUpgrades[1] = 85;
		Screen.unitBonuses[2] = 60;
		Screen.unitCounts[0] = 15;
		Screen.unitPoints[1] = 360;
		Screen.unitUnlocked[2] = true;
		assertTrue(SaveStore.saveGame());
		GameCanvas.gameScreen.score = 100;
		assertTrue(SaveStore.saveGame());

		SaveStore.highScore = 0;
		Screen.stage = 0;
		Screen.modeFlags[1] = false;
		Screen.unitFlags[2] = false;
		Screen.unitStats[0] = 0;
		Screen.unitUpgrades[1] = 0;
		Screen.unitBonuses[2] = 0;
		Screen.unitCounts[0] = 0;
		Screen.unitPoints[1] = 0;
		Screen.unitUnlocked[2] = false;
		assertTrue(SaveStore.loadGame());
		assertEquals("a lower score keeps the high score", 900, SaveStore.highScore);
		assertEquals(37, SaveStore.gold);
		assertEquals(5, Screen.stage);
		assertTrue(Screen.modeFlags[1] && Screen.unitFlags[2] && Screen.unitUnlocked[2]);
		assertEquals(3, Screen.unitStats[0]);
		assertEquals(85, Screen.unitUpgrades[1]);
		assertEquals(60, Screen.unitBonuses[2]);
		assertEquals(15, Screen.unitCounts[0]);
		assertEquals(360, Screen.unitPoints[1]);
	}
}
