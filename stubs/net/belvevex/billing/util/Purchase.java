// Stand-in for the in-app billing helper's Purchase: one owned SKU.
package net.belvevex.billing.util;

public class Purchase {
	private final String mSku;

	Purchase(String pSku) {
		mSku = pSku;
	}

	public String getSku() {
		return mSku;
	}

	public String toString() {
		return "Purchase: " + mSku;
	}
}
