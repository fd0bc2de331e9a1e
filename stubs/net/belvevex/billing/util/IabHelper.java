// Stand-in for the in-app billing helper (IabHelper): the billing service is not rebuilt. Setup
// succeeds; queries answer with the store below; a purchase is paid only where test code says so,
// an owned SKU answers response 7. Answers come later on the main thread, like the service's.
package net.belvevex.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	/** The store, for test code only (the game never touches it): the SKUs owned... */
	static final Map<String, Purchase> sOwned = new HashMap<String, Purchase>();
	/** ...and the SKUs whose next purchase flow the user pays. */
	static final Set<String> sPaid = new HashSet<String>();

	private static final Handler sHandler = new Handler(Looper.getMainLooper());
	private boolean mDebug, mDisposed;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
		void onIabPurchaseFinishedError(IabResult result, String sku);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context pContext, String pBase64PublicKey) {
	}

	public void enableDebugLogging(boolean pEnable) {
		mDebug = pEnable;
	}

	public void startSetup(final OnIabSetupFinishedListener pListener) {
		answer("Setup finished", new Runnable() {
			public void run() {
				pListener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(boolean pQuerySkuDetails, List<String> pMoreSkus, final QueryInventoryFinishedListener pListener) {
		final Inventory lInventory = new Inventory(sOwned);
		answer("Inventory: owned " + sOwned.keySet(), new Runnable() {
			public void run() {
				pListener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), lInventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity pActivity, final String pSku, int pRequestCode, final OnIabPurchaseFinishedListener pListener) {
		final boolean lOwned = sOwned.containsKey(pSku);
		final boolean lPaid = !lOwned && sPaid.remove(pSku);
		if (lPaid) sOwned.put(pSku, new Purchase(pSku));
		answer("Purchase of " + pSku + (lOwned ? ": already owned" : lPaid ? ": paid" : ": not paid"), new Runnable() {
			public void run() {
				if (lOwned) pListener.onIabPurchaseFinishedError(new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Item Already Owned"), pSku);
				else if (lPaid) pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), sOwned.get(pSku));
				else pListener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
			}
		});
	}

	public void consumeAsync(final Purchase pPurchase, final OnConsumeFinishedListener pListener) {
		sOwned.remove(pPurchase.getSku());
		answer("Consumed " + pPurchase.getSku(), new Runnable() {
			public void run() {
				pListener.onConsumeFinished(pPurchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + pPurchase.getSku()));
			}
		});
	}

	// No purchase screen is ever started, so no activity result is billing's.
	public boolean handleActivityResult(int pRequestCode, int pResultCode, Intent pData) {
		return false;
	}

	// Answers still pending are dropped.
	public void dispose() {
		mDisposed = true;
	}

	private void answer(final String pWhat, final Runnable pAnswer) {
		sHandler.post(new Runnable() {
			public void run() {
				if (mDisposed) return;
				if (mDebug) Log.d("IabHelper", pWhat);
				pAnswer.run();
			}
		});
	}
}
