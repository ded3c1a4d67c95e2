/*
 * Draws a dialogue box at the top of the screen that types its text out one character at a time.
 * init or restart wraps the text into lines, picks a speaker title from the game screen's current
 * chat image id and resets the cursors. While active, paint advances the typing every third canvas
 * frame and draws the box, the title and the lines up to the cursor. advance either completes the
 * visible page at once or, when the page is already complete, moves forward by scrollStep lines;
 * isAtEnd tells callers when the last page is fully shown.
 */
import javax.microedition.lcdui.Graphics;

public final class ScrollDialog
{
	public boolean active;
	private byte cleared;
	private String title;
	public byte selectedIndex;
	public byte scrollIndex;
	public static byte modeOff = 0;
	public static byte modeOn = 1;
	/**
	 * Three font lines plus 10 px of padding, matching the three lines shown per page.
	 */
	private short boxHeight;
	private short textWidth;
	/**
	 * Lines per page; init and restart copy it into visibleCount, so paging moves by one full
	 * page.
	 */
	private byte scrollStep;
	private short boxX;
	private short textX;
	private String[] lines;
	/**
	 * Index of the last wrapped line, the furthest topLine may go.
	 */
	private byte lastTopLine;
	private byte visibleCount;
	private byte topLine;
	/**
	 * lineCursor and charCursor mark the last typed character; everything before them on the page
	 * is shown in full.
	 */
	private byte lineCursor;
	private byte charCursor;
	String text;
	private boolean typing;

	/**
	 * Only the visibility and selection are reset; wrapped lines and cursors stay until the next
	 * init.
	 */
	public final void reset()
	{
		this.active = false;
		this.cleared = 0;
		this.selectedIndex = 0;
		this.scrollIndex = 0;
		System.gc();
	}

	/**
	 * Moves back one page, clamped at the first line: with topLine 2 and step 3, the result -1
	 * becomes 0.
	 */
	public final void scrollUp()
	{
		this.topLine -= this.scrollStep;
		if (this.topLine < 0)
			this.topLine = 0;
	}

	public final void advance()
	{
		// The page is not fully typed while the cursor is before the page's last line (and before
		// the text's last line) or still inside its line. In that case the cursor jumps to the end
		// of the page's last line; with 2 lines of text that line is clamped to index 1.
		if (((this.lineCursor < this.topLine + this.visibleCount - 1) && (this.lineCursor < this.lines.length - 1)) || (this.charCursor < this.lines[this.lineCursor].length() - 1))
		{
			this.lineCursor = ((byte) (this.topLine + this.visibleCount - 1));
			if (this.lineCursor > this.lines.length - 1)
				this.lineCursor = ((byte) (this.lines.length - 1));
			this.charCursor = ((byte) (this.lines[this.lineCursor].length() - 1));
		}
		else
		{
			// Otherwise the page advances, but only when its last line lies before lastTopLine.
			// With 5 lines and topLine 0, 2 < 4 sets topLine to 3; at topLine 3, 5 < 4 fails, so
			// it stays put.
			if (this.topLine + this.visibleCount - 1 < this.lastTopLine)
				this.topLine += this.scrollStep;
			if (this.topLine > this.lastTopLine)
				this.topLine = this.lastTopLine;
		}
	}

	/**
	 * True once the page reaches lastTopLine and the cursor sits on or past the last character of
	 * its line.
	 */
	public final boolean isAtEnd()
	{
		return (this.topLine + this.visibleCount - 1 >= this.lastTopLine) && (this.charCursor >= this.lines[this.lineCursor].length() - 1);
	}

	public ScrollDialog()
	{
		this.scrollStep = 3;
		this.boxHeight = ((short) (3 * Screen.font.getHeight() + 10));
		// init and restart replace this with 5 before any layout is computed.
		this.boxX = 56;
	}

	private void resetLayout()
	{
		this.textX = 0;
		// Text width runs from boxX to the right edge.
		this.textWidth = ((short) (Screen.width - this.boxX));
	}

