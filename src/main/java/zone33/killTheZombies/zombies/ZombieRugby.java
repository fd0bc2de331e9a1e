/*
 * Defines the rugby zombie: the standard skeleton offsets with its own textures, the fast walk, a
 * head-bang attack, and the highest health of the shown types at 800. Its speed range matches the
 * mummy's.
 */
package zone33.killTheZombies.zombies;

import org.andengine.extension.physics.box2d.util.Vector2Pool;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.zombies.animations.AnimationAttackHeadBang;
import zone33.killTheZombies.zombies.animations.AnimationWalkFast;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;

public class ZombieRugby extends BaseAnimatedZombie {

	/**
	 * 55 plus a random value in [0, 45), truncated, gives getXVel a speed of 55 to 99.
	 */
	private static int MAXVEL = 45;
	public static int UNLOCKED_LEVEL = 6;

	/**
	 * create body parts.
	 */
	@Override
	public void createJoints() {
		torsoBone = new BodyPart(-1, Vector2Pool.obtain(0, 0), BodyPart.TORSO,
				Vector2Pool.obtain(0, 10), ResourceManager.getInstance().mZombieRugbyTorsoTextureRegion, 2);
		armRBone = new BodyPart(0, Vector2Pool.obtain(-6, 0), BodyPart.ARM_R,
				Vector2Pool.obtain(-15, 0), ResourceManager.getInstance().mZombieRugbyArmRTextureRegion, 0);
		legRBone = new BodyPart(0, Vector2Pool.obtain(6, 20), BodyPart.LEG_R,
				Vector2Pool.obtain(0, -15), ResourceManager.getInstance().mZombieRugbyLegRTextureRegion, 1);
		headBone = new BodyPart(0, Vector2Pool.obtain(0, -10), BodyPart.HEAD,
				Vector2Pool.obtain(0, 10), ResourceManager.getInstance().mZombieRugbyHeadTextureRegion, 3);
		legLBone = new BodyPart(0, Vector2Pool.obtain(-4, 20), BodyPart.LEG_L,
				Vector2Pool.obtain(0, -15), ResourceManager.getInstance().mZombieRugbyLegLTextureRegion, 4);
		armLBone = new BodyPart(0, Vector2Pool.obtain(-4, 0), BodyPart.ARM_L,
				Vector2Pool.obtain(-15, 0), ResourceManager.getInstance().mZombieRugbyArmLTextureRegion, 5);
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
		animWalk = new AnimationWalkFast();
		// The only shown type that uses the head-bang attack instead of AnimationAttack.
		animAttack = new AnimationAttackHeadBang();
	}

	@Override
	public int getHealth() {
		return 800;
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
		// Five stars, the most of the shown types apart from the invisible zombie's 15.
		return 5;
	}

	@Override
	public int getZombieType() {
		return ZombieFactory.ZOMBIE_RUGBY;
	}

	@Override
	public int getXVel() {
		return (int) (55 + (Math.random() * MAXVEL));
	}

	@Override
	public int getZombieUnlockLevel() {
		return UNLOCKED_LEVEL;
	}
}
