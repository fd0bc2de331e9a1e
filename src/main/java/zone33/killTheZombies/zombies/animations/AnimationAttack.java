/*
 * A 20-frame attack cycle at 12 frames per second. It sways the torso and head and swings both
 * arms between two keyframes each. The legs get no keyframes here.
 */
package zone33.killTheZombies.zombies.animations;

import zone33.killTheZombies.zombies.skeletalAnimation.Keyframe;

public class AnimationAttack extends AnimationBase {
    private static int ANIMATIONDURATION = 20; //20 FRAMES
    private static int FRAMERATE = 12;         //12 FRAME PER SECOND

    @Override
    protected void buildAnimation()
    {
        // Each part moves from frame 0 to a frame between 8 and 11, well before the 20-frame
        // length. For example, the right arm goes from -25 to 10 by frame 10.
        TorsoAnimation.addKeyframe(new Keyframe(0, -2));
        TorsoAnimation.addKeyframe(new Keyframe(10, 2));
        armRAnimation.addKeyframe(new Keyframe(0, -25));
        armRAnimation.addKeyframe(new Keyframe(10, 10));
        armLAnimation.addKeyframe(new Keyframe(0, -5));
        armLAnimation.addKeyframe(new Keyframe(8, 15));
        headAnimation.addKeyframe(new Keyframe(0, -5));
        headAnimation.addKeyframe(new Keyframe(11, 5));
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
