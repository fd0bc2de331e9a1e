// Stand-in for the AndEngine engine: the part of the scene on screen, a width x height view around a centre, shrunk by the zoom factor.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	protected float mCenterX, mCenterY, mZoomFactor = 1;
	protected final float mWidth, mHeight;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getZoomFactor() { return mZoomFactor; }
	public void setZoomFactor(final float pZoomFactor) { mZoomFactor = pZoomFactor; }
	public float getXMin() { return mCenterX - mWidth / mZoomFactor / 2; }
	public float getYMin() { return mCenterY - mHeight / mZoomFactor / 2; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(final HUD pHUD) { mHUD = pHUD; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	/** Called by the engine each frame. */
	public void onUpdate(final float pSecondsElapsed) {
	}
}
