// Stand-in for the AndEngine engine: fades a particle's alpha between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class AlphaParticleModifier<T extends IEntity> extends SpanParticleModifier<T> {
	private final float mFromAlpha, mToAlpha;

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		super(pFromTime, pToTime);
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}

	@Override
	protected void apply(final T pEntity, final float pProgress) {
		pEntity.setAlpha(mFromAlpha + (mToAlpha - mFromAlpha) * pProgress);
	}
}
