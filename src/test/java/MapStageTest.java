/*
 * Enters stage 9 and fights until enemiesLeft falls below zero, taken as the sub-boss shot down,
 * then goes through the chat to stage 10.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MapStageTest extends Harness
{
	@Test
	public void wavesOneAfterAnotherThenTheTwoBosses() throws Exception
	{
		GameScene game = enterStage(9);
		Object stage = get(game, "mapStage");
		fight(game, stage);
		playUntil("the sub-boss shot down", game, stage, 60, () -> game.enemiesLeft < 0);
		chat(game);
		waitFor("the next stage", () -> getInt(game, "stage") == 10, 30000);
		assertTrue("the stage-end bonus", game.score > scoreAtChat);
	}
}
