/*
 * A keyframe stores the frame at which a part reaches a rotation; the float constructor widens the
 * rotation to double, and print logs both at verbose level.
 */
package zone33.killTheZombies.zombies.skeletalAnimation;

import android.util.Log;

public class Keyframe
{
	public int FrameNumber;
	public double mRotation;

	public Keyframe()
	{
	}

	public Keyframe(int frame, float rotation)
	{
		this.FrameNumber = frame;
		this.mRotation = rotation;
	}

	public int getFrameNumber()
	{
		return this.FrameNumber;
	}

	public double getRotation()
	{
		return this.mRotation;
	}

	public void setFrameNumber(int fn)
	{
		this.FrameNumber = fn;
	}

	public void setRotation(double r)
	{
		this.mRotation = r;
	}

	public void print()
	{
		Log.v("KEYFRAME", "Frame:" + FrameNumber + "-Rotation:" + mRotation);
	}
}
