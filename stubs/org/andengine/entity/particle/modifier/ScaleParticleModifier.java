// Stand-in for the AndEngine engine: scales a particle between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ScaleParticleModifier<T extends IEntity> extends SpanParticleModifier<T> {
	private final float mFromScaleX, mToScaleX, mFromScaleY, mToScaleY;

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		this(pFromTime, pToTime, pFromScale, pToScale, pFromScale, pToScale);
	}

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY) {
		super(pFromTime, pToTime);
		mFromScaleX = pFromScaleX;
		mToScaleX = pToScaleX;
		mFromScaleY = pFromScaleY;
		mToScaleY = pToScaleY;
	}

	/**
	 * Still runs at progress 1 past the end age; AndEngine's runs only between both ages.
	 */
	@Override
	protected void apply(final T pEntity, final float pProgress) {
		pEntity.setScale(mFromScaleX + (mToScaleX - mFromScaleX) * pProgress, mFromScaleY + (mToScaleY - mFromScaleY) * pProgress);
	}
}
