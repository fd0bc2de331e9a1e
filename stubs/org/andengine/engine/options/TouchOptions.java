// Stand-in for the AndEngine engine: whether touches of more than the first finger reach the game.
package org.andengine.engine.options;

public class TouchOptions {
	private boolean mNeedsMultiTouch;

	public boolean needsMultiTouch() { return mNeedsMultiTouch; }
	public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) { mNeedsMultiTouch = pNeedsMultiTouch; }
}
