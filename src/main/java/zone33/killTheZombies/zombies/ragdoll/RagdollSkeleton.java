/*
 * Gives each of the six skeleton sprites a Box2D body: boxes for the torso, arms and legs, and a
 * circle for the head. The bodies start kinematic and each is linked to its sprite through a
 * physics connector. LoadContent must run first, because it stores the physics world and builds
 * the bodies that every other method indexes into. setDynamic makes all bodies dynamic and pins
 * the head and limbs to the torso with revolute joints, so the figure falls as a ragdoll.
 * setAnimated removes those joints and makes the bodies kinematic again, and mIsAnimated keeps
 * either switch from running twice in a row.
 */
package zone33.killTheZombies.zombies.ragdoll;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;
import java.util.Vector;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;
import zone33.killTheZombies.zombies.skeletalAnimation.Skeleton;

public class RagdollSkeleton extends Skeleton
{
	protected PhysicsWorld mPhysicsWorld;
	protected Scene mScene;

	public Body torsoBody, headBody, ArmLBody, ArmRBody, LegLBody, LegRBody;
	protected Joint headTorso, torsoLegL, torsoArmL, torsoLegR, torsoArmR;

	/**
	 * One joint definition is reused for all five joints. buildJoints resets the angle limits
	 * before each initialize, so limits from the previous joint never carry over.
	 */
	private final RevoluteJointDef jd = new RevoluteJointDef();
	/**
	 * Holds the bodies in the order buildRagdoll adds them: torso, right arm, right leg, head,
	 * left leg, left arm. The type switches index it by position; the initial capacity is 6 and it
	 * grows by 5.
	 */
	public final Vector<Body> bodies = new Vector<Body>(6, 5);

	private static final float MASS = 1f;
	private static final float FRICTION = 1f;
	private static final float ELASTICITY = 0f;
	public static final short CATEGORYBIT_HEAD = 1;
	public static final short MASKBITS_ALL = 1;
	/**
	 * In Box2D, fixtures that share a negative group index never collide with each other, so the
	 * parts of a ragdoll pass through one another.
	 */
	public static final short RAGDOLL_GROUP = -2;
	/**
	 * Each flag says whether its joint exists, so destroyJoints frees each joint at most once.
	 */
	public boolean headTorsoActive = false;
	public boolean torsoArmLActive = false;
	public boolean torsoLegLActive = false;
	public boolean torsoArmRActive = false;
	public boolean torsoLegRActive = false;

	/**
	 * Bodies start kinematic, which matches mIsAnimated starting true.
	 */
	protected final BodyDef.BodyType mInitialBodyType = BodyDef.BodyType.KinematicBody;
	protected boolean mIsAnimated = true;
	protected boolean mIsRecovering = false;

	/**
	 * setDynamic clears this flag every time it is called, even when no conversion happens.
	 */
	public boolean convertToDynamic = false;

	public boolean getIsRecovering()
	{
		return mIsRecovering;
	}

	public void setRecovering(boolean s)
	{
		mIsRecovering = s;
	}

	private final Filter mFilter = new Filter();

	public PhysicsWorld getPhysicsWorld()
	{
		return mPhysicsWorld;
	}

	public Scene getScene()
	{
		return mScene;
	}

	public RagdollSkeleton()
	{
	}

	public RagdollSkeleton(float x, float y)
	{
		super(x, y);
	}

	public RagdollSkeleton(Vector<BodyPart> bodyParts)
	{
		super(bodyParts);
	}

	/**
	 * The superclass must load the sprites first, and the physics world must be stored before
	 * buildRagdoll, because the body builders read both.
	 */
	public void LoadContent(Scene scene, PhysicsWorld pPhysicsWorld, Entity layer, short categoryGround)
	{
		super.LoadContent(scene, layer);
		mPhysicsWorld = pPhysicsWorld;
		mScene = scene;
		buildRagdoll(categoryGround);
	}

