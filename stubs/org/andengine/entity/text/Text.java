// Stand-in for the AndEngine engine: a text whose size is its longest line (FontUtils.measureText) by its lines times the font's line height.
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.FontUtils;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	protected final IFont mFont;
	protected CharSequence mText;
	protected final ArrayList<CharSequence> mLines = new ArrayList<CharSequence>();
	protected float mLineWidthMaximum;
	protected AutoWrap mAutoWrap = AutoWrap.NONE;
	protected float mAutoWrapWidth;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	/**
	 * pCharactersMaximum is ignored here, while AndEngine's Text throws OutOfCharactersException
	 * when setText needs more characters than this maximum.
	 */
	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		setText(pText);
		setRotationCenter(mWidth / 2, mHeight / 2);
		setScaleCenter(mWidth / 2, mHeight / 2);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		mText = pText;
		mLines.clear();
		for (final String line : pText.toString().split("\n", -1)) {
			if (mAutoWrap == AutoWrap.WORDS && mAutoWrapWidth > 0) {
				wrapWords(line);
			} else {
				mLines.add(line);
			}
		}
		mLineWidthMaximum = 0;
		for (final CharSequence line : mLines) {
			mLineWidthMaximum = Math.max(mLineWidthMaximum, FontUtils.measureText(mFont, line));
		}
		setSize(mLineWidthMaximum, mLines.size() * mFont.getLineHeight());
	}

	/** Puts as many words on each line as fit the auto-wrap width; a word wider than it gets a line of its own. */
	private void wrapWords(final String pLine) {
		String current = null;
		for (final String word : pLine.split(" ")) {
			final String candidate = current == null ? word : current + " " + word;
			if (current != null && FontUtils.measureText(mFont, candidate) > mAutoWrapWidth) {
				mLines.add(current);
				current = word;
			} else {
				current = candidate;
			}
		}
		mLines.add(current);
	}

	public float getLineWidthMaximum() {
		return mLineWidthMaximum;
	}

	public void setAutoWrap(final AutoWrap pAutoWrap) {
		mAutoWrap = pAutoWrap;
		setText(mText);
	}

	public void setAutoWrapWidth(final float pAutoWrapWidth) {
		mAutoWrapWidth = pAutoWrapWidth;
		setText(mText);
	}
}
