/*
 * Lets the player drag a ragdoll zombie with a Box2D mouse joint. A touch down on a body part
 * creates the joint from a shared MouseJointDef, scene move events move its target, and touch up
 * destroys it. GameManager's held flag follows the drag. LoadContent must run before any touch,
 * since it creates the ground body that each joint anchors to. A hard enough hit drops the zombie.
 */
package zone33.killTheZombies.zombies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

import java.util.Vector;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.input.touch.TouchEvent;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;

public class ZombieDragable extends BaseZombie {
	public static final int CONTACT_THRESHOLD = 30;
	int i;
	private Body mGroundBody;
	private MouseJoint mMouseJointActive;
	final MouseJointDef mouseJointDef = new MouseJointDef();

	public ZombieDragable() {
		super();
	}

	public ZombieDragable(float x, float y, int mWeaponToSpawn) {
		super(x, y, mWeaponToSpawn);
	}

	public ZombieDragable(Vector<BodyPart> bodyParts) {
		super(bodyParts);
	}

	@Override
	public void LoadContent(Scene scene, PhysicsWorld pw, Entity layer, short categoryGround) {
		super.LoadContent(scene, pw, layer, categoryGround);

		// A BodyDef left at its defaults gives a static body, which serves as the fixed anchor
		// every mouse joint needs.
		mGroundBody = mPhysicsWorld.createBody(new BodyDef());

		mouseJointDef.bodyA = mGroundBody;
		mouseJointDef.dampingRatio = 50f;
		mouseJointDef.frequencyHz = 500f;
		mouseJointDef.collideConnected = false;
	}

	@Override
	public boolean onTouch(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The base handler makes the ragdoll dynamic and pauses timers; this result is then
		// replaced, so only touch down reports handled.
		boolean onTouch = super.onTouch(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);

		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			IShape face = (IShape) pTouchArea;
			Body body = (Body) face.getUserData();

			// Only one joint at a time: a second finger on another part while dragging adds
			// nothing.
			if (mMouseJointActive == null && body != null) {
				mMouseJointActive = createMouseJoint(face, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			onTouch = true;
		} else {
			onTouch = false;
		}

		return onTouch;
	}

	public boolean onSceneTouch(Scene pScene, TouchEvent pSceneTouchEvent) {
		boolean onTouch = true;

		if (mPhysicsWorld != null) {

			switch (pSceneTouchEvent.getAction()) {			
				case TouchEvent.ACTION_UP:
					if (mMouseJointActive != null) {
						// Damping is cleared on release so the thrown ragdoll keeps its speed.
						for (Body body : bodies) {
							body.setLinearDamping(0);
						}
						mPhysicsWorld.destroyJoint(mMouseJointActive);
						mMouseJointActive = null;

						GameManager.getInstance().setZombieHeld(false);
					}
					break;				
				case TouchEvent.ACTION_MOVE:
					if (mMouseJointActive != null) {																		
						for (Body body : bodies) {
							// Damping during the drag keeps the parts from swinging wildly behind
							// the target.
							body.setLinearDamping(5);
						}
						
						// Screen pixels become physics meters by dividing by the ratio; with the
						// default ratio of 32, a touch at (320, 160) targets (10, 5).
						Vector2 vec = Vector2Pool.obtain(pSceneTouchEvent.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pSceneTouchEvent.getY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
						mMouseJointActive.setTarget(vec);
						Vector2Pool.recycle(vec);																		
						
						GameManager.getInstance().setZombieHeld(true);
					}
					break;
				default:
					onTouch = false;
					break;
			}
		} else {
			onTouch = false;
		}

		return onTouch;
	}

	public MouseJoint createMouseJoint(IShape pFace, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		final Body body = (Body) pFace.getUserData();

		// The local point is the touch offset from the shape's centre in meters; a 64 by 64 part
		// touched at (48, 16) gives (16, -16) pixels, or (0.5, -0.5) with a ratio of 32.
		final Vector2 localPoint = Vector2Pool.obtain((pTouchAreaLocalX - ((RectangularShape) pFace).getWidth() * 0.5f) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (pTouchAreaLocalY - ((RectangularShape) pFace).getHeight() * 0.5f) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		this.mGroundBody.setTransform(localPoint, 0);

		mouseJointDef.bodyB = body;
		// Scaling the force by mass pulls heavy parts as hard as light ones.
		mouseJointDef.maxForce = 10000 * body.getMass();
		// Starting the target at the touched world point means the joint exerts no pull until the
		// finger moves; set copies the values, so the pooled vector can be recycled next.
		mouseJointDef.target.set(body.getWorldPoint(localPoint));

		Vector2Pool.recycle(localPoint);

		return (MouseJoint) mPhysicsWorld.createJoint(mouseJointDef);
	}

	@Override
	public void addDamage(double iForce) {
		super.addDamage(iForce);
		// After the normal damage, a hit above 30 while held destroys the joint and drops the
		// zombie, as a release would.
		if (iForce > CONTACT_THRESHOLD && mMouseJointActive != null) {
			for (Body body : bodies) {
				body.setLinearDamping(0);
			}
			mPhysicsWorld.destroyJoint(mMouseJointActive);
			mMouseJointActive = null;
			GameManager.getInstance().setZombieHeld(false);
		}
	}
}
