/*
 * A frost bomb that hangs from a rope in the HUD until the player grabs it; a Box2D mouse joint
 * then drags it into the game scene. Letting go starts a fuse. It explodes when the fuse passes
 * TIME, on the next frame after a hard enough contact, or once HARD_TIME_LIMIT seconds have passed
 * since it was spawned. The explosion spawns freeze particles and calls Utils.frostExplosion with
 * a slow factor and duration picked from the weapon's upgrade level in initVars, then recycles the
 * bomb. The flags mIsAttached, mIsDropped and mHasExploded and the two timers track this
 * lifecycle, and recycle resets them so the instance can be spawned again.
 */
package zone33.killTheZombies.weapons.explosive;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.pool.RunnablePoolItem;

import zone33.killTheZombies.GameCamera;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.particles.FreezeParticlesPool;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.Ropes.HangingRope;
import zone33.killTheZombies.weapons.Utils;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.weapons.WeaponFactory;

public class FrostBomb extends BaseWeapon implements IUpdateHandler {
	/**
	 * Read in onSceneTouch to check which center the camera is on.
	 */
	GameCamera mCamera = ResourceManager.getInstance().getCamera();

	private boolean mIsInitialized = false;
	private static final int RADIUS = 150; //px
	private static final int TIME = 4; // seconds
	/**
	 * This is how long the frost effect lasts, not the fuse; initVars scales it by level.
	 */
	private float mDuration = TIME; // seconds
	/**
	 * One Filter object is reused for every setCollideable call.
	 */
	private Filter mFilter = new Filter();
	private static final int CONTACT_FORCE_THRESHOLD = 30;
	private static final int ROPE_LENGTH = 15;
	private static final int ROPE_PADDING = 7;
	private static final int ROPE_DAMPING = 25;
	private static final float ROPE_MASS = 55f;
	private static final float ROPE_ELASTICITY = 5f;
	private static final float ROPE_FRICTION = 0f;
	/**
	 * This counter starts at spawn, not at the drop, so a bomb nobody touches still explodes.
	 */
	private static final int HARD_TIME_LIMIT = 15;
	private static final float MASS = 4f;
	private static final float ELASTICITY = 0.2f;
	private static final float FRICTION = 2.5f;
	private HangingRope mRope;
	private float mCurrentTime;
	/**
	 * The default is 0.7; higher levels lower it. It goes straight to frostExplosion.
	 */
	private float mSlowFactor = 0.7f;
	private float mHardTimeCounter;
	/**
	 * Posted from recycle so the sprite is detached from its current parent, HUD or scene, on the
	 * engine's update thread.
	 */
	RunnablePoolItem runnable = new RunnablePoolItem() {
		@Override
		public void run() {
			mSprite.detachSelf();
		}
	};

	private Body mBody, mGroundBody;
	private MouseJoint mMouseJointActive;
	private final MouseJointDef mouseJointDef = new MouseJointDef();
	/**
	 * True while the bomb hangs on the rope in the HUD; cleared by the first drag move, by
	 * release, or by explode.
	 */
	private boolean mIsAttached = true;
	private boolean mIsDropped = false;
	public Body getBody() {
		return mBody;
	}


	private boolean mHasExploded = false;
	/**
	 * Built during field initialization, so the ResourceManager texture must be loaded before any
	 * FrostBomb is constructed.
	 */
	private Sprite mSprite = new Sprite(0, 0, ResourceManager.getInstance().mFrostBombTextureRegion, ResourceManager.getInstance()
			.getVertexBufferObjectManager());

	public FrostBomb() {
		initVars();
	}

	/**
	 * This constructor also spawns the bomb at once, at (55, 15).
	 */
	public FrostBomb(PhysicsWorld pw, Scene scene) {
		super(scene, pw);
		initVars();

		addToScene(55, 15, pw, scene);
	}

	protected void initVars() {
		// For example, level 2 gives a slow factor of 0.3 and a duration of 3 × 4 = 12 s. Any
		// level outside 1 to 3 keeps 0.7 and 4 s.
		int currentLevelOfWeapon=WeaponCatalogue.getInstance().getWeaponCurrentLevel(getWeaponId());
		
		switch (currentLevelOfWeapon) {
		case 1:
			mSlowFactor = .5f;
			mDuration=2f*TIME;
			break;
		case 2:
			mSlowFactor = .3f;
			mDuration=3f*TIME;
			break;
		case 3:
			mSlowFactor = .1f;
			mDuration=4.5f*TIME;
			break;

		default:
			break;
		}
	}

