// Stand-in for the AndEngine engine: gives each particle a constant acceleration.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mAccelerationX, mAccelerationY;

	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		// Sets rather than adds, unlike AndEngine's initializer, which adds to any acceleration
		// already set.
		pParticle.getPhysicsHandler().setAcceleration(mAccelerationX, mAccelerationY);
	}
}
