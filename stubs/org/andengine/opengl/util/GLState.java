// Stand-in for the AndEngine engine: the GL state handed to an entity's pre/post draw; it only keeps the switches set on it.
package org.andengine.opengl.util;

public class GLState {
	private boolean mDitherEnabled;

	public void enableDither() {
		mDitherEnabled = true;
	}

	public void disableDither() {
		mDitherEnabled = false;
	}
}
