// Stand-in for AndEngine's Box2D extension: the physics constants.
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	/** Pixels in one Box2D metre. */
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
