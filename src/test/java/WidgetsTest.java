/*
 * Runs the widgets headlessly on MicroEmulator's default device and checks them in two ways: each
 * is painted into an off-screen image whose regions are scored by counting dark pixels, and the
 * Screen and menu calls it makes are appended to one shared string. setUpDevice must start the
 * emulator before any Image or Font is used.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Drives the widgets as a caller's Canvas does, on MicroEmulator's default device.
 */
public class WidgetsTest {

	/**
	 * Each call appends "name args;", so the order of calls can be compared as one string; every
	 * RecordingScreen constructor clears it, including the one that paint creates.
	 */
	static String events;

	/**
	 * The caller's Canvas, which records what the widgets ask of it.
	 */
	static class RecordingScreen extends Canvas implements Screen {

		RecordingScreen() {
			events = "";
		}

		protected void paint(Graphics g) {
		}

		public void navigate(int command) {
			events += "navigate " + command + ";";
		}

		public void close() {
			events += "close;";
		}

	}

	/**
	 * open records super.active as it stands during the call, so a test can see whether active was
	 * already true when the menu opened.
	 */
	static class RecordingMenu extends TextPanel implements Menu, Resettable, Activatable {

		RecordingMenu() {
			super(0, 0, 50, 50, "");
		}

		public void reset() {
			events += "reset;";
		}

		public void activate() {
			events += "activate;";
		}

		public void open(boolean open) {
			events += "open " + open + " active " + super.active + ";";
		}

	}

	@BeforeClass
	public static void setUpDevice() {
		// Runs once before all tests; with no arguments the emulator takes its default device.
		Headless.main(new String[0]);
	}

	// Paints the widget on a white screen through a clip that it must hand back.
	private static Image paint(Widget widget) {
		Image image = Image.createImage(176, 220);
		Graphics g = image.getGraphics();
		// Odd clip values make the assertion below fail if the widget sets its own clip and does
		// not hand it back.
		g.setClip(1, 2, 170, 200);
		widget.paint(g, true, new RecordingScreen());
		assertEquals("1 2 170 200", g.getClipX() + " " + g.getClipY() + " " + g.getClipWidth()
				+ " " + g.getClipHeight());
		return image;
	}

	/**
	 * Image.getRGB returns ARGB ints, so the low byte is blue: black 0xFF000000 counts and white
	 * 0xFFFFFFFF does not, and a new mutable image starts white, so only drawn pixels count.
	 */
	private static int dark(Image image, int x, int y, int width, int height) {
		int[] rgb = new int[width * height];
		image.getRGB(rgb, 0, width, x, y, width, height);
		int count = 0;
		for (int i = 0; i < rgb.length; i++) {
			count += (rgb[i] & 0xFF) < 0x80 ? 1 : 0;
		}
		return count;
	}

