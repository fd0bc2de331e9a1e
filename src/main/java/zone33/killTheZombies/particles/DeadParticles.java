/*
 * Short glowing puff from a 10 by 10 area, shown only when the background option is on, since
 * canBeDisabled keeps its base result. Placement and timing come from the base class; this class
 * supplies the particle setup, the 0.2 s emission window and its own pool.
 */
package zone33.killTheZombies.particles;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;

import android.opengl.GLES20;

import zone33.killTheZombies.ResourceManager;

public class DeadParticles extends BaseParticles {

	private static final int MAX_PARTICLES = 5;
	private static final float SPAWN_TIME = 0.2f;

	public DeadParticles() {
		super();
	}
	
	public DeadParticles(Scene pScene, float pX, float pY) {
		super(pX, pY, pScene);
	}

	public void createParticleSystem() {
		mEmitter = new RectangleParticleEmitter(0, 0, 10, 10);
		// 5 per second with at most 5 alive, so the 0.2 s window emits about one particle.
		mParticleSystem = new BatchedSpriteParticleSystem(mEmitter, 5, 5, MAX_PARTICLES,
				ResourceManager.getInstance().mParticleFire,ResourceManager.getInstance().getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				// Same hide-when-empty switch as the other bursts, toggled only when the alive
				// state changes.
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

		// Additive blending: the source colour scaled by its alpha is added to what lies behind
		// it, so overlaps brighten.
		mParticleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));

		// Drifts up at 15 to 25 with sideways speed -30 to 30, while acceleration (15, -15) pushes
		// right and further up.
		mParticleSystem.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-30f, 30f, -15f,
				-25f));
		mParticleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(15f, -15f));
		mParticleSystem.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(1f));

		// Over its 1 s life a particle grows from 1.5 to 2 and fades from 1 to 0, reaching zero as
		// it expires.
		mParticleSystem.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0.0f, 1.0f, 1.5f, 2.0f));
		mParticleSystem.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0.0f, 1f, 1f, 0.0f));
	}

	@Override
	protected float getSpawnTime() {
		return  SPAWN_TIME;
	}

	@Override
	protected void recyclePool() {
		DeadParticlesPool.recycle(this);		
	}

}
