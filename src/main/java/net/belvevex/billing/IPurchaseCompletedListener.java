package net.belvevex.billing;

/**
 * Told by AbstractBilling when the purchase of the SKU it was registered for has completed.
 */
public interface IPurchaseCompletedListener {

	void onPurchaseCompleted();
}
