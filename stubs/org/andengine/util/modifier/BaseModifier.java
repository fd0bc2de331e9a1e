// Stand-in for the AndEngine engine: a modifier that reports its start on its first update and its end when it finishes.
package org.andengine.util.modifier;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mStarted, mFinished, mAutoUnregisterWhenFinished = true;
	protected final IModifierListener<T> mModifierListener;

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		mModifierListener = pModifierListener;
	}

	public boolean isFinished() { return mFinished; }
	public boolean isAutoUnregisterWhenFinished() { return mAutoUnregisterWhenFinished; }
	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregister) { mAutoUnregisterWhenFinished = pAutoUnregister; }

	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	public final float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pItem);
		}
		final float used = onManagedUpdate(pSecondsElapsed, pItem);
		if (mFinished) {
			onModifierFinished(pItem);
		}
		return used;
	}

	/** Advances the modifier, sets mFinished when it is done and returns the seconds used. */
	protected abstract float onManagedUpdate(float pSecondsElapsed, T pItem);

	protected void onModifierStarted(final T pItem) {
		if (mModifierListener != null) {
			mModifierListener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		if (mModifierListener != null) {
			mModifierListener.onModifierFinished(this, pItem);
		}
	}
}
