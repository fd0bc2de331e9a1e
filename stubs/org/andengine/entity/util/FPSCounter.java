// Stand-in for the AndEngine engine: counts the frames it is updated for and gives the average frames a second.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSCounter implements IUpdateHandler {
	private float mSecondsElapsed;
	private int mFrames;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mFrames++;
		mSecondsElapsed += pSecondsElapsed;
	}

	@Override
	public void reset() {
		mFrames = 0;
		mSecondsElapsed = 0;
	}

	public float getFPS() {
		return mSecondsElapsed == 0 ? 0 : mFrames / mSecondsElapsed;
	}
}
