import javax.microedition.lcdui.Font;

/**
 * The fonts that the widgets draw and measure with.
 */
public final class Fonts {

	public static Font defaultFont = Font.getDefaultFont();

}
