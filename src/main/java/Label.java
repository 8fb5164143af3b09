import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws texts in a font of its own, placed by their top-left corner.
 */
public class Label {

	private Font font;

	public Label(Font font) {
		this.font = font;
	}

	public void draw(Graphics g, String text, int x, int y) {
		g.setFont(this.font);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public int getHeight() {
		return this.font.getHeight();
	}

	public int getWidth(String text) {
		return this.font.stringWidth(text);
	}

}
