/*
 * Defines the invisible zombie: the same skeleton offsets as the normal type but its own textures,
 * one of three walk animations chosen at random, and every body part drawn at 20% opacity. Its
 * health, damage and star reward are higher than the normal type's, and its speed range is wider.
 */
package zone33.killTheZombies.zombies;

import org.andengine.extension.physics.box2d.util.Vector2Pool;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.zombies.animations.AnimationAttack;
import zone33.killTheZombies.zombies.animations.AnimationWalk;
import zone33.killTheZombies.zombies.animations.AnimationWalk2;
import zone33.killTheZombies.zombies.animations.AnimationWalk3;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;

public class ZombieInvisible extends BaseAnimatedZombie {
	
	private static final int MAXVEL = 50;
	public static final int UNLOCKED_LEVEL = 13;
	
	/**
	 * Opacity applied to all six body parts in defineAnimations.
	 */
	private static final float ALPHA_LEVEL=0.2f;
	
	/**
	 * create body parts.
	 */
	@Override
	public void createJoints() {
		torsoBone = new BodyPart(-1, Vector2Pool.obtain(0, 0), BodyPart.TORSO, Vector2Pool.obtain(0, 10), ResourceManager.getInstance().mZombieInvisibleTorsoTextureRegion, 2);
		armRBone = new BodyPart(0, Vector2Pool.obtain(-6, 0), BodyPart.ARM_R, Vector2Pool.obtain(-15, 0), ResourceManager.getInstance().mZombieInvisibleArmRTextureRegion, 0);
		legRBone = new BodyPart(0, Vector2Pool.obtain(6, 20), BodyPart.LEG_R, Vector2Pool.obtain(0, -15), ResourceManager.getInstance().mZombieInvisibleLegRTextureRegion, 1);
		headBone = new BodyPart(0, Vector2Pool.obtain(0, -10), BodyPart.HEAD, Vector2Pool.obtain(0, 10), ResourceManager.getInstance().mZombieInvisibleHeadTextureRegion, 3);
		legLBone = new BodyPart(0, Vector2Pool.obtain(-4, 20), BodyPart.LEG_L, Vector2Pool.obtain(0, -15), ResourceManager.getInstance().mZombieInvisibleLegLTextureRegion, 4);
		armLBone = new BodyPart(0, Vector2Pool.obtain(-4, 0), BodyPart.ARM_L, Vector2Pool.obtain(-15, 0), ResourceManager.getInstance().mZombieInvisibleArmLTextureRegion, 5);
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
		// Math.random() is in [0, 1), so times 3 and truncated gives 0, 1 or 2 with equal chance;
		// every value has a case, so animWalk is always set.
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

		// These calls use the bones assigned in createJoints, so that method must already have run
		// or these fields are null.
		headBone.setAlpha(ALPHA_LEVEL);
		torsoBone.setAlpha(ALPHA_LEVEL);
		armLBone.setAlpha(ALPHA_LEVEL);
		armRBone.setAlpha(ALPHA_LEVEL);
		legLBone.setAlpha(ALPHA_LEVEL);
		legRBone.setAlpha(ALPHA_LEVEL);
	}

	@Override
	public int getHealth() {
		return 340;
	}

	@Override
	public int getDamage() {
		return 3;
	}

	@Override
	public boolean amIDraggable() {
		return true;
	}

	@Override
	public int getStars() {
		return 15;
	}

	@Override
	public int getZombieType() {
		return ZombieFactory.ZOMBIE_INVISIBLE;
	}

	@Override
	public int getXVel() {
		// 35 plus a random value in [0, 50), truncated, gives a speed of 35 to 84.
		return (int) (35 + (Math.random() * MAXVEL));
	}

	@Override
	public int getZombieUnlockLevel() {
		return UNLOCKED_LEVEL;
	}

}
