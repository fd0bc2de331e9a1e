// Stand-in for the AndEngine engine: fades an entity's alpha from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Each step passes the first interpolated value, the alpha, to the entity's setAlpha.
 */
public class AlphaModifier extends ValuesEntityModifier {
	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha, final IEaseFunction pEaseFunction) {
		super(pDuration, null, pEaseFunction, pFromAlpha, pToAlpha);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float[] pValues) {
		pItem.setAlpha(pValues[0]);
	}

	public void reset(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		set(pDuration, pFromAlpha, pToAlpha);
	}
}
