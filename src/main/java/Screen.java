/*
 * Static holder for the screen size, font and saved progress fields. It also offers helpers that
 * read text resources, pull key values and marked sections from line-based text, wrap text to a
 * pixel width, load images, and draw outlined text or digit images. The text helpers build on the
 * private split and trimLines. When the source is missing they return null, an empty array or 0.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 屏幕尺寸、字体、存档数据与文本/图片工具
public final class Screen
{
	/**
	 * Default screen size in pixels, used by gameplay code to clamp, centre and cull sprites.
	 */
	public static int width = 176;
	public static int height = 208;
	public static Font font;
	public static byte fontHeight;
	public static int lineHeight = 20;
	public static boolean gcEnabled;

	// 存档数据（SaveStore 读写）
	public static boolean savedFlag;
	public static boolean extraFlag;
	public static int stage;
	public static boolean[] roleUnlocked;
	public static boolean[] assistOwned;
	public static int[] bombs;
	public static int[] power;
	public static int[] defense;
	public static int[] speed;
	public static int[] maxHp;
	public static boolean[] bossCleared;

	private Screen()
	{
	}

	// 读取整个文本资源（UTF-8），找不到时返回 null
	public static final String readText(String path)
	{
		InputStream in = Screen.class.getResourceAsStream(path);
		if (in == null)
			return null;
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int n;
			// read returns -1 at the end of the stream. The loop also stops on a read of 0 bytes.
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			in.close();
			String text = new String(out.toByteArray(), "UTF-8");
			// A leading byte order mark is dropped so that a key or marker on the first line still
			// matches.
			if (text.length() > 0 && text.charAt(0) == '\uFEFF')
				text = text.substring(1);
			return text;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// "key=value" 行的值
	public static final String lookupText(String text, String key)
	{
		if (text == null)
			return null;
		// Lines must be separated by "\r\n". The first line starting with "key=" wins, and its
		// value is trimmed, so "speed= 4 " gives "4".
		String[] lines = split(text, "\r\n");
		for (int i = 0; i < lines.length; ++i)
			if (lines[i].startsWith(key + "="))
				return lines[i].substring(key.length() + 1).trim();
		return null;
	}

	public static final short[] parseShorts(String s, String sep)
	{
		if (s == null)
			return null;
		String[] parts = split(s, sep);
		short[] values = new short[parts.length];
		for (int i = 0; i < parts.length; ++i)
			values[i] = Short.parseShort(parts[i].trim());
		return values;
	}

	// 数值配置项，缺省为 0
	public static final int configValue(String text, String key)
	{
		String value = lookupText(text, key);
		try
		{
			// A missing key and a non-numeric value both give 0.
			return value == null ? 0 : Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	// start 与 end 之间的文本，按 sep 分成若干项
	public static final String[] sectionLines(String text, String start, String end, String sep)
	{
		String section = extractSection(text, start, end);
		if (section == null)
			return new String[0];
		String[] items = split(section, sep);
		for (int i = 0; i < items.length; ++i)
			items[i] = trimLines(items[i]);
		return items;
	}

	// start 与 end 之间的文本（去掉首尾换行），找不到标记时返回 null
	public static final String extractSection(String text, String start, String end)
	{
		if (text == null)
			return null;
		int from = text.indexOf(start);
		if (from < 0)
			return null;
		from += start.length();
		// The end marker is searched for only after the start marker, so an earlier occurrence of
		// end is ignored.
		int to = text.indexOf(end, from);
		if (to < 0)
			return null;
		return trimLines(text.substring(from, to));
	}

	// 按 sep 分段，再按像素宽度 width 逐字折行
	public static final String[] wrapLines(String text, String sep, int width)
	{
		if (text == null || text.length() == 0)
			return new String[0];
		String[] paragraphs = split(text, sep);
		// Upper bound on the line count: each character can start at most one extra line, plus one
		// line per paragraph.
		String[] lines = new String[text.length() + paragraphs.length];
		int count = 0;
		for (int p = 0; p < paragraphs.length; ++p)
		{
			String s = paragraphs[p];
			int begin = 0;
			// Greedy wrap. When begin..i grows wider than width, the line ends before character
			// i-1, which starts the next line. A line always keeps at least one character, even if
			// that character alone is too wide. If "ab" fits and "abc" does not, the result is
			// "ab" and "c".
			for (int i = 1; i <= s.length(); ++i)
				if (i - begin > 1 && font.substringWidth(s, begin, i - begin) > width)
				{
					lines[count++] = s.substring(begin, i - 1);
					begin = i - 1;
				}
			lines[count++] = s.substring(begin);
		}
		String[] result = new String[count];
		System.arraycopy(lines, 0, result, 0, count);
		return result;
	}

	public static final Image loadImage(String path)
	{
		try
		{
			return Image.createImage(path);
		}
		catch (IOException e)
		{
			// A missing image is only logged, and the caller receives null.
			System.out.println("no image " + path);
			return null;
		}
	}

	// 描边文字：color 为字色，outline 为描边色
	public static final void drawText(Graphics g, String s, int x, int y, int color, int outline, int anchor)
	{
		// The outline is four copies of the text offset one pixel in each direction, with the text
		// drawn on top.
		g.setColor(outline);
		g.drawString(s, x - 1, y, anchor);
		g.drawString(s, x + 1, y, anchor);
		g.drawString(s, x, y - 1, anchor);
		g.drawString(s, x, y + 1, anchor);
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}

	// 用数字图片 digits[0..9] 画出 value
	public static final void drawNumber(Graphics g, int value, int x, int y, Image[] digits, int digitW, int anchor)
	{
		// Digits are laid out digitW apart, starting at x. The value must be non-negative so that
		// every character is a digit index.
		String s = String.valueOf(value);
		for (int i = 0; i < s.length(); ++i)
			g.drawImage(digits[s.charAt(i) - '0'], x + i * digitW, y, anchor);
	}

	public static final void setDelay(int ms)
	{
		sleep(ms);
	}

	public static final void sleep(int ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
		}
	}

	private static String[] split(String text, String sep)
	{
		// Separators are counted first to size the array. "a,,b" split on "," gives "a", "" and
		// "b", and text without the separator comes back as one part.
		int count = 1;
		for (int i = text.indexOf(sep); i >= 0; i = text.indexOf(sep, i + sep.length()))
			++count;
		String[] parts = new String[count];
		int begin = 0;
		for (int i = 0; i < count - 1; ++i)
		{
			int end = text.indexOf(sep, begin);
			parts[i] = text.substring(begin, end);
			begin = end + sep.length();
		}
		parts[count - 1] = text.substring(begin);
		return parts;
	}

	private static String trimLines(String s)
	{
		// Strips only leading and trailing CR and LF characters; spaces and tabs are kept.
		int begin = 0;
		int end = s.length();
		while (begin < end && (s.charAt(begin) == '\r' || s.charAt(begin) == '\n'))
			++begin;
		while (end > begin && (s.charAt(end - 1) == '\r' || s.charAt(end - 1) == '\n'))
			--end;
		return s.substring(begin, end);
	}
}
