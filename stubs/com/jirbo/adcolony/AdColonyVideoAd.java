// Stand-in for the AdColony SDK's AdColonyVideoAd: no video is served, so it never plays.
package com.jirbo.adcolony;

import android.util.Log;

public class AdColonyVideoAd {
	private final String mZoneId;

	public AdColonyVideoAd(String pZoneId) {
		mZoneId = pZoneId;
	}

	public void show() {
		Log.d("AdColony", "No video ad for zone " + mZoneId);
	}
}
