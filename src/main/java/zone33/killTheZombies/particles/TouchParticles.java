/*
 * Bursts a brief spray of touch-texture particles from a 30 by 30 area. The particles are thrown
 * out along negative y and spread sideways before a strong acceleration reverses them within their
 * half-second life. The hooks give the base class a 0.3 spawn time and route finished instances to
 * TouchParticlesPool.
 */
package zone33.killTheZombies.particles;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;

import zone33.killTheZombies.ResourceManager;

public class TouchParticles extends BaseParticles {
	/**
	 * The rate range and the cap are all 40. With a 0.5 s lifetime, about 20 particles are alive
	 * at a steady 40 per second, under the cap.
	 */
	private final static int MAX_PARTICLES = 40; 
	private final static float SPAWN_TIME = 0.3f; 
	
	public TouchParticles() {
		super();
	}
	
	public TouchParticles(Scene aScene, float aX, float aY) {
		super(aX, aY, aScene);
	}
	
	//--------------------------------------------
	// PUBLICS METHODS   
	//--------------------------------------------

	@Override
	public void createParticleSystem() {       
        mEmitter = new RectangleParticleEmitter(0, 0, 30, 30);
		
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

        // An x speed between -50 and 50 spreads the burst both ways, and a y speed of -100 to -150
        // throws it out fast.
        mParticleSystem.addParticleInitializer(new VelocityParticleInitializer< UncoloredSprite >(-50, 50, -100, -150));
        // An acceleration of 450 against initial y speeds of -100 to -150 reverses them after
        // about 0.22 to 0.33 s, and the 15 on x adds a slight drift.
        mParticleSystem.addParticleInitializer(new AccelerationParticleInitializer< UncoloredSprite >(15, 450));
        mParticleSystem.addParticleInitializer(new ExpireParticleInitializer< UncoloredSprite >(0.5f));
        mParticleSystem.addParticleModifier(new ScaleParticleModifier< UncoloredSprite >(0.8f, 0.8f, 1.0f, 0));
        mParticleSystem.addParticleModifier(new AlphaParticleModifier< UncoloredSprite >(0.7f, 0.8f, 1f, 0.2f));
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
		// Returns this instance to TouchParticlesPool for reuse.
		TouchParticlesPool.recycle(this);
	}
}
