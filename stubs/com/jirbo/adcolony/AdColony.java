// Stand-in for the AdColony SDK (video ads): zones are known once configured but never "active".
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
	private static final Set<String> sZones = new HashSet<String>();

	public static void configure(Activity pActivity, String pClientOptions, String pAppId, String... pZoneIds) {
		sZones.addAll(Arrays.asList(pZoneIds));
	}

	// No video ever plays, so there is nothing to pause or resume.
	public static void pause() {
	}

	public static void resume(Activity pActivity) {
	}

	// A configured zone waits for ads that never come.
	public static String statusForZone(String pZoneId) {
		return sZones.contains(pZoneId) ? "loading" : "unknown";
	}
}
