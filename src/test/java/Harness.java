import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

// Starts the real GameMIDlet in MicroEmulator headless, in this JVM, and drives it by key codes.
abstract class Harness
{
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	static GameCanvas start()
	{
		Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "GameMIDlet"});
		waitFor("the MIDlet starts", () -> GameMIDlet.instance != null && GameMIDlet.instance.game != null);
		return GameMIDlet.instance.game;
	}

	static void press(int keyCode)
	{
		GameCanvas game = GameMIDlet.instance.game;
		game.keyPressed(keyCode);
		game.keyReleased(keyCode);
		pause(60);
	}

	// From the splash to the menu, loaded.
	static MenuScreen toMenu()
	{
		GameCanvas game = start();
		waitFor("splash drawn", () -> pixel(88, 104) == PLACEHOLDER);
		press(FIRE);
		waitFor("menu loaded", () -> game.storyScreen != null && game.storyScreen.state == 1);
		return game.storyScreen;
	}

	interface Condition
	{
		boolean holds() throws Exception;
	}

	static void waitFor(String what, Condition condition)
	{
		long end = System.currentTimeMillis() + 20000;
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
		Field field = GameCanvas.class.getDeclaredField("backBuffer");
		field.setAccessible(true);
		int[] rgb = new int[1];
		((Image) field.get(GameMIDlet.instance.game)).getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	static final int PLACEHOLDER = 0x8080C0;
}
