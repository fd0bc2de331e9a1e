// Stand-in for the Google AdMob SDK's Ad (an ad that can load): no ad is ever served.
package com.google.ads;

public interface Ad {
	boolean isReady();
	void loadAd(AdRequest pRequest);
}
