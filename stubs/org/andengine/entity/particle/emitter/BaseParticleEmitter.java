// Stand-in for the AndEngine engine: where particles spawn, around a centre.
package org.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter {
	protected float mCenterX, mCenterY;

	public BaseParticleEmitter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	/** Writes a spawn point (x, y) into pOffset. */
	public abstract void getPositionOffset(float[] pOffset);
}
