/*
 * Holds one shared small, plain system font.
 */
package Default;

import javax.microedition.lcdui.Font;

public class TXT {
	public static final Font SMALL_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
}
