/*
 * Shared lifecycle for pooled, timed particle bursts. A subclass builds the system in
 * createParticleSystem. An addToScene overload then attaches it once, centres the emitter, turns
 * spawning on and registers the object as an update handler. onUpdate counts elapsed seconds and,
 * once past getSpawnTime, hands the object to its pool through recyclePool, whose recycle hook
 * stops spawning and unregisters it. Live particles keep drawing after that, and the system stays
 * attached for the next reuse.
 */
package zone33.killTheZombies.particles;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.scene.Scene;

import zone33.killTheZombies.UserData;

public abstract class BaseParticles implements IUpdateHandler {
	protected BatchedSpriteParticleSystem mParticleSystem;
	protected BaseParticleEmitter mEmitter;
	/**
	 * Seconds spawned so far in the current run; only recycle resets it, so a reused object starts
	 * again from zero.
	 */
	protected float mTime = 0f;
	protected boolean mRunning = true;
	protected Scene mScene = null;
	protected HUD mHud = null;
	protected Entity mLayer = null;
	/**
	 * Set after the timed hand-back in onUpdate and cleared by addToScene; the pools skip
	 * recycle() while it is true.
	 */
	protected boolean mIsRecycled = false;
	/**
	 * Fixed once in the constructor, so a pooled object keeps this setting even if the background
	 * option changes later.
	 */
	protected boolean mParticlesActive;

	/**
	 * When particles are off, no system is built, so mParticleSystem and mEmitter stay null.
	 * Every later call checks mParticlesActive first.
	 */
	public BaseParticles() {
		if (checkIfShowParticles()) {
			createParticleSystem();
		} else
			recyclePool();
	}

	public BaseParticles(float pX, float pY, Scene pScene) {
		if (checkIfShowParticles()) {
			createParticleSystem();
			addToScene(pX, pY, pScene);
		} else
			recyclePool();
	}
	
	public BaseParticles(float pX, float pY, Scene pScene, Entity pLayer) {
		if (checkIfShowParticles()) {
			createParticleSystem();
			mLayer = pLayer;
			addToScene(pX, pY, pScene);
		} else
			recyclePool();
	}

	public void addToScene(float pX, float pY, Scene pScene) {
		if (mParticlesActive) {
			mIsRecycled = false;
			mScene = pScene;
			mRunning = true;
			// recycle() never detaches the system, so on reuse it is still attached and the new
			// scene or layer is not used for attaching; only a parentless system is attached here.
			if (mParticleSystem.getParent() == null) {
				if (mLayer != null)
					mLayer.attachChild(mParticleSystem);
				else
					pScene.attachChild(mParticleSystem);
			}
			mEmitter.setCenter(pX, pY);
			mParticleSystem.setParticlesSpawnEnabled(true);
			pScene.registerUpdateHandler(this);
		} else
			recyclePool();
	}

	public void addToScene(float pX, float pY, HUD pHud) {
		if (mParticlesActive) {
			mIsRecycled = false;
			mHud = pHud;
			mRunning = true;
			if (mParticleSystem.getParent() == null) {
				if (mLayer != null)
					mLayer.attachChild(mParticleSystem);
				else
					pHud.getFirstChild().attachChild(mParticleSystem);
			}
			mEmitter.setCenter(pX, pY);
			mParticleSystem.setParticlesSpawnEnabled(true);
			pHud.registerUpdateHandler(this);
		} else
			recyclePool();
	}
	
	public void addToScene(float pX, float pY, Scene pScene, Entity pLayer) {
		if (mParticlesActive) {
			mIsRecycled = false;
			mLayer = pLayer;
			// mLayer stays set for every later reuse of this object.
			addToScene(pX, pY, pScene);
		} else
			recyclePool();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

		if (mRunning) {
			mTime += pSecondsElapsed;
			// Example: with 0.03 s frames and a 0.1 s spawn time, mTime reaches 0.12 on the fourth
			// frame and the burst ends. recyclePool runs while mIsRecycled is still false, so the
			// pool's hook calls recycle(), which resets mTime and unregisters this handler; only
			// then is the object marked recycled.
			if (mTime > getSpawnTime()) {
				recyclePool();
				mRunning = false;
				mIsRecycled = true;
			}

		}

	}

	public void recycle() {
		if (mParticlesActive) {
			mRunning = false;
			mTime = 0;
			mParticleSystem.setParticlesSpawnEnabled(false);
			// mScene is used when both a scene and a HUD have been set.
			if (mScene != null)
				mScene.unregisterUpdateHandler(this);
			else if (mHud != null)
				mHud.unregisterUpdateHandler(this);
		}

	}

	@Override
	public void reset() {
	}
	
	private boolean checkIfShowParticles(){
		// The system is built when the background option is on, or whenever the subclass returns
		// false from canBeDisabled.
		mParticlesActive = UserData.getInstance().isBackgroundEnabled() || !canBeDisabled();
		return mParticlesActive;
	}
	
	protected boolean canBeDisabled(){
		return true;
	}

	protected abstract void createParticleSystem();

	protected abstract float getSpawnTime();

	/**
	 * Must hand this object to the subclass's pool; called when particles are off and by onUpdate
	 * when time is up.
	 */
	protected abstract void recyclePool();

}
