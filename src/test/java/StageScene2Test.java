import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StageScene2Test extends Harness
{
	@Test
	public void wavesFireAreShotDownAndTheChatLeadsOn() throws Exception
	{
		GameScene game = enterStage(1);
		Object stage = get(game, "stageScene2");
		assertEquals(39, game.activeCount);
		fight(game, stage);
		clearStage(game, stage);
	}
}
