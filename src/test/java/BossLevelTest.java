/*
 * Enters stage 2 and plays through its waves to the boss, then shoots its arms before its body. It
 * checks the boss bonus, the cleared flag and 20 gold, in play and in the save.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BossLevelTest extends Harness
{
	@Test
	public void wavesThenTheBossArmsThenItsBody() throws Exception
	{
		GameScene game = enterStage(2);
		Object stage = get(game, "bossLevel");
		int gold = GameMIDlet.instance.canvas.gold;
		reachBoss(game, stage, (SpriteGroup) get(stage, "boss"));
		fight(game, stage);
		bossFight(game, stage, (SpriteGroup) get(stage, "boss"), (SpriteGroup[]) get(stage, "bossArms"));
		waitFor("the next stage", () -> getInt(game, "stage") == 3, 30000);
		assertTrue("the boss bonus", game.score > scoreAtChat + 1000);
		assertTrue(Screen.bossCleared[0]);
		assertEquals(gold + 20, GameMIDlet.instance.canvas.gold);
		// Clearing the flag first proves that loadGame restores it from the save.
		Screen.bossCleared[0] = false;
		SaveStore.loadGame();
		assertTrue("kept in the save", Screen.bossCleared[0]);
		assertEquals(gold + 20, SaveStore.gold);
	}
}
