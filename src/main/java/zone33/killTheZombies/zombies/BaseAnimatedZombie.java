/*
 * Drives a zombie's six-bone skeleton with scripted animations rather than physics. The
 * constructor has the subclass build the bones and animations. setupZombie stores position, weapon
 * and timing, and load builds the BaseZombie skeleton on first use and reuses it after that. load
 * also attaches the parts to the zombie layer and registers both objects as update handlers. Each
 * frame, onUpdate scales elapsed time, walks toward the attack x, attacks inside a band or plays a
 * stand-up animation while recovering, then copies the transforms onto the physics bodies.
 */
package zone33.killTheZombies.zombies;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

import zone33.killTheZombies.BaseZombieGameActivity;
import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.extras.STESpriteGroup;
import zone33.killTheZombies.listeners.ZombieDeadListener;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.zombies.animations.AnimationBase;
import zone33.killTheZombies.zombies.animations.AnimationStandUP;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;
import zone33.killTheZombies.zombies.skeletalAnimation.SkeletonAnimationPlayer;
import zone33.killTheZombies.zombies.skeletalAnimation.Transformation;

public abstract class BaseAnimatedZombie implements   IUpdateHandler, ZombieDeadListener 
{
	
	//Body Parts
	protected BodyPart torsoBone;
	protected BodyPart armRBone;
	protected BodyPart legRBone;
	protected BodyPart headBone;
	protected BodyPart legLBone;
	protected BodyPart armLBone;
	
	protected SkeletonAnimationPlayer animationPlayer; //Its not actually being used.!
	
	//Transformations Animation.
	protected AnimationBase animCurrent;
	protected AnimationBase animWalk;
	protected AnimationBase animAttack;
	protected AnimationBase animRecover;
	
	private static int MAX_X_TO_ATTACK = 50;
	/**
	 * Width in pixels of the attack band that starts at xToAttack.
	 */
	protected int mAttackThreshold = 150;
	protected float mX,mY;
	protected float mUpdateTimeFactor = 1.0f;
 	private float mSlowDuration = 0f;   
    private float mSlowFactor = 1f;
    
	public BaseZombie skeleton;
	protected int xVel = 0;
	protected int xToAttack = 600;
	protected int mWeaponToSpawn = BaseWeapon.NONE;
	private boolean mIsFlippedLeft = false;
	private boolean mRecoverAnimationCreated = false;
	/**
	 * Set once load has built the skeleton; later loads reuse it instead of building another.
	 */
	private boolean mIsRegistered = false;
	/**
	 * Starts true, so recycle does nothing before setupZombie.
	 */
	public boolean mIsRecycled = true;
	private int mBodyPartListSize;
	
	public BaseAnimatedZombie()
	{
		//Create the body part bones
		createJoints();
		//Create the all the animations
		defineAnimations();
		
		animRecover = new AnimationStandUP();
		
		xVel = getXVel();
		// The attack x becomes 600 plus up to 50: a random 0.5 gives 625, and the int cast keeps
		// it between 600 and 649.
		xToAttack = (int) (xToAttack +  Math.random()*MAX_X_TO_ATTACK);
	}
	public void setUpdateFactor(float updateFactor)
	{
		mUpdateTimeFactor = updateFactor;
	}
	public float getUpdateFactor()
	{
		return mUpdateTimeFactor;
	}
	
	public float getX(){
		return skeleton.getGeneralPos().x;
	}
	public float getY(){
		return skeleton.getGeneralPos().y;
	}
	
	public void setSlowFactor(float duration , float factor){
		  mSlowDuration = duration;
		  mSlowFactor = factor;
	  }
	
	/**
	 * Must come before load, which builds the skeleton from mX, mY and the weapon id.
	 */
	public void setupZombie(float x , float y , int weaponId){
		mX = x; 
		mY = y;
		mWeaponToSpawn = weaponId;
		mIsRecycled = false;
		setUpdateFactor(1.0f);
  		setSlowFactor(0 , 1);
  		GameManager.getInstance().IncrementZombieCount();
	}
	
