/*
 * Produces a green spray on the dead particle texture, flung sideways while a strong vertical
 * acceleration reverses its vertical motion, then halted at a randomly chosen ground line.
 * createParticleSystem keeps the velocity initializer so that addToScene can set each launch's
 * horizontal speed from the attack value. addToScene also centres the emitter near the bottom left
 * of a bounding sprite. SpewParticlesPool places it through the addToScene overload defined here,
 * which takes an attack value and a sprite.
 */
package zone33.killTheZombies.particles;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;

import zone33.killTheZombies.ResourceManager;

public class SpewParticles extends BaseParticles {

    private float                        mAttackX;
    /**
     * Kept as a field because addToScene overwrites its horizontal velocity on every use, while
     * its vertical velocity stays at -200.
     */
    private VelocityParticleInitializer< UncoloredSprite > mVelocityInitializer;
    private final static int MIN_SPAWN_RATE = 20;
    private final static float SPAWN_TIME = 0.75f; 
    
    public SpewParticles() {
        super();
    }

    public SpewParticles(Scene aScene, float aX, float aY) {
        super(aX, aY, aScene);
    }

    //--------------------------------------------
    // PUBLICS METHODS   
    //--------------------------------------------

    @Override
    public void createParticleSystem() {
        
        mEmitter = new CircleParticleEmitter( 0, 0, 8 );
        // 20 to 90 particles spawn per second, with at most 90 alive.
        mParticleSystem = new BatchedSpriteParticleSystem( mEmitter, MIN_SPAWN_RATE, 90, 
            90, ResourceManager.getInstance().mParticleDead, ResourceManager.getInstance().getVertexBufferObjectManager() ) 
            {
                @Override
                protected void onManagedUpdate( float pSecondsElapsed ) 
                {
                    if( mParticlesAlive <= 0 && mChildrenVisible ) 
                    {
                        setChildrenVisible( false );
                        setChildrenIgnoreUpdate( true );
                        setVisible( false );
                    } 
                    else if( mParticlesAlive > 0 && !mChildrenVisible ) 
                    {
                        setChildrenVisible( true );
                        setChildrenIgnoreUpdate( false );
                        setVisible( true );
                    }
                    super.onManagedUpdate( pSecondsElapsed );
                }
            };

        // Gives a fixed velocity of 1 on x and -200 on y; addToScene replaces the x of 1 with the
        // attack value.
        mVelocityInitializer = new VelocityParticleInitializer(1,-200);

        mParticleSystem.addParticleInitializer(mVelocityInitializer);
        
        // Red lies between 0.34 and 0.54, green between 0.8 and 1, and there is no blue, so every
        // particle is a shade of green.
        mParticleSystem.addParticleInitializer( new ColorParticleInitializer( 0.34f, 0.54f, 0.8f, 1f, 0f, 0f) );
        mParticleSystem.addParticleInitializer( new ExpireParticleInitializer( 3f ) );
        mParticleSystem.addParticleModifier( new ScaleParticleModifier( 0.3f, 0.9f, 0.3f, 1f ) );

        // With a vertical acceleration of 400 against the initial -200, the vertical velocity
        // reaches zero after 0.5 s and then reverses, well inside the 3 s lifetime.
        mParticleSystem.addParticleInitializer( new AccelerationParticleInitializer(0, 400) );
        // Every particle starts rotated by 90 degrees.
        mParticleSystem.addParticleInitializer( new RotationParticleInitializer( 90 ) );
                    
        mParticleSystem.addParticleModifier( new IParticleModifier< UncoloredSprite >()
        {
            // Picked once, when createParticleSystem builds this modifier, and shared by all
            // particles of the system. (int)(random*50) gives 0 to 49, so the ground line lies
            // between 425 and 474.
            int groundY = (int) (Math.random() * 50) + 425;

            @Override
            public void onInitializeParticle( Particle< UncoloredSprite > particle ) {}

            @Override
            public void onUpdateParticle(Particle< UncoloredSprite > aParticle) 
            {
                Entity entity = aParticle.getEntity();

                PhysicsHandler physicsHandler = aParticle.getPhysicsHandler();

                float entityX = entity.getX();
                float entityY = entity.getY();

                // Once y passes groundY, the vertical velocity is zeroed. Because it has just been
                // set to 0, getVelocityY returns 0 and both acceleration components end up 0, so
                // the particle keeps only its horizontal motion.
                if (entityY > groundY )
                {
                    physicsHandler.setVelocity(physicsHandler.getVelocityX(), 0);
                    physicsHandler.setAcceleration(physicsHandler.getVelocityY(), 0);
                }

                // Between x 550 and 800 the particle stops and gets a vertical acceleration of
                // groundY + 50, for example 490 when groundY is 440. Because this check runs after
                // the ground check, it wins inside that band every frame.
                if (entityX > 550 && entityX < 800 )
                {
                    physicsHandler.setVelocity(0, 0);
                    physicsHandler.setAccelerationX(0);
                    physicsHandler.setAccelerationY(groundY + 50);
                }
            }
        });
    }
    
    protected void addToScene(float aAttackX, Sprite aBounds, Scene aScene) {
        // mParticlesActive comes from the base class. When it is false, nothing is attached or
        // spawned and the instance goes straight back to SpewParticlesPool.
        if( mParticlesActive ) {
            mVelocityInitializer.setVelocityX( aAttackX );
            mIsRecycled = false;
            mScene = aScene;
            mRunning = true;
            mAttackX = aAttackX;
            // Attaches only when there is no parent yet, since AndEngine refuses to attach an
            // entity that already has one; a reused instance stays attached.
            if( mParticleSystem.getParent() == null )
                mScene.attachChild( mParticleSystem );
            // Centres the emitter at x + 10 and y + height - 20 of the sprite. For example, a
            // sprite at (100, 300) with height 80 gives (110, 360).
            mEmitter.setCenter(aBounds.getX() + 10, aBounds.getY() + aBounds.getHeight() - 20);
            mParticleSystem.setParticlesSpawnEnabled(true);
            // Registered last, so the system is already attached, positioned and spawning when
            // this object's own per-frame update first runs.
            mScene.registerUpdateHandler(this);        
        } else {
            recyclePool();
        }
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
        // Routes back to SpewParticlesPool, whose recycle handler skips items already marked
        // recycled.
        SpewParticlesPool.recycle(this);
    }
}
