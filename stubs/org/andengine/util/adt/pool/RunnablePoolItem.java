// Stand-in for the AndEngine engine: a runnable that can be marked recycled (returned for reuse) and used again.
package org.andengine.util.adt.pool;

public abstract class RunnablePoolItem implements Runnable {
	private boolean mRecycled;

	public boolean isRecycled() {
		return mRecycled;
	}

	public void recycle() {
		mRecycled = true;
	}
}
