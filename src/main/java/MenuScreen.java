/*
 * Drives the title menu through a state byte: 0 draws a loading bar, 1 a five-entry menu with
 * help, rank and about overlays, 2 a scrolling story, 3 a column wipe that hands over to the game,
 * and 4 a two-option screen. handleKey changes the state and overlay flags from input. paint draws
 * the current state and also advances its animations, so story scrolling and the wipe move once
 * per painted frame. loadImages must run before state 1 is painted, and releaseImages drops every
 * image except the menu sheet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

public final class MenuScreen
{
	byte state;
	public byte subState;
	/**
	 * Width in pixels of the bar drawn in state 0; nothing in this class changes it.
	 */
	public short loadBarWidth;
	private Image[] numberFrames;
	private boolean showHelp;
	private boolean showAbout;
	boolean showRank;
	private Image background;
	private Image menuSheet;
	private Image numberSheet;
	private Image arrowSheet;
	private Image nameImage;
	public byte menuIndex;
	public String[] helpLines;
	public String[] aboutLines;
	private byte pad = 0;
	/**
	 * Top of the first story line: it starts one screen height down so the text enters from the
	 * bottom edge, and it falls by storySpeed on each story frame.
	 */
	private int storyY = Screen.height;
	/**
	 * Pixels the story moves per frame; handleKey sets it from the last key pressed.
	 */
	private byte storySpeed;
	String[] storyLines;
	/**
	 * Counts menu frames; its parity picks one of two arrow positions 2 px apart, so the arrows
	 * twitch.
	 */
	private int frameCount;
	/**
	 * Width of each wipe column in state 3; it grows by 1 per frame.
	 */
	private int fadeWidth;

	/**
	 * menuSheet is kept, so only the other images need reloading.
	 */
	public final void releaseImages()
	{
		this.background = null;
		this.numberSheet = null;
		this.numberFrames = null;
		this.arrowSheet = null;
		this.nameImage = null;
	}

	public final void handleKey(int key)
	{
		switch (this.state)
		{
		case 1:
			if ((!this.showHelp) && (!this.showAbout) && (!this.showRank))
			{
				switch (key)
				{
				// LEFT at entry 0 wraps to 4 and RIGHT at entry 4 wraps to 0, cycling the five
				// entries.
				case Canvas.LEFT:
					if (this.menuIndex > 0)
						--this.menuIndex;
					else
						this.menuIndex = 4;
					break;
				case Canvas.RIGHT:
					if (this.menuIndex < 4)
						++this.menuIndex;
					else
						this.menuIndex = 0;
				}
				// FIRE acts on the highlighted entry: 0 loads the save and starts the story, 1
				// opens help, 2 loads the save first so the rank overlay shows a current high
				// score, 3 opens about, and 4 exits through destroyApp.
				if (key == Canvas.FIRE)
					if (this.menuIndex == 0)
					{
						SaveStore.loadGame();
						this.state = 2;
					}
					else if (this.menuIndex == 1)
						this.showHelp = true;
					else if (this.menuIndex == 2)
					{
						SaveStore.loadGame();
						this.showRank = true;
					}
					else if (this.menuIndex == 3)
						this.showAbout = true;
					else if (this.menuIndex == 4)
						try
						{
							GameMIDlet.instance.destroyApp(false);
						}
						catch (MIDletStateChangeException e)
						{
						}
			}
			// The menu block runs only when no overlay was open, so a FIRE that opens an overlay
			// reaches this check but fails the soft-right test; only the right soft key closes an
			// overlay.
			if (this.showHelp)
			{
				if (key != KeyMapper.KEY_SOFT_RIGHT)
					break;
				this.showHelp = false;
			}
			else if (this.showRank)
			{
				if (key != KeyMapper.KEY_SOFT_RIGHT)
					break;
				this.showRank = false;
			}
			else if ((this.showAbout) && (key == KeyMapper.KEY_SOFT_RIGHT))
				this.showAbout = false;
			break;
		// Each key sets the speed for the following frames: FIRE gives 5 px, any other key 1 px.
		// Once storyY has passed -50, any key starts the wipe.
		case 2:
			if (key == Canvas.FIRE)
				this.storySpeed = 5;
			else
				this.storySpeed = 1;
			if (this.storyY < -50)
				this.state = 3;
			break;
		// The right soft key leaves this screen for the menu.
		case 4:
			if (key == KeyMapper.KEY_SOFT_RIGHT)
				this.state = 1;
			break;
		}
	}

	public MenuScreen()
	{
		this.state = 0;
		this.subState = 0;
		this.storySpeed = 1;
	}

	public final void loadImages()
	{
		// Cuts the number sheet into ten 15x14 frames laid side by side; frame i starts at x =
		// i*15, so frame 3 starts at x 45.
		this.numberFrames = new Image[10];
		this.background = Screen.loadImage("/menu/systembg2.png");
		this.numberSheet = Screen.loadImage("/menu/number.png");
		this.menuSheet = Screen.loadImage("/menu/menu.png");
		this.arrowSheet = Screen.loadImage("/menu/arrowhead.png");
		this.nameImage = Screen.loadImage("/menu/name.png");
		for (int i = 0; i < this.numberFrames.length; ++i)
			this.numberFrames[i] = Image.createImage(this.numberSheet, i * 15, 0, 15, 14, 0);
	}

	public final void paint(Graphics g)
	{
		switch (this.state)
		{
		case 0:
			g.setColor(0);
			g.fillRect(0, 0, Screen.width, Screen.height);
			g.setColor(6868740);
			// The bar sits 40 px above the bottom, 9 px tall, and grows with loadBarWidth.
			g.fillRect(0, Screen.height - 40, this.loadBarWidth, 9);
			g.setColor(16715535);
			g.drawString("加载中", Screen.width / 2, Screen.height - 50, Graphics.BOTTOM | Graphics.HCENTER);
			break;
		case 1:
			this.frameCount += 1;
			if ((!this.showHelp) && (!this.showAbout) && (!this.showRank))
			{
				Screen.setDelay(80);
				g.drawImage(this.background, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(this.nameImage, Screen.width / 2, Screen.height / 2, Graphics.HCENTER | Graphics.VCENTER);
				if (this.frameCount % 2 == 0)
				{
					Screen.setDelay(30);
					g.drawRegion(this.arrowSheet, 0, 0, 8, 12, 2, 125, 179, Graphics.TOP | Graphics.LEFT);
					g.drawRegion(this.arrowSheet, 8, 0, 8, 12, 2, 47, 179, Graphics.TOP | Graphics.LEFT);
				}
				else
				{
					Screen.setDelay(30);
					g.drawRegion(this.arrowSheet, 0, 0, 8, 12, 2, 127, 179, Graphics.TOP | Graphics.LEFT);
					g.drawRegion(this.arrowSheet, 8, 0, 8, 12, 2, 45, 179, Graphics.TOP | Graphics.LEFT);
				}
				// Each entry draws its own 14 px row of the menu sheet, and the rows are not in
				// entry order: entry 2 uses y 56 and entry 3 uses y 42.
				if (this.menuIndex == 0)
					g.drawRegion(this.menuSheet, 0, 0, 57, 14, 0, Screen.width / 2 + 2, Screen.height / 2 + 74, Graphics.TOP | Graphics.HCENTER);
				else if (this.menuIndex == 1)
					g.drawRegion(this.menuSheet, 0, 14, 57, 14, 0, Screen.width / 2 + 2, Screen.height / 2 + 74, Graphics.TOP | Graphics.HCENTER);
				else if (this.menuIndex == 2)
					g.drawRegion(this.menuSheet, 0, 56, 57, 14, 0, Screen.width / 2 + 2, Screen.height / 2 + 74, Graphics.TOP | Graphics.HCENTER);
				else if (this.menuIndex == 3)
					g.drawRegion(this.menuSheet, 0, 42, 57, 14, 0, Screen.width / 2 + 2, Screen.height / 2 + 74, Graphics.TOP | Graphics.HCENTER);
				else if (this.menuIndex == 4)
					g.drawRegion(this.menuSheet, 0, 98, 57, 14, 0, Screen.width / 2 + 2, Screen.height / 2 + 74, Graphics.TOP | Graphics.HCENTER);
			}
			// Each overlay fills the whole screen, covering anything drawn before it.
			if (this.showHelp)
			{
				g.setColor(0);
				g.fillRect(0, 0, Screen.width, Screen.height);
				g.setColor(16711680);
				g.drawString("游戏帮助", Screen.width / 2, 20, Graphics.BOTTOM | Graphics.HCENTER);
				g.setColor(16777215);
				int i = 0;
				int y = 20;
				// Help lines are drawn 15 px apart from y 20; the about text below starts at y 30.
				while (i < this.helpLines.length)
				{
					g.drawString(this.helpLines[i], 0, y, Graphics.TOP | Graphics.LEFT);
					++i;
					y += 15;
				}
				g.setColor(16578816);
				g.drawString("返回", Screen.width - 2, Screen.height - 2, Graphics.BOTTOM | Graphics.RIGHT);
			}
			if (this.showRank)
			{
				g.setColor(0);
				g.fillRect(0, 0, Screen.width, Screen.height);
				g.setColor(16711680);
				g.drawString("积分排行", Screen.width / 2, 20, Graphics.BOTTOM | Graphics.HCENTER);
				g.setColor(16578816);
				g.drawString("您的最高分是：", 30, 50, Graphics.TOP | Graphics.LEFT);
				// Draws the saved high score using the digit frames spaced 15 px apart.
				Screen.drawNumber(g, SaveStore.highScore, 40, 90, this.numberFrames, 15, Graphics.TOP | Graphics.LEFT);
				g.setColor(16578816);
				g.drawString("返回", Screen.width - 2, Screen.height - 2, Graphics.BOTTOM | Graphics.RIGHT);
			}
			if (this.showAbout)
			{
				g.setColor(0);
				g.fillRect(0, 0, Screen.width, Screen.height);
				g.setColor(16711680);
				g.drawString("游戏关于", Screen.width / 2, 20, Graphics.BOTTOM | Graphics.HCENTER);
				g.setColor(16777215);
				int i = 0;
				int y = 30;
				while (i < this.aboutLines.length)
				{
					g.drawString(this.aboutLines[i], 0, y, Graphics.TOP | Graphics.LEFT);
					++i;
					y += 15;
				}
				g.setColor(16578816);
				g.drawString("返回", Screen.width - 2, Screen.height - 2, Graphics.BOTTOM | Graphics.RIGHT);
			}
			break;
		case 2:
			Screen.setDelay(50);
			g.setColor(0);
			g.fillRect(0, 0, Screen.width, Screen.height);
			g.setColor(16777215);
			int i = 0;
			// Lines are spaced 20 px from storyY; with storyY at 100, the third line lands at y
			// 140.
			int y = this.storyY;
			while (i < this.storyLines.length)
			{
				g.drawString(this.storyLines[i], 0, y, Graphics.TOP | Graphics.LEFT);
				++i;
				y += 20;
			}
			// Scrolling happens after drawing, so a speed set in handleKey takes effect from the
			// next frame.
			this.storyY -= this.storySpeed;
			// This uses the same -50 threshold that handleKey checks, so the prompt appears
			// exactly when a key starts the wipe.
			if (this.storyY < -50)
				Screen.drawText(g, "按任意键继续", Screen.width / 2, Screen.height / 2 + 95 - Screen.font.getHeight() / 2, 16250611, 11814947, Graphics.TOP | Graphics.HCENTER);
			break;
		case 3:
			// Ten black columns start 17 px apart and widen by 1 px per frame. From width 17 they
			// cover the gaps between them, reaching x 178 at width 25.
			this.fadeWidth += 1;
			g.setColor(0);
			for (int col = 0; col < 10; ++col)
				g.fillRect(col * 17, 0, this.fadeWidth, Screen.height);
			if (this.fadeWidth > 25)
			{
				// fade finished: hand control over to the game canvas
				GameMIDlet.instance.canvas.screen = 2;
				// On the 26th frame the width exceeds 25 and is clamped back to 25, so any further
				// paints of state 3 draw the same finished wipe.
				this.fadeWidth = 25;
			}
			break;
		case 4:
			g.setColor(0);
			g.fillRect(0, 0, Screen.width, Screen.height);
			g.setColor(16777215);
			g.drawString("发送", 2, Screen.height - 2, Graphics.BOTTOM | Graphics.LEFT);
			g.drawString("退出", Screen.width - 2, Screen.height - 2, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}
}
