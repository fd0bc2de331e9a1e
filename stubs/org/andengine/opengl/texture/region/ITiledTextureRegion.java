// Stand-in for the AndEngine engine: a region split in equal tiles; getWidth()/getHeight() give one tile's size.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
