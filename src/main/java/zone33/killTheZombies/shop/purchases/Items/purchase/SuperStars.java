/*
 * Defines the 50000-star pack: startPurchase requests a consumable purchase of the superstars2 id
 * from the billing object in PurchaseActivity with this item as listener. onPurchaseCompleted adds
 * the stars to the UserData total and shows a toast. It sits between SimpleStars at 10000 and
 * MegaStars at 100000 and, unlike MegaStars, leaves ads as they are.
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

public class SuperStars extends PurchaseItem implements IPurchaseCompletedListener{

	public SuperStars(Billing pBilling) {
		super(pBilling);	
	}

	@Override
	public String getId() {
		return "killthezombies.superstars2";
	}

	@Override
	public ITextureRegion getTextureRegionIcon() {
		return PurchaseResourceManager.superStars;
	}

	@Override
	public void startPurchase() {
		PurchaseActivity.mBillingPurchase.requestPurchaseConsumable(getId(), this);		
	}

	@Override
	public void onPurchaseCompleted() {
		Log.v("KillTheZombies", "4. Super Stars purchased");
		UserData.getInstance().setStars(UserData.getInstance().getStars()+50000);
		showToast("50.000 more stars!!");
	}
}
