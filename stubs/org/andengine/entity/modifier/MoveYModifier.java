// Stand-in for the AndEngine engine: moves an entity's y from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends ValuesEntityModifier {
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, null, null, pFromY, pToY);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float[] pValues) {
		pItem.setPosition(pItem.getX(), pValues[0]);
	}

	public void reset(final float pDuration, final float pFromY, final float pToY) {
		set(pDuration, pFromY, pToY);
	}
}