	 public void load(Scene scene , PhysicsWorld pPhysicsWorld , STESpriteGroup layer, short categoryGround, int layerNo, String popupText){
		 	setGroundHeight(layerNo);
	    	
		    if(mIsRegistered){ // Skeleton already created by an earlier load, reactivate its bodies
		    	int size = skeleton.bodies.size();
		    	for (int i = 0; i < size; i++) {
		    		skeleton.bodies.get(i).setActive(true);
				}
		    	skeleton.updateFilterData(categoryGround);
		    }
		    else{
		    	// Draggable zombies get a ZombieDragable skeleton, and their parts are registered
		    	// as touch areas further down.
		    	if (amIDraggable())
		    		skeleton = new ZombieDragable(mX,mY,mWeaponToSpawn);
		    	else
		    		skeleton = new BaseZombie(mX,mY,mWeaponToSpawn);
		    	
		    	skeleton.addBodyPart(torsoBone);
				skeleton.addBodyPart(armRBone);
				skeleton.addBodyPart(legRBone);
				skeleton.addBodyPart(headBone);
				skeleton.addBodyPart(legLBone);
				skeleton.addBodyPart(armLBone);
				
				skeleton.LoadContent(scene , pPhysicsWorld, BaseZombieGameActivity.mZombieLayer,categoryGround);
				skeleton.setBaseAnimatedZombie(this);
				skeleton.setZombieDeadListener(this);
				mIsRegistered = true;
		    }

		    //Set zombie's stars and health. 
		    skeleton.setStars(getStars());
			skeleton.setHealth(getHealth());
			skeleton.setAnimated();
			skeleton.mWeaponToSpawn = mWeaponToSpawn;
			GameManager.getInstance().addZombie(skeleton);
			skeleton.setGeneralPos(mX,mY);
			skeleton.ComputeAbsoluteTransforms();
			//Setup bodies
			updateBodies();
			
			int size = skeleton.mBodyParts.size();
	    	for (int i = 0; i < size; i++) {
	    		BodyPart bodyPart = skeleton.mBodyParts.get(i);
	    		bodyPart.setIgnoreUpdate(false);
	    		bodyPart.setVisible(true);
			}
	    	
	    	if (popupText != null) 
	    		skeleton.setPopupText(popupText);
	    	
			//Render 
			mBodyPartListSize = skeleton.mBodyParts.size();
			for (int i = 0; i < mBodyPartListSize; i++) {
				BodyPart s = skeleton.mBodyParts.get(skeleton.mDrawOrder.get(i));
				
		    	if (skeleton instanceof ZombieDragable)
		    		scene.registerTouchArea(s);
				if (!s.hasParent()) { // If does not have a parent, means that is not added to any layer yet
					BaseZombieGameActivity.mZombieLayer.attachChild(s); // Add child to the zombie layer
					s.attachShadow(BaseZombieGameActivity.mZombieLayer);
				}
				s.setGroundHeight(layerNo);
				// Higher layers get a lower z-index, so after sortChildren they draw behind
				// zombies of lower layers.
				s.setZIndex(-layerNo);
			}
			
			BaseZombieGameActivity.mZombieLayer.sortChildren();
			scene.registerUpdateHandler(skeleton);
			scene.registerUpdateHandler(this);
			animCurrent = animWalk;
	 }
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// A factor of 0, as StopTime sets it, makes elapsed time 0, so the zombie neither walks
		// nor animates.
		if (mUpdateTimeFactor != 1.0f)  
	    	pSecondsElapsed *= mUpdateTimeFactor;
	    
	    // The slow factor grows each frame until it reaches 1: a factor of 0.5 with a duration of
	    // 2 and a dt of 0.1 gives 0.5 + 0.25 * 0.1 = 0.525, and dt shrinks to 0.0525.
	    if (mSlowFactor < 1 ){  
	    	mSlowFactor += (mSlowFactor/mSlowDuration) * pSecondsElapsed;
	    	pSecondsElapsed *= mSlowFactor;
	    }

