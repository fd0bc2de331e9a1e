/*
 * Runs a throwable grenade that hangs from a rope on the HUD until the player grabs it, then
 * follows the finger through a Box2D mouse joint and explodes when its fuse runs out. addToScene
 * builds the circle body, the rope and a ground anchor body on its first call, and only
 * reactivates them on later calls. onTouch starts a drag, onSceneTouch moves the joint target and
 * lets go, and onUpdate runs the fuse. The flags mIsAttached, mIsDropped and mHasExploded and the
 * two timers carry state between these calls, and recycle resets them so the same instance can be
 * placed again.
 */
package zone33.killTheZombies.weapons.explosive;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

import java.util.Iterator;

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
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.Ropes.HangingRope;
import zone33.killTheZombies.weapons.Utils;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.weapons.WeaponFactory;

public class Grenade extends BaseWeapon implements IUpdateHandler {

	/**
	 * A contact whose force is above this sets the fuse straight past TIME.
	 */
	private static final int CONTACT_FORCE_THRESHOLD = 30;
	/**
	 * Seconds after addToScene at which onUpdate calls explode, whether the grenade was ever
	 * grabbed or not.
	 */
	private static final int HARD_TIME_LIMIT = 15;
	/**
	 * Fuse length in seconds, counted only after the grenade is released.
	 */
	private static final int TIME = 4;
	private static final float MASS = 4;
	private static final float ELASTICITY = 0.2f;
	private static final float FRICTION = 2.5f;
	/**
	 * These six values are passed in order to HangingRope.setProperties; their meaning is defined
	 * there.
	 */
	private static final float ROPE_MASS = 55;
	private static final int ROPE_LENGTH = 15;
	private static final int ROPE_DAMPING = 25;
	private static final int ROPE_PADDING = 7;
	private static final float ROPE_ELASTICITY = 5;
	private static final float ROPE_FRICTION = 0;

	private Body mBody;
	/**
	 * Created from a default BodyDef, so it is a static body; it serves only as bodyA of the mouse
	 * joint.
	 */
	private Body mGroundBody;
	private float mCurrentTime;
	private float mHardTimeCounter;

	GameCamera mCamera = ResourceManager.getInstance().getCamera();

	/**
	 * Makes the physics setup in addToScene run once per instance; later calls only wake the
	 * existing body.
	 */
	private boolean mIsInitialized = false;

	private final MouseJointDef mouseJointDef = new MouseJointDef();

	/**
	 * True while the grenade still hangs from the rope; set false on the first drag move, on
	 * release or in explode.
	 */
	private boolean mIsAttached = true;
	/**
	 * Set on release of the drag; starts the fuse and makes onSceneTouch ignore further touches.
	 */
	private boolean mIsDropped = false;
	private boolean mHasExploded = false;
	private HangingRope mRope;
	private MouseJoint mMouseJointActive;
	private int mRadius = 150;
	private int mForce = 100;
	private Filter mFilter = new Filter();

	/**
	 * Detaches the sprite on the engine's update thread; recycle posts this item instead of
	 * detaching directly.
	 */
	RunnablePoolItem runnable = new RunnablePoolItem() {

		@Override
		public void run() {
			mSprite.detachSelf();
		}
	};

	/**
	 * Constructor used when adding the grenade to the scene for the first time.
	 */
	public Grenade(PhysicsWorld pw, Scene scene) {
		super(scene, pw);
		// The rope is anchored at (55, 15).
		addToScene(55, 15, pw, scene);
		initVars();
	}

	/**
	 * Default constructor used only when initializing values
	 * 
	 */
	public Grenade() {
		super();
		initVars();
	}

	/**
	 * Levels 1 and 2 raise force and radius to 150/175 and 200/200. Level 3 and any other level
	 * keep the field values of force 100 and radius 150.
	 */
	protected void initVars() {
		int level = WeaponCatalogue.getInstance().getWeaponCurrentLevel(
				getWeaponId());
		switch (level) {
		case 1:
			mForce = 150;
			mRadius = 175;
			break;
		case 2:
			mForce = 200;
			mRadius = 200;
			break;
		case 3:
		default:
		}
	}

	/**
	 * Built when the object is created; createCircleBody sizes the circle body from this sprite.
	 */
	private Sprite mSprite = new Sprite(0, 0,
			ResourceManager.getInstance().mGrenadeTextureRegion,
			ResourceManager.getInstance().getVertexBufferObjectManager());

	public Body getBody() {
		return mBody;
	}

	@Override
	public int getWeaponId() {
		return GRENADE_ID;
	}

