// Stand-in for the AndEngine engine: gives each particle a velocity picked in the given ranges.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private float mMinVelocityX, mMaxVelocityX;
	private final float mMinVelocityY, mMaxVelocityY;

	public VelocityParticleInitializer(final float pVelocityX, final float pVelocityY) {
		this(pVelocityX, pVelocityX, pVelocityY, pVelocityY);
	}

	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		mMinVelocityX = pMinVelocityX;
		mMaxVelocityX = pMaxVelocityX;
		mMinVelocityY = pMinVelocityY;
		mMaxVelocityY = pMaxVelocityY;
	}

	public void setVelocityX(final float pVelocityX) {
		mMinVelocityX = pVelocityX;
		mMaxVelocityX = pVelocityX;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getPhysicsHandler().setVelocity(mMinVelocityX + (float) Math.random() * (mMaxVelocityX - mMinVelocityX), mMinVelocityY + (float) Math.random() * (mMaxVelocityY - mMinVelocityY));
	}
}
