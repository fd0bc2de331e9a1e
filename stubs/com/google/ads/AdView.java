// Stand-in for the Google AdMob SDK's AdView (banner ad): an empty view, no ad is ever served.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
	public final AdSize mAdSize;
	public final String mAdUnitId;

	public AdView(Activity pActivity, AdSize pAdSize, String pAdUnitId) {
		super(pActivity);
		mAdSize = pAdSize;
		mAdUnitId = pAdUnitId;
	}

	public boolean isReady() {
		return false;
	}

	// No ad fills the request: the banner stays empty.
	public void loadAd(AdRequest pRequest) {
	}
}
