// Stand-in for the AndEngine engine: how a text breaks its lines to fit its auto-wrap width.
package org.andengine.entity.text;

public enum AutoWrap {
	NONE,
	WORDS
}
