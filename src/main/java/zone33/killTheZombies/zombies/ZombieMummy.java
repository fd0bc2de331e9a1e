/*
 * Defines the mummy zombie, which blows itself up. Reaching an attack takes 25 life from the
 * player directly and then explodes; dying explodes too. Each explosion marks the skeleton as
 * exploding, applies a blast and effects at the torso's position, and then destroys the skeleton's
 * joints. Its health is low and its speed sits between the normal and fast types.
 */
package zone33.killTheZombies.zombies;

import org.andengine.extension.physics.box2d.util.Vector2Pool;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.weapons.Utils;
import zone33.killTheZombies.zombies.animations.AnimationAttack;
import zone33.killTheZombies.zombies.animations.AnimationWalkFast;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;

public class ZombieMummy extends BaseAnimatedZombie {

	/**
	 * 55 plus a random value in [0, 45), truncated, gives getXVel a speed of 55 to 99.
	 */
	private static int MAXVEL = 45;
	public static int UNLOCKED_LEVEL = 8;

	/**
	 * create body parts.
	 */
	@Override
	public void createJoints() {
		torsoBone = new BodyPart(-1, Vector2Pool.obtain(0, 0), BodyPart.TORSO,
				Vector2Pool.obtain(0, 10), ResourceManager.getInstance().mZombieMummyTorsoTextureRegion, 2);
		armRBone = new BodyPart(0, Vector2Pool.obtain(-6, 0), BodyPart.ARM_R,
				Vector2Pool.obtain(-15, 0), ResourceManager.getInstance().mZombieMummyArmRTextureRegion, 0);
		legRBone = new BodyPart(0, Vector2Pool.obtain(6, 20), BodyPart.LEG_R,
				Vector2Pool.obtain(0, -15), ResourceManager.getInstance().mZombieMummyLegRTextureRegion, 1);
		headBone = new BodyPart(0, Vector2Pool.obtain(0, -10), BodyPart.HEAD,
				Vector2Pool.obtain(0, 10), ResourceManager.getInstance().mZombieMummyHeadTextureRegion, 3);
		legLBone = new BodyPart(0, Vector2Pool.obtain(-4, 20), BodyPart.LEG_L,
				Vector2Pool.obtain(0, -15), ResourceManager.getInstance().mZombieMummyLegLTextureRegion, 4);
		armLBone = new BodyPart(0, Vector2Pool.obtain(-4, 0), BodyPart.ARM_L,
				Vector2Pool.obtain(-15, 0), ResourceManager.getInstance().mZombieMummyArmLTextureRegion, 5);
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
		animAttack = new AnimationAttack();
	}

	@Override
	public int getHealth() {
		return 50;
	}

	@Override
	public int getDamage() {
		// Damage is 0 here; the harm this type does comes from the fixed 25 in onAttack.
		return 0;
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
		return ZombieFactory.ZOMBIE_MUMMY;
	}

	@Override
	public int getXVel() {
		return (int) (55 + (Math.random() * MAXVEL));
	}

	@Override
	public int getZombieUnlockLevel() {
		return UNLOCKED_LEVEL;
	}

	/**
	 * code to handle attack by this zombie.
	 */
	@Override
	protected void onAttack(float SecondsElapsed) {
		// The base attack runs first, then the life loss, then the explosion, which tears the
		// skeleton apart.
		super.onAttack(SecondsElapsed);
		GameManager.getInstance().decrementLife(25);
		explode();
	}

	@Override
	public void onDead() {
		// Death also explodes, so a mummy killed before it attacks still sets off a blast.
		super.onDead();
		explode();
	}

	/**
	 * code to handle explosion of this zombie.
	 */
	private void explode() {
		// The flag is set on the first explosion and stays true; the check only skips rewriting
		// it.
		if (!skeleton.mIsExplodingZombie) {
			skeleton.mIsExplodingZombie = true;
		}
		// Both the blast and the particles take the torso's current position, so they must run
		// before destroyJoints; the blast gets it truncated to whole units.
		Utils.explosion(skeleton.getPhysicsWorld(), (int) skeleton.getBodyPartByName(BodyPart.TORSO).getX(), (int) skeleton.getBodyPartByName(BodyPart.TORSO).getY(), 100, 100);
		Utils.explosionFX(true);
		// Particles are placed 10 units right of the torso, with the skeleton's scene passed for
		// both scene arguments.
		Utils.explosionParticlesFX(skeleton.getBodyPartByName(BodyPart.TORSO).getX() + 10, skeleton.getBodyPartByName(BodyPart.TORSO).getY(), skeleton.getScene(), skeleton.getScene());

		// Joints are destroyed last, after every read of the torso position above.
		skeleton.destroyJoints();
	}
}
