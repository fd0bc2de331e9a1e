// Stand-in for the in-app billing helper's SkuDetails: a product's store listing. The stand-in's
// store holds no listings, so none is ever made and callers show their placeholders.
package net.belvevex.billing.util;

public class SkuDetails {
	private final String mTitle, mPrice, mDescription;

	SkuDetails(String pTitle, String pPrice, String pDescription) {
		mTitle = pTitle;
		mPrice = pPrice;
		mDescription = pDescription;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getPrice() {
		return mPrice;
	}

	public String getDescription() {
		return mDescription;
	}
}
