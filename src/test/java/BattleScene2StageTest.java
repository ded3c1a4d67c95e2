/*
 * Plays the first stage from the fly-in to the next stage, driving the plane through Harness. It
 * checks the kill score in steps of 100, then lets the waves and bosses A, B and D come and go.
 * Setting enemiesLeft to 1 makes the next kill end the stage, whose chat FIRE pages through. The
 * test then checks the fly-out, the bonuses and the saved high score.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BattleScene2StageTest extends Harness
{
	@Test
	public void wavesShotsChatAndTheEnd() throws Exception
	{
		GameScene game = toStage();
		Object stage = get(game, "battleScene2");
		assertTrue("the plane flew in", game.player.posY < Screen.height - 30);
		assertEquals(41, game.enemiesLeft);
		// High HP keeps the plane alive, and any drop below it shows enemy fire.
		game.hp = 100000;
		GameMIDlet.instance.canvas.keyPressed(FIRE);
		// Flags for an explosion seen, a plane shot seen, and HP lowered.
		boolean[] seen = new boolean[3];
		waitFor("a kill", () -> {
			steer(game, stage);
			for (int i = 0; i < game.explosions.length; ++i)
				seen[0] |= game.explosions[i].visible;
			for (int i = 0; i < game.firstPlaneShots.length; ++i)
				seen[1] |= game.firstPlaneShots[i].visible;
			seen[2] |= game.hp < 100000;
			return game.score >= 100 && seen[0];
		}, 90000);
		assertTrue("FIRE shoots", seen[1]);
		// Each kill adds 100, so the score stays a multiple of 100.
		assertEquals("100 a kill", 0, game.score % 100);
		assertTrue(game.enemiesLeft < 41);

		// the waves come again; the bosses A, B and D hold their place, then fly off
		setField(stage, "bossDTimer", 800);
		comeAndGo(game, stage, new String[] {"leftEnemies", "rightEnemies", "flyingEnemies", "flyingEnemies2"}, 1,
				(SpriteGroup) get(stage, "bossA"), (SpriteGroup) get(stage, "bossB"), (SpriteGroup) get(stage, "bossD"));
		game.hp = 100000;
		GameMIDlet.instance.canvas.keyPressed(FIRE);

		// the last enemy of the stage
		int score = game.score;
		// One enemy left, so the next kill ends the stage.
		game.enemiesLeft = 1;
		waitFor("the stage-end chat", () -> {
			steer(game, stage);
			seen[2] |= game.hp < 100000;
			return game.playState == 0 && game.chatDialog.active;
		}, 90000);
		assertTrue("enemy fire lowers the HP", seen[2]);
		GameMIDlet.instance.canvas.keyReleased(FIRE);
		assertEquals("2", String.valueOf(game.chatImageIds[0]));
		while (game.playState == 0)
			press(FIRE);
		assertFalse(game.chatDialog.active);
		int y = game.player.posY;
		waitFor("the plane flies out", () -> game.player.posY < y - 50);
		waitFor("the next stage", () -> getInt(game, "stage") == 1);
		// At least three bonuses of 100 over the score before the last kill.
		assertTrue("the stage-end bonuses", game.score >= score + 100 + 100 + 100);
		assertEquals(game.score, SaveStore.highScore);
	}
}
