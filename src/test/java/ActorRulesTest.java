import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class ActorRulesTest extends Harness
{
	private GameScene game;
	private SpriteGroup enemy;
	private Sprite bullet;

	@Before
	public void setUp()
	{
		start();
		waitFor("save arrays", () -> Screen.unitBonuses != null);
		GameMIDlet.instance.game.level = 0;
		Screen.unitBonuses[0] = 60;
		game = new GameScene();
		GameCanvas.gameScreen = game;
		game.player = new PlayerSprite(Image.createImage(35, 30), 35, 30);
		game.player.setPosition(100, 150);
		game.hp = 200;
		game.levelZeroSprites = new Sprite2[] {sprite(5, 17)};
		game.planeShots = new Sprite2[][] {game.levelZeroSprites};
		game.assSprites = new Sprite2[] {sprite(15, 15)};
		enemy = new SpriteGroup(Image.createImage(50, 25), 25, 25);
		enemy.setPosition(20, 20);
		enemy.score = 150;
		enemy.initOrbit(1, new Sprite(Image.createImage(6, 6), 6, 6), 1);
		bullet = enemy.getOrbitItem(0);
		PlayerSprite.autoMode = true;
	}

	private static Sprite2 sprite(int w, int h)
	{
		Sprite2 s = new Sprite2(Image.createImage(w, h), w, h);
		s.visible = false;
		return s;
	}

	private static void place(Sprite2 s, int x, int y)
	{
		s.setPosition(x, y);
		s.visible = true;
	}

	@Test
	public void enemyBulletsHitThePlayerThroughItsDefence()
	{
		place(bullet, 0, 0);
		ActorRules.applyPowerUpCounters(0, enemy);
		assertTrue("a miss", bullet.visible);
		bullet.visible = false;
		bullet.setPosition(110, 160);
		ActorRules.applyPowerUpCounters(0, enemy);
		assertEquals("an invisible bullet does nothing", 200, game.hp);
		bullet.visible = true;
		ActorRules.applyPowerUpCounters(0, enemy);
		assertFalse(bullet.visible);
		assertEquals(190, game.hp);

		ActorRules.fireNonNull(enemy);
		assertEquals("no contact", 190, game.hp);
		place(enemy, 110, 160);
		ActorRules.fireNonNull(enemy);
		assertEquals(180, game.hp);
		ActorRules.fireOnHit(0, enemy);
		assertEquals("ramming", 150 - 200, enemy.score);
	}

	@Test
	public void shotsHitTheBodyAndFlashIt()
	{
		Sprite2 shot = game.levelZeroSprites[0];
		place(shot, 200, 200);
		ActorRules.applyEffectWithValue(0, enemy, 4);
		assertEquals("a miss", 150, enemy.score);
		place(shot, 30, 30);
		enemy.visible = false;
		ActorRules.applyEffectWithValue(0, enemy, 4);
		assertEquals("an invisible enemy", 150, enemy.score);
		enemy.visible = true;
		ActorRules.applyEffectWithValue(0, enemy, 4);
		assertFalse(shot.visible);
		assertEquals(130, enemy.score);
		assertEquals("hit-flash frame", 4, enemy.frame);

		enemy.frame = 0;
		place(shot, 30, 30);
		PlayerSprite.autoMode = false;
		ActorRules.applyEffectWithValue(0, enemy, 4);
		assertEquals("no damage once the stage is over", 130, enemy.score);
		assertEquals(0, enemy.frame);
	}

	@Test
	public void enemyBulletsMeetShotsAndAssistShots()
	{
		Sprite2 shot = game.levelZeroSprites[0];
		Sprite2 assist = game.assSprites[0];
		place(bullet, 50, 50);
		place(shot, 10, 10);
		ActorRules.resetSpritesFromList(0, enemy);
		assertTrue("a miss", bullet.visible && shot.visible);
		place(shot, 50, 50);
		ActorRules.resetSpritesFromList(0, enemy);
		assertFalse(bullet.visible || shot.visible);

		place(bullet, 50, 50);
		place(assist, 45, 45);
		ActorRules.fireAllOnList(enemy);
		assertFalse(bullet.visible);
		assertTrue(assist.visible);

		// the assist's own shots hurt only the laser and shot options
		place(assist, 25, 25);
		Screen.unitFlags[0] = true;
		ActorRules.processInteractions(enemy);
		assertFalse(assist.visible);
		assertEquals(150, enemy.score);
		place(assist, 25, 25);
		Screen.unitFlags[2] = true;
		ActorRules.processInteractions(enemy);
		assertEquals(135, enemy.score);
	}

	@Test
	public void aShotAimedFromRightOverThePlaneFallsOnIt()
	{
		enemy.setPosition(85, 135);
		enemy.attractToward(game.player, 1);
		assertTrue(bullet.visible);
		int x = bullet.posX, y = bullet.posY;
		enemy.stepItems(4);
		enemy.stepItems(4);
		assertEquals(x, bullet.posX);
		assertTrue(bullet.posY > y);
	}

	@Test
	public void deathExplosionPlaysAndIsReleased()
	{
		Sprite2 blast = new Sprite2(Image.createImage(175, 25), 25, 25);
		enemy.attachLeft(blast);
		game.fireBullet(enemy);
		Image screen = Image.createImage(176, 208);
		for (int i = 0; i < 5; ++i)
		{
			ActorRules.renderAndCheckState(screen.getGraphics(), enemy);
			assertSame(blast, enemy.getFollowTarget());
		}
		ActorRules.renderAndCheckState(screen.getGraphics(), enemy);
		assertFalse(blast.visible);
		assertNull(enemy.getFollowTarget());
	}
}
