/*
 * Defines the fast zombie: six body parts built from its own texture regions with slightly
 * different offsets from the slower types, a fixed run and attack animation, low health and
 * damage, and a high random speed.
 */
package zone33.killTheZombies.zombies;

import org.andengine.extension.physics.box2d.util.Vector2Pool;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.zombies.animations.AnimationAttack;
import zone33.killTheZombies.zombies.animations.AnimationRun;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;

public class ZombieFast extends BaseAnimatedZombie {

	/**
	 * Width of the random range added in getXVel, not the top speed itself.
	 */
	private static int MAXVEL = 50;
	/**
	 * Public, static and not final, so any change here alters the unlock level reported by every
	 * fast zombie.
	 */
	public static int UNLOCKED_LEVEL = 4;

	/**
	 * create body parts.
	 */
	@Override
	public void createJoints() {
		// Same part layout as the other shown types, but the torso offset is 15 instead of 10 and
		// the arms reach -18 instead of -15, with smaller joint offsets.
		torsoBone = new BodyPart(-1, Vector2Pool.obtain(0, 0), BodyPart.TORSO,
				Vector2Pool.obtain(0, 15), ResourceManager.getInstance().mZombieFastTorsoTextureRegion, 2);
		armRBone = new BodyPart(0, Vector2Pool.obtain(-3, 0), BodyPart.ARM_R,
				Vector2Pool.obtain(-18, 0), ResourceManager.getInstance().mZombieFastArmRTextureRegion, 0);
		legRBone = new BodyPart(0, Vector2Pool.obtain(4, 20), BodyPart.LEG_R,
				Vector2Pool.obtain(0, -15), ResourceManager.getInstance().mZombieFastLegRTextureRegion, 1);
		headBone = new BodyPart(0, Vector2Pool.obtain(0, -8), BodyPart.HEAD,
				Vector2Pool.obtain(0, 8), ResourceManager.getInstance().mZombieFastHeadTextureRegion, 3);
		legLBone = new BodyPart(0, Vector2Pool.obtain(-2, 20), BodyPart.LEG_L,
				Vector2Pool.obtain(0, -15), ResourceManager.getInstance().mZombieFastLegLTextureRegion, 4);
		armLBone = new BodyPart(0, Vector2Pool.obtain(-5, 0), BodyPart.ARM_L,
				Vector2Pool.obtain(-18, 0), ResourceManager.getInstance().mZombieFastArmLTextureRegion, 5);
	}

	@Override
	public int getHeight() {
		return 22;
	}

	/**
	 * define animations.
	 */
	@Override
	public void defineAnimations() {
		// Always the run animation, unlike the normal and invisible types, which pick one of three
		// walks at random.
		animWalk = new AnimationRun();
		animAttack = new AnimationAttack();
	}

	@Override
	public int getHealth() {
		return 100;
	}

	@Override
	public int getDamage() {
		return 1;
	}

	@Override
	public boolean amIDraggable() {
		return true;
	}

	@Override
	public int getStars() {
		return 2;
	}

	@Override
	public int getZombieType() {
		return ZombieFactory.ZOMBIE_FAST;
	}

	@Override
	public int getXVel() {
		// The base is 210 plus a random value in [0, 50), truncated, so the speed is 210 to 259.
		return (int) (210 + (Math.random() * MAXVEL));
	}

	@Override
	public int getZombieUnlockLevel() {
		return UNLOCKED_LEVEL;
	}
}
