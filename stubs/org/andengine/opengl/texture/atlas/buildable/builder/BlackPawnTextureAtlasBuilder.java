// Stand-in for the AndEngine engine: accepts an atlas's images; nothing is packed, it only fails when an image alone cannot fit the atlas with the gaps.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, T> {
	private final int mBorderSpacing, mSpacing, mPadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSpacing, final int pPadding) {
		mBorderSpacing = pBorderSpacing;
		mSpacing = pSpacing;
		mPadding = pPadding;
	}

	public void build(final T pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
		final int gaps = 2 * (mBorderSpacing + mPadding);
		for (final S source : pSources) {
			if (source.getTextureWidth() + gaps > pTextureAtlas.getWidth() || source.getTextureHeight() + gaps > pTextureAtlas.getHeight()) {
				throw new TextureAtlasBuilderException("Could not fit " + source.getAssetPath() + " into a " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas.");
			}
		}
	}
}
