/*
 * Models a ragdoll zombie's health, death and cleanup, and switches it between ragdoll physics and
 * animation. Damage comes in through addDamage, directly or queued by addDamageOnUpdate and
 * applied in onUpdate. A killing hit marks the zombie dead, removes it from GameManager and runs
 * onDead, which drops a weapon or launches stars. onUpdate also returns a still ragdoll to
 * animation and hands the corpse to the zombie factory after a delay. Touch down pauses both
 * timers and touch up restarts them. recycle hides and deactivates the parts and resets the flags
 * for reuse.
 */
package zone33.killTheZombies.zombies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.Vector;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.pool.RunnablePoolItem;

import zone33.killTheZombies.BaseZombieGameActivity;
import zone33.killTheZombies.GameCamera;
import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.extras.stars.Star;
import zone33.killTheZombies.listeners.ZombieDeadListener;
import zone33.killTheZombies.objects.Element;
import zone33.killTheZombies.particles.BloodParticlesPool;
import zone33.killTheZombies.particles.DeadParticlesPool;
import zone33.killTheZombies.zombies.ragdoll.RagdollSkeleton;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;

public class BaseZombie extends RagdollSkeleton implements Element, IUpdateHandler {

	private BaseAnimatedZombie mBaseAnimatedZombie;
	/**
	 * Starting health until setHealth replaces it; a zombie dies only when this falls below zero,
	 * not when it reaches zero.
	 */
	protected double mCurrentHealth = 250;
	protected int mInitialHealth = 0;
	protected double mDeadTime = 0;
	protected double mTouchedTime = 0;
	protected double mDamageForce = 0;
	protected boolean mAddDamage = false;
	protected boolean mUpdateTime = true;
	protected boolean mDead = false;
	protected boolean mBreakSomething = false;
	protected boolean mRespawn = false;
	protected int mWeaponToSpawn = 0;
	public boolean mIsExplodingZombie = false;
	private int mStars = 0;	
	/**
	 * Read once when the object is built; it gates both the blood on hits and the death particles
	 * in killZombie.
	 */
	private boolean mBloodEnabled = UserData.getInstance().isBackgroundEnabled();
	private String mOnDeadText = null;
	private ZombieDeadListener mZombieDeadListener = null;
	/**
	 * Seconds a ragdoll's torso must stay nearly still before it animates again; DEAD_TIME is how
	 * long a corpse stays before it is recycled.
	 */
	private static final double RECOVER_TIME = 2.50; 
	private static final double DEAD_TIME = 2.50;	
	/**
	 * Force limits checked on each hit: above 20 bleeds, above 50 may play a groan, and a killing
	 * hit above 80 breaks joints.
	 */
	private static final int BLEED_THRESHOLD = 20;
	private static final int SOUND_THRESHOLD = 50;
	private static final int BREAK_THRESHOLD = 80;
	
	public BaseZombie() {
		super();
	}	
	
	public BaseZombie(float x, float y, int weaponToSpawn) {
		super(x, y);
		this.mWeaponToSpawn = weaponToSpawn;		
	}
	
	public BaseZombie(Vector<BodyPart> joints) {
		super(joints);
	}
	
	@Override
	public void buildRagdoll(short categoryGround) {
		super.buildRagdoll(categoryGround);
		// Tags every physics body with this zombie as user data, after the base class has built
		// the ragdoll.
		this.setUsrData();
	}
	
	public boolean isDead() {
		return this.mDead;
	}
	
	public boolean getIsAnimated() {
		return this.mIsAnimated;
	}
	
	/**
	 * Sets both values, so getInitialHealth reports the last health given here.
	 */
	public void setHealth(int health){
		mCurrentHealth = health;
		mInitialHealth = health;
	}	
	
	public int getInitialHealth() {
		return mInitialHealth;
	}	
	
	public void setBaseAnimatedZombie(BaseAnimatedZombie baz) {
		this.mBaseAnimatedZombie = baz;
	}
	
	public BaseAnimatedZombie getBaseAnimatedZombie() {
		return this.mBaseAnimatedZombie;
	}
	
	public Body getTorsoBody() {
		return this.torsoBody;
	}
	
	public void setStars(int stars) {
		this.mStars = stars;
	}	
		
	public void setWeaponToSpawn(int weaponToSpawn) {
		this.mWeaponToSpawn = weaponToSpawn;
	}
	
	public void setZombieDeadListener(ZombieDeadListener z) {
		this.mZombieDeadListener = z;
	}
	
	public void setPopupText(String text) {
		mOnDeadText = text;
	}
	
	@Override
	public String getType() {
		return "ZOMBIE";
	}
	
