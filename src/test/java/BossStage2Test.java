import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BossStage2Test extends Harness
{
	@Test
	public void wavesFireAreShotDownAndTheChatLeadsOn() throws Exception
	{
		GameScene game = enterStage(6);
		// Enters stage 6, checks its 48 enemies, then fights and clears it.
		Object stage = get(game, "bossStage2");
		assertEquals(48, game.enemiesLeft);
		fight(game, stage);
		clearStage(game, stage);
	}
}
