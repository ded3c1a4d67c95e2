import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BossLevelTest extends Harness
{
	@Test
	public void wavesThenTheBossArmsThenItsBody() throws Exception
	{
		GameScene game = enterStage(2);
		Object stage = get(game, "bossLevel");
		fight(game, stage);
		waitFor("the boss", () -> {
			steer(game, stage);
			return game.isBusy && ((SpriteGroup) get(stage, "boss")).posY >= 0;
		}, 120000);
		SpriteGroup boss = (SpriteGroup) get(stage, "boss");
		SpriteGroup[] arms = (SpriteGroup[]) get(stage, "bossArms");
		arms[0].score = 60;
		arms[1].score = 60;
		int gold = GameMIDlet.instance.game.score;
		waitFor("both arms shot off", () -> {
			steer(game, stage);
			return !arms[0].visible && !arms[1].visible;
		}, 120000);
		assertEquals("the body is shielded by its arms", 16000, boss.score);
		boss.score = 60;
		chat(game);
		assertFalse(boss.score > 0);
		waitFor("the stage ends", () -> getInt(game, "stage") >= 3, 30000);
		assertTrue(Screen.unitUnlocked[0]);
		assertEquals(gold + 20, GameMIDlet.instance.game.score);
		Screen.unitUnlocked[0] = false;
		SaveStore.loadGame();
		assertTrue("kept in the save", Screen.unitUnlocked[0]);
		assertEquals(gold + 20, SaveStore.progress);
	}
}