	@Override
	public void addToScene(float x, float y, PhysicsWorld pw, Scene scene) {
		// The body, rope and ground body are created only once; later spawns just wake the
		// existing body.
		if (!mIsInitialized) {
			mScene = scene;
			mPhysicsWorld = pw;
			// MASS is passed as density. The fixture is not a sensor, has category and mask 5 and
			// group 0, and setCollideable later overwrites the filter.
			FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(MASS, ELASTICITY, FRICTION, false,
					(short) 5, (short) 5, (short) 0);
			mBody = PhysicsFactory.createBoxBody(pw, mSprite, BodyDef.BodyType.DynamicBody, fixtureDef);
			pw.registerPhysicsConnector(new PhysicsConnector(mSprite, mBody));
			mSprite.setUserData(mBody);
			mBody.setUserData(this);
			mRope = new HangingRope(mBody, scene, pw);
			mRope.setProperties(ROPE_LENGTH, ROPE_PADDING, ROPE_DAMPING, ROPE_MASS, ROPE_ELASTICITY, ROPE_FRICTION);

			// A default BodyDef gives a static body, which serves as the fixed side (bodyA) of the
			// mouse joint.
			mGroundBody = pw.createBody(new BodyDef()); // We need to have an
														// empty body for the
														// MouseJoint anyway...
			mBody.setAngularDamping(50f);
			mIsInitialized = true;
		} else {
			mSprite.setVisible(true);
			mBody.setActive(true);
			mBody.setAwake(true);
		}
		// The rope is attached at the requested position on every spawn, because recycle removes
		// it.
		mRope.attachRope(x, y);
		// renderable is in hud
		ResourceManager.getInstance().getCamera().getHUD().getFirstChild().attachChild(mSprite);

		// at the beginning doesnt collide with zombie
		setCollideable(false);
		// renderable is in hud
		ResourceManager.getInstance().getCamera().getHUD().registerTouchArea(mSprite);

		mSprite.registerUpdateHandler(this);
		mIsRegistered = true;
	}

	/**
	 * In Box2D two fixtures collide only if each one's category bits overlap the other's mask.
	 * With bits 32, the bomb meets only fixtures that carry bit 32; with bits 5 it goes back to
	 * the group it was created in.
	 */
	public void setCollideable(boolean isCollideable) {
		for (Fixture fixture : mBody.getFixtureList()) {
			if (isCollideable) {
				mFilter.categoryBits = 5;
				mFilter.maskBits = 5;
			} else {
				mFilter.categoryBits = 32;
				mFilter.maskBits = 32;
			}
			fixture.setFilterData(mFilter);
		}
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!mIsAttached && mIsDropped) {

			// The exact comparison works because 50f is set only in addToScene and is changed only
			// here.
			if (mBody.getAngularDamping() == 50f) {
				mBody.setAngularDamping(5f);
			}
			// The fuse advances only after release.
			mCurrentTime += pSecondsElapsed;
		}
		// The fuse is the fixed TIME of 4 s whatever the level; the mHasExploded check stops a
		// second explosion in the same frame.
		if (mCurrentTime > TIME && !mHasExploded)
			explode();

