/*
 * Defines a slow walk cycle with two keyframes per body part, one pose at frame 0 and one at the
 * cycle's midpoint. The cycle is 80 frames long and reports a rate of 12 frames per second. The
 * legs take mirrored angles (30 and -15), so they swing against each other, and the arms move in
 * opposite directions too.
 */
package zone33.killTheZombies.zombies.animations;

import zone33.killTheZombies.zombies.skeletalAnimation.Keyframe;

public class AnimationWalkSlow extends AnimationBase
{
	private static int ANIMATIONDURATION = 80;
	private static int FRAMERATE = 12;

	@Override
	protected void buildAnimation()
	{
		// With the 80-frame duration this is frame 40, so at the 12 fps returned below the first
		// half of the cycle lasts about 3.3 seconds.
		int middleFrame = ANIMATIONDURATION / 2;

		TorsoAnimation.addKeyframe(new Keyframe(0, 0));
		TorsoAnimation.addKeyframe(new Keyframe(middleFrame, 5));

		armRAnimation.addKeyframe(new Keyframe(0, 30));
		armRAnimation.addKeyframe(new Keyframe(middleFrame, 0));

		armLAnimation.addKeyframe(new Keyframe(0, -10));
		armLAnimation.addKeyframe(new Keyframe(middleFrame, 20));

		headAnimation.addKeyframe(new Keyframe(0, 0));
		headAnimation.addKeyframe(new Keyframe(middleFrame, 0));

		legRAnimation.addKeyframe(new Keyframe(0, 30));
		legRAnimation.addKeyframe(new Keyframe(middleFrame, -15));

		legLAnimation.addKeyframe(new Keyframe(0, -15));
		legLAnimation.addKeyframe(new Keyframe(middleFrame, 30));
	}

	@Override
	protected int getFrameRate()
	{
		return FRAMERATE;
	}

	@Override
	protected int getDuration()
	{
		return ANIMATIONDURATION;
	}
}
