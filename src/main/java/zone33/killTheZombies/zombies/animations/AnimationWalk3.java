/*
 * A 26-frame walk cycle at 12 frames per second, a bit shorter than the 30-frame walks. The torso,
 * head and arms keep positive values.
 */
package zone33.killTheZombies.zombies.animations;

import zone33.killTheZombies.zombies.skeletalAnimation.Keyframe;

public class AnimationWalk3 extends AnimationBase {
    private static int ANIMATIONDURATION = 26; //26 FRAMES
    private static int FRAMERATE = 12;         //12 FRAME PER SECOND

    @Override
    protected void buildAnimation()
    {
        // 26/2 is 13, so each second keyframe falls at frame 13.
        final int halfFrame = ANIMATIONDURATION/2;

        //ROTATION ANIMATION
        TorsoAnimation.addKeyframe(new Keyframe(0, 10));
        TorsoAnimation.addKeyframe(new Keyframe(halfFrame, 15));

        // The arms move in opposite directions: the right from 50 to 30, the left from 30 to 40.
        armRAnimation.addKeyframe(new Keyframe(0, 50));
        armRAnimation.addKeyframe(new Keyframe(halfFrame, 30));

        armLAnimation.addKeyframe(new Keyframe(0, 30));
        armLAnimation.addKeyframe(new Keyframe(halfFrame, 40));

        headAnimation.addKeyframe(new Keyframe(0, 5));
        headAnimation.addKeyframe(new Keyframe(halfFrame, 10));

        // The leg swing is the same as in the other walk cycles, only timed on 13 frames.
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
