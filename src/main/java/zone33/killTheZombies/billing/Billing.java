/*
 * Supplies the game's in-app product list and licence key to the AbstractBilling base class, which
 * runs the purchase flow; this subclass only answers its callbacks and adds logging to its alerts.
 */
package zone33.killTheZombies.billing;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.belvevex.billing.AbstractBilling;
import net.belvevex.billing.IPurchasesReadyListener;

public class Billing extends AbstractBilling{
	
	/**
	 * Product ids, in the order getSKUList returns them; EndLevelPopup checks
	 * PURCHASE_STARS_CLONER through UserData.isPurchased to triple the stars earned.
	 */
	public static final String PURCHASE_NO_ADS = "killthezombies.noads";
	public static final String PURCHASE_STARS = "killthezombies.stars";
	public static final String PURCHASE_STARS_CLONER = "killthezombies.doublestars";
	public static final String PURCHASE_SUPER_STARS = "killthezombies.superstars2";
	public static final String PURCHASE_MEGA_STARS = "killthezombies.megastars";
	public static final String PURCHASE_ALL = "killthezombies.all";

	private List<String> mSKUList;

	public Billing(Activity activity, IPurchasesReadyListener purchaseReadyListener) {
		super(activity, purchaseReadyListener);
	}
	
	@Override
	protected String getPublicKey(){
		return "YOUR_BASE64_ENCODED_LICENSE_PUBLIC_KEY";
	}

	@Override
	protected List<String> getSKUList() {
		// The list is built on the first call only, so every later call returns this same list in
		// this order.
		if (mSKUList == null) {
			mSKUList = new ArrayList<String>();
			mSKUList.add(PURCHASE_NO_ADS);
			mSKUList.add(PURCHASE_STARS);
			mSKUList.add(PURCHASE_STARS_CLONER);
			mSKUList.add(PURCHASE_SUPER_STARS);
			mSKUList.add(PURCHASE_MEGA_STARS);
			mSKUList.add(PURCHASE_ALL);
		}
		return mSKUList;

	}

	@Override
	protected void onPurchaseCompleted(String purchaseCode) {

	}

	@Override
	protected void alert(String message) {
		// Logs under the game's tag, then lets the base class handle the alert as usual.
		Log.e("KillTheZombies","PURCHASE ALERT:" + message);
		super.alert(message);
	}
}
