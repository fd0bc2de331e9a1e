// Stand-in for the AndEngine engine: keeps the music made for an engine, to release it together.
package org.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	synchronized void add(final Music pMusic) {
		mMusics.add(pMusic);
	}

	public synchronized void releaseAll() {
		for (final Music music : mMusics) {
			music.release();
		}
		mMusics.clear();
	}
}
