// Stand-in for the AndEngine engine: a region of a texture, sized as the image it came from.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	/** Asset path of the image, e.g. "gfx/menus/main_menu/logo.png". */
	String getAssetPath();

	ITexture getTexture();
}
