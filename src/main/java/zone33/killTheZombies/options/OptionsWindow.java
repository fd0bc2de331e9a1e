/*
 * Slide-up options panel on the menu scene with two ToggleButtons: one for the full-effects
 * background setting and one for ads, both read from and written to UserData. onAreaTouched
 * hit-tests touches on the panel by hand. The tab shows or hides the panel by animating it 150
 * units up or back to its starting y, and the button rows toggle their buttons. Turning ads off
 * only sticks once the no-ads item is owned; otherwise it starts a purchase through Billing and
 * flips the button back on.
 */
package zone33.killTheZombies.options;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

import zone33.killTheZombies.MenuActivity;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.billing.Billing;
import zone33.killTheZombies.shop.purchases.Items.purchase.NoAds;

public class OptionsWindow extends Sprite {

	/**
	 * Seconds each slide animation lasts.
	 */
	private static final float TRANSITION_TIME = 0.2f;
	/**
	 * Resting y; the shown position is always 150 above it.
	 */
	private float mInitialY;
	private boolean mAreOptionsVisible = false;
	private ToggleButton mFX;
	private ToggleButton mAds;
	private MenuActivity mContext;
	/**
	 * Counts FX activations only, not deactivations, toward opening the code dialog.
	 */
	private int mToggledTimes =0;
	private Billing mBilling;

	public OptionsWindow(float pX,float pY,Scene scene,MenuActivity ctx, Billing billing, Engine pEngine) {
		super(pX,pY, ResourceManager.getInstance().mOptionsWindowTextureRegion, pEngine.getVertexBufferObjectManager());

		mInitialY = pY;
		mContext = ctx;
		// May be null here; setBilling can supply it later, and with none set the ads button just
		// reverts without a purchase request.
		this.mBilling = billing;

		//FX
		mFX = new ToggleButton(170,85,
				UserData.getInstance().isBackgroundEnabled(),
				"FULL FX", pEngine) {
			@Override
			protected void onActivate() {
				UserData.getInstance().setBackgroundEnabled(true);
				Map<String, String> eventDetails = new HashMap<String, String>() ;
				eventDetails.put("type", "enabled");
				// Toggling FX on five times opens the code dialog
				mToggledTimes++;
				if (mToggledTimes==5) {
					mToggledTimes = 0;
					Cheats.showDialog(mContext);
				}
			}

			@Override
			protected void onDeactivate() {
				UserData.getInstance().setBackgroundEnabled(false);
				Map<String, String> eventDetails = new HashMap<String, String>() ;
				eventDetails.put("type", "disabled");
			}
		};


		//Ads
		mAds = new ToggleButton(170,140,
				UserData.getInstance().areAdsEnabled(),
				"ADS", pEngine) {
			@Override
			protected void onActivate() {
				UserData.getInstance().setAdsEnabled(true);
				Log.d("killTheZombies","Activating ads");
			}

			@Override
			protected void onDeactivate() {
				// Only set false if the no-ads purchase
				// has been made
				if (UserData.getInstance().isPurchased("killthezombies.noads")) {
					UserData.getInstance().setAdsEnabled(false);
					Log.d("killTheZombies","Unactivating ads");
				} else {
					if (mBilling!=null) {
						Log.d("killTheZombies","Purchasing NoAds");
						mBilling.requestPurchase("killthezombies.noads", new NoAds(MenuActivity.mBilling));
					}
					// Turn ads back on
					mAds.toggle();
				}
			}
		};

		attachChild(mFX);
		attachChild(mAds);
	}

	public void setBilling(Billing billing) {
		mBilling = billing;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		// Hit boxes are in the window's local coordinates: the tab is x 33 to 120 and y 0 to 45,
		// the FX row is x 120 to 260 and y 50 up to the ads button's top at 140, and the ads area
		// is the button's own bounds.
		// Returning false leaves the touch unconsumed.
		if(pSceneTouchEvent.getAction()==pSceneTouchEvent.ACTION_DOWN) {
			//OPTIONS
			if(pTouchAreaLocalX > 33 && pTouchAreaLocalY > 0
					&& pTouchAreaLocalX < 120 && pTouchAreaLocalY < 45) {
				if(mAreOptionsVisible)
					hide();
				else
					show();				
			}
			// The tab, FX and ads regions do not overlap, so although all three are checked on one
			// press, at most one of them acts.
			if(pTouchAreaLocalX > 120 && pTouchAreaLocalY > 50
					&& pTouchAreaLocalX < 260 && pTouchAreaLocalY < mAds.getY()) {
				mFX.toggle();
			}

			if(pTouchAreaLocalX > mAds.getX() && pTouchAreaLocalY > mAds.getY()
					&& pTouchAreaLocalX < mAds.getX() + mAds.getWidth() 
					&& pTouchAreaLocalY < mAds.getY() + mAds.getHeight() ) {

				mAds.toggle();

			}
		}
		return false;
	}

	public void show() {
		// The guard stops a second slide from being queued when the panel is already shown. Each
		// slide starts from a fixed y, not from the panel's current position.
		if(!mAreOptionsVisible) {
			registerEntityModifier(new MoveYModifier(TRANSITION_TIME,mInitialY,mInitialY - 150));
			mAreOptionsVisible = true;
		} 
	}

	public void hide() {
		if(mAreOptionsVisible) {
			registerEntityModifier(new MoveYModifier(TRANSITION_TIME,mInitialY - 150,mInitialY));
			mAreOptionsVisible = false;
		}
	}

	public boolean areOptionsVisible() {
		return mAreOptionsVisible;
	}
}
