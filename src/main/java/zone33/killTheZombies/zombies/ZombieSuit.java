/*
 * A suited zombie type built from its own left and right part textures, with a fixed fast walk
 * cycle. It is quick and fragile: speed 50 to 94, health 400, damage 2, 15 stars, and it can be
 * dragged.
 */
package zone33.killTheZombies.zombies;

import org.andengine.extension.physics.box2d.util.Vector2Pool;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.zombies.animations.AnimationAttack;
import zone33.killTheZombies.zombies.animations.AnimationWalkFast;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;

public class ZombieSuit extends BaseAnimatedZombie {
    /**
     * A range width of 45 gives getXVel speeds from 50 to 94.
     */
    private static int MAXVEL = 45;
    public static int UNLOCKED_LEVEL = 9;

    @Override
    public void createJoints(){
        // Unlike the skeleton, each side has its own texture.
        torsoBone = new BodyPart(-1, Vector2Pool.obtain(0,0), BodyPart.TORSO, Vector2Pool.obtain(0,10),ResourceManager.getInstance().mZombieSuitTorsoTextureRegion,2);
        // The offsets and the last index arguments match ZombieSkeleton; only the textures differ.
        armRBone =new BodyPart(0, Vector2Pool.obtain(-6,0), BodyPart.ARM_R, Vector2Pool.obtain(-15,0),ResourceManager.getInstance().mZombieSuitArmRTextureRegion, 0);
        legRBone =new BodyPart(0, Vector2Pool.obtain(6,20), BodyPart.LEG_R, Vector2Pool.obtain(0,-15), ResourceManager.getInstance().mZombieSuitLegRTextureRegion,1);
        headBone =new BodyPart(0, Vector2Pool.obtain(0,-10), BodyPart.HEAD, Vector2Pool.obtain(0,10), ResourceManager.getInstance().mZombieSuitHeadTextureRegion,3);
        legLBone =new BodyPart(0, Vector2Pool.obtain(-4,20), BodyPart.LEG_L, Vector2Pool.obtain(0,-15), ResourceManager.getInstance().mZombieSuitLegLTextureRegion,4);
        armLBone =new BodyPart(0, Vector2Pool.obtain(-4,0), BodyPart.ARM_L, Vector2Pool.obtain(-15,0), ResourceManager.getInstance().mZombieSuitArmLTextureRegion, 5);
    }

    @Override
    public int getHeight(){
        return 25;
    }


    @Override
    public void defineAnimations(){
        // No random choice here; every suit zombie uses the 10-frame fast walk.
        animWalk = new AnimationWalkFast();
        animAttack = new AnimationAttack();
    }

    @Override
    public int getXVel() {
        // Math.random()*45 truncates to 0 to 44, so the result is 50 to 94, drawn anew on each
        // call.
        return 50 + (int)(Math.random()*MAXVEL);
    }

    @Override
    public int getHealth() {
        return 400;
    }

    @Override
    public boolean amIDraggable() {
        return true;
    }


    @Override
    public int getDamage() {
        return 2;
    }

    @Override
    public int getStars() {
        return 15;
    }

    @Override
    public int getZombieType() {
        return ZombieFactory.ZOMBIE_SUIT;
    }

    @Override
    public int getZombieUnlockLevel() {
        return UNLOCKED_LEVEL;
    }
}