	private void setUsrData() {
		for(Body body : bodies ) {
			body.setUserData(this);
		}		
	}
	
	@Override
	public void LoadContent(Scene scene, PhysicsWorld pw, Entity layer, short categoryGround) {
		super.LoadContent(scene, pw, layer, categoryGround);		
	}
	
	/**
	 * Defers the hit to the next onUpdate; a second call before then overwrites the force, so only
	 * the last one is applied.
	 */
	public void addDamageOnUpdate(float iForce) {
		mDamageForce = iForce;
		mAddDamage = true;
	}
		
	/**
	 * Example: with 250 health, hits of 125 and 125 leave exactly 0 and the zombie lives, and any
	 * later positive hit kills it.
	 */
	public void addDamage(double iForce) {				
		mCurrentHealth -= iForce;
		
		if (mBloodEnabled && iForce > BLEED_THRESHOLD)
			BloodParticlesPool.obtain(0,0,getBodyPartByName(BodyPart.TORSO), mScene);
						
		if (iForce > SOUND_THRESHOLD){			
			// r is 0, 1 or 2, and only 1 and 2 play a sound, so about one such hit in three is
			// silent.
			int r = (int) (Math.random() * 3);
			
			switch (r){
				case 1:
					ResourceManager.getInstance().mZombieSound2.play();
					break;
				case 2:
					ResourceManager.getInstance().mZombieSound3.play();
					break;
			}
		}
		
		// mDead makes death happen once, so later hits still lower health but never repeat onDead
		// or removeZombie.
		if (mCurrentHealth < 0 && !mDead) {			
			mDead = true;
			// Restarts the corpse timer in onUpdate even if a touch had paused timing.
			mUpdateTime = true;
			if (mIsAnimated) setDynamic();
			
			GameManager.getInstance().removeZombie(this);
			
			// Only the killing hit is checked; the joints break on the next onUpdate.
			if (iForce > BREAK_THRESHOLD) mBreakSomething = true;		
			
			onDead();
		}
	}
	
	public void applyLinearImpulse(Vector2 impulse) {
		// Pushes at the head's centre and wakes the head body.
		this.headBody.applyLinearImpulse(impulse, this.headBody.getPosition(), true);
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Queued damage is applied before the recovery and corpse checks, so a queued killing hit
		// starts the dead timer in this same pass.
		if (mAddDamage){ addDamage(mDamageForce); mAddDamage = false; }							
		if (!mIsAnimated && !mDead && mUpdateTime && GameManager.getInstance().getZombieRecovery()) {			
			// Counts time while both torso velocity components stay between -1.25 and 1.25; one
			// faster frame resets the count, so 2.5 s of unbroken stillness is needed.
			if (torsoBody.getLinearVelocity().x < 1.25f && torsoBody.getLinearVelocity().x > -1.25f && 
				torsoBody.getLinearVelocity().y < 1.25f && torsoBody.getLinearVelocity().y > -1.25f) {
				mTouchedTime += pSecondsElapsed;
			}else{
				mTouchedTime = 0;
			}			
			if (mTouchedTime > RECOVER_TIME) {
				mTouchedTime = 0;
				setAnimated();
			}
		}
		
		// While held, mUpdateTime is false, so the corpse timer stops and the zombie is not
		// recycled.
		if (mDead && mUpdateTime) {
			mDeadTime += pSecondsElapsed;
			if (mDeadTime > DEAD_TIME) {
				BaseZombieGameActivity.mZombieFactory.recycle(this.getBaseAnimatedZombie());
			}
		}
		// Exploding zombies never break joints here; the flag stays set for them.
		if (mBreakSomething && !mIsExplodingZombie) {
			breakSomething();
		}
	}
	
	private void breakSomething() {
		// n is 0 to 4; through fall-through n=4 tries all five joints and n=0 only the right leg,
		// and each active flag stops a joint from being destroyed twice.
		int n = (int) (Math.random() * 5);
		
		// Cases fall through, so a higher roll breaks more joints
		switch (n) {
		case 4:
			if (headTorsoActive) {
				this.mPhysicsWorld.destroyJoint(headTorso);
				headTorsoActive = false;
				BloodParticlesPool.obtain(0,0,getBodyPartByName(BodyPart.HEAD), mScene);
			}
		case 3:
			if (torsoArmLActive) {
				this.mPhysicsWorld.destroyJoint(torsoArmL);
				torsoArmLActive = false;
				BloodParticlesPool.obtain(0,0,getBodyPartByName(BodyPart.ARM_L), mScene);	
			}
		case 2:
			if (torsoLegLActive) {
				this.mPhysicsWorld.destroyJoint(torsoLegL);
				torsoLegLActive = false;
				BloodParticlesPool.obtain(0,0,getBodyPartByName(BodyPart.LEG_L), mScene);
			}
		case 1:
			if (torsoArmRActive) {
				this.mPhysicsWorld.destroyJoint(torsoArmR);			
				torsoArmRActive = false;
				BloodParticlesPool.obtain(0,0,getBodyPartByName(BodyPart.ARM_R), mScene);
			}
		case 0:
			if (torsoLegRActive) {
				this.mPhysicsWorld.destroyJoint(torsoLegR);	
				torsoLegRActive = false;
				BloodParticlesPool.obtain(0,0,getBodyPartByName(BodyPart.LEG_R), mScene);
			}
			break;
		default:
			break;
		}
		// Cleared so a killing hit leads to a single break pass.
		mBreakSomething = false;
	}
	
