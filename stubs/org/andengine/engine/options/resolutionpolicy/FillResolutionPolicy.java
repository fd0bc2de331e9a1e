// Stand-in for the AndEngine engine: the camera fills the whole surface, stretched on each axis without keeping its aspect ratio.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
	/** A surface pixel in camera units; a surface not laid out yet (size 0) counts as having the camera's size. */
	public float toCamera(final float pSurfacePixel, final int pSurfaceSize, final float pCameraSize) {
		return pSurfaceSize > 0 ? pSurfacePixel * pCameraSize / pSurfaceSize : pSurfacePixel;
	}
}
