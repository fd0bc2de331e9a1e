/*
 * Shared pool of frost strips; obtain reuses or allocates one and places it at pX, pY, and recycle
 * returns it.
 */
package zone33.killTheZombies.particles;

import org.andengine.entity.scene.Scene;
import org.andengine.util.adt.pool.GenericPool;

public class FreezeParticlesPool {

	// ===========================================================
	// Fields
	// ===========================================================

	private static final GenericPool<FreezeParticles> POOL = new GenericPool<FreezeParticles>() {

		@Override
		protected FreezeParticles onAllocatePoolItem() {
			return new FreezeParticles();
		}

		@Override
		protected void onHandleRecycleItem(FreezeParticles pItem) {
			// The mIsRecycled check skips recycle() for strips already stopped by their timed run;
			// others are stopped and unregistered first.
			if (!pItem.mIsRecycled)
				pItem.recycle();
		}

	};

	// ===========================================================
	// Methods
	// ===========================================================

	public static FreezeParticles obtain(float pX, float pY, Scene pScene) {
		FreezeParticles particleSystem = POOL.obtainPoolItem();
		particleSystem.addToScene(pX, pY, pScene);
		return particleSystem;
	}

	public static void recycle(FreezeParticles pFreezeParticles) {
		POOL.recyclePoolItem(pFreezeParticles);
	}

	public static void refreshPool() {
		POOL.dumpPoolItems();
	}
}
