/*
 * An 8-frame run cycle at 12 frames per second. The torso is held leaning at 35 while the arms and
 * legs swing in opposite pairs.
 */
package zone33.killTheZombies.zombies.animations;

import zone33.killTheZombies.zombies.skeletalAnimation.Keyframe;

public class AnimationRun extends AnimationBase {
    private static int ANIMATIONDURATION = 8; //8 FRAMES
    private static int FRAMERATE = 12;         //12 FRAME PER SECOND

    @Override
    protected void buildAnimation() {
        // 8/2 is 4, so each part's second keyframe falls at frame 4, halfway through the cycle.
        final int middleFrameNo = ANIMATIONDURATION/2;
        // Both torso keyframes are 35, so the torso holds a steady value instead of swaying.
        TorsoAnimation.addKeyframe(new Keyframe(0, 35));
        TorsoAnimation.addKeyframe(new Keyframe(middleFrameNo, 35));
        // The arms mirror each other: the right arm goes from 30 to 130 while the left goes from
        // 130 to 30.
        armRAnimation.addKeyframe(new Keyframe(0, 30));
        armRAnimation.addKeyframe(new Keyframe(middleFrameNo, 130));
        armLAnimation.addKeyframe(new Keyframe(0, 130));
        armLAnimation.addKeyframe(new Keyframe(middleFrameNo, 30));
        headAnimation.addKeyframe(new Keyframe(0, -15));
        headAnimation.addKeyframe(new Keyframe(middleFrameNo, -5));

        // The legs mirror each other too, between 50 and -50.
        legRAnimation.addKeyframe(new Keyframe(0, 50));
        legRAnimation.addKeyframe(new Keyframe(middleFrameNo, -50));
        legLAnimation.addKeyframe(new Keyframe(0, -50));
        legLAnimation.addKeyframe(new Keyframe(middleFrameNo, 50));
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
