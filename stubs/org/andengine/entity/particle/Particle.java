// Stand-in for the AndEngine engine: one particle, its entity moved by its own PhysicsHandler until it expires.
package org.andengine.entity.particle;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.IEntity;

public class Particle<T extends IEntity> {
	private final T mEntity;
	private final PhysicsHandler mPhysicsHandler;
	private float mLifeTime;
	private float mExpireTime = -1;

	public Particle(final T pEntity) {
		mEntity = pEntity;
		mPhysicsHandler = new PhysicsHandler(pEntity);
	}

	public T getEntity() {
		return mEntity;
	}

	public PhysicsHandler getPhysicsHandler() {
		return mPhysicsHandler;
	}

	public float getLifeTime() {
		return mLifeTime;
	}

	public void setExpireTime(final float pExpireTime) {
		mExpireTime = pExpireTime;
	}

	boolean isExpired() {
		return mExpireTime >= 0 && mLifeTime >= mExpireTime;
	}

	/**
	 * Adds the whole step even past the expire time, where AndEngine's Particle clamps lifetime
	 * and movement.
	 */
	void onUpdate(final float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
		mPhysicsHandler.onUpdate(pSecondsElapsed);
	}
}
