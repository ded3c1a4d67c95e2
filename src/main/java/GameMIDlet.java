/*
 * Runs the game as a MIDlet. The constructor publishes the single instance in a static field, gets
 * the display and builds the canvas. startApp resumes the canvas, clears its key masks and shows
 * it; pauseApp pauses it; destroyApp stops it before reporting destruction.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public final class GameMIDlet extends MIDlet
{
	public static GameMIDlet instance;
	public GameCanvas canvas;
	private Display display;

	public GameMIDlet()
	{
		super();
		instance = this;
		this.display = Display.getDisplay(this);
		this.canvas = new GameCanvas();
	}

	protected final void startApp()
	{
		if (this.canvas != null)
		{
			this.canvas.resume();
			// Both key masks are zeroed so input recorded before the pause is not carried into the
			// resumed game.
			this.canvas.keysDown = 0;
			this.canvas.keysUp = 0;
			// set only when not shown already: setting the shown canvas again hides it (hideNotify), which pauses the game
			if (this.display.getCurrent() != this.canvas)
				this.display.setCurrent(this.canvas);
		}
	}

	protected final void pauseApp()
	{
		if (this.canvas != null)
			this.canvas.pause();
	}

	protected final void destroyApp(boolean unconditional) throws MIDletStateChangeException
	{
		if (this.canvas != null)
		{
			this.canvas.stop();
			Screen.setDelay(2);
			// Nulling the canvas makes a later destroyApp, startApp or pauseApp skip every canvas
			// call.
			this.canvas = null;
		}
		notifyDestroyed();
	}
}
