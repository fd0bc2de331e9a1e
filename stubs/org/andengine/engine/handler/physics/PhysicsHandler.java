// Stand-in for the AndEngine engine: moves an entity by a velocity that an acceleration changes, both in pixels a second.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/**
 * Each onUpdate first adds acceleration times seconds to the velocity, then moves the entity by
 * that new velocity times seconds.
 */
public class PhysicsHandler implements IUpdateHandler {
	private final IEntity mEntity;
	private float mVelocityX, mVelocityY, mAccelerationX, mAccelerationY;

	public PhysicsHandler(final IEntity pEntity) {
		mEntity = pEntity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mVelocityX += mAccelerationX * pSecondsElapsed;
		mVelocityY += mAccelerationY * pSecondsElapsed;
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
	}

	@Override
	public void reset() {
		mVelocityX = mVelocityY = mAccelerationX = mAccelerationY = 0;
	}

	public float getVelocityX() {
		return mVelocityX;
	}

	public float getVelocityY() {
		return mVelocityY;
	}

	public void setVelocity(final float pX, final float pY) {
		mVelocityX = pX;
		mVelocityY = pY;
	}

	public void setAcceleration(final float pX, final float pY) {
		mAccelerationX = pX;
		mAccelerationY = pY;
	}

	public void setAccelerationX(final float pX) {
		mAccelerationX = pX;
	}

	public void setAccelerationY(final float pY) {
		mAccelerationY = pY;
	}
}
