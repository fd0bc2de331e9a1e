/*
 * A 30-frame walk cycle at 12 frames per second. The torso and head sway slightly, the left arm
 * stays near 80 to 90, and the legs trade places.
 */
package zone33.killTheZombies.zombies.animations;

import zone33.killTheZombies.zombies.skeletalAnimation.Keyframe;

public class AnimationWalk extends AnimationBase {
    private static int ANIMATIONDURATION = 30; //30 FRAMES
    private static int FRAMERATE = 12;         //12 FRAME PER SECOND

    @Override
    protected void buildAnimation()
    {
        // 30/2 is 15, so each part's second keyframe falls at frame 15.
        final int halfFrame = ANIMATIONDURATION/2;

        //ROTATION ANIMATION
        TorsoAnimation.addKeyframe(new Keyframe(0, 0));
        TorsoAnimation.addKeyframe(new Keyframe(halfFrame, 5));

        armRAnimation.addKeyframe(new Keyframe(0, -10));
        armRAnimation.addKeyframe(new Keyframe(halfFrame, 20));

        // The left arm moves only between 90 and 80, so it stays raised while the right arm swings
        // from -10 to 20.
        armLAnimation.addKeyframe(new Keyframe(0, 90));
        armLAnimation.addKeyframe(new Keyframe(halfFrame, 80));

        headAnimation.addKeyframe(new Keyframe(0, -3));
        headAnimation.addKeyframe(new Keyframe(halfFrame, 3));

        // The legs swap values: the right goes 30 to -15 while the left goes -15 to 30.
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
