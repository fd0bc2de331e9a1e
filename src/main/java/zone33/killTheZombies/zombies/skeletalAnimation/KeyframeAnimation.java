/*
 * Holds one part's keyframes in insertion order, with the frame rate and the total length in
 * frames. KeyframeAnimationState uses them to time each section; when a keyframe's frame is not
 * above the previous one, it treats the step as a wrap using the length.
 */
package zone33.killTheZombies.zombies.skeletalAnimation;

import android.util.Log;

import java.util.Vector;

public class KeyframeAnimation
{
	private int mFramerate, mLength;

	public int getFramerate()
	{
		return this.mFramerate;
	}

	public int getLength()
	{
		return this.mLength;
	}

	public int getSize()
	{
		return this.Keyframes.size();
	}

	public void setFramerate(int f)
	{
		this.mFramerate = f;
	}

	public void setLength(int l)
	{
		this.mLength = l;
	}

	public final Vector<Keyframe> Keyframes = new Vector<Keyframe>();

	public void addKeyframe(Keyframe k)
	{
		this.Keyframes.add(k);
	}

	public void clear()
	{
		this.Keyframes.clear();
	}

	public void print()
	{
		for (Keyframe k : this.Keyframes)
		{
			k.print();
		}
		Log.v("KEYFRAME ANIMATION", "======================================");
	}
}
