// Stand-in for the AndEngine engine: an image queued on an atlas, sized as the image; nothing is packed or uploaded.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegion implements ITextureRegion, IBitmapTextureAtlasSource {
	protected final ITexture mTexture;
	protected final String mAssetPath;
	protected final int mTextureWidth, mTextureHeight;

	public TextureRegion(final ITexture pTexture, final String pAssetPath, final int pWidth, final int pHeight) {
		mTexture = pTexture;
		mAssetPath = pAssetPath;
		mTextureWidth = pWidth;
		mTextureHeight = pHeight;
	}

	public float getWidth() {
		return mTextureWidth;
	}

	public float getHeight() {
		return mTextureHeight;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public ITexture getTexture() {
		return mTexture;
	}

	public int getTextureWidth() {
		return mTextureWidth;
	}

	public int getTextureHeight() {
		return mTextureHeight;
	}
}