	    if (skeleton.getIsAnimated()){
	    	
	    	float newX = 0;
	    	if (!skeleton.getIsRecovering()){
	    		mRecoverAnimationCreated = false; 
	    		// With xToAttack 625 and a threshold of 150, x from 625 to just under 775 attacks
	    		// in place, x below 625 walks right, and x of 775 or more walks left. flip only
	    		// runs when the facing changes.
	    		if ((skeleton.getGeneralPos().x >= xToAttack) && (skeleton.getGeneralPos().x < xToAttack + mAttackThreshold)) { 
	    			animCurrent = animAttack;
	    			newX = skeleton.getGeneralPos().x;
	    			onAttack(pSecondsElapsed);
				}
	    		else if (skeleton.getGeneralPos().x <= xToAttack){
	    			if (mIsFlippedLeft) {mIsFlippedLeft = false; skeleton.flip();}
	    			newX = skeleton.getGeneralPos().x + xVel * pSecondsElapsed;
	    		}
				else if (skeleton.getGeneralPos().x > xToAttack){
					if (!mIsFlippedLeft){mIsFlippedLeft = true; skeleton.flip();}
	    			newX = skeleton.getGeneralPos().x - xVel * pSecondsElapsed;
				}
	    	}
	    	else{
	    		// While recovering, the zombie holds its x. The stand-up animation starts once
	    		// from the current pose, and when it ends, walking resumes and recovery clears.
	    		newX = skeleton.getGeneralPos().x;
	    		if (!mRecoverAnimationCreated){
	    			((AnimationStandUP)animRecover).setCurrentState(skeleton);
	    			animCurrent = animRecover;
	    			mRecoverAnimationCreated = true;
	    		}
	    	}
	    	// The pose is updated before the position and absolute transforms, which updateBodies
	    	// then pushes to the physics bodies.
	    	boolean animationEnd = animCurrent.update(pSecondsElapsed, skeleton);

	    	skeleton.setGeneralPos(newX);
    		skeleton.ComputeAbsoluteTransforms();
    		updateBodies();
    		if (mRecoverAnimationCreated && animationEnd ){
    			animCurrent = animWalk;
    			skeleton.setRecovering(false);
    			mRecoverAnimationCreated = false;
    		}
	    }
		
	    if (skeleton.convertToDynamic)
	    	skeleton.setDynamic();
	}
	
	abstract public void createJoints();
	abstract public void defineAnimations();
	abstract public int getDamage();
	abstract public int getStars();
	abstract public int getHealth();
	abstract public int getZombieUnlockLevel();
	abstract public int getZombieType();
	abstract public boolean amIDraggable();
	abstract public int getHeight();
	abstract public int getXVel();
	protected void onAttack(float pSecondsElapsed){
		// Damage is per second: a getDamage of 20 over a 0.05 s frame takes 1 life.
		GameManager.getInstance().decrementLife(getDamage() * pSecondsElapsed);
    }
	
	public void onDead(){
		
	}
	
	/**
	 * Moves each physics body to its bone's transform, converting pixels to metres and degrees to
	 * radians; with the default ratio of 32, 320 px becomes 10 m. Each transform's position is
	 * overwritten with the metre value. Bodies and transforms are matched by index up to
	 * mBodyPartListSize.
	 */
	public void updateBodies(){
		for (int i = 0; i < mBodyPartListSize; i++) {
			Transformation key = skeleton.AbsoluteTransforms[i];
			// Convert pixels to physics meters
			key.setPosition(key.getPosition().x/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, key.getPosition().y/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
			
			skeleton.bodies.get(i).setTransform(key.getPosition(),(float) (Math.toRadians(key.getRotation())));
		}
	}
	
	public void setGroundHeight(int layerNo){
		int offset = layerNo * 10;
		// Layer 2 with a height of 100 gives CAMERA_HEIGHT - 45 - 2 - 100, so higher layers stand
		// higher on screen.
		mY = BaseZombieGameActivity.CAMERA_HEIGHT - (offset + 25) - 2 -  getHeight();
	}

	public void reset(){
	}
	public void recycle() {
		// The flag stops a second recycle from unregistering again; setupZombie clears it.
		if (!mIsRecycled) {
			skeleton.getScene().unregisterUpdateHandler(this);
			skeleton.recycle();
			mIsRecycled = true;
		}
	}
}
