package net.belvevex.billing;

/**
 * Told by AbstractBilling once setup and the first inventory query have succeeded.
 */
public interface IPurchasesReadyListener {

	void onPurchasesReady();
}
