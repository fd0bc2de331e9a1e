/*
 * The base for all zombie animations. A subclass fills six per-part keyframe tracks in
 * buildAnimation. The constructor then gives every track the subclass's length and frame rate and
 * registers them with a SkeletonAnimationPlayer. Each update call advances that player and writes
 * the current pose onto the skeleton it is given. Each instance owns its player, so its playback
 * state is separate from other instances.
 */
package zone33.killTheZombies.zombies.animations;

import zone33.killTheZombies.zombies.skeletalAnimation.KeyframeAnimation;
import zone33.killTheZombies.zombies.skeletalAnimation.Skeleton;
import zone33.killTheZombies.zombies.skeletalAnimation.SkeletonAnimationPlayer;

public abstract class AnimationBase{
    protected final KeyframeAnimation TorsoAnimation = new KeyframeAnimation();
    protected final KeyframeAnimation armRAnimation = new KeyframeAnimation();
    protected final KeyframeAnimation armLAnimation = new KeyframeAnimation();
    protected final KeyframeAnimation headAnimation = new KeyframeAnimation();
    protected final KeyframeAnimation legRAnimation = new KeyframeAnimation();
    protected final KeyframeAnimation legLAnimation = new KeyframeAnimation();
    /**
     * Per-instance player that holds all six tracks; update and the StandUP reset act on it.
     */
    SkeletonAnimationPlayer animationPlayer;


    public AnimationBase(){
        // This call runs before any subclass constructor body or instance initializer. Overrides
        // may therefore only use static state, as the subclasses here do.
        this.buildAnimation(); //ABSTRACT
        // Length and frame rate are set after the keyframes are added, and every track gets the
        // same values.
        this.setAnimationDuration();
        this.setFrameRate();

        // Tracks are registered in the order torso, right arm, right leg, head, left leg, left
        // arm.
        animationPlayer = new SkeletonAnimationPlayer();
        animationPlayer.addKeyframeAnimation(TorsoAnimation);
        animationPlayer.addKeyframeAnimation(armRAnimation);
        animationPlayer.addKeyframeAnimation(legRAnimation);
        animationPlayer.addKeyframeAnimation(headAnimation);
        animationPlayer.addKeyframeAnimation(legLAnimation);
        animationPlayer.addKeyframeAnimation(armLAnimation);
    }

    //return true when end of animation
    public boolean update(float pSecondsElapsed, Skeleton skeleton){
        // The player is advanced first and then its pose is applied, so the frame that ends the
        // animation is still drawn. The flag passes Update's result through unchanged.
        boolean animationEnd = animationPlayer.Update(pSecondsElapsed);
        animationPlayer.Apply(skeleton);

        return animationEnd;
    }

    /**
     * Every track, including any with no keyframes, gets the length from getDuration.
     */
    protected void setAnimationDuration(){
        final int ANIMATIONDURATION = this.getDuration();
        TorsoAnimation.setLength(ANIMATIONDURATION);
        armRAnimation.setLength(ANIMATIONDURATION);
        armLAnimation.setLength(ANIMATIONDURATION);
        headAnimation.setLength(ANIMATIONDURATION);
        legRAnimation.setLength(ANIMATIONDURATION);
        legLAnimation.setLength(ANIMATIONDURATION);
    }

    protected void setFrameRate(){
        // Every track shares one frame rate from getFrameRate.
        final int FRAMERATE = this.getFrameRate();

        TorsoAnimation.setFramerate(FRAMERATE);
        armRAnimation.setFramerate(FRAMERATE);
        armLAnimation.setFramerate(FRAMERATE);
        headAnimation.setFramerate(FRAMERATE);
        legRAnimation.setFramerate(FRAMERATE);
        legLAnimation.setFramerate(FRAMERATE);
    }

    //METHODS TO IMPLEMENT
    protected abstract void buildAnimation();

    /**
     * Lengths here are counted in frames, not seconds; the subclasses use 8 to 100.
     */
    protected abstract int getDuration();
    protected abstract int getFrameRate();


}
