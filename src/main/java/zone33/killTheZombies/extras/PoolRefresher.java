/*
 * Lazily creates one shared instance whose refresh call runs the refresh method of every object
 * pool the game uses, in one fixed order: star pools, particle pools, the weapon catalogue's pool
 * and the transformation pool.
 */
package zone33.killTheZombies.extras;

import zone33.killTheZombies.extras.stars.StarBronzePool;
import zone33.killTheZombies.extras.stars.StarGoldPool;
import zone33.killTheZombies.extras.stars.StarSilverPool;
import zone33.killTheZombies.particles.BloodParticlesPool;
import zone33.killTheZombies.particles.DeadParticlesPool;
import zone33.killTheZombies.particles.ExplosionParticlesPool;
import zone33.killTheZombies.particles.FreezeParticlesPool;
import zone33.killTheZombies.particles.SmokeParticlesPool;
import zone33.killTheZombies.particles.SpewParticlesPool;
import zone33.killTheZombies.particles.StopTimeParticlesPool;
import zone33.killTheZombies.particles.TouchParticlesPool;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.zombies.skeletalAnimation.TransformationPool;

public class PoolRefresher {

	private static PoolRefresher INSTANCE;

	PoolRefresher() {
	}

	public static PoolRefresher getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new PoolRefresher();
		}
		return INSTANCE;
	}

	/**
	 * The star pools are reached through the static refreshPool methods of this package, which
	 * call their pool's dumpPoolItems; the weapon catalogue is reached through its own singleton
	 * instead.
	 */
	public void refresh() {
		StarGoldPool.refreshPool();
		StarSilverPool.refreshPool();
		StarBronzePool.refreshPool();
		
		DeadParticlesPool.refreshPool();
		ExplosionParticlesPool.refreshPool();
		SmokeParticlesPool.refreshPool();
		TouchParticlesPool.refreshPool();
		BloodParticlesPool.refreshPool();
		SpewParticlesPool.refreshPool();
		
		WeaponCatalogue.getInstance().refreshPool();
		
		StopTimeParticlesPool.refreshPool();
		FreezeParticlesPool.refreshPool();
		
		TransformationPool.refreshPool();
	}
}