		mHardTimeCounter += pSecondsElapsed;
		// This check does not look at mHasExploded, but explode recycles the bomb, which stops
		// further updates.
		if (mHardTimeCounter >= HARD_TIME_LIMIT){
			explode();
		}
	}

	private void explode() {
		// If the bomb is still on its rope, the rope is taken down first so it is not left
		// hanging.
		if (mIsAttached) {

			mRope.removeRope();
			mRope.unattachWeapon();
			mIsAttached = false;
		}

		float xPos = mSprite.getX();
		// The blast center sits 100 px below the sprite and is clamped at 430. For example, a
		// sprite at y 380 gives 480, which becomes 430.
		float yPos = mSprite.getY() + 100;
		if (yPos > 430) {
			yPos = 430;
		}
		FreezeParticlesPool.obtain(xPos, yPos, mScene);
		// The position is cast to int, so fractional pixels are dropped.
		Utils.frostExplosion(mPhysicsWorld, (int) xPos, (int) yPos,RADIUS,mSlowFactor,mDuration);
		ResourceManager.getInstance().mFrostSound.play();
		mHasExploded = true;
		WeaponFactory.recycle(this);
	}

	@Override
	public void recycle() {
		if(mIsRegistered){
			mRope.removeRope();
			mIsDropped = false;
			mHasExploded = false;
			mIsAttached = true;
			mSprite.setVisible(false);
			mBody.setActive(false);
			mBody.setAwake(false);
			mCurrentTime = 0;
			mHardTimeCounter = 0;
			// Detaching is deferred to the update thread through the runnable rather than done
			// here.
			ResourceManager.getInstance().getEngine().runOnUpdateThread(runnable);
			mSprite.unregisterUpdateHandler(this);
			ResourceManager.getInstance().getCamera().getHUD().unregisterTouchArea(mSprite);
			// If the player was still holding the bomb, its joint is destroyed so no joint is left
			// in the world.
			if (mMouseJointActive != null) {
				mPhysicsWorld.destroyJoint(mMouseJointActive);
				mMouseJointActive = null;
			}
			mIsRegistered = false;
		}
	}

	@Override
	public void reset() {
	}

	@Override
	public void contact(float force, Body weapon, Body ZombiePart) {
		if (force > CONTACT_FORCE_THRESHOLD) {
			// Pushing the timer past TIME makes the next onUpdate explode the bomb, even before it
			// is dropped.
			mCurrentTime = TIME + 1;
		}
	}

	public boolean onTouch(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean handled;
		// Only a press starts a grab, and any press on the bomb is reported as handled.
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {

			final IShape face = (IShape) pTouchArea;
			final Body body = (Body) face.getUserData();
			// Only one joint exists at a time. The body comes from the sprite's user data, which
			// addToScene set.
			if (mMouseJointActive == null && body != null) {
				mRope.removeRope();
				mRope.unattachWeapon();
				// nastavime ze kolizuje so zombie
				setCollideable(true);

				mMouseJointActive = this.createMouseJoint(face, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			handled = true;

		} else {
			handled = false;
		}

		return handled;
	}

	public boolean onSceneTouch(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Once the bomb is dropped, scene touches fall through to other handlers.
		if (mPhysicsWorld != null && !mIsDropped) {
			switch (pSceneTouchEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Presses are left to onTouch, which creates the joint.
				return false;
			case MotionEvent.ACTION_MOVE:
				if (mMouseJointActive != null) {
					// On the first move, the sprite moves from the HUD into the scene and the body
					// jumps to the touch point. Pixels are divided by the default ratio of 32, so
					// a touch at x 320 becomes 10 m.
					if (mIsAttached) {
						mSprite.detachSelf();
						mScene.attachChild(mSprite);
						if (mCamera.getCurrentCenter() == GameCamera.CAMERA_CENTER_PX) {
							mBody.setTransform(pSceneTouchEvent.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pSceneTouchEvent.getY()
									/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0 /* angle */);
						} else if (mCamera.getCurrentCenter() == GameCamera.CAMERA_RIGHT_PX) {
							mBody.setTransform(pSceneTouchEvent.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pSceneTouchEvent.getY()
									/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0 /* angle */);
						}
						mIsAttached = false;
					}
					// A pooled vector is used for the new target and returned to the pool right
					// after setTarget.
					final Vector2 vec = Vector2Pool.obtain(pSceneTouchEvent.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
							pSceneTouchEvent.getY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
					mMouseJointActive.setTarget(vec);
					Vector2Pool.recycle(vec);
				}
				return true;

			case MotionEvent.ACTION_UP:
				// Release destroys the joint and marks the bomb dropped, which starts the fuse in
				// onUpdate.
				if (mMouseJointActive != null) {
					mPhysicsWorld.destroyJoint(mMouseJointActive);
					mMouseJointActive = null;
					// Releasing the drag starts the fuse, even without a move, and after that
					// scene touches are ignored.
					mIsAttached = false;
					mIsDropped = true;

				}
				return true;
			}
		}
		return false;
	}

	/**
	 * The touch is turned into an offset from the sprite's center in meters. For example, on a 64
	 * px wide sprite, local x 40 gives (40 − 32) / 32 = 0.25 m.
	 */
	public MouseJoint createMouseJoint(final IShape pFace, final float pLocalX, final float pLocalY) {
		final Body body = (Body) pFace.getUserData();

		// pre spravnu polohu ukotvenia
		final Vector2 localPoint = Vector2Pool
				.obtain((pLocalX - (((RectangularShape) pFace).getWidth() * 0.5f)) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
						(pLocalY - (((RectangularShape) pFace).getHeight() * 0.5f)) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);

		// We need to have an empty body for the MouseJoint...
		mGroundBody.setTransform(localPoint, 0);

		// The static ground body is bodyA and the bomb is bodyB. The target starts at the touched
		// point in world space, so the drag pulls from where the finger landed.
		this.mouseJointDef.bodyA = this.mGroundBody;
		this.mouseJointDef.bodyB = body;
		this.mouseJointDef.dampingRatio = 50f;
		this.mouseJointDef.frequencyHz = 500f;
		// The maximum force grows with the bomb's mass, so the drag strength stays the same if
		// MASS changes.
		this.mouseJointDef.maxForce = 10000 * body.getMass();
		this.mouseJointDef.collideConnected = false;
		this.mouseJointDef.target.set(body.getWorldPoint(localPoint));

		Vector2Pool.recycle(localPoint);

		return (MouseJoint) this.mPhysicsWorld.createJoint(this.mouseJointDef);
	}

	@Override
	public int getWeaponId() {

		return FROSTBOMB_ID;
	}

}
