/*
 * A stand-up animation that carries each body part from its current rotation back to 0.
 * setCurrentState resets the player and copies the zombie's six part rotations into the frame-0
 * keyframes that buildAnimation creates. The pose reaches 0 by frame 20 of 25 at 12 frames per
 * second. setCurrentState has to be called before each play; otherwise frame 0 keeps the rotation
 * of 0 from buildAnimation and nothing moves.
 */
package zone33.killTheZombies.zombies.animations;

import zone33.killTheZombies.zombies.BaseZombie;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;
import zone33.killTheZombies.zombies.skeletalAnimation.Keyframe;

public class AnimationStandUP  extends AnimationBase {
    private static int ANIMATIONDURATION = 25; //25 FRAMES
    private static int FRAMERATE = 12;         //12 FRAME PER SECOND

    // Starts the animation from the zombie's current body part rotations
    public void setCurrentState(BaseZombie zombie){
        // Resetting first makes the animation play again from the start after the earlier run has
        // finished.
        animationPlayer.reset();
        // Java % keeps the sign, so -370 gives -10 and 725 gives 5.
        TorsoAnimation.Keyframes.get(0).setRotation(zombie.getBodyPartByName(BodyPart.TORSO).getRotation() % 360);
        // get(0) works only because buildAnimation adds each track's frame-0 keyframe first.
        // getBodyPartByName must return a part for each of the six names.
        armRAnimation.Keyframes.get(0).setRotation(zombie.getBodyPartByName(BodyPart.ARM_R).getRotation() % 360);
        armLAnimation.Keyframes.get(0).setRotation(zombie.getBodyPartByName(BodyPart.ARM_L).getRotation() % 360);
        headAnimation.Keyframes.get(0).setRotation(zombie.getBodyPartByName(BodyPart.HEAD).getRotation() % 360);

        legRAnimation.Keyframes.get(0).setRotation(zombie.getBodyPartByName(BodyPart.LEG_R).getRotation() % 360);
        legLAnimation.Keyframes.get(0).setRotation(zombie.getBodyPartByName(BodyPart.LEG_L).getRotation() % 360);
    }

    @Override
    protected void buildAnimation()
    {
        // These frame-0 keyframes act as placeholders that setCurrentState overwrites with live
        // rotations.
        TorsoAnimation.addKeyframe(new Keyframe(0, 0));
        armRAnimation.addKeyframe(new Keyframe(0, 0));
        armLAnimation.addKeyframe(new Keyframe(0, 0));
        headAnimation.addKeyframe(new Keyframe(0, 0));
        legRAnimation.addKeyframe(new Keyframe(0, 0));
        legLAnimation.addKeyframe(new Keyframe(0, 0));

        // The target keyframe sits at frame 20 (25 - 5), five frames before the end of the
        // animation.
        TorsoAnimation.addKeyframe(new Keyframe(ANIMATIONDURATION -5, 0));
        armRAnimation.addKeyframe(new Keyframe(ANIMATIONDURATION -5, 0));
        armLAnimation.addKeyframe(new Keyframe(ANIMATIONDURATION -5, 0));
        headAnimation.addKeyframe(new Keyframe(ANIMATIONDURATION -5, 0));
        legRAnimation.addKeyframe(new Keyframe(ANIMATIONDURATION -5, 0));
        legLAnimation.addKeyframe(new Keyframe(ANIMATIONDURATION -5, 0));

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
