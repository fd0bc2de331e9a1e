/*
 * Keeps one static GenericPool of TouchParticles that reuses recycled instances and allocates new
 * ones with the no-argument constructor. Both obtain overloads place the effect with addToScene
 * before returning it, one on a HUD and one on a scene. recycle hands items back through a handler
 * that calls recycle only while mIsRecycled is false.
 */
package zone33.killTheZombies.particles;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.util.adt.pool.GenericPool;

public class TouchParticlesPool {

    private static final GenericPool<TouchParticles> POOL = new GenericPool<TouchParticles>() {
        @Override
        protected TouchParticles onAllocatePoolItem() {
            return new TouchParticles();
        }

        @Override
        protected void onHandleRecycleItem(TouchParticles aPoolItem) {
            // The mIsRecycled check keeps an item that is already recycled from being torn down
            // again.
            if (!aPoolItem.mIsRecycled) {
                aPoolItem.recycle();
            }
        };
    };
    
    /**
     * AndEngine draws a HUD over the scene, fixed to the camera, so touch feedback placed here
     * stays at screen coordinates rather than moving with the world.
     */
    public static TouchParticles obtain(float aX, float aY, HUD aHud) {
        TouchParticles particles = POOL.obtainPoolItem();
        particles.addToScene(aX, aY, aHud);
        return particles;
    }
    
    public static TouchParticles obtain(float aX, float aY, Scene aScene) {
    	TouchParticles particles = POOL.obtainPoolItem();
        particles.addToScene(aX, aY, aScene);
        return particles;
    }
    
    public static void recycle(TouchParticles aParticleSystem) {
        POOL.recyclePoolItem(aParticleSystem);
    }

    public static void refreshPool() {
        POOL.dumpPoolItems();
    }
}
