// Stand-in for the AndEngine engine: a music track loaded from an asset; it keeps its state (playing, looping, released), nothing is heard.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping, mReleased;

	public void play() {
		if (!mReleased) {
			mPlaying = true;
		}
	}

	public void pause() {
		mPlaying = false;
	}

	public void stop() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public boolean isReleased() {
		return mReleased;
	}

	public void release() {
		mPlaying = false;
		mReleased = true;
	}
}