	public final void init()
	{
		this.boxX = 5;
		resetLayout();
		if (this.text != null)
		{
			// Breaks on CRLF and wraps to 58 px less than textWidth, leaving room on the left
			// where the title sits, since text is drawn at boxX+62. On a 176 px screen with boxX
			// 5, textWidth is 171 and the wrap width is 113.
			this.lines = Screen.wrapLines(this.text, "\r\n", this.textWidth - 58);
			this.lastTopLine = ((byte) (this.lines.length - 1));
		}
		// The title follows chatImageIds[chatLine]: ids 4 to 7 share one title, and any other id
		// keeps the previous title.
		if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 1)
			this.title = "迟芳泽";
		else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 2)
			this.title = "武枫炎";
		else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 3)
			this.title = "欧阳雪";
		else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 4)
			this.title = "boss";
		else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 5)
			this.title = "boss";
		else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 6)
			this.title = "boss";
		else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 7)
			this.title = "boss";
		// A page shows scrollStep lines.
		this.visibleCount = this.scrollStep;
		this.scrollIndex = 0;
		this.lineCursor = (this.topLine = 0);
		this.charCursor = 0;
		this.typing = true;
	}

	/**
	 * Performs the same steps as init, re-wrapping the current text and rewinding typing to the
	 * first character.
	 */
	public final void restart()
	{
		this.boxX = 5;
		resetLayout();
		if (this.text != null)
		{
			this.lines = Screen.wrapLines(this.text, "\r\n", this.textWidth - 58);
			this.lastTopLine = ((byte) (this.lines.length - 1));
		}
		if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 1)
			this.title = "迟芳泽";
		else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 2)
			this.title = "武枫炎";
		else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 3)
			this.title = "欧阳雪";
		else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 4)
			this.title = "boss";
		else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 5)
			this.title = "boss";
		else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 6)
			this.title = "boss";
		else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 7)
			this.title = "boss";
		this.visibleCount = this.scrollStep;
		this.scrollIndex = 0;
		this.lineCursor = (this.topLine = 0);
		this.charCursor = 0;
		this.typing = true;
	}

	public final void paint(Graphics g)
	{
		if (!this.active)
			return;
		// Typing advances only on every third canvas frame tick, one character at a time.
		if (GameMIDlet.instance.canvas.frameTick % 3 == 0)
			if (this.typing)
			{
				// Moves to the next character, or to the next line within the page. At the page's
				// last line the cursor waits until advance pages forward.
				if (this.charCursor < this.lines[this.lineCursor].length() - 1)
					this.charCursor += 1;
				else if ((this.lineCursor < this.topLine + this.visibleCount - 1) && (this.lineCursor < this.lines.length - 1))
				{
					this.lineCursor += 1;
					this.charCursor = 0;
				}
				// Typing stops for good once the cursor reaches the final character of the last
				// line.
				if ((this.lineCursor >= this.lines.length - 1) && (this.charCursor >= this.lines[this.lines.length - 1].length() - 1))
					this.typing = false;
			}
		g.setColor(14540236);
		g.fillRoundRect(0, 0, Screen.width, this.boxHeight, 6, 6);
		g.setColor(3355477);
		g.drawRoundRect(0, 0, Screen.width, this.boxHeight, 6, 6);
		g.drawRoundRect(1, 1, Screen.width, this.boxHeight, 6, 6);
		// Nothing but the box is drawn unless scrollIndex is 0.
		if (this.scrollIndex == 0)
		{
			if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 1)
			{
				if (this.title != null)
					Screen.drawText(g, this.title, 5, 35, 14902310, 16777215, Graphics.TOP | Graphics.LEFT);
			}
			else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 2)
			{
				if (this.title != null)
					Screen.drawText(g, this.title, 5, 35, 14902310, 16777215, Graphics.TOP | Graphics.LEFT);
			}
			else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 3)
			{
				if (this.title != null)
					Screen.drawText(g, this.title, 5, 35, 14902310, 16777215, Graphics.TOP | Graphics.LEFT);
			}
			else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 4)
			{
				if (this.title != null)
					Screen.drawText(g, this.title, 5, 35, 14902310, 16777215, Graphics.TOP | Graphics.LEFT);
			}
			else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 5)
			{
				if (this.title != null)
					Screen.drawText(g, this.title, 5, 35, 14902310, 16777215, Graphics.TOP | Graphics.LEFT);
			}
			else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 6)
			{
				if (this.title != null)
					Screen.drawText(g, this.title, 5, 35, 14902310, 16777215, Graphics.TOP | Graphics.LEFT);
			}
			else if (GameCanvas.gameScreen.chatImageIds[GameCanvas.gameScreen.chatLine] == 7)
			{
				if (this.title != null)
					Screen.drawText(g, this.title, 5, 35, 14902310, 16777215, Graphics.TOP | Graphics.LEFT);
			}
			g.setColor(0);
			// Lines before the cursor are drawn whole, the cursor line up to and including
			// charCursor, and later lines not at all; each row sits at y = 5 +
			// fontHeight*(line-topLine).
			for (int line = this.topLine; line < this.topLine + this.visibleCount; ++line)
				if ((this.lines != null) && (line < this.lines.length))
				{
					if (line < this.lineCursor)
					{
						if (this.lines != null)
							g.drawString(this.lines[line], this.boxX + 62, 5 + Screen.font.getHeight() * (line - this.topLine), Graphics.TOP | Graphics.LEFT);
					}
					else if ((line == this.lineCursor) && (this.lines != null))
						g.drawString(this.lines[line].substring(0, this.charCursor + 1), this.boxX + 62, 5 + Screen.font.getHeight() * (line - this.topLine), Graphics.TOP | Graphics.LEFT);
				}
		}
	}
}
