/*
 * Defines the 100000-star shop item: getId and the icon identify it in the shop, and startPurchase
 * asks the billing object held by PurchaseActivity for a consumable purchase with this item as
 * listener. The billing side then calls onPurchaseCompleted, which grants the reward.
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

public class MegaStars extends PurchaseItem implements IPurchaseCompletedListener{

	public MegaStars(Billing pBilling) {
		super(pBilling);
	}
	
	@Override
	public String getId() {
		return "killthezombies.megastars";
	}

	@Override
	public ITextureRegion getTextureRegionIcon() {
		return PurchaseResourceManager.megaStars;
	}

	@Override
	public void startPurchase() {
		PurchaseActivity.mBillingPurchase.requestPurchaseConsumable(getId(), this);
		
	}

	@Override
	public void onPurchaseCompleted() {
		Log.v("KillTheZombies", "4. Mega Stars purchased");
		// Reads the total and then writes it back, so 2500 stars become 102500.
		UserData.getInstance().setStars(UserData.getInstance().getStars()+100000);
		// Besides the stars, this pack records the no-ads product id as owned and turns ads off,
		// just as buying NoAds would.
		UserData.getInstance().setPurchased("killthezombies.noads", true);
		UserData.getInstance().setAdsEnabled(false);
		showToast("100.000 more stars!!");		
	}
}
