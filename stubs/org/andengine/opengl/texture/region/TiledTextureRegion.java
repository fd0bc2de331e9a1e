// Stand-in for the AndEngine engine: an image split in columns x rows equal tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final ITexture pTexture, final String pAssetPath, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pAssetPath, pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override
	public float getWidth() {
		return (float) mTextureWidth / mTileColumns;
	}

	@Override
	public float getHeight() {
		return (float) mTextureHeight / mTileRows;
	}

	public int getTileCount() {
		return mTileColumns * mTileRows;
	}
}
