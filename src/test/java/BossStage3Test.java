import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Enters stage 5 and plays through its waves to the boss, then shoots its guns before its body. It
 * checks the boss bonus, the flag bossCleared[1] and 20 gold.
 */
public class BossStage3Test extends Harness
{
	@Test
	public void wavesThenTheBossGunsThenItsBody() throws Exception
	{
		GameScene game = enterStage(5);
		Object stage = get(game, "bossStage3");
		int gold = GameMIDlet.instance.canvas.gold;
		reachBoss(game, stage, (SpriteGroup) get(stage, "boss"));
		fight(game, stage);
		bossFight(game, stage, (SpriteGroup) get(stage, "boss"), (SpriteGroup[]) get(stage, "bossGuns"));
		waitFor("the next stage", () -> getInt(game, "stage") == 6, 30000);
		assertTrue("the boss bonus", game.score > scoreAtChat + 1000);
		assertTrue(Screen.bossCleared[1]);
		assertEquals(gold + 20, GameMIDlet.instance.canvas.gold);
		// The flag is cleared so that loadGame must bring it back from the save.
		Screen.bossCleared[1] = false;
		SaveStore.loadGame();
		assertTrue("kept in the save", Screen.bossCleared[1]);
	}
}
