/*
 * Small fiery burst from one point that spreads in all directions, turning from red to orange,
 * stretching from flat to round and fading within 0.3 s. It can be added under a given layer
 * entity, which the base class then uses when attaching. Timing and placement come from the base;
 * emission lasts 0.1 s and instances return to their pool.
 */
package zone33.killTheZombies.particles;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;

import android.opengl.GLES20;

import zone33.killTheZombies.ResourceManager;

/**
 * Fiery burst that is shown even when the background setting is off.
 */
public class ExplosionParticles extends BaseParticles {

	private static final int INITIAL_VELOCITY=50;
	private static final int MAX_PARTICLES = 5;
	private static final float SPAWN_TIME = 0.1f;

	public ExplosionParticles() {
		super();
	}

	public ExplosionParticles(Scene pScene, float pX, float pY) {
		super(pX, pY, pScene);
	}
	
	public ExplosionParticles(Scene pScene, float pX, float pY,Entity pLayer) {
		super(pX, pY, pScene,pLayer);
	}

	public void createParticleSystem() {

		mEmitter = new PointParticleEmitter(0, 0);
		// 5 per second with at most 5 alive, so a 0.1 s window covers only half a spawn interval.
		mParticleSystem = new BatchedSpriteParticleSystem(mEmitter, 5, 5, MAX_PARTICLES,
				ResourceManager.getInstance().mParticleFire,ResourceManager.getInstance().getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				// Hides the system while no particle is alive, as in the other bursts.
				if (mParticlesAlive <= 0 && mChildrenVisible) {
					setChildrenVisible(false);
					setChildrenIgnoreUpdate(true);
					setVisible(false);
				} else if (mParticlesAlive > 0 && !mChildrenVisible) {
					setChildrenVisible(true);
					setChildrenIgnoreUpdate(false);
					setVisible(true);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}

		};

		// Additive blending, so overlapping sparks brighten.
		mParticleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));

		// Each axis gets a speed from -50 to 50, so particles scatter in any direction; there is
		// no acceleration.
		mParticleSystem.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-INITIAL_VELOCITY, INITIAL_VELOCITY, -INITIAL_VELOCITY, INITIAL_VELOCITY));
		mParticleSystem.addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(0.0f, 360.0f));
		mParticleSystem.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(3.5f));

		// From 0 to 0.2 s: red stays 1, green rises from 0 to 0.65, blue stays 0.
		mParticleSystem.addParticleModifier(new ColorParticleModifier<UncoloredSprite>(0f, 0.2f, 1f, 1f, 0f, 0.65f, 0f, 0f));
		// From 0 to 0.1 s: X scale goes from 0.4 to 0.55 and Y scale from 0.04 to 0.55.
		mParticleSystem.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0.0f, 0.1f, 0.4f, 0.55f, 0.04f, 0.55f));
		// Alpha falls from 1 to 0 by 0.3 s, so the particle is invisible long before its 3.5 s
		// expiry.
		mParticleSystem.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0.0f, 0.3f, 1f, 0.0f));

	}

	@Override
	protected float getSpawnTime() {
		return SPAWN_TIME;
	}

	@Override
	protected void recyclePool() {
		ExplosionParticlesPool.recycle(this);

	}
	
	/**
	 * Returning false makes checkIfShowParticles build the system whatever the background option
	 * is.
	 */
	protected boolean canBeDisabled(){
		return false;
	}

}
