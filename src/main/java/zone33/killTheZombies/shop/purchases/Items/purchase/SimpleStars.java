/*
 * Defines the smallest star pack: startPurchase requests a consumable purchase of its id from the
 * billing object in PurchaseActivity with this item as listener. onPurchaseCompleted adds 10000
 * stars to the UserData total and shows a toast. Unlike MegaStars, it leaves the ads setting and
 * the owned flags untouched.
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

public class SimpleStars extends PurchaseItem implements IPurchaseCompletedListener{

	public SimpleStars(Billing pBilling) {
		super(pBilling);
	}

	@Override
	public String getId() {
		return "killthezombies.stars";
	}

	@Override
	public ITextureRegion getTextureRegionIcon() {
		return PurchaseResourceManager.stars;
	}

	@Override
	public void startPurchase() {
		PurchaseActivity.mBillingPurchase.requestPurchaseConsumable(getId(), this);
	}

	@Override
	public void onPurchaseCompleted() {
		Log.v("KillTheZombies", "4. Stars purchased");
		UserData.getInstance().setStars(UserData.getInstance().getStars()+10000);
		showToast("10.000 more stars!!");
	}
}
