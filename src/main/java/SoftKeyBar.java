/*
 * Draws a bottom bar with left and right soft-key labels and turns key codes -6 and -7 into the
 * left or right command. A left command of -2 opens the attached menu, resetting and activating it
 * first when it supports that. Other command values go to the screen's navigate. Labels are drawn
 * as plain text, or through the icons label when one is set.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class SoftKeyBar extends Widget {

	// Variables used during rendering
	public int horizontalPadding = 2;
	public int verticalPadding = 2;
	/**
	 * Only the four-argument constructor sets this, so a bar built from text alone is never
	 * focusable.
	 */
	private boolean hasCommands = false;

	public Menu menu = null;
	public int leftCommand, rightCommand;
	public String leftText, rightText;
	public Label icons = null;

	public SoftKeyBar(String leftText, String rightText) {
		this.leftText = leftText;
		this.rightText = rightText;
	}

	public SoftKeyBar(String leftText, String rightText, int leftCommand,
			int rightCommand) {
		this.hasCommands = true;
		this.leftText = leftText;
		this.rightText = rightText;
		this.leftCommand = leftCommand;
		this.rightCommand = rightCommand;
	}

	public final boolean handleKey(int keyCode, int keyType, Screen screen) {

		if (keyCode == -6) {
			// If the left command opens the menu
			if (leftCommand == -2) {

				// No menu is defined
				if (this.menu == null) {
					// A left command of -2 needs menu to be assigned before the key is pressed.
					throw new IllegalStateException(
							"There is no menu to display and a menu display command was issued.");
				}

				// Render menu
				if (this.menu instanceof Resettable) {
					((Resettable) this.menu).reset();
				}
				if (this.menu instanceof Activatable) {
					((Activatable) this.menu).activate();
				}

				((Widget) this.menu).active = true;
				this.menu.open(true);

				// Handle action
				return true;
			}

			// Navigate to the other screen
			screen.navigate(leftCommand);

			// Handle action
			return true;
		}

		if (keyCode == -7) {
			// A right command of -2 consumes the key without navigating or repainting.
			if (this.rightCommand == -2) {
				return true;
			}

			// Navigate to the other screen
			screen.navigate(rightCommand);
			((Canvas) screen).repaint();
			return true;
		}

		return false;
	}

	public void paint(Graphics g, boolean activated, Screen screen) {

		super.beginPaint(g);

		g.setColor(0xFFFFFF);

		// Draw text
		g.setFont(Fonts.defaultFont);

		g.setColor(0x0);
		// On the plain-text path the baseline sits just above the bottom padding: for a
		// 320-pixel-high screen and padding 2, y is 320 - 2 - 1 = 317 and x is 2 + 2 = 4.
		if (icons == null) {
			g.drawString(this.leftText, this.verticalPadding
					+ this.horizontalPadding, ((Displayable) screen).getHeight()
					- this.verticalPadding - 1, Graphics.BASELINE | Graphics.LEFT);
			g.drawString(this.rightText, ((Displayable) screen).getWidth()
					- (this.verticalPadding + this.horizontalPadding), ((Displayable) screen)
					.getHeight()
					- this.verticalPadding - 1, Graphics.BASELINE
					| Graphics.RIGHT);
		} else {

			// The icons label is positioned by its top-left corner, so its height is subtracted to
			// keep it on the bottom row, and the right label is moved left by its own width.
			icons.draw(g, this.leftText, this.verticalPadding
					+ this.horizontalPadding, ((Displayable) screen).getHeight()
					- this.verticalPadding - 1 - icons.getHeight());

			icons.draw(g, this.rightText, ((Displayable) screen).getWidth()
					- (this.verticalPadding + this.horizontalPadding) - 1
					- icons.getWidth(this.rightText), ((Displayable) screen).getHeight()
					- this.verticalPadding - icons.getHeight());
		}

		super.endPaint(g);

	}

	public final boolean isFocusable() {
		return this.hasCommands;
	}

	/**
	 * One line of the default font plus padding above and below, for example 14 + 2 * 2 = 18.
	 */
	public final int getBarHeight() {
		return Fonts.defaultFont.getHeight() + (this.verticalPadding * 2);
	}

}
