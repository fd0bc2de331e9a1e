// Stand-in for the AndEngine engine: gives each particle a colour picked in the given ranges.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class ColorParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mMinRed, mMaxRed, mMinGreen, mMaxGreen, mMinBlue, mMaxBlue;

	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pRed, pGreen, pGreen, pBlue, pBlue);
	}

	public ColorParticleInitializer(final float pMinRed, final float pMaxRed, final float pMinGreen, final float pMaxGreen, final float pMinBlue, final float pMaxBlue) {
		mMinRed = pMinRed;
		mMaxRed = pMaxRed;
		mMinGreen = pMinGreen;
		mMaxGreen = pMaxGreen;
		mMinBlue = pMinBlue;
		mMaxBlue = pMaxBlue;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setColor(mMinRed + (float) Math.random() * (mMaxRed - mMinRed), mMinGreen + (float) Math.random() * (mMaxGreen - mMinGreen), mMinBlue + (float) Math.random() * (mMaxBlue - mMinBlue));
	}
}
