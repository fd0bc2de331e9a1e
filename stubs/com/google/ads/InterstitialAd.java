// Stand-in for the Google AdMob SDK's InterstitialAd: never ready, each load fails with NO_FILL.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private AdListener mListener;

	public InterstitialAd(Activity pActivity, String pAdUnitId) {
	}

	public boolean isReady() {
		return false;
	}

	// The failure reaches the listener later on the main thread, as the SDK's answer would.
	public void loadAd(AdRequest pRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (mListener != null) mListener.onFailedToReceiveAd(InterstitialAd.this, AdRequest.ErrorCode.NO_FILL);
			}
		});
	}

	// Never ready, so there is nothing to show.
	public void show() {
	}

	public void setAdListener(AdListener pListener) {
		mListener = pListener;
	}
}
