/*
 * A focusable widget that draws nothing and consumes every key press.
 */
import javax.microedition.lcdui.Graphics;

public final class Spacer extends Widget {

	public final boolean isFocusable() {
		return true;
	}

	public final boolean handleKey(int keyCode, int keyType, Screen screen) {
		return true;
	}

	public final void paint(Graphics g, boolean activated, Screen screen) {
	}
}
