/*
 * Enters stage 3 by the table, watches its two waves come and go, then fights and clears it.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BattleSceneTest extends Harness
{
	@Test
	public void wavesFireAreShotDownAndTheChatLeadsOn() throws Exception
	{
		GameScene game = enterStage(3);
		Object stage = get(game, "battleScene");
		assertEquals(39, game.enemiesLeft);
		comeAndGo(game, stage, new String[] {"enemyGroupA", "enemyGroupB"}, 0);
		fight(game, stage);
		clearStage(game, stage);
	}
}
