/*
 * A free shop entry that gives stars for opening the app's store page. Its title and price come
 * from string resources. A purchase marks its id in UserData and launches the store link, then
 * adds 1500 stars two seconds later on a one-thread scheduled pool. If no app can handle the link,
 * the mark is undone and no stars are given.
 */
package zone33.killTheZombies.shop.purchases.Items.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.andengine.opengl.texture.region.ITextureRegion;

import zone33.killTheZombies.R;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.shop.purchases.Items.PurchaseItem;
import zone33.killTheZombies.shop.purchases.PurchaseResourceManager;

public class ItemReview extends PurchaseItem {

    public static final String ID = "RATE_REVIEW";

    public ItemReview() {
		// Billing is null here. The overridden getTitle and getPrice keep the base class from ever
		// calling it.
		super(null);
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public ITextureRegion getTextureRegionIcon() {
		return PurchaseResourceManager.review;
	}

	@Override
	public String getTitle() {
		return ResourceManager.getInstance().getActivity().getString(R.string.review);
	}

	@Override
	public String getPrice() {
		return ResourceManager.getInstance().getActivity().getString(R.string.free);
	}
	
    @Override
    public void startPurchase() {
        // The item counts as taken as soon as the store opens. The catch below clears the mark
        // again when the launch throws.
        UserData.getInstance().setPurchased(ID, true);

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=zone33.killTheZombies"));
        try {
            PurchaseResourceManager.mActivity.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            // No app opens the store link: the item stays on offer and no stars are given.
            UserData.getInstance().setPurchased(ID, false);
            return;
        }

        // reward the stars shortly after leaving for the store page
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1);
        exec.schedule(new Runnable() {
            @Override
            public void run() {
                UserData.getInstance().setStars(UserData.getInstance().getStars() + 1500);
            }
        }, 2, TimeUnit.SECONDS);
        // The scheduled reward still runs, and then the pool's thread ends.
        exec.shutdown();

    }
	
}
