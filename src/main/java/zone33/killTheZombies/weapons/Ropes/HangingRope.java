package zone33.killTheZombies.weapons.Ropes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

import zone33.killTheZombies.ResourceManager;

/**
 * A rope of square links joined end to end, from a fixed point down to a weapon body that it holds
 * until the weapon is taken (unattachWeapon) or the rope is removed. The links are built on the
 * first attach and afterwards only hidden and deactivated, as the pooled weapons do with their own
 * bodies. They collide with nothing. The hanging weapons live on the HUD, so the rope is drawn there.
 */
public class HangingRope {

	private static final float PTM = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
	private static final short CATEGORY_ROPE = 0x40;

	protected final Scene mScene;
	private final Body mWeaponBody;
	private final PhysicsWorld mPhysicsWorld;
	private int mLength;
	private float mPadding, mDamping, mMass, mElasticity, mFriction;

	private Body mAnchorBody;
	private final ArrayList<Rectangle> mLinks = new ArrayList<Rectangle>();
	private final ArrayList<Body> mLinkBodies = new ArrayList<Body>();
	private final ArrayList<Joint> mJoints = new ArrayList<Joint>();
	private Joint mWeaponJoint;
	private final RevoluteJointDef mJointDef = new RevoluteJointDef();
	private final Vector2 mPoint = new Vector2();

	public HangingRope(Body body, Scene scene, PhysicsWorld pw) {
		mWeaponBody = body;
		mScene = scene;
		mPhysicsWorld = pw;
	}

	/**
	 * @param length number of links
	 * @param padding length of one link in pixels
	 * @param damping angular damping of the links
	 * @param mass density of the links
	 */
	public void setProperties(int length, float padding, float damping, float mass, float elasticity, float friction) {
		mLength = length;
		mPadding = padding;
		mDamping = damping;
		mMass = mass;
		mElasticity = elasticity;
		mFriction = friction;
	}

	/**
	 * Hangs the weapon with its centre at x,y (pixels), from the point the rope's length above it.
	 */
	public void attachRope(float x, float y) {
		attach(x, y - mLength * mPadding, 0, 1, 0);
	}

	/**
	 * Lays the links straight from the anchor ax,ay along the unit direction dx,dy, and puts the
	 * weapon's centre gap pixels past the rope's end, at rest.
	 */
	protected void attach(float ax, float ay, float dx, float dy, float gap) {
		if (mAnchorBody == null) {
			build();
		}
		// Turns a link's long side (its y axis) onto the direction.
		final float angle = (float) Math.atan2(-dx, dy);
		mAnchorBody.setTransform(ax / PTM, ay / PTM, 0);
		Body previous = mAnchorBody;
		for (int i = 0; i < mLength; i++) {
			final Body link = mLinkBodies.get(i);
			place(link, ax + dx * (i + 0.5f) * mPadding, ay + dy * (i + 0.5f) * mPadding, angle);
			mLinks.get(i).setVisible(true);
			mJoints.add(join(previous, link, ax + dx * i * mPadding, ay + dy * i * mPadding));
			previous = link;
		}
		final float end = mLength * mPadding;
		place(mWeaponBody, ax + dx * (end + gap), ay + dy * (end + gap), 0);
		mWeaponJoint = join(previous, mWeaponBody, ax + dx * end, ay + dy * end);
	}

	private void place(Body body, float x, float y, float angle) {
		body.setTransform(x / PTM, y / PTM, angle);
		body.setLinearVelocity(0, 0);
		body.setAngularVelocity(0);
		body.setActive(true);
		body.setAwake(true);
	}

	private Joint join(Body a, Body b, float x, float y) {
		mJointDef.initialize(a, b, mPoint.set(x / PTM, y / PTM));
		return mPhysicsWorld.createJoint(mJointDef);
	}

	private void build() {
		mAnchorBody = mPhysicsWorld.createBody(new BodyDef());
		// A mask of 0 keeps the links out of every collision. Thinner links, light against the
		// weapon, would let the chain stretch apart under the solver's few iterations.
		final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(mMass, mElasticity, mFriction, false, CATEGORY_ROPE, (short) 0, (short) 0);
		for (int i = 0; i < mLength; i++) {
			final Rectangle link = new Rectangle(0, 0, mPadding, mPadding, ResourceManager.getInstance().getVertexBufferObjectManager());
			link.setColor(0.45f, 0.3f, 0.15f);
			final Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, link, BodyDef.BodyType.DynamicBody, fixtureDef);
			body.setAngularDamping(mDamping);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(link, body));
			getLayer().attachChild(link);
			mLinks.add(link);
			mLinkBodies.add(body);
		}
	}

	/**
	 * The entity the links are drawn in.
	 */
	protected IEntity getLayer() {
		return ResourceManager.getInstance().getCamera().getHUD().getFirstChild();
	}

	/**
	 * Lets the weapon go; the rope stays until removeRope.
	 */
	public void unattachWeapon() {
		if (mWeaponJoint != null) {
			mPhysicsWorld.destroyJoint(mWeaponJoint);
			mWeaponJoint = null;
		}
	}

	/**
	 * Lets the weapon go and takes the rope down. Calling it again does nothing.
	 */
	public void removeRope() {
		unattachWeapon();
		for (Joint joint : mJoints) {
			mPhysicsWorld.destroyJoint(joint);
		}
		mJoints.clear();
		for (int i = 0; i < mLinks.size(); i++) {
			mLinks.get(i).setVisible(false);
			mLinkBodies.get(i).setActive(false);
		}
	}
}
