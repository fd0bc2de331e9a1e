/*
 * Defines the shop item that removes ads: startPurchase requests a non-consumable purchase of its
 * id from the billing object in PurchaseActivity with this item as listener. onPurchaseCompleted
 * then records that id as owned in UserData and turns ads off.
 */
package zone33.killTheZombies.shop.purchases.Items.purchase;

import android.util.Log;

import net.belvevex.billing.IPurchaseCompletedListener;

import org.andengine.opengl.texture.region.ITextureRegion;

import zone33.killTheZombies.UserData;
import zone33.killTheZombies.billing.Billing;
import zone33.killTheZombies.shop.purchases.Items.PurchaseItem;
import zone33.killTheZombies.shop.purchases.PurchaseActivity;
import zone33.killTheZombies.shop.purchases.PurchaseResourceManager;

public class NoAds extends PurchaseItem implements IPurchaseCompletedListener{

	public NoAds(Billing pBilling) {
		super(pBilling);
	}

	@Override
	public String getId() {
		return "killthezombies.noads";
	}
	
	@Override
	public ITextureRegion getTextureRegionIcon() {
		return PurchaseResourceManager.noads;
	}

	@Override
	public void startPurchase() {
		PurchaseActivity.mBillingPurchase.requestPurchase(getId(), this);		
	}

	@Override
	public void onPurchaseCompleted() {
		Log.v("KillTheZombies", "4. No Ads");
		// Stored under getId(), the same key that MegaStars and PurchaseAll set by writing the id
		// out directly.
		UserData.getInstance().setPurchased(getId(), true);
		UserData.getInstance().setAdsEnabled(false);
		showToast("ADS REMOVED");
	}
}
