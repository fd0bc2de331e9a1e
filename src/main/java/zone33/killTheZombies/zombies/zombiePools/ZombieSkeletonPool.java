/*
 * Reuses ZombieSkeleton objects: obtain takes a released one or builds a new one, then runs
 * setupZombie with pX, pY and pWeapon; recycle gives it back.
 */
package zone33.killTheZombies.zombies.zombiePools;

import org.andengine.util.adt.pool.GenericPool;

import zone33.killTheZombies.zombies.ZombieSkeleton;

public class ZombieSkeletonPool extends GenericPool<ZombieSkeleton> {
	
	public ZombieSkeletonPool () {}
	
	public ZombieSkeleton obtain(final float pX, final float pY, final int pWeapon) {
		ZombieSkeleton zombieSkeleton = obtainPoolItem();
		zombieSkeleton.setupZombie(pX, pY, pWeapon);
		return zombieSkeleton;
	}
	
	public void recycle(final ZombieSkeleton pZombieSkeleton) {
		recyclePoolItem(pZombieSkeleton);
	}
	
	public int getUnrecycledCount() {
		return getUnrecycledItemCount();
	}

	@Override
	protected ZombieSkeleton onAllocatePoolItem() {
		return new ZombieSkeleton();
	}

	@Override
	protected void onHandleRecycleItem(final ZombieSkeleton pZombieSkeleton) {
		// The zombie's own recycle is skipped when mIsRecycled shows it already ran, so this hook
		// does not repeat it.
		if(!pZombieSkeleton.mIsRecycled) {
			pZombieSkeleton.recycle();
		}
	}
}
