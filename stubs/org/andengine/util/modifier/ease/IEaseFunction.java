// Stand-in for the AndEngine engine: maps the time into a modifier to its progress.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
