/*
 * Hands out ZombieRugby objects from a pool, each prepared by setupZombie with the given
 * coordinates and weapon, and takes them back through recycle.
 */
package zone33.killTheZombies.zombies.zombiePools;

import org.andengine.util.adt.pool.GenericPool;

import zone33.killTheZombies.zombies.ZombieRugby;

public class ZombieRugbyPool extends GenericPool<ZombieRugby> {
	
	public ZombieRugbyPool() {}
	
	public ZombieRugby obtain(final float pX, final float pY, final int pWeapon) {
		ZombieRugby zombie = obtainPoolItem();
		zombie.setupZombie(pX, pY, pWeapon);
		return zombie;
	}
	
	public void recycle(final ZombieRugby pItem) {
		recyclePoolItem(pItem);
	}
	
	public int getUnrecycledCount() {
		return getUnrecycledItemCount();
	}
	
	@Override
	protected ZombieRugby onAllocatePoolItem() {
		return new ZombieRugby();
	}

	@Override
	protected void onHandleRecycleItem(final ZombieRugby pItem) {
		// Only zombies not yet marked by mIsRecycled get their recycle call.
		if(!pItem.mIsRecycled) {
			pItem.recycle();
		}
	}

}
