import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

// Starts the real GameMIDlet in MicroEmulator headless, in this JVM, and drives it by key codes.
abstract class Harness
{
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	// "memory", or "file" for a save that outlives a restart
	static String recordStore = "memory";

	static GameCanvas start()
	{
		// The system class loader lets the test share the MIDlet's classes and static fields.
		// recordStore picks the kind of save.
		Headless.main(new String[] {"--appclassloader", "system", "--rms", recordStore, "GameMIDlet"});
		waitFor("the MIDlet starts", () -> GameMIDlet.instance != null && GameMIDlet.instance.canvas != null);
		return GameMIDlet.instance.canvas;
	}

	// Ends the MIDlet and starts it again in this JVM, its static state cleared as in a new one.
	static GameCanvas restart() throws Exception
	{
		// These statics outlive the MIDlet inside one JVM, so they are reset here by hand.
		GameMIDlet.instance.destroyApp(true);
		GameMIDlet.instance = null;
		GameCanvas.gameScreen = null;
		SaveStore.highScore = 0;
		SaveStore.gold = 0;
		return start();
	}

	static void press(int keyCode)
	{
		GameCanvas game = GameMIDlet.instance.canvas;
		game.keyPressed(keyCode);
		game.keyReleased(keyCode);
		// The pause gives the game loop time to see each press before the next one.
		pause(60);
	}

	// From the splash to the menu, loaded.
	static MenuScreen toMenu()
	{
		GameCanvas game = start();
		waitFor("splash drawn", () -> pixel(88, 104) == PLACEHOLDER);
		press(FIRE);
		waitFor("menu loaded", () -> game.menuScreen != null && game.menuScreen.state == 1);
		return game.menuScreen;
	}

	// From the splash through the menu and the story into the game's plane select.
	static ShopScreen toShop() throws Exception
	{
		MenuScreen menu = toMenu();
		press(FIRE);
		press(FIRE);
		// A storyY below -50 means the story has scrolled off the top.
		waitFor("the story's end", () -> ((Number) get(menu, "storyY")).intValue() < -50);
		press(FIRE);
		waitFor("the plane select", () -> GameCanvas.gameScreen != null && get(GameCanvas.gameScreen, "shop") != null);
		return (ShopScreen) get(GameCanvas.gameScreen, "shop");
	}

	// From the plane select (the free plane chosen) into the first stage, the plane flown in.
	static GameScene toStage() throws Exception
	{
		toShop();
		press(SOFT_RIGHT);
		press(FIRE);
		waitFor("the stage", () -> GameCanvas.gameScreen.player != null);
		GameScene game = GameCanvas.gameScreen;
		waitFor("the fly-in", () -> game.introDone);
		return game;
	}

	// Enters the stage at the given place of GameScene's stage table, as when the stage before it ends.
	static GameScene enterStage(int place) throws Exception
	{
		GameScene game = toStage();
		// Stage is set to the place before and playState to 2, so the game moves into `place` just
		// as at a stage end.
		setField(game, "stage", place - 1);
		game.introDone = false;
		game.playState = 2;
		waitFor("the stage at " + place, () -> getInt(game, "stage") == place && !game.introDone, 30000);
		waitFor("the fly-in", () -> game.introDone, 30000);
		return game;
	}

	// The stage's enemy groups, as the level holds them.
	static java.util.List<SpriteGroup> enemies(Object stage) throws Exception
	{
		java.util.List<SpriteGroup> all = new java.util.ArrayList<SpriteGroup>();
		for (Field f : stage.getClass().getDeclaredFields())
		{
			f.setAccessible(true);
			Object v = f.get(stage);
			if (v instanceof SpriteGroup)
				all.add((SpriteGroup) v);
			else if (v instanceof SpriteGroup[])
				for (SpriteGroup g : (SpriteGroup[]) v)
					if (g != null)
						all.add(g);
		}
		return all;
	}

	// Plays with FIRE held, steering under the enemies, with each plane in turn and then the shot option,
	// until each has hit an enemy, and until the enemies have fired and hurt the plane.
	static void fight(GameScene game, Object stage) throws Exception
	{
		GameCanvas canvas = GameMIDlet.instance.canvas;
		game.hp = 1000000;
		canvas.keyPressed(FIRE);
		for (int plane = 0; plane <= 3; ++plane)
		{
			// Round 3 flies plane 2 again, this time with the shot option owned.
			canvas.plane = (byte) Math.min(plane, 2);
			boolean assist = plane == 3;
			Screen.assistOwned[2] = assist;
			// Aiming 28 px aside puts the option's shots, not the plane's, on the enemy.
			aim = assist ? 28 : 0;
			java.util.Map<SpriteGroup, Integer> hp = new java.util.IdentityHashMap<SpriteGroup, Integer>();
			waitFor((assist ? "the shot option" : "plane " + plane) + " hits", () -> {
				steer(game, stage);
				boolean hit = false;
				for (SpriteGroup e : enemies(stage))
				{
					// An enemy seen for the first time only has its health recorded; drops count
					// from the next check.
					Integer before = hp.put(e, e.health);
					int drop = before == null ? 0 : before - e.health;
					// the option's shots take 15, the planes' 20, 40 or 200
					hit |= drop > 0 && (!assist || drop % 10 == 5);
				}
				return hit;
			}, 120000);
		}
		aim = 0;
		canvas.plane = 0;
		Screen.assistOwned[2] = false;
		// climbing towards the enemies, into their fire
		canvas.keyPressed(UP);
		waitFor("the enemies fire and hurt the plane", () -> {
			steer(game, stage);
			return fired && game.hp < 1000000;
		}, 120000);
		canvas.keyReleased(UP);
		// and back down, out of the enemies' way
		canvas.keyPressed(DOWN);
		// Down counts as within 10 px of the bottom of the screen.
		waitFor("the plane back down", () -> game.player.posY >= Screen.height - game.player.frameHeight - 10);
		canvas.keyReleased(DOWN);
	}

