/*
 * Defines the basic zombie, unlocked from level 0: six body parts from the shared default texture
 * regions, one of three walk animations picked at random, a standard attack, and the lowest speed
 * range of the shown types.
 */
package zone33.killTheZombies.zombies;

import org.andengine.extension.physics.box2d.util.Vector2Pool;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.zombies.animations.AnimationAttack;
import zone33.killTheZombies.zombies.animations.AnimationWalk;
import zone33.killTheZombies.zombies.animations.AnimationWalk2;
import zone33.killTheZombies.zombies.animations.AnimationWalk3;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;

public class ZombieNormal extends BaseAnimatedZombie {

	/**
	 * 35 plus a random value in [0, 25), truncated, gives getXVel a speed of 35 to 59.
	 */
	private static int MAXVEL = 25;
	public static int UNLOCKED_LEVEL = 0;

	/**
	 * create body parts.
	 */
	@Override
	public void createJoints() {
		// These joint offsets match the invisible, mummy and rugby types exactly; only the texture
		// regions differ.
		torsoBone = new BodyPart(-1, Vector2Pool.obtain(0, 0), BodyPart.TORSO,
				Vector2Pool.obtain(0, 10), ResourceManager.getInstance().mTorsoTextureRegion, 2);
		armRBone = new BodyPart(0, Vector2Pool.obtain(-6, 0), BodyPart.ARM_R,
				Vector2Pool.obtain(-15, 0), ResourceManager.getInstance().mArmRTextureRegion, 0);
		legRBone = new BodyPart(0, Vector2Pool.obtain(6, 20), BodyPart.LEG_R,
				Vector2Pool.obtain(0, -15), ResourceManager.getInstance().mLegRTextureRegion, 1);
		headBone = new BodyPart(0, Vector2Pool.obtain(0, -10), BodyPart.HEAD,
				Vector2Pool.obtain(0, 10), ResourceManager.getInstance().mHeadTextureRegion, 3);
		legLBone = new BodyPart(0, Vector2Pool.obtain(-4, 20), BodyPart.LEG_L,
				Vector2Pool.obtain(0, -15), ResourceManager.getInstance().mLegLTextureRegion, 4);
		armLBone = new BodyPart(0, Vector2Pool.obtain(-4, 0), BodyPart.ARM_L,
				Vector2Pool.obtain(-15, 0), ResourceManager.getInstance().mArmLTextureRegion, 5);
	}

	@Override
	public int getHeight() {
		return 25;
	}

	/**
	 * define animations.
	 */
	@Override
	public void defineAnimations() {
		// Gives 0, 1 or 2 with equal chance from [0, 1) times 3, so each walk is used about a
		// third of the time and animWalk is always set.
		int type = (int) (Math.random() * 3);
		switch (type) {
			case 0:
				animWalk = new AnimationWalk();
				break;
			case 1:
				animWalk = new AnimationWalk2();
				break;
			case 2:
				animWalk = new AnimationWalk3();
				break;
		}
		animAttack = new AnimationAttack();
	}

	@Override
	public int getHealth() {
		return 250;
	}

	@Override
	public int getDamage() {
		return 2;
	}

	@Override
	public boolean amIDraggable() {
		return true;
	}

	@Override
	public int getStars() {
		return 1;
	}

	@Override
	public int getZombieType() {
		return ZombieFactory.ZOMBIE_NORMAL;
	}

	@Override
	public int getXVel() {
		return (int) (35 + (Math.random() * MAXVEL));
	}

	@Override
	public int getZombieUnlockLevel() {
		return UNLOCKED_LEVEL;
	}
}
