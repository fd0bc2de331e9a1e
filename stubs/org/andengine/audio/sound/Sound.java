// Stand-in for the AndEngine engine: a sound effect loaded from an asset; it keeps its state, nothing is heard.
package org.andengine.audio.sound;

public class Sound {
	private int mPlayCount;
	private boolean mReleased;

	public void play() {
		if (!mReleased) {
			mPlayCount++;
		}
	}

	public boolean isReleased() {
		return mReleased;
	}

	public void release() {
		mReleased = true;
	}
}
