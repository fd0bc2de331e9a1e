// Stand-in for the AndEngine engine: a modifier running for a fixed duration, its progress shaped by an ease function.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
	protected float mDuration, mSecondsElapsed;
	protected final IEaseFunction mEaseFunction;

	public BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
		super(pModifierListener);
		mDuration = pDuration;
		mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final T pItem) {
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		onSetPercentage(pItem, mDuration <= 0 ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		mFinished = mSecondsElapsed >= mDuration;
		return used;
	}

	/** Applies the progress, 0 at the start and 1 at the end (an ease may overshoot in between). */
	protected abstract void onSetPercentage(T pItem, float pPercentage);
}
