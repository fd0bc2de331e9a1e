/*
 * Emits icy particles from a 150 by 5 strip; they rise, then fall back, grow, whiten and fade over
 * a 2 s life. Placement and the timed hand-back come from the base class, and finished strips go
 * back to their pool.
 */
package zone33.killTheZombies.particles;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;

import zone33.killTheZombies.ResourceManager;

/**
 * Wide frosty strip that is shown even when the background setting is off. It emits for 1.2 s.
 */
public class FreezeParticles extends BaseParticles {

	private static final int MAX_PARTICLES = 20;
	private static final float SPAWN_TIME = 1.2f;

	public FreezeParticles() {
		super();
	}

	public FreezeParticles(Scene pScene, float pX, float pY) {
		super(pX, pY, pScene);
	}

	public void createParticleSystem() {
		mEmitter = new RectangleParticleEmitter(0, 0, 150, 5);
		// 20 per second with at most 20 alive: 1.2 s asks for 24, but none expire within the
		// window since they last 2 s, so the cap of 20 limits a burst.
		mParticleSystem = new BatchedSpriteParticleSystem(mEmitter, 20, 20, MAX_PARTICLES,
				ResourceManager.getInstance().mParticleFire,
				ResourceManager.getInstance().getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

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

		// Additive blending, so overlapping particles brighten.
		mParticleSystem
				.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GL10.GL_SRC_ALPHA,
						GL10.GL_ONE));

		// X speed between -15 and 15, Y between -100 and -50 so they rise, and acceleration (5,
		// 70) bends them right and back down.
		mParticleSystem.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(15f, -15f, -50f,
				-100f));
		// Starts pale blue: red and green 0.7, blue 1.
		mParticleSystem.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(
				0.7f, 0.7f, 1));
		mParticleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(5f, 70f));
		mParticleSystem.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(2f));

		// From 0 to 0.5 s the scale goes from 1.5 to 4.
		mParticleSystem.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0f, 0.5f, 1.5f, 4f));
		// From 1 to 1.5 s red and green go from 0.7 to 1 while blue stays 1, turning the tint
		// white.
		mParticleSystem.addParticleModifier(new ColorParticleModifier<UncoloredSprite>(1f, 1.5f, 0.7f, 1f, 0.7f,
				1f, 1f, 1f));
		// From 1 to 2 s alpha goes from 0.5 to 0, reaching zero as the particle expires.
		mParticleSystem.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(1f, 2f, 0.5f, 0.0f));

	}

	@Override
	protected float getSpawnTime() {
		return SPAWN_TIME;
	}

	@Override
	protected void recyclePool() {
		FreezeParticlesPool.recycle(this);

	}
	
	/**
	 * Read by checkIfShowParticles during the base constructor.
	 */
	protected boolean canBeDisabled(){
		return false;
	}

}
