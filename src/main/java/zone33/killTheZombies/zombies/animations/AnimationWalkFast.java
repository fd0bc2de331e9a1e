/*
 * The shortest walk cycle, 10 frames at 12 frames per second. ZombieSuit uses it. The head is held
 * still while the arms and legs swing.
 */
package zone33.killTheZombies.zombies.animations;

import zone33.killTheZombies.zombies.skeletalAnimation.Keyframe;

public class AnimationWalkFast extends AnimationBase {
    private static int ANIMATIONDURATION = 10; //10 FRAMES
    private static int FRAMERATE = 12;         //12 FRAME PER SECOND

    @Override
    protected void buildAnimation()
    {
        // 10/2 is 5, so each second keyframe falls at frame 5 and every swing takes only five
        // frames.
        final int halfFrame = ANIMATIONDURATION/2;

        //ROTATION ANIMATION
        TorsoAnimation.addKeyframe(new Keyframe(0, 0));
        TorsoAnimation.addKeyframe(new Keyframe(halfFrame, 5));

        // The arms cross over: the right goes from 30 to 0 while the left goes from -10 to 20.
        armRAnimation.addKeyframe(new Keyframe(0, 30));
        armRAnimation.addKeyframe(new Keyframe(halfFrame, 0));

        armLAnimation.addKeyframe(new Keyframe(0, -10));
        armLAnimation.addKeyframe(new Keyframe(halfFrame, 20));

        // Both head keyframes are 0, so the head stays fixed.
        headAnimation.addKeyframe(new Keyframe(0, 0));
        headAnimation.addKeyframe(new Keyframe(halfFrame, 0));

        // The legs swap between 30 and -15, as in the slower walks.
        legRAnimation.addKeyframe(new Keyframe(0, 30));
        legRAnimation.addKeyframe(new Keyframe(halfFrame, -15));
        legLAnimation.addKeyframe(new Keyframe(0, -15));
        legLAnimation.addKeyframe(new Keyframe(halfFrame, 30));
    }

    @Override
    protected int getFrameRate() {
        return FRAMERATE;
    }

    @Override
    protected int getDuration() {
        return ANIMATIONDURATION;
    }
}
