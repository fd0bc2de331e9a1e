/*
 * Shared pool of puffs; obtain reuses or builds one and places it at pX, pY, and recycle returns
 * it.
 */
package zone33.killTheZombies.particles;

import org.andengine.entity.scene.Scene;
import org.andengine.util.adt.pool.GenericPool;

public class DeadParticlesPool {

	// ===========================================================
	// Fields
	// ===========================================================

	private static final GenericPool<DeadParticles> POOL = new GenericPool<DeadParticles>() {

		@Override
		protected DeadParticles onAllocatePoolItem() {
			return new DeadParticles();
		}

		@Override
		protected void onHandleRecycleItem(DeadParticles pItem) {
			// Skips recycle() for an item already marked recycled after its timed run; other items
			// are stopped and unregistered first.
			if (!pItem.mIsRecycled)
				pItem.recycle();
		}

	};

	// ===========================================================
	// Methods
	// ===========================================================

	public static DeadParticles obtain(float pX, float pY, Scene pScene) {
		DeadParticles particleSystem = POOL.obtainPoolItem();
		particleSystem.addToScene(pX, pY, pScene);
		return particleSystem;
	}

	public static void recycle(DeadParticles pDeadParticles) {
		POOL.recyclePoolItem(pDeadParticles);
	}

	public static void refreshPool() {
		POOL.dumpPoolItems();
	}
}
