import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StageScene2Test extends Harness
{
	@Test
	public void wavesFireAreShotDownAndTheChatLeadsOn() throws Exception
	{
		GameScene game = enterStage(1);
		Object stage = get(game, "stageScene2");
		// Stage 1 starts with 39 enemies to shoot down.
		assertEquals(39, game.enemiesLeft);
		// the special enemies and the big one, called in early, hold their place and fly off, twice
		setField(stage, "specialASpawnTimer", 1000);
		setField(stage, "specialBSpawnTimer", 1200);
		setField(stage, "bigEnemySpawnTimer", 1400);
		comeAndGo(game, stage, new String[0], 2, (SpriteGroup) get(stage, "specialEnemyA"),
				(SpriteGroup) get(stage, "specialEnemyB"), (SpriteGroup) get(stage, "bigEnemy"));
		fight(game, stage);
		clearStage(game, stage);
	}
}
