/*
 * Hangs a circular dynamic ball from a swinging rope, lets it swing for a fixed number of seconds
 * through its own per-frame update, then leaves a particle burst and hands itself back to the
 * weapon factory. The first addToScene call builds the sprite, body and rope, and later calls only
 * reactivate them, so one instance is reused across spawns. The ball always starts at the same
 * spot, and the x and y arguments are not read. recycle undoes what addToScene registered, and
 * mIsRegistered keeps that from happening twice.
 */
package zone33.killTheZombies.weapons.basic;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.particles.DeadParticlesPool;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.Ropes.SwingingRope;
import zone33.killTheZombies.weapons.WeaponFactory;

public class WreckingBall extends BaseWeapon implements IUpdateHandler{
	public Sprite mSprite;
	private Body mBody;
	private static final int ROPE_LENGTH = 20;
	private static final int ROPE_PADDING = 20;
	private static final int ROPE_DAMPING = 20;
	private static final float ROPE_MASS = 110f;
	private static final float ROPE_ELASTICITY = 0f;
	private static final float ROPE_FRICTION = 0f;
	private static final int ANGULAR_DAMPING= 1;
	private static final int LINEAR_DAMPING= 0;
	private static final float MASS = 45f;
	private static final float ELASTICITY = 0f;
	private static final float FRICTION = 0f;
	private static final int TIME = 6;
	private SwingingRope mRope;
	/**
	 * Seconds since the ball was last registered; recycle sets it back to zero.
	 */
	private float mCurrentTime;
	
	@Override
	public void addToScene(float x, float y, PhysicsWorld pw, Scene scene) {
		// A null sprite marks the first use; after that, only visibility and body activity are
		// toggled.
		if(mSprite == null){
			mPhysicsWorld = pw;
			mScene = scene;
			float width = ResourceManager.getInstance().mWreckingBallTextureRegion.getWidth();
			float height = ResourceManager.getInstance().mWreckingBallTextureRegion.getHeight();

			// Drawn at 60% of the texture size, so a 100 px wide texture gives a 60 px ball.
			mSprite = new Sprite(550f, 200f, width*0.6f, height*0.6f, ResourceManager.getInstance().mWreckingBallTextureRegion, ResourceManager
					.getInstance().getVertexBufferObjectManager());
			
			FixtureDef wreckingBallFixtureDef = PhysicsFactory.createFixtureDef(MASS, ELASTICITY, FRICTION);
			// The circle's radius comes from the scaled sprite bounds, so changing the 0.6 factor
			// also changes the physics size.
			mBody = PhysicsFactory.createCircleBody(pw, mSprite, BodyDef.BodyType.DynamicBody, wreckingBallFixtureDef);
			pw.registerPhysicsConnector(new PhysicsConnector(mSprite, mBody));
			mBody.setLinearDamping(LINEAR_DAMPING);
			
			mBody.setAngularDamping(ANGULAR_DAMPING);
			// The links run both ways, sprite to body and body to this weapon, so code holding
			// only the body can reach the weapon.
			mSprite.setUserData(mBody);
			mBody.setUserData(this);
			mRope = new SwingingRope(mSprite, mBody, scene, pw);
			mRope.setProperties(ROPE_LENGTH, ROPE_PADDING, ROPE_DAMPING, ROPE_MASS, ROPE_ELASTICITY, ROPE_FRICTION);
			
			scene.attachChild(mSprite);
			}
		else{
			mSprite.setVisible(true);
			mBody.setActive(true);
			mBody.setAwake(true);
		}
		
		
		// The rope is attached on every spawn, because recycle removes it.
		mRope.attachRope();
		ResourceManager.getInstance().mSwingSound.play();
		mSprite.registerUpdateHandler(this);
		mIsRegistered = true;
	}

	@Override
	public void contact(float force, Body weapon, Body ZombiePart) {
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mCurrentTime += pSecondsElapsed;

		// With TIME at 6, the ball is recycled on the first frame where the total passes 6 s, and
		// the particles appear 50 px below the sprite's y.
		if (mCurrentTime > TIME) {
			DeadParticlesPool.obtain(mSprite.getX(),(mSprite.getY()+50), mScene);
			WeaponFactory.recycle(this);
		}
	}

	@Override
	public void reset() {
	
	}

	@Override
	public void recycle() {
		Log.v("WRECKINGBALL", "RECYCLED");
		// Only a registered ball is torn down, so a second recycle call does nothing.
		if(mIsRegistered){
			mRope.removeRope();
			mSprite.setVisible(false);
			mBody.setActive(false);
			mBody.setAwake(false);
			mCurrentTime = 0f;
			mSprite.unregisterUpdateHandler(this);
			mIsRegistered = false;
		}
	}

	@Override
	public int getWeaponId() {
		return WRECKING_BALL_ID;
	}

}
