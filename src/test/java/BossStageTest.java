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
		int gold = GameMIDlet.instance.game.score;
		reachBoss(game, stage, (SpriteGroup) get(stage, "boss"));
		fight(game, stage);
		bossFight(game, stage, (SpriteGroup) get(stage, "boss"), (SpriteGroup) get(stage, "turret"));
		waitFor("the game ends", () -> GameMIDlet.instance.game.screen == 1, 30000);
		assertEquals(gold + 30, SaveStore.progress);
		assertTrue("the boss bonus", game.dir > scoreAtChat + 3500);
		assertEquals(game.dir, SaveStore.highScore);
	}
}
