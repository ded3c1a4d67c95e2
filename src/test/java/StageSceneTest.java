import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StageSceneTest extends Harness
{
	@Test
	public void wavesFireAreShotDownAndTheChatLeadsOn() throws Exception
	{
		GameScene game = enterStage(7);
		Object stage = get(game, "stageScene");
		assertEquals(37, game.activeCount);
		fight(game, stage);
		clearStage(game, stage);
	}
}
