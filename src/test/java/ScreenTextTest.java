/*
 * Checks Screen's text helpers: cutting a section between start and end markers, splitting it into
 * keys, looking up keys as numbers, handling null and missing input, and wrapping lines by font
 * pixel width.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScreenTextTest extends Harness
{
	@Test
	public void sectionsAndKeyValues()
	{
		String text = "a:\r\none=\r\ntwo\r\naEnd\r\nwh=176,208\r\ngc=1\r\n";
		// The section is the text between the markers with the line breaks next to them trimmed;
		// if either marker is missing, the result is null.
		assertEquals("one=\r\ntwo", Screen.extractSection(text, "a:", "aEnd"));
		// sectionLines drops everything from the separator on, so "one=" gives "one" and "two"
		// stays whole.
		assertArrayEquals(new String[] {"one", "two"}, Screen.sectionLines(text, "a:", "aEnd", "="));
		assertNull(Screen.extractSection(text, "b:", "bEnd"));
		assertNull(Screen.extractSection(text, "a:", "missingEnd"));
		assertEquals(0, Screen.sectionLines(text, "b:", "bEnd", "=").length);
		assertArrayEquals(new short[] {176, 208}, Screen.parseShorts(Screen.lookupText(text, "wh"), ","));
		assertEquals(1, Screen.configValue(text, "gc"));
		// A key missing from the text reads as 0, as does any key looked up in null text.
		assertEquals(0, Screen.configValue(text, "myFont"));
		assertNull(Screen.parseShorts(Screen.lookupText(text, "size"), ","));
	}

	@Test
	public void resourcesAndMissingFiles()
	{
		assertNull(Screen.readText("/txt/none.txt"));
		assertNull(Screen.extractSection(null, "a:", "aEnd"));
		assertEquals(0, Screen.configValue(null, "gc"));
		assertEquals(0, Screen.wrapLines(null, "\r\n", 176).length);
		assertTrue(Screen.sectionLines(Screen.readText("/txt/knack.txt"), "knack:", "knackEnd", "=").length >= 6);
	}

	@Test
	public void wrapsByPixelWidth()
	{
		start();
		int w = Screen.font.stringWidth("田田田");
		String[] lines = Screen.wrapLines("田田田田田田田\r\n田", "\r\n", w);
		assertArrayEquals(new String[] {"田田田", "田田田", "田", "田"}, lines);
		for (int i = 0; i < lines.length; ++i)
			assertTrue(Screen.font.stringWidth(lines[i]) <= w);
	}
}
