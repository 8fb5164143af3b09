/*
 * Shows wrapped text in a bordered box or over a background image, with an optional title, and
 * lets the user scroll it line by line and close it. Paint draws the lines from scrollIndex
 * downward, inside a clip below the title. Once setSoftKeys installs a bar, soft-key presses
 * navigate to the stored commands and FIRE no longer closes the screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextPanel extends Widget {

	public String title = null;
	public Image image = null;
	public int margin;
	public boolean closeOnKey = true;
	private int rightCommand;
	private int leftCommand;
	public SoftKeyBar softKeys = null;
    public boolean scrollable = false;
    
	public String[] lines;
	public Font font;
    public int scrollIndex;

	
	public TextPanel(int x, int y, int width, int height, String text) {
		super.x = x;
		super.y = y;
		super.width = width;
		super.height = height;
		this.font = Fonts.defaultFont;
		this.margin = 5;
        this.scrollIndex = 0;
		// Wrapping happens only here, so changing the font, margin or width later does not rewrap
		// the stored lines.
		this.lines = TextWrapper.wrap(text, super.width - this.margin * 2, font);
	}

	public final boolean isFocusable() {
		return true;
	}

	public final boolean handleKey(int keyCode, int keyType, Screen screen) {
		// scroll or close depending on the key type
		switch (keyType) {
		case Canvas.DOWN:
            // scrollIndex stays between 0 and lines.length - 1, so the last line can still scroll
            // to the top. With no lines it never moves.
            if (scrollable && (scrollIndex < lines.length - 1))
                scrollIndex++;	
            break;
		case Canvas.UP:
            if (scrollable && (scrollIndex > 0))
                scrollIndex--;	
            break;
		case Canvas.FIRE:
			if (softKeys == null) {
				screen.close();
			}
			break;
		}

		// softkey events
		if (softKeys != null) {
			switch (keyCode) {
			case -6:
				screen.navigate(leftCommand);
				if (closeOnKey == true) {
					screen.close();
				}
				break;
			case -7:
				screen.navigate(rightCommand);
				if (closeOnKey == true) {
					screen.close();
				}
				break;
			}
		} else if ((keyCode == -6 || keyCode == -7)
				&& closeOnKey == true) {
			screen.close();
		}

		// Returns true for every key, including keys it ignores.
		return true;
	}

	public final boolean isClickable() {
		return true;
	}

	public void paint(Graphics graphics, boolean activated, Screen screen) {

		super.beginPaint(graphics);

		graphics.setClip(0, 0, 240, 320);
		
		// Draw background
		if (this.image == null) {
			graphics.setColor(0xFFFFFF);
			graphics.fillRect(super.x, super.y, super.width, super.height);
			graphics.setColor(0x000000);
			graphics.drawRect(super.x, super.y, super.width, super.height);
		} else {
			graphics.drawImage(this.image, super.x, super.y, Graphics.TOP
					| Graphics.LEFT);
		}

		// Draw text
		int fontHeight = this.font.getHeight(), titleHeight = 0;

		graphics.setFont(this.font);
		graphics.setColor(0x0);

		// Draw title
		if (title != null) {
			// A title reserves two font heights before the text starts: one for the title and one
			// as a gap.
			titleHeight = fontHeight * 2;
			graphics.drawString(title, super.x + this.margin, super.y
					+ this.margin, Graphics.TOP | Graphics.LEFT);
		}

		// Draw text lines
		graphics.setClip(super.x + this.margin, super.y + this.margin
				+ titleHeight, super.width - this.margin, super.height
				- this.margin - titleHeight);
		// Line i goes on row i - scrollIndex: with scrollIndex 2, font height 14, margin 5 and no
		// title, lines[3] lands at y + 5 + 14. Lines past the box are cut off by the clip.
		for (int i = scrollIndex; i < this.lines.length; i++) {
			graphics.drawString(this.lines[i], super.x + this.margin, super.y
					+ this.margin + titleHeight + (i-scrollIndex) * fontHeight, Graphics.TOP
					| Graphics.LEFT);
		}

        super.endPaint(graphics);
                
	}

	/**
	 * A non-null bar makes handleKey send -6 and -7 to navigate with these commands, and stops
	 * FIRE from closing the screen.
	 */
	public final void setSoftKeys(SoftKeyBar softKeys, int leftCommand,
			int rightCommand) {
		this.softKeys = softKeys;
		this.rightCommand = rightCommand;
		this.leftCommand = leftCommand;
	}

}
