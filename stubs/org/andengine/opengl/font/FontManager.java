// Stand-in for the AndEngine engine: keeps the loaded fonts.
package org.andengine.opengl.font;

import java.util.LinkedHashSet;

public class FontManager {
	private final LinkedHashSet<Font> mFontsManaged = new LinkedHashSet<Font>();

	synchronized void addFont(final Font pFont) {
		mFontsManaged.add(pFont);
	}

	public void loadFonts(final Font... pFonts) {
		for (final Font font : pFonts) {
			font.load();
		}
	}
}
