/*
 * A 20-frame head-bang attack at 12 frames per second. The arms stay between -75 and -60 while the
 * head and torso swing. The legs get no keyframes.
 */
package zone33.killTheZombies.zombies.animations;

import zone33.killTheZombies.zombies.skeletalAnimation.Keyframe;

public class AnimationAttackHeadBang extends AnimationBase {
    private static int ANIMATIONDURATION = 20; //20 FRAMES
    private static int FRAMERATE = 12;         //12 FRAME PER SECOND

    @Override
    protected void buildAnimation()
    {
        TorsoAnimation.addKeyframe(new Keyframe(0, -2));
        TorsoAnimation.addKeyframe(new Keyframe(10, 2));
        armRAnimation.addKeyframe(new Keyframe(0, -70));
        armRAnimation.addKeyframe(new Keyframe(10, -60));
        armLAnimation.addKeyframe(new Keyframe(0, -75));
        armLAnimation.addKeyframe(new Keyframe(8, -65));
        // The head's frame-17 keyframe is added before its frame-0 keyframe. The head swings from
        // 10 at frame 0 to -15 at frame 17.
        headAnimation.addKeyframe(new Keyframe(17, -15));
        headAnimation.addKeyframe(new Keyframe(0, 10));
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
