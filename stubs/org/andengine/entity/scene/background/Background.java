// Stand-in for the AndEngine engine: a scene's background, a plain colour (nothing is drawn).
package org.andengine.entity.scene.background;

public class Background {
	protected float mRed, mGreen, mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	/** Called by its scene each frame while enabled. */
	public void onUpdate(final float pSecondsElapsed) {
	}
}
