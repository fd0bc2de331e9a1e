// Stand-in for the AndEngine engine: a shape covering a width x height rectangle from its position.
package org.andengine.entity.shape;

public interface IAreaShape extends IShape {
	float getWidth();

	float getHeight();
}
