/*
 * Pools ZombieSuit instances: each obtain reinitialises a reused or new suit zombie through
 * setupZombie, and recycle returns it to the pool.
 */
package zone33.killTheZombies.zombies.zombiePools;

import org.andengine.util.adt.pool.GenericPool;

import zone33.killTheZombies.zombies.ZombieSuit;

public class ZombieSuitPool extends GenericPool<ZombieSuit> {
	
	public ZombieSuitPool() {}
	
	public ZombieSuit obtain(final float pX, final float pY, final int pWeapon) {
		ZombieSuit zombie = obtainPoolItem();
		zombie.setupZombie(pX, pY, pWeapon);
		return zombie;
	}
	
	public void recycle(final ZombieSuit pItem) {
		recyclePoolItem(pItem);
	}
	
	public int getUnrecycledCount() {
		return getUnrecycledItemCount();
	}
	
	@Override
	protected ZombieSuit onAllocatePoolItem() {
		return new ZombieSuit();
	}

	@Override
	protected void onHandleRecycleItem(final ZombieSuit pItem) {
		// Recycle hook; it calls the zombie's recycle only while mIsRecycled is false.
		if(!pItem.mIsRecycled) {
			pItem.recycle();
		}
	}
}
