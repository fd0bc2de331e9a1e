/*
 * Builds a slow grey smoke effect on the fire particle texture and sends each finished instance
 * back to its own pool. createParticleSystem sets up the emitter, the batched system and the
 * initializers and modifiers. The overridden hooks give the base class a spawn time, a disable
 * answer and a route back to SmokeParticlesPool. SmokeParticlesPool uses the no-argument
 * constructor; the others take a scene, a position and an optional parent.
 */
package zone33.killTheZombies.particles;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;

import zone33.killTheZombies.ResourceManager;

public class SmokeParticles extends BaseParticles {
    /**
     * Used as the minimum rate, the maximum rate and the cap alike. At 8 spawns a second and a 3.5
     * s life, about 28 would be alive, so the cap of 8 is reached after roughly a second and later
     * spawns wait for particles to expire.
     */
    private final static int MAX_PARTICLES = 8; 
    private final static float SPAWN_TIME = 2.5f; 
    
    public SmokeParticles() {
        super();
    }
    
    public SmokeParticles(Scene aScene, float aX, float aY) {
        super(aX, aY, aScene);
    }
    
    public SmokeParticles(Scene aScene, float aX, float aY, Entity aParent) {
        super(aX, aY, aScene, aParent);
    }
    
    //--------------------------------------------
    // PUBLICS METHODS   
    //--------------------------------------------

    @Override
    public void createParticleSystem() {       
        mEmitter = new RectangleParticleEmitter(0, 0, 10, 10);
        mParticleSystem = new BatchedSpriteParticleSystem(mEmitter, MAX_PARTICLES, MAX_PARTICLES, MAX_PARTICLES, ResourceManager.getInstance().mParticleFire,ResourceManager.getInstance().getVertexBufferObjectManager())
        {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) 
            {
                // Hides the system and stops its children updating once no particle is alive, and
                // restores both when particles exist again, so an idle effect is not drawn.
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
                // The toggle runs before the base update, so particles spawned in this frame make
                // mParticlesAlive positive and show the system from the next frame.
                super.onManagedUpdate(pSecondsElapsed);
            }            
        };

        // Horizontal speed lies between -15 and 15 and vertical speed between 5 and -10, so the
        // smoke drifts slowly with a little sideways spread.
        mParticleSystem.addParticleInitializer(new VelocityParticleInitializer< UncoloredSprite >(-15, 15, 5, -10));
        mParticleSystem.addParticleInitializer(new ColorParticleInitializer< UncoloredSprite >(0.7f, 0.7f, 0.7f));
        mParticleSystem.addParticleInitializer(new ExpireParticleInitializer< UncoloredSprite >(3.5f));
        // Each particle grows from scale 0 to 2.5 over its first half second.
        mParticleSystem.addParticleModifier(new ScaleParticleModifier< UncoloredSprite >(0.0f, 0.5f, 0.0f, 2.5f));
        // Alpha falls from 1 to 0 over 3.5 s, the same span as the expiry, so a particle has faded
        // out just as it is removed.
        mParticleSystem.addParticleModifier(new AlphaParticleModifier< UncoloredSprite >(0, 3.5f, 1.0f, 0.0f));
    }
    
    //--------------------------------------------
    // INHERITED METHODS
    //--------------------------------------------

    @Override
    protected boolean canBeDisabled() {
        // Smoke is the only effect among these that overrides canBeDisabled, and it answers false.
        return false;
    }
    
    @Override
    protected float getSpawnTime() {
        return SPAWN_TIME;
    }

    @Override
    protected void recyclePool() {
        // Returns this instance to SmokeParticlesPool, whose handler calls recycle only while
        // mIsRecycled is false.
        SmokeParticlesPool.recycle(this);
    }
}
