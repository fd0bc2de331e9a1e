/*
 * Models one shop entry. Subclasses supply the id, icon and purchase action. The base class
 * fetches the store title and price from Billing on first request and caches them in mSkuDetails.
 * Purchased state is read from UserData under the same id.
 */
package zone33.killTheZombies.shop.purchases.Items;

import android.widget.Toast;

import net.belvevex.billing.util.SkuDetails;

import org.andengine.opengl.texture.region.ITextureRegion;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.billing.Billing;

public abstract class PurchaseItem {
	
	
	/**
	 * Stays null until a lookup returns details, so each later title or price call tries the
	 * lookup again.
	 */
	private SkuDetails mSkuDetails;
    private Billing mBilling;
    
    public PurchaseItem(Billing pBilling) {
        mBilling = pBilling;
    }
	
	abstract public String getId();
	
	abstract public ITextureRegion getTextureRegionIcon();
	
	public String getTitle(){
		if(mSkuDetails == null){
			obtainDetails();
		}
		return mSkuDetails == null ? "Not ready yet" : mSkuDetails.getTitle();
	}
	
	public String getPrice(){
		if(mSkuDetails == null){
			obtainDetails();
		}
		return mSkuDetails == null ? "---" : mSkuDetails.getPrice();
	}
	
    private void obtainDetails(){
        mSkuDetails = mBilling.requestSKUDetails(getId());
    }
	
    public boolean isPurchased(){
        return UserData.getInstance().isPurchased(getId());
    }
    
	
    /**
     * A Toast has to be shown on the UI thread, so the call is posted there and callers may be on
     * any thread.
     */
    public void showToast(final String text){
        ResourceManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ResourceManager.getInstance().getActivity(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

	public abstract void startPurchase();
	
}
