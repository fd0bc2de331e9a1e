/*
 * Pools ZombieFast objects so that spawning reuses released ones; obtain reinitialises the zombie
 * with setupZombie before returning it.
 */
package zone33.killTheZombies.zombies.zombiePools;

import org.andengine.util.adt.pool.GenericPool;

import zone33.killTheZombies.zombies.ZombieFast;

public class ZombieFastPool extends GenericPool<ZombieFast>{
	
	public ZombieFastPool() {}
	
	public ZombieFast obtain(final float pX, final float pY, final int pWeapon) {
		// Allocates through onAllocatePoolItem when no released zombie is waiting.
		ZombieFast zombie = obtainPoolItem();
		zombie.setupZombie(pX, pY, pWeapon);
		return zombie;
	}
	
	public void recycle(final ZombieFast pItem) {
		recyclePoolItem(pItem);
	}
	
	public int getUnrecycledCount() {
		return getUnrecycledItemCount();
	}
	
	@Override
	protected ZombieFast onAllocatePoolItem() {
		return new ZombieFast();
	}

	@Override
	protected void onHandleRecycleItem(final ZombieFast pItem) {
		// Recycling calls the zombie's recycle only while mIsRecycled is false.
		if(!pItem.mIsRecycled) {
			pItem.recycle();
		}
	}

}
