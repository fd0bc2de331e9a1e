/*
 * A 100-frame animation at 12 frames per second in which only the head moves, from -20 to 20.
 * Every other part is held at 0.
 */
package zone33.killTheZombies.zombies.animations;

import zone33.killTheZombies.zombies.skeletalAnimation.Keyframe;

public class AnimationTest extends AnimationBase {
    private static int ANIMATIONDURATION = 100; //100 FRAMES
    private static int FRAMERATE = 12;         //12 FRAME PER SECOND

    @Override
    protected void buildAnimation()
    {
        // 100/2 is 50, so every second keyframe falls at frame 50.
        final int middleFrame =  ANIMATIONDURATION/2;
        TorsoAnimation.addKeyframe(new Keyframe(0, 0));
        TorsoAnimation.addKeyframe(new Keyframe(middleFrame, 0));

        armRAnimation.addKeyframe(new Keyframe(0, 0));
        armRAnimation.addKeyframe(new Keyframe(middleFrame, 0));

        armLAnimation.addKeyframe(new Keyframe(0, 0));
        armLAnimation.addKeyframe(new Keyframe(middleFrame, 0));

        // The head is the only track whose two keyframes differ.
        headAnimation.addKeyframe(new Keyframe(0, -20));
        headAnimation.addKeyframe(new Keyframe(middleFrame, 20));

        legRAnimation.addKeyframe(new Keyframe(0, 0));
        legRAnimation.addKeyframe(new Keyframe(middleFrame, 0));

        legLAnimation.addKeyframe(new Keyframe(0, 0));
        legLAnimation.addKeyframe(new Keyframe(middleFrame, 0));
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
