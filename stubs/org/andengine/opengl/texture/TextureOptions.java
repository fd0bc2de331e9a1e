// Stand-in for the AndEngine engine: texture sampling options (kept, nothing is sampled).
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions(false);
	public static final TextureOptions BILINEAR = new TextureOptions(true);

	public final boolean mBilinear;

	private TextureOptions(final boolean pBilinear) {
		mBilinear = pBilinear;
	}
}
