// Stand-in for the Google AdMob SDK's AdSize: the banner sizes the game asks for.
package com.google.ads;

public enum AdSize { BANNER, SMART_BANNER }
