/*
 * Shared pool of explosion bursts; each obtain takes a spare or allocates one, then places it on
 * the scene, optionally under a layer, and recycle hands it back.
 */
package zone33.killTheZombies.particles;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.util.adt.pool.GenericPool;

public class ExplosionParticlesPool {

	// ===========================================================
	// Fields
	// ===========================================================

	private static final GenericPool<ExplosionParticles> POOL = new GenericPool<ExplosionParticles>() {

		@Override
		protected ExplosionParticles onAllocatePoolItem() {
			return new ExplosionParticles();
		}

		@Override
		protected void onHandleRecycleItem(ExplosionParticles pItem) {
			// Items that already timed out are flagged recycled and skip recycle(); others stop
			// spawning and leave the update list first.
			if (!pItem.mIsRecycled)
				pItem.recycle();
		}

	};

	// ===========================================================
	// Methods
	// ===========================================================

	public static ExplosionParticles obtain(float pX, float pY, Scene pScene) {
		ExplosionParticles particleSystem = POOL.obtainPoolItem();
		particleSystem.addToScene(pX, pY, pScene);
		return particleSystem;
	}
	
	public static ExplosionParticles obtain(float pX, float pY, Scene pScene,Entity pLayer) {
		ExplosionParticles particleSystem = POOL.obtainPoolItem();
		// The layer is kept on the object, so later plain obtain calls for the same item still
		// attach under it whenever it has no parent.
		particleSystem.addToScene(pX, pY, pScene,pLayer);
		return particleSystem;
	}

	public static void recycle(ExplosionParticles pExplosionParticles) {
		POOL.recyclePoolItem(pExplosionParticles);
	}

	public static void refreshPool() {
		POOL.dumpPoolItems();
	}
}
