// Stand-in for the in-app billing helper's Inventory: what the stand-in's store held when queried.
package net.belvevex.billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> mPurchases;

	Inventory(Map<String, Purchase> pPurchases) {
		mPurchases = new HashMap<String, Purchase>(pPurchases);
	}

	public boolean hasPurchase(String pSku) {
		return mPurchases.containsKey(pSku);
	}

	public Purchase getPurchase(String pSku) {
		return mPurchases.get(pSku);
	}

	// The store has no product listings.
	public SkuDetails getSkuDetails(String pSku) {
		return null;
	}
}