	// Whether the plane was steered with the stage's bullets in the air, and aimed aside for the option.
	static boolean fired;
	static int aim;

	/**
	 * Returns 0 for a group whose bullets are not set up.
	 */
	private static int orbits(SpriteGroup e)
	{
		try
		{
			return e.bulletCount();
		}
		catch (NullPointerException none)
		{
			return 0;
		}
	}

	private static int rings(SpriteGroup e)
	{
		try
		{
			return e.ringBulletCount();
		}
		catch (NullPointerException none)
		{
			return 0;
		}
	}

	// The stage-end chat opens; FIRE goes through it.
	static void chat(GameScene game) throws Exception
	{
		waitFor("the stage-end chat", () -> game.playState == 0 && game.chatDialog.active, 120000);
		GameMIDlet.instance.canvas.keyReleased(FIRE);
		// `exploded` is collected by steer over the whole test.
		assertTrue("the shot-down enemies explode", exploded);
		scoreAtChat = game.score;
		while (game.playState == 0)
			press(FIRE);
	}

	static void setField(Object owner, String name, int value) throws Exception
	{
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.setInt(owner, value);
	}

	// Plays on, every enemy's hit points cut to `cap` so that the plane's shots bring each down quickly.
	static void playUntil(String what, GameScene game, Object stage, int cap, Condition condition) throws Exception
	{
		waitFor(what, () -> {
			for (SpriteGroup e : enemies(stage))
				if (e.visible && e.health > cap && (targets == null ? e.health < spare : targets.contains(e)))
					e.health = cap;
			steer(game, stage);
			return condition.holds();
		}, 180000);
	}

	// A normal stage: its last enemy shot down, the chat, and the next stage of the table.
	static void clearStage(GameScene game, Object stage) throws Exception
	{
		int place = getInt(game, "stage");
		// With one enemy left, the next kill ends the stage.
		game.enemiesLeft = 1;
		playUntil("the last kill", game, stage, 40, () -> game.enemiesLeft <= 0);
		chat(game);
		waitFor("the next stage", () -> getInt(game, "stage") > place, 30000);
		assertTrue("the stage-end bonus", game.score > scoreAtChat);
	}

	// The score when the stage-end chat opened.
	static int scoreAtChat;
	// Whether an explosion was seen while the plane was steered.
	static boolean exploded;

	// A boss comes once the waves are over.
	static void reachBoss(GameScene game, Object stage, SpriteGroup body) throws Exception
	{
		game.hp = 1000000;
		GameMIDlet.instance.canvas.keyPressed(FIRE);
		// Enemies with 1000 health or more keep it while the waves are cut to 40. The setting is
		// undone once the boss is there.
		spare = 1000;
		playUntil("the boss", game, stage, 40, () -> game.bossCalled && body.visible && body.posY >= 0);
		spare = Integer.MAX_VALUE;
	}

	// Enemies with this many hit points or more (a boss and its parts) keep them while the waves are cut down.
	static int spare = Integer.MAX_VALUE;

	// Its parts fall first, its body only then; the chat.
	static void bossFight(GameScene game, Object stage, SpriteGroup body, SpriteGroup... parts) throws Exception
	{
		int bodyHp = body.health;
		targets = java.util.Arrays.asList(parts);
		playUntil("its parts shot off", game, stage, 60, () -> {
			for (SpriteGroup part : parts)
				if (part.visible)
					return false;
			return true;
		});
		// The body's health must not change while any part is still visible.
		assertEquals("the body is shielded by its parts", bodyHp, body.health);
		targets = java.util.Arrays.asList(body);
		playUntil("the body shot down", game, stage, 60, () -> body.health <= 0);
		targets = null;
		chat(game);
	}

