// Stand-in for the AndEngine engine: whether the engine provides sound and music managers.
package org.andengine.engine.options;

public class AudioOptions {
	private boolean mNeedsSound, mNeedsMusic;

	public boolean needsSound() { return mNeedsSound; }
	public boolean needsMusic() { return mNeedsMusic; }
	public void setNeedsSound(final boolean pNeedsSound) { mNeedsSound = pNeedsSound; }
	public void setNeedsMusic(final boolean pNeedsMusic) { mNeedsMusic = pNeedsMusic; }
}
