package net.belvevex.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belvevex.billing.util.IabHelper;
import net.belvevex.billing.util.IabResult;
import net.belvevex.billing.util.Inventory;
import net.belvevex.billing.util.Purchase;
import net.belvevex.billing.util.SkuDetails;

/**
 * Wraps an IabHelper for one activity. Subclasses supply the SKU list, the public key and a
 * fallback purchase handler. getPublicKey() runs inside this constructor, before any subclass
 * constructor body, so it must not depend on subclass fields. The activity must forward
 * onActivityResult and onDestroy here.
 */
public abstract class AbstractBilling {

	private Activity mActivity;
	private IabHelper mHelper;
	
	private static final String TAG = "BelvevexBilling";
	/**
	 * This one request code is shared by all three purchase methods; onActivityResult hands it to
	 * the helper to match the result.
	 */
	private static final int RC_REQUEST = 10001; // request code for the purchase flow
	//default amount of times a getInventory will be done looking for new items 
	private static final int MAX_QUERY_INVENTORY_INTENTS = 2;
	
	private IPurchasesReadyListener mPurchaseReadyListener;
	//implemented by each app with its own codes and descriptions
	protected abstract List<String> getSKUList();
	//implemented by each app
	protected abstract String getPublicKey();
	//implemented by each app with the specific actions that need to be done
	protected abstract void onPurchaseCompleted(String pSKU);
	//basic info about if its ready to make purchases
	private boolean mIsReady = false;
	//private list of items Google pops back, includes user purchases and detailed info of items
	private Inventory mInventory = null;
	//counter of attempts to getInventory if the query fails
	private int mInventoryQueryIntents = 0;
	//items requested by different activities with de listener for every one of them
	private Map<String, IPurchaseCompletedListener> mPurchaseCompletedListener;
	//consumable items requested by different activities with their listeners
	private Map<String, IPurchaseCompletedListener> mPurchaseConsumableCompletedListener;
	
	
	//Constructor
	public AbstractBilling (Activity pActivity,
			IPurchasesReadyListener pPurchaseReadyListener) {
		// Actual helper object
		mHelper = new IabHelper(pActivity, getPublicKey());
		//Activity from where is being called
		mActivity = pActivity;
		mHelper.enableDebugLogging(true);
		mPurchaseCompletedListener = new HashMap<String, IPurchaseCompletedListener> ();
		mPurchaseConsumableCompletedListener = new HashMap<String, IPurchaseCompletedListener> ();
		mPurchaseReadyListener = pPurchaseReadyListener;
		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {

				Log.d(TAG, "In App Billing Setup finished.");
				if (!result.isSuccess()) {
					Log.d(TAG, "Problem setting up in-app billing: " + result);
					// Oh noes, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					// On setup failure mIsReady stays false, no inventory query runs and
					// onPurchasesReady is never called.
					return;
				}
				// Hooray, IAB is fully set up. Now, let's get an inventory of stuff we own.
				mIsReady = true;
				// execute en QueryInventoryFinished listener when finished
				mHelper.queryInventoryAsync(true,getSKUList(),mGotInventoryListener);
			}
		});
	}
	//basic info about if its ready to make purchases
	public boolean canMakePurchases(){
		return mIsReady;
	}
	//basic info about the object full ready to ask for aditional data
	public boolean isInventoryReady(){
		// Non-null only after a successful inventory query, from setup or from the already-owned
		// path.
		if ( mInventory != null){
			return true;
		}
		else{
			return false;
		}
	}
	
	// Listener that lets the class know when queried items are ready
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			Log.d(TAG, "Query inventory finished.");

			// Is it a failure?
			if (result.isFailure()) {
				// With a limit of 2, a failing query runs up to three times. The counter is never
				// reset, so these two retries cover this object's whole lifetime.
				if (mInventoryQueryIntents < MAX_QUERY_INVENTORY_INTENTS){
					mInventoryQueryIntents++;
					//Try one more time
					mHelper.queryInventoryAsync(true,getSKUList(),mGotInventoryListener);
					return;
				}
				complain("Failed to query inventory: " + result);
				//not ready anymore, better to start whole object over
				mIsReady = false;
				return;
			}
			
			Log.d(TAG, "Query inventory was successful.");
			
			//store the items information  
			mInventory = inventory;
			mIsReady = true;
			// The inventory is stored before the listener fires, so isInventoryReady() is already
			// true inside onPurchasesReady.
			mPurchaseReadyListener.onPurchasesReady();
		}
	};

	// Public method: asks for info of one item 
	public SkuDetails requestSKUDetails(final String pSKU){
		
			// Returns null while the inventory is not loaded, or for a SKU that getSKUList() did
			// not include in the query.
			SkuDetails lSkuDetails=null;
			//different checks for peace of mind
			if ( mInventory != null){
				lSkuDetails = mInventory.getSkuDetails(pSKU);
				if (lSkuDetails == null){
					Log.v(TAG, "SkuDetails not ready yet");
				}
				else{
					Log.v(TAG, lSkuDetails.getDescription());
					Log.v(TAG, lSkuDetails.getPrice());
				}
			}else{
				Log.v(TAG, "Inventory not ready yet");			
			}
			return lSkuDetails;
		
	}
	// Public method: sends user to make a purchase
	public void requestPurchase(final String pSKU ) {
		Log.d(TAG, "Launching purchase for "+pSKU);
		mHelper.launchPurchaseFlow(mActivity, pSKU, RC_REQUEST, mPurchaseFinishedListener);		
	}
	// Public method: sends user to make a purchase with a listener
	public void requestPurchase(final String pSKU,IPurchaseCompletedListener pPurchaseCompletedListener ) {
		Log.d(TAG, "Launching purchase flow for " + pSKU + " (with listener)" );
		// One listener per SKU: a second request replaces the first, which is then never called.
		// Entries are never removed, so the listener also fires on later purchases of this SKU,
		// including ones made without a listener.
		if (mPurchaseCompletedListener.containsKey(pSKU)){
			
			mPurchaseCompletedListener.remove(pSKU);
			Log.v(TAG, "Listener already in map, removing it and adding the new one");
		}
		//store the listener until obtained response from Google
		mPurchaseCompletedListener.put(pSKU, pPurchaseCompletedListener);
		//send to hold the purchase moments
		mHelper.launchPurchaseFlow(mActivity, pSKU, RC_REQUEST, mPurchaseFinishedListener);		
	}

	// Public method: sends user to make a purchase with a listener
	public void requestPurchaseConsumable(final String pSKU, IPurchaseCompletedListener pPurchaseCompletedListener ) {
		Log.d(TAG, "Launching purchase flow for " + pSKU + " (with listener)" );
		// Any SKU left in this map is consumed on every successful purchase, because
		// finishPurchase checks this map first.
		if (mPurchaseConsumableCompletedListener.containsKey(pSKU)){
			
			mPurchaseConsumableCompletedListener.remove(pSKU);
			Log.v(TAG, "Listener already in map, removing it and adding the new one");
		}
		//store the listener until obtained response from Google
		mPurchaseConsumableCompletedListener.put(pSKU, pPurchaseCompletedListener);
		//send to hold the purchase moments
		mHelper.launchPurchaseFlow(mActivity, pSKU, RC_REQUEST, mPurchaseFinishedListener);		
	}

	/**
	 * A SKU present in both maps is consumed, and its non-consumable listener is not called from
	 * here.
	 */
	private void finishPurchase(final Purchase pPurchase) {
		if ( mPurchaseConsumableCompletedListener.containsKey(pPurchase.getSku())){
			Log.d(TAG, "Consumable Purchase successful, consuming it");
			//if it's consumable we need to do a "consumeAsync"  
			mHelper.consumeAsync(pPurchase, mConsumeFinishedListener);
		}
		else{
			finishPurchase(pPurchase.getSku());
		}
	}	

	/**
	 * A SKU-specific listener takes precedence. The subclass's onPurchaseCompleted runs only when
	 * none is registered.
	 */
	private void finishPurchase(final String pSKU) {
		 if ( mPurchaseCompletedListener.containsKey(pSKU)){
			 //first check if there was a listener
			 Log.d(TAG, "Purchase successful. Calling listener");
			 mPurchaseCompletedListener.get(pSKU).onPurchaseCompleted();
		 }
		 else{
			 Log.d(TAG, "Purchase successful. Calling general onPurchaseCompleted");
			 //if there was no listener
			 onPurchaseCompleted(pSKU);
		 }
	}	
	// Listener that's called when we finish a purchase
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
			// A failed purchase never reaches finishPurchase, so nothing is granted.
			if (result.isFailure()) {
				//response 7: item already owned, handled by onIabPurchaseFinishedError
				if (result.getResponse() != 7) {
					complain("Error purchasing: " + result);
				}
	            return;
	        }
			else{
				//call to resume the purchase, call the listener and preparing
				finishPurchase(purchase);
			}
		}

		@Override
		public void onIabPurchaseFinishedError(IabResult result, String pSKU) {
			Log.d(TAG, "Purchase finished with Error: " + result);
			if (result.isFailure()) {
				//response 7: user makes a purchase that has been already purchased
				if (result.getResponse() == 7) {
					final String lSKU = pSKU;
					//confirm ownership against the signed purchases in a fresh inventory
					mHelper.queryInventoryAsync(true, getSKUList(), new IabHelper.QueryInventoryFinishedListener() {
						public void onQueryInventoryFinished(IabResult pResult, Inventory pInventory) {
							// The item is granted only when a fresh inventory contains it. A
							// failed query, a null inventory or a missing SKU each end with an
							// error dialog and no grant.
							if (pResult.isFailure() || pInventory == null || !pInventory.hasPurchase(lSKU)) {
								complain("Could not confirm ownership of " + lSKU + ": " + pResult);
								return;
							}
							// Replacing the cache lets getPurchasedItemsList() report the re-owned
							// item.
							mInventory = pInventory;
							Log.d(TAG, "Item Already purchased, it will be downloaded again with no cost");
							alert("Item Already purchased, it will be downloaded again with no cost");
							//resume the purchase, call the listener and preparing
							finishPurchase(pInventory.getPurchase(lSKU));
						}
					});
				}
	        }
			
		}
		
	};
	// Listener for end of consuming
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
			// Confirm success
			if (result.isSuccess()) {
				//Reproduce the listener and leave the rest of the purchase to the listener
				if ( mPurchaseConsumableCompletedListener.containsKey(purchase.getSku())){
					Log.d(TAG, "Calling onPurchaseCompleted of a consumable ");
					mPurchaseConsumableCompletedListener.get(purchase.getSku()).onPurchaseCompleted();
				}
				
				Log.d(TAG, "End consumption flow.");
				
			}
			else {
				complain("Error while consuming: " + result);
			}
		}
	};
	
	//method to get all items currently owned by the user
	public List<String> getPurchasedItemsList(){
	
		List<String> lOwnedLevels = new ArrayList<String>();
		//check SKU by SKU if they're purchased and add them to the list
		for (String mSku:getSKUList()){
			// Requires a loaded inventory; check isInventoryReady() first, or this throws
			// NullPointerException.
			if (mInventory.hasPurchase(mSku)){
				Log.v(TAG,"User has purchased:" + mSku);
				lOwnedLevels.add(mSku);
			}
		}
		//return the list any level
		return lOwnedLevels;
	}
	//method to redirect any activity result
	public boolean onActivityResult(int requestCode, int resultCode, Intent data){
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	    
	       // Purchase flows complete only if the activity forwards its results here. The return
	       // value tells it whether the helper took the result.
	       return mHelper.handleActivityResult(requestCode, resultCode, data); 
	}
	//redirect when activity is destroyed
	public void onDestroy(){
      Log.d(TAG, "Destroying helper.");
      // After this, mHelper is null, so any later purchase, query or result call throws
      // NullPointerException.
      if (mHelper != null) mHelper.dispose();
      mHelper = null;
  
	}
	//send message about an error
	void complain(String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
        alert("Error: " + message);
    }
	//send message to easy error management
	protected void alert(final String message) {
		Log.d(TAG, "Showing alert dialog: " + message);
		//if an activity is closing down not sending any dialog
		if (!mActivity.isFinishing()){
			
			mActivity.runOnUiThread( new Runnable() {
		        @Override
		        public void run() {
					final AlertDialog.Builder bld = new AlertDialog.Builder(mActivity);
					bld.setMessage(message);
					bld.setNeutralButton("OK", null);
					bld.create().show();
		     	}
			});
		}
    }
	
}
