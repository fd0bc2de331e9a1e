/*
 * Keeps one static GenericPool of SmokeParticles that reuses recycled instances and allocates new
 * ones with the no-argument constructor. Each obtain places the effect with addToScene before
 * returning it. The recycle handler runs the item's teardown only if it is not already marked
 * recycled.
 */
package zone33.killTheZombies.particles;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.util.adt.pool.GenericPool;

public class SmokeParticlesPool {

    private static final GenericPool<SmokeParticles> POOL = new GenericPool<SmokeParticles>() {
        @Override
        protected SmokeParticles onAllocatePoolItem() {
            return new SmokeParticles();
        }

        @Override
        protected void onHandleRecycleItem(SmokeParticles aPoolItem) {
            // Skips recycle for an item already marked recycled, so returning the same effect
            // again does not tear it down a second time.
            if (!aPoolItem.mIsRecycled) {
                aPoolItem.recycle();
            }
        };
    };
    
    public static SmokeParticles obtain(float aX, float aY, Scene aScene) {
        SmokeParticles particles = POOL.obtainPoolItem();
        // The overload with a parent passes it on so the effect can be attached under that entity
        // rather than only the scene.
        particles.addToScene(aX, aY, aScene);
        return particles;
    }
    
    public static SmokeParticles obtain(float aX, float aY, Scene aScene, Entity aParent) {
        SmokeParticles particles = POOL.obtainPoolItem();
        particles.addToScene(aX, aY, aScene, aParent);
        return particles;
    }
    
    public static void recycle(SmokeParticles aParticleSystem) {
        POOL.recyclePoolItem(aParticleSystem);
    }

    public static void refreshPool() {
        POOL.dumpPoolItems();
    }
}
