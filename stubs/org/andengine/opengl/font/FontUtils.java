// Stand-in for the AndEngine engine: text width from the font size (Robolectric's Paint cannot measure glyphs), 0.55 x size a character.
package org.andengine.opengl.font;

public class FontUtils {
	public static float measureText(final IFont pFont, final CharSequence pText) {
		return pText.length() * pFont.getSize() * 0.55f;
	}
}
