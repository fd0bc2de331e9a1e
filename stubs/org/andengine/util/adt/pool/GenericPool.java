// Stand-in for the AndEngine engine: a pool that hands out recycled items, allocating new ones when none are free.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();
	private int mUnrecycledItemCount;

	protected abstract T onAllocatePoolItem();

	/** Called on each item as it is handed out. */
	protected void onHandleObtainItem(final T pItem) {
	}

	/** Called on each item as it comes back. */
	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized T obtainPoolItem() {
		final T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
		onHandleObtainItem(item);
		mUnrecycledItemCount++;
		return item;
	}

	public synchronized void recyclePoolItem(final T pItem) {
		onHandleRecycleItem(pItem);
		mAvailableItems.add(pItem);
		mUnrecycledItemCount--;
	}

	/** The items handed out and not yet recycled. */
	public synchronized int getUnrecycledItemCount() {
		return mUnrecycledItemCount;
	}

	/** Drops the free items, so later obtains allocate new ones. */
	public synchronized void dumpPoolItems() {
		mAvailableItems.clear();
	}
}
