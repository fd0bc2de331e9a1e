// Stand-in for the AndEngine engine: a font with its typeface and size; no glyph is rendered, metrics come from the size.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import java.util.HashSet;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	protected final FontManager mFontManager;
	protected final ITexture mTexture;
	protected final Typeface mTypeface;
	protected final float mSize;
	protected final boolean mAntiAlias;
	protected final int mColor;
	private final HashSet<Character> mLettersPrepared = new HashSet<Character>();

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		mFontManager = pFontManager;
		mTexture = pTexture;
		mTypeface = pTypeface;
		mSize = pSize;
		mAntiAlias = pAntiAlias;
		mColor = pColor;
	}

	public float getSize() {
		return mSize;
	}

	/** Robolectric's Paint reports no font metrics, so the line height is taken as 1.2 x the size. */
	public float getLineHeight() {
		return mSize * 1.2f;
	}

	public void prepareLetters(final char... pCharacters) {
		for (final char c : pCharacters) {
			mLettersPrepared.add(c);
		}
	}

	public void load() {
		mTexture.load();
		mFontManager.addFont(this);
	}
}
