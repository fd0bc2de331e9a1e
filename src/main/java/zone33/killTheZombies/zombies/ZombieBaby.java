/*
 * Defines a small, draggable animated zombie from baby textures, with a random walking speed, 250
 * health, 65 damage and one star. It walks with AnimationWalk2 and attacks with a head bang,
 * adding a spew of particles to each attack on a 2-second timer.
 */
package zone33.killTheZombies.zombies;

import org.andengine.extension.physics.box2d.util.Vector2Pool;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.particles.SpewParticlesPool;
import zone33.killTheZombies.zombies.animations.AnimationAttackHeadBang;
import zone33.killTheZombies.zombies.animations.AnimationWalk2;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;

public class ZombieBaby extends BaseAnimatedZombie {
	public static int UNLOCKED_LEVEL = 12;	
	private static int MAXVEL = 45;	
	private final int ATTACK_TIME = 2;
	private float mCurrentTime = 0;

	public ZombieBaby() {
		super();		
	}
	
	@Override
	public void createJoints() {
		// Make Bone Configs with all necessary parameters		
		torsoBone = new BodyPart( -1, Vector2Pool.obtain(0, 0), BodyPart.TORSO, Vector2Pool.obtain(0, 0), ResourceManager.getInstance().mZombieBabyTorsoTextureRegion, 2 );		
		armRBone = new BodyPart( 0, Vector2Pool.obtain(4, -1), BodyPart.ARM_R, Vector2Pool.obtain(0, -10), ResourceManager.getInstance().mZombieBabyArmRTextureRegion, 0 );		
		legRBone = new BodyPart( 0, Vector2Pool.obtain(-8, 0), BodyPart.LEG_R, Vector2Pool.obtain( -1,-5), ResourceManager.getInstance().mZombieBabyLegRTextureRegion, 1 );		
		headBone = new BodyPart( 0, Vector2Pool.obtain(5, -12), BodyPart.HEAD, Vector2Pool.obtain( -9,8), ResourceManager.getInstance().mZombieBabyHeadTextureRegion, 3  );		
		legLBone = new BodyPart( 0, Vector2Pool.obtain(-10, 0), BodyPart.LEG_L, Vector2Pool.obtain( -1,-5), ResourceManager.getInstance().mZombieBabyLegLTextureRegion, 4 );		
		armLBone = new BodyPart( 0, Vector2Pool.obtain(5, -1), BodyPart.ARM_L, Vector2Pool.obtain( 0,-10), ResourceManager.getInstance().mZombieBabyArmLTextureRegion, 5 );
	}

	@Override
	public int getHeight() {
		return 10;
	}

	@Override
	public void defineAnimations() {
		// Overrides the base attack distances for this smaller zombie.
		xToAttack = 300;	
		mAttackThreshold = 600;
		animWalk = new AnimationWalk2();
		animAttack = new AnimationAttackHeadBang();
	}

	@Override
	public int getXVel() {	
		// Math.random() is below 1, so the speed is an integer from 15 to 59; a roll of 0.5 gives
		// 15 + 22.5, truncated to 37.
		return (int) (15 + (Math.random() * MAXVEL));
	}

	@Override
	public int getHealth() {
		return 250;
	}

	@Override
	public boolean amIDraggable() {
		return true;
	}

	@Override
	public int getDamage() {
		return 65;
	}

	@Override
	public int getStars() {
		return 1;
	}

	@Override
	public int getZombieType() {
		return ZombieFactory.ZOMBIE_BABY;
	}
	
	@Override
	public int getZombieUnlockLevel() {
		return UNLOCKED_LEVEL;
	}
	
	@Override
	protected void onAttack(float pSecondsElapsed) {
		// Attack time builds up across frames, and the base attack runs only once 2 s have
		// gathered, after which the timer restarts.
		mCurrentTime += pSecondsElapsed;
		
		if (mCurrentTime >= ATTACK_TIME) {
			int attackX = 0;
			
			// The spew heads toward the other side: a head past x 600 spews at -600, and one at
			// 600 or less spews at 600.
			if (headBone.getX() > 600)
				attackX = -600;
			else
				attackX = 600;
			
			SpewParticlesPool.obtain(attackX, headBone, ResourceManager.getInstance().getGameScene());
			
			mCurrentTime = 0;
			super.onAttack(pSecondsElapsed);
		}
	}
}
