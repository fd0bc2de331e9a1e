/*
 * A free item in the purchase list whose icon, title and free price come from the resource
 * managers. Buying it marks it purchased, views a web page through an intent, and adds 1000 stars
 * two seconds later on a background thread.
 */
package zone33.killTheZombies.shop.purchases.Items.free;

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

public class ItemTwitter extends PurchaseItem {

    /**
     * The key under which UserData records this item as purchased, also returned by getId.
     */
    public static final String ID = "RATE_TWITTER";

    public ItemTwitter() {
		super(null);
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public ITextureRegion getTextureRegionIcon() {
		return PurchaseResourceManager.twitter;
	}

	@Override
	public String getTitle() {
		return ResourceManager.getInstance().getActivity().getString(R.string.twitter);
	}
	
	@Override
	public String getPrice() {
		return ResourceManager.getInstance().getActivity().getString(R.string.free);
	}

    @Override
    public void startPurchase() {
        // Recorded before the page is opened, so the purchase stays marked even if startActivity
        // throws.
        UserData.getInstance().setPurchased(ID, true);

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.example/gamestudio"));
        // Needs PurchaseResourceManager.mActivity set, or this throws before any reward is
        // scheduled.
        PurchaseResourceManager.mActivity.startActivity(browserIntent);

        // reward the stars shortly after leaving for the page
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1);
        exec.schedule(new Runnable() {
            @Override
            public void run() {
                // Runs on the pool's thread: 250 stars at that moment become 1250.
                UserData.getInstance().setStars(UserData.getInstance().getStars() + 1000);
            }
        }, 2, TimeUnit.SECONDS);
        // The scheduled reward still runs, and then the pool's thread ends.
        exec.shutdown();

    }
	
}
