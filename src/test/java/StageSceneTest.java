/*
 * Enters stage 7 and checks that a medium enemy whose health is set to 100 still has it after more
 * than 61 further play frames, when the next pair is called in; then it fights, downs the boss
 * mid-burst and clears the stage.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StageSceneTest extends Harness
{
	@Test
	public void wavesFireAreShotDownAndTheChatLeadsOn() throws Exception
	{
		GameScene game = enterStage(7);
		Object stage = get(game, "stageScene");
		assertEquals(37, game.enemiesLeft);
		// a damaged medium enemy keeps its damage when the next pair is called in
		SpriteGroup medium = ((SpriteGroup[]) get(stage, "mediumEnemies"))[0];
		waitFor("a medium enemy", () -> medium.visible && medium.posY < 0, 60000);
		medium.health = 100;
		int frame = getInt(game, "playFrames");
		waitFor("the next pair", () -> getInt(game, "playFrames") > frame + 61);
		assertEquals(100, medium.health);
		fight(game, stage);
		shotDownMidBurst(game, (SpriteGroup) get(stage, "boss"));
		clearStage(game, stage);
	}
}
