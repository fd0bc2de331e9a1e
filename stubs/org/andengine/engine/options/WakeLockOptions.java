// Stand-in for the AndEngine engine: whether the screen is kept on while the game shows.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
