/*
 * Makes a short burst of white particles on the touch texture that speed up along y while
 * shrinking and fading. createParticleSystem builds the emitter, the batched system and their
 * initializers and modifiers. The overridden hooks give the base class a 0.3 spawn time and a way
 * back to StopTimeParticlesPool.
 */
package zone33.killTheZombies.particles;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;

import zone33.killTheZombies.ResourceManager;

public class StopTimeParticles extends BaseParticles {
    /**
     * The minimum rate, the maximum rate and the cap share this value. 15 per second over a 1.8 s
     * life would ask for 27 particles, so at most 15 are ever alive.
     */
    private static final int MAX_PARTICLES = 15; 
    private static final float SPAWN_TIME = 0.3f; 

    public StopTimeParticles() {
        super();
    }
    
    public StopTimeParticles(Scene aScene, float aX, float aY) {
        super(aX, aY, aScene);
    }
    
    //--------------------------------------------
    // PUBLICS METHODS   
    //--------------------------------------------

    @Override
    public void createParticleSystem() {       
        mEmitter = new RectangleParticleEmitter(0, 0, 10, 10);
        
        mParticleSystem = new BatchedSpriteParticleSystem(mEmitter, MAX_PARTICLES, MAX_PARTICLES, MAX_PARTICLES, ResourceManager.getInstance().mParticleTouch,ResourceManager.getInstance().getVertexBufferObjectManager())
        {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) 
            {
                if (mParticlesAlive <= 0 && mChildrenVisible)
                {
                    setChildrenVisible(false);
                    setChildrenIgnoreUpdate(true);
                    setVisible(false);
                }
                else if (mParticlesAlive > 0 && !mChildrenVisible)
                {
                    setChildrenVisible(true);
                    setChildrenIgnoreUpdate(false);
                    setVisible(true);
                }
                super.onManagedUpdate(pSecondsElapsed);
            }            
        };

        // x speed spreads between -10 and 10, while every particle starts with the same y speed of
        // -25.
        mParticleSystem.addParticleInitializer(new VelocityParticleInitializer< UncoloredSprite >(-10, 10, -25, -25));
        // Acceleration has the same sign as the initial y velocity of -25, so particles speed up:
        // after 1.8 s the y velocity is -25 - 25 × 1.8 = -70.
        mParticleSystem.addParticleInitializer(new AccelerationParticleInitializer< UncoloredSprite >(0, -25));
        mParticleSystem.addParticleInitializer(new ColorParticleInitializer< UncoloredSprite >(1, 1, 1));
        mParticleSystem.addParticleInitializer(new ExpireParticleInitializer< UncoloredSprite >(1.8f));
        // Over the first second, scale shrinks from 2 down to 0.3.
        mParticleSystem.addParticleModifier(new ScaleParticleModifier< UncoloredSprite >(0f, 1f, 2f, 0.3f));
        // Alpha drops from 1 to 0.2 between 0.5 s and 1.3 s, ending 0.5 s before the 1.8 s expiry.
        mParticleSystem.addParticleModifier(new AlphaParticleModifier< UncoloredSprite >(0.5f, 1.3f, 1f, 0.2f));
    }
    
    //--------------------------------------------
    // INHERITED METHODS
    //--------------------------------------------
    
    @Override
    protected float getSpawnTime() {
        return SPAWN_TIME;
    }

    @Override
    protected void recyclePool() {
        // Returns this instance to StopTimeParticlesPool for reuse.
        StopTimeParticlesPool.recycle(this);
    }
}
