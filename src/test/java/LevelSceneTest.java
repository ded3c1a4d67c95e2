/*
 * Enters stage 4, fights, shoots its boss down mid-burst, then clears the stage.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelSceneTest extends Harness
{
	@Test
	public void wavesFireAreShotDownAndTheChatLeadsOn() throws Exception
	{
		GameScene game = enterStage(4);
		Object stage = get(game, "levelScene");
		assertEquals(22, game.enemiesLeft);
		fight(game, stage);
		shotDownMidBurst(game, (SpriteGroup) get(stage, "boss"));
		clearStage(game, stage);
	}
}
