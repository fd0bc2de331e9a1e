/*
 * Keeps one shared pool of blood bursts; obtain takes a spare or builds one and places it, and
 * recycle returns it.
 */
package zone33.killTheZombies.particles;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.pool.GenericPool;

public class BloodParticlesPool {

	// ===========================================================
	// Fields
	// ===========================================================

	private static final GenericPool<BloodParticles> POOL = new GenericPool<BloodParticles>() {

		@Override
		protected BloodParticles onAllocatePoolItem() {
			return new BloodParticles();
		}

		@Override
		protected void onHandleRecycleItem(BloodParticles pItem) {
			// A burst that already timed out in onUpdate is marked recycled, so recycle() is not
			// run again for it; otherwise this stops spawning and unregisters its update handler
			// before it is stored.
			if (!pItem.mIsRecycled)
				pItem.recycle();
		}

	};

	// ===========================================================
	// Methods
	// ===========================================================

	public static BloodParticles obtain(float pX, float pY, Sprite pSprite, Scene pScene) {
		BloodParticles particleSystem = POOL.obtainPoolItem();
		// If particles are off, addToScene puts the item straight back in the pool, yet it is
		// still returned.
		particleSystem.addToScene(pX, pY, pSprite, pScene);
		return particleSystem;
	}

	public static BloodParticles obtain(float pX, float pY, Scene pScene) {
		BloodParticles particleSystem = POOL.obtainPoolItem();
		particleSystem.addToScene(pX, pY, pScene);
		return particleSystem;
	}

	public static void recycle(BloodParticles pBloodParticles) {
		POOL.recyclePoolItem(pBloodParticles);
	}

	public static void refreshPool() {
		POOL.dumpPoolItems();
	}
}