	/**
	 * Creates a circle body fitted to the sprite, using the initial kinematic type. It registers a
	 * connector that ties the sprite to the body and stores the body as the sprite's user data.
	 */
	public Body buildBodyCircle(final BodyPart pSprite, final Body pBody, final FixtureDef pFixture)
	{
		final Body body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, pSprite, this.mInitialBodyType, pFixture);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pSprite, body));
		pSprite.setUserData(body);
		return body;
	}

	public Body buildBodyBox(final BodyPart pSprite, final Body pBody, final FixtureDef pFixture)
	{
		final Body body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pSprite, this.mInitialBodyType, pFixture);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pSprite, body));
		pSprite.setUserData(body);
		return body;
	}

	/**
	 * Gives every fixture the category and mask one above the ground category; for example, ground
	 * category 2 yields 3. A fixture then collides only where the two filters match in both
	 * directions, while RAGDOLL_GROUP still keeps the ragdoll's own parts apart.
	 */
	public void updateFilterData(short categoryGround)
	{
		short CATEGORY = (short) (categoryGround + 1);
		int size = bodies.size();
		for (int i = 0; i < size; i++)
		{
			Body body = bodies.get(i);
			com.badlogic.gdx.utils.Array<Fixture> fixtureList = body.getFixtureList();
			int fixtureCount = fixtureList.size;
			for (int p = 0; p < fixtureCount; p++)
			{
				Fixture fixture = fixtureList.get(p);
				mFilter.categoryBits = CATEGORY;
				mFilter.maskBits = CATEGORY;
				mFilter.groupIndex = RAGDOLL_GROUP;
				fixture.setFilterData(mFilter);
			}
		}
	}

	/**
	 * All six bodies share one fixture definition, with the same category, mask and group values
	 * that updateFilterData applies.
	 */
	public void buildRagdoll(short categoryGround)
	{
		final short CATEGORY = (short) (categoryGround + 1);
		final FixtureDef itemFixture = PhysicsFactory.createFixtureDef(MASS, ELASTICITY, FRICTION, false, CATEGORY, CATEGORY, RAGDOLL_GROUP);

		// create the bodies
		torsoBody = buildBodyBox(getBodyPartByName(BodyPart.TORSO), torsoBody, itemFixture);
		ArmRBody = buildBodyBox(getBodyPartByName(BodyPart.ARM_R), ArmRBody, itemFixture);
		LegRBody = buildBodyBox(getBodyPartByName(BodyPart.LEG_R), LegRBody, itemFixture);
		headBody = buildBodyCircle(getBodyPartByName(BodyPart.HEAD), headBody, itemFixture);
		LegLBody = buildBodyBox(getBodyPartByName(BodyPart.LEG_L), LegLBody, itemFixture);
		ArmLBody = buildBodyBox(getBodyPartByName(BodyPart.ARM_L), ArmLBody, itemFixture);

		bodies.add(torsoBody);
		bodies.add(ArmRBody);
		bodies.add(LegRBody);
		bodies.add(headBody);
		bodies.add(LegLBody);
		bodies.add(ArmLBody);
	}

	/**
	 * Body A of every joint is the torso, and each anchor comes from getJointPosition.
	 * collideConnected is false, so joined parts do not collide. Limits: head ±40°, arms ±360°,
	 * left leg -55° to 80°, right leg -50° to 80°. Each active flag is set right after its joint
	 * is created.
	 */
	private void buildJoints()
	{
		jd.enableLimit = true;
		jd.collideConnected = false;

		// attach head
		jd.lowerAngle = (float) Math.toRadians(-40);
		jd.upperAngle = (float) Math.toRadians(40);

		jd.initialize(torsoBody, headBody, getJointPosition(getBodyPartByName(BodyPart.HEAD), headBody));
		headTorso = mPhysicsWorld.createJoint(jd);
		headTorsoActive = true;

		// attach left arm
		jd.lowerAngle = (float) Math.toRadians(-360);
		jd.upperAngle = (float) Math.toRadians(360);

		jd.initialize(torsoBody, ArmLBody, getJointPosition(getBodyPartByName(BodyPart.ARM_L), ArmLBody));
		torsoArmL = mPhysicsWorld.createJoint(jd);
		torsoArmLActive = true;

		// attach right arm
		jd.lowerAngle = (float) Math.toRadians(-360);
		jd.upperAngle = (float) Math.toRadians(360);

		jd.initialize(torsoBody, ArmRBody, getJointPosition(getBodyPartByName(BodyPart.ARM_R), ArmRBody));
		torsoArmR = mPhysicsWorld.createJoint(jd);
		torsoArmRActive = true;

		// attach left leg
		jd.lowerAngle = (float) Math.toRadians(-55);
		jd.upperAngle = (float) Math.toRadians(80);

		jd.initialize(torsoBody, LegLBody, getJointPosition(getBodyPartByName(BodyPart.LEG_L), LegLBody));
		torsoLegL = mPhysicsWorld.createJoint(jd);
		torsoLegLActive = true;

		// attach right leg
		jd.lowerAngle = (float) Math.toRadians(-50);
		jd.upperAngle = (float) Math.toRadians(80);

		jd.initialize(torsoBody, LegRBody, getJointPosition(getBodyPartByName(BodyPart.LEG_R), LegRBody));
		torsoLegR = mPhysicsWorld.createJoint(jd);
		torsoLegRActive = true;
	}

	/**
	 * setAnimated calls this before the bodies return to kinematic; a second call destroys
	 * nothing.
	 */
	public void destroyJoints()
	{
		if (headTorsoActive)
		{
			this.mPhysicsWorld.destroyJoint(headTorso);
			headTorsoActive = false;
		}
		if (torsoArmLActive)
		{
			this.mPhysicsWorld.destroyJoint(torsoArmL);
			torsoArmLActive = false;
		}
		if (torsoLegLActive)
		{
			this.mPhysicsWorld.destroyJoint(torsoLegL);
			torsoLegLActive = false;
		}
		if (torsoArmRActive)
		{
			this.mPhysicsWorld.destroyJoint(torsoArmR);
			torsoArmRActive = false;
		}
		if (torsoLegRActive)
		{
			this.mPhysicsWorld.destroyJoint(torsoLegR);
			torsoLegRActive = false;
		}
	}

	/**
	 * The anchor point is the body position plus the part's rotated offset, scaled from pixels to
	 * meters. Subtracting works because getAnchorPointByRotationOffset returns the rotated offset
	 * already negated. The pooled vector goes back to Vector2Pool once it has been used.
	 */
	public Vector2 getJointPosition(BodyPart j, Body b)
	{
		Vector2 pt = b.getPosition();
		Vector2 tempVec = j.getAnchorPointByRotationOffset(j.getRotation());
		pt.sub(tempVec.x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, tempVec.y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		Vector2Pool.recycle(tempVec);

		return pt;
	}

	/**
	 * Body types change before the joints are built. The loop runs to mBodyParts.size(), so bodies
	 * needs at least that many entries.
	 */
	public void setDynamic()
	{
		convertToDynamic = false;
		if (mIsAnimated)
		{
			for (int i = 0; i < mBodyParts.size(); i++)
			{
				bodies.get(i).setType(BodyDef.BodyType.DynamicBody);
			}
			buildJoints();
			mIsAnimated = false;
		}
	}

	/**
	 * The joints go before the bodies turn kinematic. The torso's current x becomes the general
	 * position, so animation continues from where the ragdoll ended up.
	 */
	public void setAnimated()
	{
		if (!mIsAnimated)
		{
			destroyJoints();
			for (int i = 0; i < mBodyParts.size(); i++)
			{
				bodies.get(i).setType(BodyDef.BodyType.KinematicBody);
			}
			mIsAnimated = true;
			mIsRecovering = true;
			mGeneralPosition.x = getBodyPartByName(BodyPart.TORSO).getX();
		}
	}
}
