// Stand-in for the AndEngine engine: keeps the sounds made for an engine, to release them together.
package org.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	synchronized void add(final Sound pSound) {
		mSounds.add(pSound);
	}

	public synchronized void releaseAll() {
		for (final Sound sound : mSounds) {
			sound.release();
		}
		mSounds.clear();
	}
}
