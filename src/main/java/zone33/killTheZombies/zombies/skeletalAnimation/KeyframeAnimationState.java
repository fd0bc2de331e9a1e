/*
 * Plays a KeyframeAnimation by tracking the current and next keyframe indices and the time spent
 * in the current section. The rotation is a linear interpolation between the two keyframes. Update
 * moves through the sections and wraps from the last keyframe back to the first.
 */
package zone33.killTheZombies.zombies.skeletalAnimation;

public class KeyframeAnimationState
{
	public double CurrentKeyframeRotation;
	public final KeyframeAnimation Animation;
	// current state
	private double timeSinceFrameChange;
	private int currentKeyframeIndex;

	private int nextKeyframeIndex;
	private double currentSectionLength;
	int fn1, fn2, frameDifference;
	Float r1, r2;

	public KeyframeAnimationState(KeyframeAnimation animation)
	{
		Animation = animation;
		Reset();
	}

	public void Reset()
	{
		timeSinceFrameChange = 0;
		currentKeyframeIndex = 0;
		nextKeyframeIndex = 0;
		currentSectionLength = 0;

		if (Animation.getSize() == 0)
		{
			CurrentKeyframeRotation = 0;
		}

		if (Animation.getSize() == 1)
		{
			CurrentKeyframeRotation = Animation.Keyframes.get(0).getRotation();
		}

		if (Animation.getSize() > 1)
		{
			CurrentKeyframeRotation = 0;

			// First section in seconds: frames 0 and 40 at 12 fps give about 3.33 seconds.
			// Update(0) then sets the rotation to keyframe 0's.
			currentSectionLength = (Animation.Keyframes.get(1).FrameNumber - Animation.Keyframes.get(0).FrameNumber) / (float) Animation.getFramerate();

			nextKeyframeIndex = 1;

			Update(0);
		}
	}

	public boolean Update(float elapsedSeconds)
	{
		if (Animation.getSize() > 1)
		{
			timeSinceFrameChange += elapsedSeconds;

			// A loop rather than an if, so one large time step can pass several sections.
			while (timeSinceFrameChange > currentSectionLength)
			{
				timeSinceFrameChange -= currentSectionLength;

				currentKeyframeIndex = nextKeyframeIndex;

				nextKeyframeIndex = (nextKeyframeIndex + 1) % Animation.getSize();

				fn1 = Animation.Keyframes.get(currentKeyframeIndex).FrameNumber;
				fn2 = Animation.Keyframes.get(nextKeyframeIndex).FrameNumber;
				// Wrapping example: with length 80, going from frame 40 to frame 0 spans 80 - 40 +
				// 0 = 40 frames.
				frameDifference = (fn2 > fn1) ? (fn2 - fn1) : (Animation.getLength() - fn1 + fn2);

				currentSectionLength = frameDifference / (float) Animation.getFramerate();
			}

			CurrentKeyframeRotation = Transformation.lerp(Animation.Keyframes.get(currentKeyframeIndex).getRotation(), Animation.Keyframes.get(nextKeyframeIndex).getRotation(), timeSinceFrameChange
					/ currentSectionLength);

			// Returns true during the final section, which interpolates back toward keyframe 0.
			return (nextKeyframeIndex == 0);
		}
		return false;
	}
}
