/*
 * Reuses ZombieBaby objects: obtain takes a pooled or newly built zombie and runs setupZombie with
 * the spawn point and weapon, and recycle hands it back to the pool.
 */
package zone33.killTheZombies.zombies.zombiePools;

import org.andengine.util.adt.pool.GenericPool;

import zone33.killTheZombies.zombies.ZombieBaby;

public class ZombieBabyPool extends GenericPool<ZombieBaby> {
	
	public ZombieBabyPool() {}
	
	public ZombieBaby obtain(final float pX, final float pY, final int pWeapon) {
		ZombieBaby zombie = obtainPoolItem();
		zombie.setupZombie(pX, pY, pWeapon);
		return zombie;
	}
	
	public void recycle(final ZombieBaby pItem) {
		recyclePoolItem(pItem);
	}
	
	public int getUnrecycledCount() {
		return getUnrecycledItemCount();
	}
	
	@Override
	protected ZombieBaby onAllocatePoolItem() {
		return new ZombieBaby();
	}

	@Override
	protected void onHandleRecycleItem(final ZombieBaby pItem) {
		// Skips the zombie's own recycle when mIsRecycled already reports it done.
		if(!pItem.mIsRecycled) {
			pItem.recycle();
		}
	}
}
