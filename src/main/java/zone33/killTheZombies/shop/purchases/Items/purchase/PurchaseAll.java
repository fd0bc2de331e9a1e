/*
 * Defines the unlock-all shop item: startPurchase requests a purchase of its id from the billing
 * object in PurchaseActivity with this item as listener. On completion it calls WeaponCatalogue's
 * unlockAllAtMaxLevel, records its own id plus the no-ads and double-stars ids as owned, turns ads
 * off and shows a toast.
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
import zone33.killTheZombies.weapons.WeaponCatalogue;

public class PurchaseAll extends PurchaseItem implements IPurchaseCompletedListener{

	public PurchaseAll(Billing pBilling) {
		super(pBilling);
	}

	@Override
	public String getId() {
		return "killthezombies.all";
	}

	@Override
	public ITextureRegion getTextureRegionIcon() {
		return PurchaseResourceManager.unlockAll;
	}

	@Override
	public void startPurchase() {
		PurchaseActivity.mBillingPurchase.requestPurchase(getId(), this);
	}

	@Override
	public void onPurchaseCompleted() {
		Log.v("KillTheZombies", "4. All unlocked");
		WeaponCatalogue.getInstance().unlockAllAtMaxLevel();
		UserData.getInstance().setPurchased(getId(), true);
		// These keys match the ids returned by NoAds and StarsClooner, so buying this item counts
		// as owning both of them.
		UserData.getInstance().setPurchased("killthezombies.noads", true);
		UserData.getInstance().setPurchased("killthezombies.doublestars", true);
		UserData.getInstance().setAdsEnabled(false);
		showToast("ALL UNLOCKED AT MAX LEVEL");
	}
}