	@Override
	public void addToScene(float x, float y, PhysicsWorld pw, Scene scene) {

		// On the first call this builds the fixture, body, physics connector, rope and ground
		// body; on later calls it only makes the body and sprite visible and active again.
		if (!mIsInitialized) {
			mScene = scene;
			mPhysicsWorld = pw;

			final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(MASS,
					ELASTICITY, FRICTION, false, (short) 5, (short) 5, (short) 0);
			mBody = PhysicsFactory
					.createCircleBody(pw, mSprite, BodyDef.BodyType.DynamicBody,
							fixtureDef);
			pw.registerPhysicsConnector(new PhysicsConnector(mSprite, mBody));
			// The sprite's user data points to the body and the body's points back to this weapon;
			// onTouch and createMouseJoint read the body from the sprite.
			mSprite.setUserData(mBody);
			mBody.setUserData(this);
			mRope = new HangingRope(mBody, scene, pw);
			mRope.setProperties(ROPE_LENGTH, ROPE_PADDING, ROPE_DAMPING,
					ROPE_MASS, ROPE_ELASTICITY, ROPE_FRICTION);
			mGroundBody = pw.createBody(new BodyDef());
			// High angular damping keeps the grenade from spinning while it hangs; onUpdate lowers
			// it after release.
			mBody.setAngularDamping(50);
			mIsInitialized = true;
		} else {
			mSprite.setVisible(true);
			mBody.setActive(true);
			mBody.setAwake(true);
		}

		// The rope is attached again on every call, at the given position.
		mRope.attachRope(x, y);
		// The sprite is placed under the HUD's first child, so it stays fixed on screen until the
		// first drag move takes it into the scene.
		ResourceManager.getInstance().getCamera().getHUD().getFirstChild()
				.attachChild(mSprite);

		// It becomes collideable once the player grabs it.
		setCollideable(false);

		ResourceManager.getInstance().getCamera().getHUD()
				.registerTouchArea(mSprite);

		mSprite.registerUpdateHandler(this);
		// Marks the grenade as live, so recycle will do its teardown.
		mIsRegistered = true;
	}

	/**
	 * Writes one shared Filter to every fixture of the body. In Box2D two fixtures collide only
	 * when each one's category bits overlap the other's mask bits. With 0x05 the grenade matches
	 * fixtures that use the bits from the fixture def; with 0x20 it only meets fixtures that carry
	 * 0x20.
	 */
	public void setCollideable(boolean isCollideable) {
		Fixture temp;
		Iterator<Fixture> iter = mBody.getFixtureList().iterator();
		while (iter.hasNext()) {
			temp = iter.next();
			if (isCollideable) {
				mFilter.categoryBits = 0x05;
				mFilter.maskBits = 0x05;
			} else {
				mFilter.categoryBits = 0x20;
				mFilter.maskBits = 0x20;
			}
			temp.setFilterData(mFilter);
		}
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

		// The fuse only advances once the grenade is both off the rope and released.
		if (!mIsAttached && mIsDropped) {
			// On the first tick after release the damping drops from 50 to 5, so the thrown
			// grenade can spin.
			if (mBody.getAngularDamping() == 50) {
				mBody.setAngularDamping(5);
			}
			mCurrentTime += pSecondsElapsed;

		}
		// This test does not depend on release, so a strong contact sets the time to 5 and the
		// grenade explodes on the next update even while it hangs. After release, 4.0 seconds is
		// not enough; the first tick that passes 4.0 fires.
		if (mCurrentTime > TIME && !mHasExploded) {
			explode();
		}

		/* Tracking the time to force the explosion */
		mHardTimeCounter += pSecondsElapsed;
		// The hard counter starts at addToScene, so an untouched grenade still explodes after 15
		// seconds.
		if (mHardTimeCounter >= HARD_TIME_LIMIT) {
			explode();
		}

	}

	private void explode() {
		// A grenade that explodes while still hanging is first freed from its rope.
		if (mIsAttached) {
			mRope.removeRope();
			mRope.unattachWeapon();
			mIsAttached = false;
		}

		final float x = mSprite.getX();
		// The blast point is 15 pixels below the sprite's y; the coordinates are cut to int for
		// Utils.explosion.
		final float y = mSprite.getY() + 15f;
		Utils.explosion(mPhysicsWorld, (int) x, (int) y, mRadius, mForce);
		Utils.explosionFX(true);
		Utils.explosionParticlesFX(x, y, mScene, mScene);

		mHasExploded = true;
		// The flag is set before the grenade is handed back to the factory.
		WeaponFactory.recycle(this);
	}

