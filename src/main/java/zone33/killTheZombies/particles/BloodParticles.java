/*
 * Blood spray that flies up, falls under gravity and halts at a ground line, shown only when the
 * background option is on. Its addToScene overloads replace the base ones and always attach
 * straight to the scene, never under mLayer. The sprite overload aims the emitter at the sprite,
 * the plain one at a fixed point. Instances come from and go back to their pool via recyclePool.
 */
package zone33.killTheZombies.particles;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;

import zone33.killTheZombies.ResourceManager;

public class BloodParticles extends BaseParticles {

	private static final int MAX_PARTICLES = 20;
	private static final float SPAWN_TIME = 0.1f;

	public BloodParticles() {
		super();
	}

	/**
	 * super calls the overridden addToScene below, so the emitter starts at the fixed point, not
	 * at pX, pY.
	 */
	public BloodParticles(Scene pScene, float pX, float pY) {
		super(pX, pY, pScene);
	}

	public void createParticleSystem() {
		mEmitter = new PointParticleEmitter(0, 0);
		// Spawn rate 20 per second with at most 20 alive; over the 0.1 s window roughly two
		// particles are emitted per burst.
		mParticleSystem = new BatchedSpriteParticleSystem(mEmitter, 20, 20, MAX_PARTICLES,
				ResourceManager.getInstance().mParticleDead,ResourceManager.getInstance().getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				// Hides the system and stops updating its particles while none are alive, and
				// undoes that when one appears; the mChildrenVisible test makes each switch happen
				// only on a change. super still runs, so spawning goes on.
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

		// Horizontal speed -50 to 50 and vertical -150 to -100, so drops fly upward before the 400
		// downward acceleration pulls them back; each expires after 3 s.
		mParticleSystem.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-50f, +50f, -100f, -150f));
		mParticleSystem.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.3f, 0.7f));
		mParticleSystem.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(1f, 0.2f, 0.2f));
		mParticleSystem.addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(0.0f, 360.0f));
		mParticleSystem.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(3f));
		mParticleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(0f, 400f));
		// Stops each particle once it falls below a randomly chosen ground line
		mParticleSystem.addParticleModifier(new IParticleModifier<UncoloredSprite>() {
			// Drawn once per instance, in 415 to 464; for example Math.random() of 0.5 gives 25 +
			// 415 = 440. Reuse keeps the same line.
			int limitY = (int) (Math.random() * 50f) + 415;

			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
			}

			@Override
			public void onUpdateParticle(Particle<UncoloredSprite> pParticle) {
				// Zeroing both velocity and acceleration leaves the drop resting where it is until
				// its 3 s expiry.
				if (pParticle.getEntity().getY() > limitY) {
					pParticle.getPhysicsHandler().setVelocity(0, 0);
					pParticle.getPhysicsHandler().setAcceleration(0, 0);
				}
			}
		});

	}

	protected void addToScene(float pX, float pY, Sprite pSprite, Scene pScene) {
		if (mParticlesActive) {
			mIsRecycled = false;
			mScene = pScene;
			mRunning = true;
			if (mParticleSystem.getParent() == null)
				mScene.attachChild(mParticleSystem);
			// pX and pY are not used; the emitter takes the sprite's X and Y.
			mEmitter.setCenter(pSprite.getX(), pSprite.getY());
			mParticleSystem.setParticlesSpawnEnabled(true);
			mScene.registerUpdateHandler(this);
		} else
			recyclePool();
	}
	
	@Override
	public void addToScene(float pX, float pY, Scene pScene) {
		if (mParticlesActive) {
			mIsRecycled = false;
			mScene = pScene;
			mRunning = true;
			if (mParticleSystem.getParent() == null)
				mScene.attachChild(mParticleSystem);
			// Position arguments are ignored; every burst from this overload starts at (-400,
			// -400).
			mEmitter.setCenter(-400, -400);
			mParticleSystem.setParticlesSpawnEnabled(true);
			mScene.registerUpdateHandler(this);
		} else
			recyclePool();
	}

	@Override
	protected float getSpawnTime() {
		return SPAWN_TIME;
	}

	@Override
	protected void recyclePool() {
		BloodParticlesPool.recycle(this);
	}

}
