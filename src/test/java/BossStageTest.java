/*
 * Enters stage 11, whose boss ends the game when it falls. The test waits for screen 1 and checks
 * 30 gold in the save, the bonus over 3500 and the saved high score.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BossStageTest extends Harness
{
	@Test
	public void theLastBossEndsTheGameAndTheScoreIsSaved() throws Exception
	{
		GameScene game = enterStage(11);
		Object stage = get(game, "bossStage");
		int gold = GameMIDlet.instance.canvas.gold;
		reachBoss(game, stage, (SpriteGroup) get(stage, "boss"));
		fight(game, stage);
		bossFight(game, stage, (SpriteGroup) get(stage, "boss"), (SpriteGroup) get(stage, "turret"));
		waitFor("the game ends", () -> GameMIDlet.instance.canvas.screen == 1, 30000);
		assertEquals(gold + 30, SaveStore.gold);
		assertTrue("the boss bonus", game.score > scoreAtChat + 3500);
		assertEquals(game.score, SaveStore.highScore);
	}
}
