/*
 * Supplies ZombieInvisible instances from a pool: obtain sets the zombie up at pX, pY with the
 * weapon pWeapon, and recycle returns it for a later obtain.
 */
package zone33.killTheZombies.zombies.zombiePools;

import org.andengine.util.adt.pool.GenericPool;

import zone33.killTheZombies.zombies.ZombieInvisible;

public class ZombieInvisiblePool extends GenericPool<ZombieInvisible>{

	public ZombieInvisiblePool() {}
	
	public ZombieInvisible obtain(final float pX, final float pY, final int pWeapon) {
		ZombieInvisible zombie = obtainPoolItem();
		zombie.setupZombie(pX, pY, pWeapon);
		return zombie;
	}
	
	public void recycle(final ZombieInvisible pItem) {
		recyclePoolItem(pItem);
	}
	
	public int getUnrecycledCount() {
		return getUnrecycledItemCount();
	}
	
	@Override
	protected ZombieInvisible onAllocatePoolItem() {
		return new ZombieInvisible();
	}

	@Override
	protected void onHandleRecycleItem(final ZombieInvisible pItem) {
		// Guarded by mIsRecycled, so a zombie already marked recycled is not recycled again here.
		if(!pItem.mIsRecycled) {
			pItem.recycle();
		}
	}
}
