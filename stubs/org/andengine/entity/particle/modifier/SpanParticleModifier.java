// Stand-in for the AndEngine engine: a modifier that moves a particle's value from its start to its end between two ages (seconds).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

abstract class SpanParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final float mFromTime, mToTime;

	SpanParticleModifier(final float pFromTime, final float pToTime) {
		mFromTime = pFromTime;
		mToTime = pToTime;
	}

	/** Sets the value at pProgress, from 0 (start value) to 1 (end value). */
	protected abstract void apply(T pEntity, float pProgress);

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		apply(pParticle.getEntity(), 0);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float age = pParticle.getLifeTime();
		if (age >= mFromTime) {
			apply(pParticle.getEntity(), mToTime > mFromTime ? Math.min(1, (age - mFromTime) / (mToTime - mFromTime)) : 1);
		}
	}
}