	@Test
	public void logKeepsAndPrintsTimestampedEntry() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		Logger.log("started");
		// Restored right after the call, so a failing assertion still prints normally.
		System.setOut(out);
		// Here Logger.log is read as a list whose last element is the entry just added.
		LogEntry entry = (LogEntry) Logger.log.lastElement();
		assertEquals("started", entry.text);
		assertTrue(Math.abs(System.currentTimeMillis() - entry.timestamp) < 60000);
		// The entry is printed as "timestamp text"; trim removes the line ending.
		assertEquals(entry.timestamp + " started", printed.toString().trim());
	}

	@Test
	public void softKeyBarPaintsLabelsInBottomCorners() {
		SoftKeyBar bar = new SoftKeyBar("Menu", "Back");
		assertEquals(Fonts.defaultFont.getHeight() + 4, bar.getBarHeight());
		assertFalse(bar.isFocusable());
		assertTrue(new SoftKeyBar("Menu", "Back", 1, 2).isFocusable());
		// The screen is 176x176; its bottom corners hold the labels, the middle stays empty.
		int top = 176 - bar.getBarHeight();
		Image image = paint(bar);
		// The labels sit in the leftmost and rightmost 40 columns; the middle 96 columns stay
		// empty over the image's full height.
		assertTrue(dark(image, 0, top, 40, 176 - top) > 0);
		assertTrue(dark(image, 136, top, 40, 176 - top) > 0);
		assertEquals(0, dark(image, 0, 0, 176, top) + dark(image, 40, 0, 96, 220));

		bar.icons = new Label(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
		// With a taller icon font the bar starts at 173 minus that font's height.
		top = 173 - bar.icons.getHeight();
		image = paint(bar);
		assertTrue(dark(image, 0, top, 176, 176 - top) > 0);
		assertEquals(0, dark(image, 0, 0, 176, top));
	}

	@Test
	public void softKeyBarKeysNavigateOrOpenTheMenu() {
		RecordingScreen screen = new RecordingScreen();
		SoftKeyBar bar = new SoftKeyBar("Menu", "Back", 3, 4);
		// With commands 3 and 4, key -6 navigates with 3 and -7 with 4; the UP press is not
		// consumed and records nothing.
		assertTrue(bar.handleKey(-6, 0, screen));
		assertTrue(bar.handleKey(-7, 0, screen));
		assertFalse(bar.handleKey(-1, Canvas.UP, screen));
		assertEquals("navigate 3;navigate 4;", events);

		events = "";
		bar = new SoftKeyBar("Menu", "Back", -2, -2);
		try {
			bar.handleKey(-6, 0, screen);
			fail("no menu");
		} catch (IllegalStateException expected) {
		}
		bar.menu = new RecordingMenu();
		assertTrue(bar.handleKey(-6, 0, screen));
		assertTrue(bar.handleKey(-7, 0, screen));
		// Across both presses only one reset, activate, open sequence is recorded, and active is
		// already true when open runs.
		assertEquals("reset;activate;open true active true;", events);
	}

	@Test
	public void spacerConsumesKeysAndDrawsNothing() {
		Spacer spacer = new Spacer();
		assertTrue(spacer.isFocusable());
		assertTrue(spacer.handleKey(-6, 0, new RecordingScreen()));
		// events is checked after paint's own RecordingScreen has cleared it, so this shows only
		// that painting records nothing.
		assertEquals(0, dark(paint(spacer), 0, 0, 176, 220));
		assertEquals("", events);
	}

	@Test
	public void textPanelPaintsBoxTitleAndLinesFromScrollIndex() {
		TextPanel panel = new TextPanel(10, 10, 100, 80, "first line\nsecond");
		panel.title = "Title";
		int fontHeight = Fonts.defaultFont.getHeight(), text = 15 + 2 * fontHeight;
		Image image = paint(panel);
		// A 100 by 80 box gives 101 dark pixels along its top edge and 81 down its left edge.
		assertEquals(101 + 81, dark(image, 10, 10, 101, 1) + dark(image, 10, 10, 1, 81));
		assertTrue(dark(image, 15, 15, 90, fontHeight) > 0);
		int first = dark(image, 15, text, 90, fontHeight);
		assertTrue(dark(image, 15, text + fontHeight, 90, fontHeight) > 0);
		panel.scrollIndex = 1;
		image = paint(panel);
		// At scrollIndex 1 the first row shows "second", which has fewer dark pixels than "first
		// line", and the second row is empty.
		assertTrue(first > dark(image, 15, text, 90, fontHeight));
		assertEquals(0, dark(image, 15, text + fontHeight, 90, fontHeight));
	}

	@Test
	public void textPanelWithTitleDrawsNoTextBelowItsBox() {
		TextPanel panel = new TextPanel(10, 10, 100, 80, "1\n2\n3\n4\n5\n6\n7\n8");
		panel.title = "Title";
		// Eight lines are taller than the 80-pixel box, so text must be cut at its bottom edge, y
		// 90.
		assertTrue(panel.lines.length * Fonts.defaultFont.getHeight() > 80);
		assertEquals(0, dark(paint(panel), 0, 91, 176, 129));
	}

	@Test
	public void textPanelKeysScrollAndClose() {
		RecordingScreen screen = new RecordingScreen();
		TextPanel panel = new TextPanel(0, 0, 100, 80, "one\ntwo");
		assertTrue(panel.handleKey(0, Canvas.DOWN, screen));
		// While scrollable is false, DOWN is still consumed but the index does not move.
		assertEquals(0, panel.scrollIndex);
		panel.scrollable = true;
		panel.handleKey(0, Canvas.DOWN, screen);
		panel.handleKey(0, Canvas.DOWN, screen);
		// With two lines the index stops at 1, and going up it stops at 0.
		assertEquals(1, panel.scrollIndex);
		panel.handleKey(0, Canvas.UP, screen);
		panel.handleKey(0, Canvas.UP, screen);
		assertEquals(0, panel.scrollIndex);

		panel.handleKey(0, Canvas.FIRE, screen);
		panel.handleKey(-6, 0, screen);
		panel.closeOnKey = false;
		panel.handleKey(-7, 0, screen);
		panel.setSoftKeys(new SoftKeyBar("Yes", "No"), 3, 4);
		panel.handleKey(0, Canvas.FIRE, screen);
		panel.handleKey(-6, 0, screen);
		panel.closeOnKey = true;
		panel.handleKey(-7, 0, screen);
		assertEquals("close;close;navigate 3;navigate 4;close;", events);
	}

	@Test
	public void wrapKeepsWordsWholeAndBreaksAtNewlines() {
		Font font = Fonts.defaultFont;
		String[] lines = TextWrapper.wrap("aa  bb\n\ncc", 1000, font);
		// The double space makes no empty word, and the blank line between the two newlines
		// becomes "".
		assertEquals("aa bb||cc", lines[0] + "|" + lines[1] + "|" + lines[2]);
		assertEquals(3, lines.length);
		// The width is exactly that of "a b", so those words share a line, while the long word
		// stands alone.
		lines = TextWrapper.wrap("a b verylongword c", font.stringWidth("a b"), font);
		assertEquals("a b|verylongword|c", lines[0] + "|" + lines[1] + "|" + lines[2]);
		assertEquals(3, lines.length);
	}

	@Test
	public void exampleMidletStartsAndShowsItsWidgets() throws InterruptedException {
		Headless.main(new String[] {"--appclassloader", "system", "ExampleMidlet"});
		Object current = null;
		// The MIDlet starts in the emulator's own thread.
		for (int i = 0; i < 50 && !(current instanceof ExampleMidlet.ExampleCanvas); i++) {
			Thread.sleep(100);
			current = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
		}
		Image image = Image.createImage(176, 220);
		((ExampleMidlet.ExampleCanvas) current).paint(image.getGraphics());
		// The panel's title and text in the upper half.
		assertTrue(dark(image, 0, 0, 176, 110) > 0);
	}

}
