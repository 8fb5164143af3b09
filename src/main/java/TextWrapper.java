import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Breaks a text into lines no wider than a width in a font. Words stay whole and are joined by
 * single spaces, a '\n' starts a new line and a word wider than the width stands alone.
 */
public final class TextWrapper {

	public static String[] wrap(String text, int width, Font font) {
		Vector lines = new Vector();
		String line = null;
		int start = 0;
		for (int i = 0; i <= text.length(); i++) {
			char c = i < text.length() ? text.charAt(i) : '\n';
			if (c != ' ' && c != '\n') {
				continue;
			}
			if (i > start) {
				String word = text.substring(start, i);
				if (line == null) {
					line = word;
				} else if (font.stringWidth(line + " " + word) <= width) {
					line = line + " " + word;
				} else {
					lines.addElement(line);
					line = word;
				}
			}
			if (c == '\n') {
				lines.addElement(line == null ? "" : line);
				line = null;
			}
			start = i + 1;
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

}
