// Stand-in for the AndEngine engine: spawns sprite particles from its emitter at a rate up to a maximum, initializes them, runs their modifiers and movement, and expires them. Nothing is drawn.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {
	private final BaseParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<Particle<UncoloredSprite>> mParticles = new ArrayList<Particle<UncoloredSprite>>();
	private final ArrayList<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private final ArrayList<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
	private final float[] mSpawnPosition = new float[2];
	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDueToSpawn;
	protected int mParticlesAlive;

	public BatchedSpriteParticleSystem(final BaseParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(final IParticleInitializer<UncoloredSprite> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<UncoloredSprite> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mParticlesSpawnEnabled) {
			mParticlesDueToSpawn += pSecondsElapsed * (mRateMinimum + (float) Math.random() * (mRateMaximum - mRateMinimum));
			final int due = (int) mParticlesDueToSpawn;
			mParticlesDueToSpawn -= due;
			for (int i = 0; i < due && mParticlesAlive < mParticlesMaximum; i++) {
				spawnParticle();
			}
		}
		for (int i = mParticles.size() - 1; i >= 0; i--) {
			final Particle<UncoloredSprite> particle = mParticles.get(i);
			particle.onUpdate(pSecondsElapsed);
			for (int m = 0; m < mParticleModifiers.size(); m++) {
				mParticleModifiers.get(m).onUpdateParticle(particle);
			}
			if (particle.isExpired()) {
				mParticles.remove(i);
			}
		}
		mParticlesAlive = mParticles.size();
	}

	/**
	 * Each spawn builds a new sprite and Particle here and drops expired ones from the list;
	 * AndEngine's particle system keeps its particles in an array sized to the maximum and reuses
	 * expired ones.
	 */
	private void spawnParticle() {
		mParticleEmitter.getPositionOffset(mSpawnPosition);
		final UncoloredSprite sprite = new UncoloredSprite(mSpawnPosition[0] - mTextureRegion.getWidth() * 0.5f, mSpawnPosition[1] - mTextureRegion.getHeight() * 0.5f, mTextureRegion, mVertexBufferObjectManager);
		final Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(sprite);
		for (int i = 0; i < mParticleInitializers.size(); i++) {
			mParticleInitializers.get(i).onInitializeParticle(particle);
		}
		for (int i = 0; i < mParticleModifiers.size(); i++) {
			mParticleModifiers.get(i).onInitializeParticle(particle);
		}
		mParticles.add(particle);
		mParticlesAlive = mParticles.size();
	}
}