	// Plays on without firing until each wave has come, gone and come again, and each lone enemy has come,
	// held its place a while and flown off unhurt, `comings` times.
	static void comeAndGo(GameScene game, Object stage, String[] waves, int comings, SpriteGroup... loners) throws Exception
	{
		GameMIDlet.instance.canvas.keyReleased(FIRE);
		game.hp = 1000000;
		// Each wave's state goes 0 unseen, 1 seen, 2 gone, 3 seen again. since[i] is -1 when a
		// loner is away, -2 when it was there from the start, or else the frame it came in.
		int[] state = new int[waves.length], gone = new int[loners.length], since = new int[loners.length];
		// a lone enemy already there is watched from its next coming
		for (int i = 0; i < loners.length; ++i)
			since[i] = loners[i].visible ? -2 : -1;
		waitFor("the waves come again and the lone enemies fly off", () -> {
			int frame = getInt(game, "playFrames");
			boolean done = true;
			for (int w = 0; w < waves.length; ++w)
			{
				boolean seen = false;
				for (SpriteGroup e : (SpriteGroup[]) get(stage, waves[w]))
					seen |= e.visible;
				if (state[w] < 3 && seen == (state[w] % 2 == 0))
					++state[w];
				done &= state[w] == 3;
			}
			for (int i = 0; i < loners.length; ++i)
			{
				if (loners[i].visible && since[i] == -1)
					since[i] = frame;
				else if (!loners[i].visible && since[i] != -1)
				{
					if (since[i] >= 0)
					{
						// A loner counts as gone only after more than 200 play frames on screen
						// and with health above zero.
						assertTrue("it holds its place before it flies off", frame - since[i] > 200 && loners[i].health > 0);
						++gone[i];
					}
					since[i] = -1;
				}
				done &= gone[i] >= comings;
			}
			return done;
		}, 150000);
	}

	// Shot down while it fires a burst, the boss fires no more of it.
	static void shotDownMidBurst(GameScene game, SpriteGroup boss) throws Exception
	{
		waitFor("the boss fires", () -> boss.visible && boss.fireTimer > 0 && boss.fireTimer < 10, 60000);
		boss.health = 0;
		waitFor("the boss shot down", () -> !boss.visible);
		int shots = boss.fireTimer, frame = getInt(game, "playFrames");
		waitFor("a while", () -> getInt(game, "playFrames") > frame + 30);
		// After the boss is down, fireTimer must stay where it was.
		assertEquals(shots, boss.fireTimer);
	}

	// When set, the plane is steered under these enemies only.
	static java.util.List<SpriteGroup> targets;

	// Holds LEFT or RIGHT to line the plane up under the nearest visible enemy of the stage.
	static void steer(GameScene game, Object stage) throws Exception
	{
		int best = Integer.MAX_VALUE, target = game.player.posX;
		for (Field f : stage.getClass().getDeclaredFields())
		{
			f.setAccessible(true);
			Object v = f.get(stage);
			// A single group is wrapped in an array so both field shapes go through one loop.
			Object[] groups = v instanceof SpriteGroup[] ? (Object[]) v : v instanceof SpriteGroup ? new Object[] {v} : new Object[0];
			for (Object o : groups)
			{
				SpriteGroup e = (SpriteGroup) o;
				for (int j = 0; j < orbits(e); ++j)
					fired |= e.getBullet(j).visible;
				for (int j = 0; j < rings(e); ++j)
					fired |= e.getRingBullet(j).visible;
				int d = game.player.posY - e.posY;
				// Only enemies above the plane, inside the screen and nearest in height are
				// steered to.
				if ((targets == null || targets.contains(e)) && e.visible && e.posX > -10 && e.posX < Screen.width - 10 && d > 0 && d < best)
				{
					best = d;
					// Puts the plane's centre under the enemy's centre, moved `aim` px to the
					// left.
					target = e.posX + e.frameWidth / 2 - game.player.frameWidth / 2 - aim;
				}
			}
		}
		for (int i = 0; i < game.explosions.length; ++i)
			exploded |= game.explosions[i].visible;
		GameCanvas canvas = GameMIDlet.instance.canvas;
		// Both keys are released every step, so at most one is held. The 2 px band keeps the plane
		// from shaking.
		canvas.keyReleased(LEFT);
		canvas.keyReleased(RIGHT);
		if (target < game.player.posX - 2)
			canvas.keyPressed(LEFT);
		else if (target > game.player.posX + 2)
			canvas.keyPressed(RIGHT);
	}

	static Object get(Object owner, String name) throws Exception
	{
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static int getInt(Object owner, String name) throws Exception
	{
		return ((Number) get(owner, name)).intValue();
	}

	interface Condition
	{
		boolean holds() throws Exception;
	}

	static void waitFor(String what, Condition condition)
	{
		waitFor(what, condition, 20000);
	}

	/**
	 * Checks every 20 ms. A condition that throws counts as false. Throws AssertionError once `ms`
	 * have passed.
	 */
	static void waitFor(String what, Condition condition, long ms)
	{
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end)
		{
			try
			{
				if (condition.holds())
					return;
			}
			catch (Exception e)
			{
				// not there yet
			}
			pause(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	static void pause(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}

	// The colour of a pixel of the frame the game last drew.
	static int pixel(int x, int y) throws Exception
	{
		int[] rgb = new int[1];
		((Image) get(GameMIDlet.instance.canvas, "backBuffer")).getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is masked off so the colour can be compared with 24-bit RGB values.
		return rgb[0] & 0xFFFFFF;
	}

	static final int PLACEHOLDER = 0x8080C0;
}