	@Override
	public void recycle() {
		// Teardown runs only while the grenade is registered, so a second call does nothing.
		if (mIsRegistered) {
			mRope.removeRope();
			mIsDropped = false;
			mHasExploded = false;
			mIsAttached = true;
			mSprite.setVisible(false);
			mBody.setActive(false);
			mBody.setAwake(false);
			mCurrentTime = 0;
			mHardTimeCounter = 0;
			// Detaching is posted to the update thread through the runnable rather than done here.
			ResourceManager.getInstance().getEngine()
					.runOnUpdateThread(runnable);
			mSprite.unregisterUpdateHandler(this);
			ResourceManager.getInstance().getCamera().getHUD()
					.unregisterTouchArea(mSprite);
			// A joint still held by a drag is destroyed so the next placement starts with no
			// joint.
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
	public void contact(final float force, final Body weapon, final Body ZombiePart) {
		// Example: a force of 31 sets the fuse to 5, which is over TIME (4).
		if (force > CONTACT_FORCE_THRESHOLD) {
			mCurrentTime = 5;
		}
	}

	public boolean onTouch(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		boolean handled = true;

		// A drag starts only on a press, only when no joint exists yet, and only if the touched
		// shape carries a Body as its user data. It frees the grenade from the rope and makes it
		// collide before the joint is created.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			final IShape face = (IShape) pTouchArea;
			final Body body = (Body) face.getUserData();
			if ((mMouseJointActive == null) && body != null) {
				mRope.removeRope();
				mRope.unattachWeapon();
				setCollideable(true);
				mMouseJointActive = createMouseJoint(face, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		} else {
			// Moves and releases on the grenade itself are left to onSceneTouch.
			handled = false;
		}

		return handled;
	}

	public boolean onSceneTouch(Scene pScene, TouchEvent pSceneTouchEvent) {

		boolean handled = true;
		// Once the grenade is dropped, every scene touch returns false.
		if ((mPhysicsWorld != null) && !mIsDropped) {
			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_UP:
				if (mMouseJointActive != null) {
					mPhysicsWorld.destroyJoint(mMouseJointActive);
					mMouseJointActive = null;
					// Releasing the joint marks the grenade off the rope and dropped, even without a
					// move, which starts the fuse in onUpdate.
					mIsAttached = false;
					mIsDropped = true;

				}
				break;
			case TouchEvent.ACTION_MOVE:
				if (mMouseJointActive != null) {
					// On the first move the sprite is moved from the HUD into the scene. If the
					// camera center is CAMERA_CENTER_PX or CAMERA_RIGHT_PX, the body is also
					// teleported to the touch point in meters; at any other center it stays where
					// it was.
					if (mIsAttached) {
						mSprite.detachSelf();
						mScene.attachChild(mSprite);
						if (mCamera.getCurrentCenter() == GameCamera.CAMERA_CENTER_PX) {
							mBody.setTransform(pSceneTouchEvent.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
									pSceneTouchEvent.getY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
						} else if (mCamera.getCurrentCenter() == GameCamera.CAMERA_RIGHT_PX) {
							mBody.setTransform(pSceneTouchEvent.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
									pSceneTouchEvent.getY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
						}
						mIsAttached = false;
					}

					// The touch point in pixels is divided by the pixel-to-meter ratio; at 32
					// pixels per meter, (320, 160) becomes (10, 5).
					final Vector2 vec = Vector2Pool.obtain(
							pSceneTouchEvent.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
							pSceneTouchEvent.getY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
					mMouseJointActive.setTarget(vec);
					Vector2Pool.recycle(vec);
				}
				break;
			default:
				handled = false;
				break;
			}
		} else {
			handled = false;
		}
		return handled;
	}

	/**
	 * Builds a joint that pulls the touched point of the body toward the finger, with a cap on its
	 * pull of 10000 times the body's mass.
	 */
	public MouseJoint createMouseJoint(IShape pFace, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		final Body body = (Body) pFace.getUserData();

		// Gives the touch offset from the sprite's center in meters. Example: a touch at local
		// (40, 20) on a 64-by-64 sprite gives (8, -12) pixels, which is (0.25, -0.375) meters at
		// 32 pixels per meter.
		final Vector2 localPoint = Vector2Pool.obtain(
				(pTouchAreaLocalX - ((RectangularShape) pFace).getWidth() * 0.5f)
						/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
				(pTouchAreaLocalY - ((RectangularShape) pFace).getHeight() * 0.5f)
						/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		// The ground body is moved to this local point before it becomes the joint's static
		// anchor.
		mGroundBody.setTransform(localPoint, 0);

		this.mouseJointDef.bodyA = mGroundBody;
		this.mouseJointDef.bodyB = body;
		this.mouseJointDef.dampingRatio = 50;
		this.mouseJointDef.frequencyHz = 500;
		this.mouseJointDef.maxForce = (200.0f * 50.0f) * body.getMass();
		this.mouseJointDef.collideConnected = false;

		// The target starts at the world position of the touched point, so the body does not jump
		// when the joint is created.
		this.mouseJointDef.target.set(body.getWorldPoint(localPoint));

		Vector2Pool.recycle(localPoint);

		return (MouseJoint) this.mPhysicsWorld.createJoint(this.mouseJointDef);
	}

}
