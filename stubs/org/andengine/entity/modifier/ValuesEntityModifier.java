// Stand-in for the AndEngine engine: moves some values of an entity, each from its start to its end value, over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class ValuesEntityModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	/** Start and end of each value: from0, to0, from1, to1, ... */
	private float[] mFromTo;
	private float[] mValues;

	protected ValuesEntityModifier(final float pDuration, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction, final float... pFromTo) {
		super(pDuration, pListener, pEaseFunction);
		set(pDuration, pFromTo);
	}

	/** Restarts the modifier with a new duration and new start and end values. */
	protected void set(final float pDuration, final float... pFromTo) {
		reset();
		mDuration = pDuration;
		mFromTo = pFromTo;
		mValues = new float[pFromTo.length / 2];
	}

	@Override
	protected void onSetPercentage(final IEntity pItem, final float pPercentage) {
		for (int i = 0; i < mValues.length; i++) {
			mValues[i] = mFromTo[2 * i] + (mFromTo[2 * i + 1] - mFromTo[2 * i]) * pPercentage;
		}
		onSetValues(pItem, mValues);
	}

	protected abstract void onSetValues(IEntity pItem, float[] pValues);
}
