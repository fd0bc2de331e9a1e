/*
 * Recycles ZombieMummy objects; a released mummy is cleaned up through its own recycle unless
 * mIsRecycled is set, and is then reused by obtain after setupZombie.
 */
package zone33.killTheZombies.zombies.zombiePools;

import org.andengine.util.adt.pool.GenericPool;

import zone33.killTheZombies.zombies.ZombieMummy;

public class ZombieMummyPool extends GenericPool<ZombieMummy> {
	
	public ZombieMummyPool() {}
	
	public ZombieMummy obtain(final float pX, final float pY, final int pWeapon) {
		ZombieMummy zombie = obtainPoolItem();
		zombie.setupZombie(pX, pY, pWeapon);
		return zombie;
	}
	
	public void recycle(final ZombieMummy pItem) {
		recyclePoolItem(pItem);
	}
	
	/**
	 * Counts mummies obtained and not yet returned to the pool.
	 */
	public int getUnrecycledCount() {
		return getUnrecycledItemCount();
	}
	
	@Override
	protected ZombieMummy onAllocatePoolItem() {
		return new ZombieMummy();
	}

	@Override
	protected void onHandleRecycleItem(final ZombieMummy pItem) {
		if(!pItem.mIsRecycled) {
			pItem.recycle();
		}
	}
}
