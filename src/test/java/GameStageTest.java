/*
 * Enters stage 10, fights, shoots its boss down mid-burst, then clears the stage.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameStageTest extends Harness
{
	@Test
	public void wavesFireAreShotDownAndTheChatLeadsOn() throws Exception
	{
		GameScene game = enterStage(10);
		Object stage = get(game, "gameStage");
		assertEquals(22, game.enemiesLeft);
		fight(game, stage);
		shotDownMidBurst(game, (SpriteGroup) get(stage, "boss"));
		clearStage(game, stage);
	}
}
