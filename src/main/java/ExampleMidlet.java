import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Example: a full-screen Canvas that shows a scrollable TextPanel over a SoftKeyBar. Once the
 * panel is closed, the bar's left soft key opens a menu and its right one navigates.
 */
public class ExampleMidlet extends MIDlet {

	protected void startApp() {
		Display.getDisplay(this).setCurrent(new ExampleCanvas());
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	/**
	 * The caller's side of the widgets: paints them and hands the keys to the one on top.
	 */
	static class ExampleCanvas extends Canvas implements Screen {

		private SoftKeyBar bar = new SoftKeyBar("Menu", "Next", -2, 3);
		private TextPanel panel;
		private ExampleMenu menu;

		ExampleCanvas() {
			super.setFullScreenMode(true);
			int bottom = super.getHeight() - this.bar.getBarHeight();
			this.panel = new TextPanel(4, 4, super.getWidth() - 8, bottom - 8,
					"These widgets are drawn on a Canvas by the caller, which hands"
							+ " them its keys. Scroll this text up and down with the D-pad, one"
							+ " line per key press, to read it to the end.\n\n"
							+ "Either soft key navigates and closes the panel; the left soft"
							+ " key then opens the menu.");
			this.panel.title = "Widgets";
			this.panel.scrollable = true;
			this.panel.setSoftKeys(this.bar, 1, 2);
			this.panel.active = true;
			this.menu = new ExampleMenu(4, bottom - 50);
			this.menu.setSoftKeys(this.bar, 4, 5);
			this.bar.menu = this.menu;
		}

		protected void paint(Graphics g) {
			g.setColor(0xC0C0C0);
			g.fillRect(0, 0, super.getWidth(), super.getHeight());
			Widget top = this.top();
			if (top != this.bar) {
				top.paint(g, true, this);
			}
			this.bar.paint(g, top == this.bar, this);
		}

		protected void keyPressed(int keyCode) {
			this.top().handleKey(keyCode, super.getGameAction(keyCode), this);
			super.repaint();
		}

		public void navigate(int command) {
			Logger.log("navigate " + command);
		}

		public void close() {
			Logger.log("close");
			this.top().active = false;
		}

		private Widget top() {
			return this.menu.active ? this.menu : this.panel.active ? (Widget) this.panel
					: this.bar;
		}

	}

	/**
	 * A menu of two choices, picked with the soft keys.
	 */
	static class ExampleMenu extends TextPanel implements Menu {

		ExampleMenu(int x, int y) {
			super(x, y, 100, 46, "Left: Start\nRight: Stop");
		}

		public void open(boolean open) {
			super.active = open;
			Logger.log("menu open " + open);
		}

	}

}
