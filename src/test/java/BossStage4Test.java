/*
 * Enters stage 8 and plays through its waves to the boss, then shoots its turret before its body.
 * It checks the boss bonus, the flag bossCleared[2] and 25 gold, then reloads the save.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BossStage4Test extends Harness
{
	@Test
	public void wavesThenTheTurretThenTheBoss() throws Exception
	{
		GameScene game = enterStage(8);
		Object stage = get(game, "bossStage4");
		int gold = GameMIDlet.instance.canvas.gold;
		reachBoss(game, stage, (SpriteGroup) get(stage, "boss"));
		fight(game, stage);
		bossFight(game, stage, (SpriteGroup) get(stage, "boss"), (SpriteGroup) get(stage, "turret"));
		waitFor("the next stage", () -> getInt(game, "stage") == 9, 30000);
		assertTrue("the boss bonus", game.score > scoreAtChat + 1000);
		assertTrue(Screen.bossCleared[2]);
		assertEquals(gold + 25, GameMIDlet.instance.canvas.gold);
		Screen.bossCleared[2] = false;
		SaveStore.loadGame();
		assertTrue("kept in the save", Screen.bossCleared[2]);
	}
}
