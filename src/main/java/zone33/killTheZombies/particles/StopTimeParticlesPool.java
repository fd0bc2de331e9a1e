/*
 * Keeps one static GenericPool of StopTimeParticles, allocating with the no-argument constructor
 * and reusing recycled items. obtain places the effect at a point in a scene before returning it,
 * and recycle hands it back through the guarded handler.
 */
package zone33.killTheZombies.particles;

import org.andengine.entity.scene.Scene;
import org.andengine.util.adt.pool.GenericPool;

public class StopTimeParticlesPool {

    private static final GenericPool<StopTimeParticles> POOL = new GenericPool< StopTimeParticles >() {
        @Override
        protected StopTimeParticles onAllocatePoolItem() {
            return new StopTimeParticles();
        }

        @Override
        protected void onHandleRecycleItem(StopTimeParticles aPoolItem) {
            // Calls recycle only while mIsRecycled is false, avoiding a second teardown of the
            // same item.
            if (!aPoolItem.mIsRecycled) {
                aPoolItem.recycle();
            }
        };
    };
    
    public static StopTimeParticles obtain(float aX, float aY, Scene aScene) {
        StopTimeParticles particles = POOL.obtainPoolItem();
        particles.addToScene(aX, aY, aScene);
        return particles;
    }
    
    public static void recycle(StopTimeParticles aParticleSystem) {
        POOL.recyclePoolItem(aParticleSystem);
    }

    public static void refreshPool() {
        POOL.dumpPoolItems();
    }
}
