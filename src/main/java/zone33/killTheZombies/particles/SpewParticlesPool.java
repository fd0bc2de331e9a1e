/*
 * Holds a single static GenericPool of SpewParticles, creating new ones with the no-argument
 * constructor when none are free. obtain hands the attack value, bounds sprite and scene to the
 * effect's own addToScene. recycle and refreshPool act on the same shared pool.
 */
package zone33.killTheZombies.particles;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.pool.GenericPool;

public class SpewParticlesPool {

    private static final GenericPool<SpewParticles> POOL = new GenericPool< SpewParticles >() {
        @Override
        protected SpewParticles onAllocatePoolItem() {
            return new SpewParticles();
        }

        @Override
        protected void onHandleRecycleItem(SpewParticles aPoolItem) {
            // Calls recycle only for an item not yet marked recycled, so a second return does not
            // tear it down twice.
            if (!aPoolItem.mIsRecycled) {
                aPoolItem.recycle();
            }
        };
    };
    
    public static SpewParticles obtain(float aAttackX, Sprite aBounds, Scene aScene) {
        SpewParticles particles = POOL.obtainPoolItem();
        particles.addToScene(aAttackX, aBounds, aScene);
        return particles;
    }
    
    public static void recycle(SpewParticles aParticleSystem) {
        POOL.recyclePoolItem(aParticleSystem);
    }

    public static void refreshPool() {
        POOL.dumpPoolItems();
    }
}
