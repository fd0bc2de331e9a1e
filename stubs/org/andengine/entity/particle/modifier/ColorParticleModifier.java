// Stand-in for the AndEngine engine: changes a particle's colour between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ColorParticleModifier<T extends IEntity> extends SpanParticleModifier<T> {
	private final float mFromRed, mToRed, mFromGreen, mToGreen, mFromBlue, mToBlue;

	public ColorParticleModifier(final float pFromTime, final float pToTime, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
		super(pFromTime, pToTime);
		mFromRed = pFromRed;
		mToRed = pToRed;
		mFromGreen = pFromGreen;
		mToGreen = pToGreen;
		mFromBlue = pFromBlue;
		mToBlue = pToBlue;
	}

	/**
	 * Still runs at progress 1 past the end age; AndEngine's runs only between both ages.
	 */
	@Override
	protected void apply(final T pEntity, final float pProgress) {
		pEntity.setColor(mFromRed + (mToRed - mFromRed) * pProgress, mFromGreen + (mToGreen - mFromGreen) * pProgress, mFromBlue + (mToBlue - mFromBlue) * pProgress);
	}
}
