package net.belvevex.billing.util;

/**
 * Test code's way into the billing stand-in's store: SKUs owned, and SKUs whose next purchase is paid.
 */
public class BillingStore {
	public static void put(String pSku) {
		IabHelper.sOwned.put(pSku, new Purchase(pSku));
	}

	public static void paid(String pSku) {
		IabHelper.sPaid.add(pSku);
	}

	public static void clear() {
		IabHelper.sOwned.clear();
		IabHelper.sPaid.clear();
	}
}
