/*
 * Keeps ZombieBig instances for reuse; each obtain reconfigures one through setupZombie with
 * position and weapon, whether it came from the pool or from onAllocatePoolItem.
 */
package zone33.killTheZombies.zombies.zombiePools;

import org.andengine.util.adt.pool.GenericPool;

import zone33.killTheZombies.zombies.ZombieBig;

public class ZombieBigPool extends GenericPool<ZombieBig> {
	
	public ZombieBigPool() {}
	
	public ZombieBig obtain(final float pX, final float pY, final int pWeapon) {
		ZombieBig zombie = obtainPoolItem();
		zombie.setupZombie(pX, pY, pWeapon);
		return zombie;
	}
	
	public void recycle(final ZombieBig pItem) {
		recyclePoolItem(pItem);
	}
	
	public int getUnrecycledCount() {
		return getUnrecycledItemCount();
	}
	
	@Override
	protected ZombieBig onAllocatePoolItem() {
		return new ZombieBig();
	}

	@Override
	protected void onHandleRecycleItem(final ZombieBig pItem) {
		// The zombie's recycle runs only if mIsRecycled is false.
		if(!pItem.mIsRecycled) {
			pItem.recycle();
		}
	}
}
