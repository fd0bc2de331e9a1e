/*
 * Defines a large, slow animated zombie from its own textures that cannot be dragged. It walks
 * with AnimationWalkSlow at a fixed speed of 10, has 700 health and 25 damage, and gives eight
 * stars.
 */
package zone33.killTheZombies.zombies;

import org.andengine.extension.physics.box2d.util.Vector2Pool;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.zombies.animations.AnimationAttack;
import zone33.killTheZombies.zombies.animations.AnimationWalkSlow;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;

public class ZombieBig extends BaseAnimatedZombie {
	public static int UNLOCKED_LEVEL = 11;

	public ZombieBig() {
		super();		
	}
	
	@Override
	public void createJoints() {
		// Make Bone Configs with all necessary parameters
		torsoBone = new BodyPart( -1, Vector2Pool.obtain(0, 0), BodyPart.TORSO, Vector2Pool.obtain(0, 30), ResourceManager.getInstance().mZombieBigTorsoTextureRegion, 2 );
		armRBone = new BodyPart( 0, Vector2Pool.obtain(3, 10), BodyPart.ARM_R, Vector2Pool.obtain(-25,0), ResourceManager.getInstance().mZombieBigArmRTextureRegion, 0 );
		legRBone = new BodyPart( 0, Vector2Pool.obtain(2, 58), BodyPart.LEG_R, Vector2Pool.obtain( 0,-15), ResourceManager.getInstance().mZombieBigLegRTextureRegion, 1 );
		headBone = new BodyPart( 0, Vector2Pool.obtain(8, 2), BodyPart.HEAD, Vector2Pool.obtain( 0,15), ResourceManager.getInstance().mZombieBigHeadTextureRegion, 3  );
		legLBone = new BodyPart( 0, Vector2Pool.obtain(-10, 58), BodyPart.LEG_L, Vector2Pool.obtain( 0,-15), ResourceManager.getInstance().mZombieBigLegLTextureRegion, 4 );
		armLBone = new BodyPart( 0, Vector2Pool.obtain(-5, 10), BodyPart.ARM_L, Vector2Pool.obtain( -25,0), ResourceManager.getInstance().mZombieBigArmLTextureRegion, 5 );
	}

	@Override
	public int getHeight() {
		return 32;
	}

	@Override
	public void defineAnimations() {
		animWalk = new AnimationWalkSlow();
		animAttack = new AnimationAttack();
	}

	@Override
	public int getXVel() {
		// Unlike the baby's random speed, this speed never varies, so every big zombie walks at
		// the same pace.
		return 10;
	}

	@Override
	public int getHealth() {
		return 700;
	}

	@Override
	public boolean amIDraggable() {
		return false;		
	}

	@Override
	public int getDamage() {	
		return 25;
	}

	@Override
	public int getStars() {
		return 8;
	}	
	
	@Override
	public int getZombieType() {
		return ZombieFactory.ZOMBIE_BIG;
	}	
	
	@Override
	public int getZombieUnlockLevel() {
		return UNLOCKED_LEVEL;
	}
}
