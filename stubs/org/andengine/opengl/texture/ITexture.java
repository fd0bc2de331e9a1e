// Stand-in for the AndEngine engine: a texture; loading only marks it loaded with its TextureManager, nothing is uploaded.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();
}
