/*
 * A skeleton zombie type: it builds a six-part body from the skeleton textures and picks one of
 * three walk cycles at random. It also sets its stats: health 1600, damage 20, 20 stars, and it
 * can be dragged. On death it runs the base death handling, then destroys the skeleton's joints.
 */
package zone33.killTheZombies.zombies;

import org.andengine.extension.physics.box2d.util.Vector2Pool;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.zombies.animations.AnimationAttack;
import zone33.killTheZombies.zombies.animations.AnimationWalk;
import zone33.killTheZombies.zombies.animations.AnimationWalk2;
import zone33.killTheZombies.zombies.animations.AnimationWalk3;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;

public class ZombieSkeleton extends BaseAnimatedZombie{

    /**
     * Width of the random speed range added in getXVel; 55 gives speeds from 35 to 89.
     */
    private static int MAXVEL = 55;
    public static int UNLOCKED_LEVEL = 14;

    @Override
    public void createJoints() {
        // The torso is the only part built with -1 as its first argument; every other part gets 0.
        // The last argument runs 0 to 5, one value per part. Both arms share one arm texture and
        // both legs share one leg texture.
        torsoBone = new BodyPart(-1, Vector2Pool.obtain(0,0), BodyPart.TORSO, Vector2Pool.obtain(0,10),ResourceManager.getInstance().mZombieSkeletonTorsoTextureRegion,2);
        armRBone =new BodyPart(0, Vector2Pool.obtain(-6,0), BodyPart.ARM_R, Vector2Pool.obtain(-15,0),ResourceManager.getInstance().mZombieSkeletonArmTextureRegion, 0);
        legRBone =new BodyPart(0, Vector2Pool.obtain(6,20), BodyPart.LEG_R, Vector2Pool.obtain(0,-15), ResourceManager.getInstance().mZombieSkeletonLegTextureRegion,1);
        headBone =new BodyPart(0, Vector2Pool.obtain(0,-10), BodyPart.HEAD, Vector2Pool.obtain(0,10), ResourceManager.getInstance().mZombieSkeletonHeadTextureRegion,3);
        legLBone =new BodyPart(0, Vector2Pool.obtain(-4,20), BodyPart.LEG_L, Vector2Pool.obtain(0,-15), ResourceManager.getInstance().mZombieSkeletonLegTextureRegion,4);
        armLBone =new BodyPart(0, Vector2Pool.obtain(-4,0), BodyPart.ARM_L, Vector2Pool.obtain(-15,0), ResourceManager.getInstance().mZombieSkeletonArmTextureRegion, 5);
    }

    @Override
    public int getHeight() {
        return 25;
    }

    @Override
    public void defineAnimations() {
        // Math.random() is in [0,1), so times 3 and truncated it is only 0, 1 or 2. For example,
        // 0.999 gives 2.997, which becomes 2, so one of the three cases always sets animWalk.
        int r = (int)(Math.random()*3);
        switch(r)
        {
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

        // Every skeleton uses the same attack animation type; only the walk varies.
        animAttack = new AnimationAttack();

    }

    @Override
    public void onDead() {
        // The base death handling runs before the joints are destroyed.
        super.onDead();
        skeleton.destroyJoints();
    }

    @Override
    public int getXVel() {
        // The cast truncates a value below 55, so the speed lies between 35 and 89 inclusive and
        // is drawn anew on each call.
        return 35 + (int)(Math.random()*MAXVEL);
    }

    @Override
    public int getHealth() {
        return 1600;
    }

    @Override
    public boolean amIDraggable() {
        return true;
    }


    @Override
    public int getDamage() {
        return 20;
    }

    @Override
    public int getStars() {
        return 20;
    }

    @Override
    public int getZombieType() {
        return ZombieFactory.ZOMBIE_SKELETON;
    }

    @Override
    public int getZombieUnlockLevel() {
        return UNLOCKED_LEVEL;
    }
}
