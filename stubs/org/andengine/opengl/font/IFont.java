// Stand-in for the AndEngine engine: a font, measured from its size (nothing is rendered).
package org.andengine.opengl.font;

public interface IFont {
	float getSize();

	float getLineHeight();
}
