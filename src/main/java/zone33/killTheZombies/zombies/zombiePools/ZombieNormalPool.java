/*
 * Pools ZombieNormal instances; obtain pulls one, building it when the pool is empty, and applies
 * setupZombie with the position and weapon.
 */
package zone33.killTheZombies.zombies.zombiePools;

import org.andengine.util.adt.pool.GenericPool;

import zone33.killTheZombies.zombies.ZombieNormal;

public class ZombieNormalPool extends GenericPool<ZombieNormal> {
	
	public ZombieNormalPool() {}
	
	public ZombieNormal obtain(final float pX, final float pY, final int pWeapon) {
		ZombieNormal zombie = obtainPoolItem();
		zombie.setupZombie(pX, pY, pWeapon);
		return zombie;
	}
	
	public void recycle(final ZombieNormal pItem) {
		recyclePoolItem(pItem);
	}
	
	public int getUnrecycledCount() {
		return getUnrecycledItemCount();
	}
	
	@Override
	protected ZombieNormal onAllocatePoolItem() {
		return new ZombieNormal();
	}

	@Override
	protected void onHandleRecycleItem(final ZombieNormal pItem) {
		// When mIsRecycled is already true, the zombie's recycle is not called again.
		if(!pItem.mIsRecycled) {
			pItem.recycle();
		}
	}
}
