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
		game.activeCount = 1;
		GameMIDlet.instance.game.level = 0;
		waitFor("the last kill", () -> {
			steer(game, stage);
			return game.activeCount <= 0;
		}, 120000);
		chat(game);
		waitFor("the boss stage", () -> getInt(game, "stage") == 2, 30000);
	}
}
