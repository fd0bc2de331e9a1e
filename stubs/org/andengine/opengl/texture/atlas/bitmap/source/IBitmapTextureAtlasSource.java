// Stand-in for the AndEngine engine: an image queued on a bitmap atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	String getAssetPath();

	int getTextureWidth();

	int getTextureHeight();
}
