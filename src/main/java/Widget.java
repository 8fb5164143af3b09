import javax.microedition.lcdui.Graphics;

/**
 * Base of every widget: its box, whether it is active, and the paint and key handling that each
 * widget gives. beginPaint and endPaint bracket a paint so that the caller gets its clip back.
 */
public abstract class Widget {

	public int x, y, width, height;
	public boolean active = false;
	private int clipX, clipY, clipWidth, clipHeight;

	public abstract boolean isFocusable();

	public abstract boolean handleKey(int keyCode, int keyType, Screen screen);

	public abstract void paint(Graphics g, boolean activated, Screen screen);

	protected void beginPaint(Graphics g) {
		this.clipX = g.getClipX();
		this.clipY = g.getClipY();
		this.clipWidth = g.getClipWidth();
		this.clipHeight = g.getClipHeight();
	}

	protected void endPaint(Graphics g) {
		g.setClip(this.clipX, this.clipY, this.clipWidth, this.clipHeight);
	}

}
