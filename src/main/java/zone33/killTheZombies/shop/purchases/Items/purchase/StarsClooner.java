/*
 * Defines the double-stars shop item: startPurchase requests a non-consumable purchase from the
 * billing object in PurchaseActivity with this item as listener. onPurchaseCompleted then records
 * the id as owned in UserData and shows a toast.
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

public class StarsClooner extends PurchaseItem implements IPurchaseCompletedListener{

	public StarsClooner(Billing pBilling) {
		super(pBilling);
	}

	@Override
	public String getId() {
		return "killthezombies.doublestars";
	}

	@Override
	public ITextureRegion getTextureRegionIcon() {
		return  PurchaseResourceManager.starCloner;
	}

	@Override
	public void startPurchase() {
		// The id is written out here instead of coming from getId(); both must stay equal, because
		// completion stores the owned flag under getId().
		PurchaseActivity.mBillingPurchase.requestPurchase("killthezombies.doublestars", this);
		
	}

	@Override
	public void onPurchaseCompleted() {
		Log.v("KillTheZombies", "4. Double coins purchased");
		UserData.getInstance().setPurchased(getId(), true);
		showToast("All coins count x2 now!");
	}
}
