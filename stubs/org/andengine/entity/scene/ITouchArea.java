// Stand-in for the AndEngine engine: something a scene can hand touches to.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** Whether the point, given in scene coordinates, lies on the area. */
	boolean contains(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);

	/** pTouchAreaLocalX/Y: the touch in the area's own coordinates (0,0 = its top-left corner). */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
