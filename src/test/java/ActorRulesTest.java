/*
 * Checks ActorRules' collision and damage rules on a hand-built scene instead of a played stage.
 * setUp starts the MIDlet, waits for the save arrays and then wires a player, plane and assist
 * shot arrays and one enemy group with one bullet into GameCanvas.gameScreen. Each test places
 * sprites with place, calls one rule, then checks visibility, hit points and frame. setUp sets the
 * statics the tests depend on, such as the plane, the defence value and shotsActive, before each
 * test.
 */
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
		// Screen.defense can only be written once startup has created it; indexing it while it is
		// still null would throw.
		waitFor("save arrays", () -> Screen.defense != null);
		GameMIDlet.instance.canvas.plane = 0;
		// The HP drops the tests expect, 10 per hit, hold for plane 0 with this defence value.
		Screen.defense[0] = 60;
		game = new GameScene();
		GameCanvas.gameScreen = game;
		// The player covers x 100 to 134 and y 150 to 179, so a 6 by 6 bullet at (110, 160) lies
		// inside it.
		game.player = new PlayerSprite(Image.createImage(35, 30), 35, 30);
		game.player.setPosition(100, 150);
		game.hp = 200;
		game.firstPlaneShots = new Sprite2[] {sprite(5, 17)};
		game.planeShots = new Sprite2[][] {game.firstPlaneShots};
		game.assistShots = new Sprite2[] {sprite(15, 15)};
		// Two 25 by 25 frames; at (20, 20) the enemy covers 20 to 44 on both axes.
		enemy = new SpriteGroup(Image.createImage(50, 25), 25, 25);
		enemy.setPosition(20, 20);
		enemy.health = 150;
		enemy.initBullets(1, new Sprite(Image.createImage(6, 6), 6, 6), 1);
		// The group's bullet at index 0, the one these tests place and check.
		bullet = enemy.getBullet(0);
		PlayerSprite.shotsActive = true;
	}

	private static Sprite2 sprite(int w, int h)
	{
		// Starts hidden so a shot counts only once place shows it.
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
		// At (0, 0) the bullet is far from the player at (100, 150).
		place(bullet, 0, 0);
		ActorRules.bulletsHitPlayer(0, enemy);
		assertTrue("a miss", bullet.visible);
		bullet.visible = false;
		bullet.setPosition(110, 160);
		ActorRules.bulletsHitPlayer(0, enemy);
		assertEquals("an invisible bullet does nothing", 200, game.hp);
		bullet.visible = true;
		ActorRules.bulletsHitPlayer(0, enemy);
		assertFalse(bullet.visible);
		assertEquals(190, game.hp);

		ActorRules.enemyHitsPlayer(enemy);
		assertEquals("no contact", 190, game.hp);
		place(enemy, 110, 160);
		ActorRules.enemyHitsPlayer(enemy);
		assertEquals(180, game.hp);
		// The expected -50 is 150 less 200: health is not clamped at zero.
		ActorRules.playerRamsEnemy(0, enemy);
		assertEquals("ramming", 150 - 200, enemy.health);
	}

	@Test
	public void shotsHitTheBodyAndFlashIt()
	{
		Sprite2 shot = game.firstPlaneShots[0];
		// The shot at (200, 200) misses the enemy's 20 to 44 box, and at (30, 30) it lies inside
		// it.
		place(shot, 200, 200);
		ActorRules.shotsHitEnemyFlashing(0, enemy, 4);
		assertEquals("a miss", 150, enemy.health);
		place(shot, 30, 30);
		enemy.visible = false;
		ActorRules.shotsHitEnemyFlashing(0, enemy, 4);
		assertEquals("an invisible enemy", 150, enemy.health);
		enemy.visible = true;
		ActorRules.shotsHitEnemyFlashing(0, enemy, 4);
		assertFalse(shot.visible);
		assertEquals(130, enemy.health);
		// The flash frame is the rule's third argument.
		assertEquals("hit-flash frame", 4, enemy.frame);

		enemy.frame = 0;
		place(shot, 30, 30);
		// With shots inactive, neither health nor frame changes.
		PlayerSprite.shotsActive = false;
		ActorRules.shotsHitEnemyFlashing(0, enemy, 4);
		assertEquals("no damage once the stage is over", 130, enemy.health);
		assertEquals(0, enemy.frame);
	}

	@Test
	public void enemyBulletsMeetShotsAndAssistShots()
	{
		Sprite2 shot = game.firstPlaneShots[0];
		Sprite2 assist = game.assistShots[0];
		place(bullet, 50, 50);
		// The shot at (10, 10) spans 10 to 14 by 10 to 26 and misses the bullet at 50; at (50, 50)
		// both overlap and both vanish.
		place(shot, 10, 10);
		ActorRules.shotsCancelBullets(0, enemy);
		assertTrue("a miss", bullet.visible && shot.visible);
		place(shot, 50, 50);
		ActorRules.shotsCancelBullets(0, enemy);
		assertFalse(bullet.visible || shot.visible);

		place(bullet, 50, 50);
		// The assist shot covers 45 to 59, over the bullet, which vanishes while the assist shot
		// stays.
		place(assist, 45, 45);
		ActorRules.assistShotsBlockBullets(enemy);
		assertFalse(bullet.visible);
		assertTrue(assist.visible);

		// the assist's own shots hurt only the laser and shot options
		place(assist, 25, 25);
		Screen.assistOwned[0] = true;
		ActorRules.assistShotsHitEnemy(enemy);
		assertFalse(assist.visible);
		assertEquals(150, enemy.health);
		place(assist, 25, 25);
		// With option 2 owned, the same hit costs 15: 150 to 135.
		Screen.assistOwned[2] = true;
		ActorRules.assistShotsHitEnemy(enemy);
		assertEquals(135, enemy.health);
	}

	@Test
	public void aShotAimedFromRightOverThePlaneFallsOnIt()
	{
		enemy.setPosition(85, 135);
		enemy.fireAt(game.player, 1);
		assertTrue(bullet.visible);
		int x = bullet.posX, y = bullet.posY;
		// After two moveAimed steps x is unchanged and y has grown, so the bullet falls straight
		// down.
		enemy.moveAimed(4);
		enemy.moveAimed(4);
		assertEquals(x, bullet.posX);
		assertTrue(bullet.posY > y);
	}

	@Test
	public void deathExplosionPlaysAndIsReleased()
	{
		// A 175 by 25 image of 25 by 25 frames gives seven frames.
		Sprite2 blast = new Sprite2(Image.createImage(175, 25), 25, 25);
		enemy.attachLeft(blast);
		game.explode(enemy);
		Image screen = Image.createImage(176, 208);
		for (int i = 0; i < 5; ++i)
		{
			ActorRules.drawExplosion(screen.getGraphics(), enemy);
			assertSame(blast, enemy.getExplosion());
		}
		// The first five draws keep the blast attached; the sixth hides it and releases it.
		ActorRules.drawExplosion(screen.getGraphics(), enemy);
		assertFalse(blast.visible);
		assertNull(enemy.getExplosion());
	}
}