	@Override
	public void reset() {
		
	}

	public void onDead(){
		// X is converted from scene to HUD coordinates while Y is used as is, for both the weapon
		// and the stars.
		float spawnPointX = GameCamera.convertSceneToHudPosition(this.getBodyPartByName(BodyPart.TORSO).getX());		
		
		// A weapon drop replaces the death sound and the stars; sandbox games get the sound but no
		// stars.
		if (mWeaponToSpawn != BaseWeapon.NONE) {	
			GameManager.getInstance().getWeaponManager().spawnItem(spawnPointX, this.getBodyPartByName(BodyPart.TORSO).getY(), this.mWeaponToSpawn);
		}else{
			ResourceManager.getInstance().mZombieSound.play();
			if (GameManager.getInstance().getGameType() != GameManager.GAMETYPE_SANDBOX)
				Star.launch(mStars, spawnPointX, this.getBodyPartByName(BodyPart.TORSO).getY());
		}
		
		if (this.mOnDeadText != null) GameManager.getInstance().getGameInfoPopup().show(this.mOnDeadText, false);
		if (this.mZombieDeadListener != null) this.mZombieDeadListener.onDead();
	}
	
	/**
	 * Stops the animation, deactivates and puts to sleep every body, and leaves the sprite removal
	 * to the update thread.
	 */
	private void killZombie(){
		if (mBloodEnabled) showParticles();		
		
		this.mBaseAnimatedZombie.setUpdateFactor(0);		
		
		for(Body body : bodies ) {	
			body.setActive(false);		
			body.setAwake(false);
		}
		
		if (!mDetachRunnable.isRecycled()) mDetachRunnable.recycle();
		ResourceManager.getInstance().getEngine().runOnUpdateThread(mDetachRunnable);
		
		// Only decrements while the count is above zero, so this path never takes it negative.
		if (GameManager.getInstance().getZombiesInScreen() > 0) GameManager.getInstance().DecrementZombieCount();
	}
	
	/**
	 * Hides, whitens and freezes each part, stops its touch handling and detaches it and its
	 * shadow from the scene.
	 */
	private final RunnablePoolItem mDetachRunnable = new RunnablePoolItem(){
		@Override
		public void run(){
		  for(BodyPart bodyPart: mBodyParts) {
			  bodyPart.setVisible(false);
			  bodyPart.setColor(1,1,1);
			  bodyPart.setIgnoreUpdate(true);
			  mScene.unregisterTouchArea(bodyPart);						
			  bodyPart.detachSelf();
			  if (bodyPart.getShadowSprite() != null) bodyPart.getShadowSprite().detachSelf();
		  }		  
		}
	};
	
	private void showParticles(){
		int size = mBodyParts.size();		
		for (int i = 0; i < size; i++) {
			BodyPart bodyPart = mBodyParts.get(i);
			DeadParticlesPool.obtain(bodyPart.getX(), bodyPart.getY(), mScene);
		}
	}
	
	/**
	 * Tears the zombie down, then resets the timers and flags for reuse; health, stars, listener
	 * and weapon are left to their setters.
	 */
	public void recycle() {
		killZombie();
		
		mOnDeadText = null;
		mDeadTime = 0;
		mTouchedTime = 0;
		mAddDamage = false;
		mUpdateTime = true;
		mDead = false;
		mBreakSomething = false;		
		
		mScene.unregisterUpdateHandler(this);				
	}
	
	/**
	 * Touch down makes the ragdoll dynamic and pauses both timers; touch up restarts them from
	 * zero, so a released corpse waits a full 2.5 s again.
	 */
	public boolean onTouch(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean onTouch = true;
		
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			setDynamic();
			mUpdateTime = false;			
		}else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
			mTouchedTime = 0;
			mUpdateTime = true;
			mDeadTime = 0;		
		}else{
			onTouch = false;
		}
		
		return onTouch;
	}
}
