/*
 * Saves a spread of state, wipes it and loads it back, checking that each field round-trips and
 * that a later save with a lower score leaves the high score at the first one.
 */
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
		Screen.roleUnlocked[1] = true;
		Screen.assistOwned[2] = true;
		Screen.bombs[0] = 3;
		Screen.power[1] = 85;
		Screen.defense[2] = 60;
		Screen.speed[0] = 15;
		Screen.maxHp[1] = 360;
		Screen.bossCleared[2] = true;
		assertTrue(SaveStore.saveGame());
		GameCanvas.gameScreen.score = 100;
		// A second save with score 100 after one with 900 must still load a high score of 900, so
		// saving keeps the larger of the two.
		assertTrue(SaveStore.saveGame());

		// Zeroing every field first means each later assertion can only pass on values read back
		// from the save.
		SaveStore.highScore = 0;
		Screen.stage = 0;
		Screen.roleUnlocked[1] = false;
		Screen.assistOwned[2] = false;
		Screen.bombs[0] = 0;
		Screen.power[1] = 0;
		Screen.defense[2] = 0;
		Screen.speed[0] = 0;
		Screen.maxHp[1] = 0;
		Screen.bossCleared[2] = false;
		assertTrue(SaveStore.loadGame());
		assertEquals("a lower score keeps the high score", 900, SaveStore.highScore);
		assertEquals(37, SaveStore.gold);
		assertEquals(5, Screen.stage);
		assertTrue(Screen.roleUnlocked[1] && Screen.assistOwned[2] && Screen.bossCleared[2]);
		assertEquals(3, Screen.bombs[0]);
		assertEquals(85, Screen.power[1]);
		assertEquals(60, Screen.defense[2]);
		assertEquals(15, Screen.speed[0]);
		assertEquals(360, Screen.maxHp[1]);
	}
}
