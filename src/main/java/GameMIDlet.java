import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public final class GameMIDlet extends MIDlet
{
	public static GameMIDlet instance;
	public GameCanvas game;
	private Display display;

	public GameMIDlet()
	{
		super();
		instance = this;
		this.display = Display.getDisplay(this);
		this.game = new GameCanvas();
	}

	protected final void startApp()
	{
		if (this.game != null)
		{
			this.game.resume();
			this.game.keysDown = 0;
			this.game.keysUp = 0;
			// set only when not shown already: setting the shown canvas again hides it (hideNotify), which pauses the game
			if (this.display.getCurrent() != this.game)
				this.display.setCurrent(this.game);
		}
	}

	protected final void pauseApp()
	{
		if (this.game != null)
			this.game.pause();
	}

	protected final void destroyApp(boolean unconditional) throws MIDletStateChangeException
	{
		if (this.game != null)
		{
			this.game.stop();
			Screen.setDelay(2);
			this.game = null;
		}
		notifyDestroyed();
	}
}
