/*
 * Runs the star purchase screen: a header with the player's star count above a vertically
 * scrollable column of purchase item buttons. Free items are added as soon as the scene is built,
 * and paid items only when the Billing helper reports through onPurchasesReady, so the column
 * grows in two steps. Buttons are stacked by the layer's current child count, and the same count
 * sets the scroll limits. Scene touches drive both scrolling and taps: a down starts tracking,
 * moves past a small threshold drag the layer, and an up either snaps the layer back into range
 * or, if no drag happened, presses the button under the finger. The star count is refreshed
 * through a UserData listener that this activity registers and clears.
 */
package zone33.killTheZombies.shop.purchases;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.belvevex.billing.IPurchasesReadyListener;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import zone33.killTheZombies.IStarsUpdatedListener;
import zone33.killTheZombies.R;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.billing.Billing;
import zone33.killTheZombies.shop.purchases.Items.PurchaseItem;
import zone33.killTheZombies.shop.purchases.Items.free.ItemFacebook;
import zone33.killTheZombies.shop.purchases.Items.free.ItemReview;
import zone33.killTheZombies.shop.purchases.Items.free.ItemTwitter;
import zone33.killTheZombies.shop.purchases.Items.purchase.MegaStars;
import zone33.killTheZombies.shop.purchases.Items.purchase.NoAds;
import zone33.killTheZombies.shop.purchases.Items.purchase.PurchaseAll;
import zone33.killTheZombies.shop.purchases.Items.purchase.SimpleStars;
import zone33.killTheZombies.shop.purchases.Items.purchase.StarsClooner;
import zone33.killTheZombies.shop.purchases.Items.purchase.SuperStars;

public class PurchaseActivity extends SimpleBaseGameActivity implements IOnSceneTouchListener, IPurchasesReadyListener, IStarsUpdatedListener {
	
	/**
	 * Minimum vertical distance in px from the down point before a move counts as a drag; smaller
	 * moves still let the release count as a tap.
	 */
	private static final int   SCROLL_THRESHOLD     = 5;	
	private static final int   SECONDS_TO_WAIT_ON_RESUME = 3;
	
	/**
	 * Start position passed to every addItem call; it stays 0, because each button's y offset
	 * comes from the child count.
	 */
	private int initialx;
	private int initialy;
	/**
	 * Static, so it is reachable outside this instance; it is created in onCreateScene, handed to
	 * each paid item, and given the first chance at activity results.
	 */
	public static Billing mBillingPurchase;
	
	// ===========================================================
	// Constants
	// ===========================================================
	
	public static final int m_CameraWidth = 800;
	public static final int m_CameraHeight = 480;

	// ===========================================================
	// Fields
	// ===========================================================
	
	protected Camera mCamera;
	private PurchaseResourceManager mPurchaseResourceManager;
	/**
	 * Container for all item buttons; scrolling moves this entity, and its child count sets both
	 * the next button's y and the lower scroll limit.
	 */
	private Entity mButtonsLayer;
	/**
	 * Touch y and layer y captured at finger down; a drag offsets the layer by how far the touch
	 * has moved from the first value.
	 */
	private float mScrollInitialY;
	private float mContainerInitialY;
	/**
	 * mCanScroll is true between a down and the next up; mDidScroll records whether that touch
	 * moved past the threshold, which decides between snapping back and pressing a button.
	 */
	private boolean mCanScroll;
	private boolean mDidScroll;
	private Text mStarsText;

	private VertexBufferObjectManager vboManager;

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	protected void onCreate(Bundle pSavedInstanceState){
		super.onCreate(pSavedInstanceState);
	}

	@Override
	public EngineOptions onCreateEngineOptions(){
		mCamera = new SmoothCamera(0, 0, m_CameraWidth, m_CameraHeight, 10,
				10, 0.2f);
		EngineOptions options = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				mCamera);
		options.getAudioOptions().setNeedsMusic(true);
		options.getAudioOptions().setNeedsSound(true);
		options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return options;
	}

	@Override
	protected void onCreateResources() {
    	// Built here so its resources exist before onCreateScene uses them; the vertex buffer
    	// manager is only handed to it in onCreateScene.
    	mPurchaseResourceManager = new PurchaseResourceManager(mEngine,this);
    	// Registers this activity for star changes; onDestroy clears the registration again.
    	UserData.getInstance().setStarsUpdatedListener(this);
	}

	@Override
	protected Scene onCreateScene() {

		Map<String, String> m_params = new HashMap<String, String>();
		m_params.put("type", "Purchase Activity");

		final Scene scene = new Scene();
		vboManager = mEngine.getVertexBufferObjectManager();
		mPurchaseResourceManager.setVertexBuffer(vboManager);
		scene.setBackground(new Background(0.039f, 0.164f, 0.215f));
		final Rectangle rectangle = new Rectangle(36, 82, 730, 382,PurchaseResourceManager.VERTEX_BUFFER);
        rectangle.setColor(0, 0, 0);
		scene.attachChild(rectangle);
		// Created before addPurchaseButtons attaches and fills it; onSceneTouchEvent ignores
		// touches while it is still null.
		mButtonsLayer = new Entity();
		addPurchaseButtons(scene);
		// Created after the free buttons; paid items appear only once it calls back
		// onPurchasesReady.
		mBillingPurchase = new Billing(this,this);
		Text t = new Text(40, 7,PurchaseResourceManager.mFontBig,
				ResourceManager.getInstance().getActivity()
						.getString(R.string.getMoreStars),PurchaseResourceManager.VERTEX_BUFFER);
		scene.attachChild(t);
		// Has room for 10 characters; it starts with the current star count and is then
		// right-aligned so its right edge sits at x = 700, just left of the star sprite at 720.
		mStarsText = new Text(650, 7,PurchaseResourceManager.mFontBig,
				Integer.toString(UserData.getInstance()
						.getStars()),10,PurchaseResourceManager.VERTEX_BUFFER);
		scene.attachChild(mStarsText);
		mStarsText.setPosition(700-mStarsText.getWidth(), mStarsText.getY());
		Sprite mStar = new Sprite(720, 20, PurchaseResourceManager.starGold,vboManager){
		    @Override
		    protected void onManagedUpdate(float pSecondsElapsed){
		         super.onManagedUpdate(pSecondsElapsed);
		         // Turns one degree per update, so the spin speed follows the frame rate.
		         this.setRotation(this.getRotation()+1);
		    }			
		};
		scene.attachChild(mStar);
		Sprite white = new Sprite(0, 0, PurchaseResourceManager.whiteReflection,PurchaseResourceManager.VERTEX_BUFFER);
		// With the scale centre on the left edge, the nine-fold horizontal scale stretches the
		// reflection to the right while its left end stays at x = 0.
		white.setScaleCenterX(0);
		white.setScaleX(9);
		scene.attachChild(white);
	
		scene.setOnSceneTouchListener(this);
		return scene;
	}
	
	//Calculate the itembutton space Y
	private float yspace;
	
	/**
	 * Places the layer at (40, 87), the same y that calculateScrollMaxY returns, and adds the
	 * three free items.
	 */
	private void addPurchaseButtons(final Scene pScene) {
		pScene.attachChild(mButtonsLayer);
		mButtonsLayer.setPosition(40, 87);
		initialx = 0;
		initialy = 0;

		addItem(initialx, initialy, new ItemFacebook());
		addItem(initialx, initialy, new ItemTwitter());
		addItem(initialx, initialy, new ItemReview());
	}
	
    @Override
    public void onPurchasesReady(){
    	// Paid items are placed below whatever free buttons are already in the layer.
    	addPurchaseableItems(initialx, initialy);		
    }
	
	private void addPurchaseableItems(int pInitialX, int pInitialY) {
		addItem(pInitialX, pInitialY, new StarsClooner(mBillingPurchase));
		addItem(pInitialX, pInitialY, new SimpleStars(mBillingPurchase));
		addItem(pInitialX, pInitialY, new SuperStars(mBillingPurchase));
		addItem(pInitialX, pInitialY, new MegaStars(mBillingPurchase));
		addItem(pInitialX, pInitialY, new PurchaseAll(mBillingPurchase));
		addItem(pInitialX, pInitialY, new NoAds(mBillingPurchase));		
	}
	
	private void addItem(int pInitialX, int pInitialY, PurchaseItem pPurchaseItem){
		// Purchased items are skipped without leaving a gap, because y comes from the number of
		// buttons actually attached. Example: with purchaseButtonBg 70 high and 3 buttons present,
		// the next button goes to y = 0 + 70 * 3 = 210 within the layer.
		if (pPurchaseItem.isPurchased() == false)
	    {
	        this.yspace = PurchaseResourceManager.purchaseButtonBg.getHeight();
	        PurchaseItemButton itemButton = new PurchaseItemButton(pInitialX, pInitialY + (this.yspace * this.mButtonsLayer.getChildCount()), pPurchaseItem, this);
	        mButtonsLayer.attachChild(itemButton);
	    }		
	}
    
    @Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        boolean handled = false;
        if (mButtonsLayer != null)
        {
            // Down, move and up are checked independently, and each goes to its own scroll step.
            if (pSceneTouchEvent.isActionDown())
            {
                startScroll(pSceneTouchEvent);
            }

            if (pSceneTouchEvent.isActionMove())
            {
                scroll(pSceneTouchEvent);
            }

            if (pSceneTouchEvent.isActionUp())
            {
                stopScroll();
                /* Check if we scrolled or not. If we did - do nothing.
                 * Otherwise check if we touched a purchase button. */
                if (!didScroll())
                {
                    // A release that never moved past the threshold counts as a tap on whichever
                    // button contains it.
                    checkItemsTouch(pSceneTouchEvent);
                }
            }
            // Once the buttons layer exists, every touch is reported as handled.
            handled = true;
        }
        return handled;
    }	
    
	private void checkItemsTouch(TouchEvent pSceneTouchEvent) {
		// Every button containing the point is pressed; the cast relies on the layer holding only
		// PurchaseItemButton children.
		for (int i=0; i<mButtonsLayer.getChildCount(); i++){
			PurchaseItemButton itemButton = (PurchaseItemButton) mButtonsLayer.getChildByIndex(i);
			
			// Each button is tested against the touch in scene coordinates.
			if (itemButton.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
				Log.v("KillTheZombies", "TOUCHED ITEM:"+i);
				itemButton.onPressed();
			}
		}
	}
    
	private void updateStarsText(){
		if(mStarsText != null){
			Log.v("KillTheZombies", "Updating stars text:"+UserData.getInstance()
					.getStars());
			mStarsText.setText(Integer.toString(UserData.getInstance()
					.getStars()));
			// Realigns the text after its width changes, so the number keeps its right edge at x =
			// 700.
			mStarsText.setPosition(700-mStarsText.getWidth(), mStarsText.getY());
		}
	}
	
    private void startScroll(TouchEvent pSceneTouchEvent)
    {
        mScrollInitialY = pSceneTouchEvent.getY();
        mContainerInitialY = mButtonsLayer.getY();
        mDidScroll = false;
        mCanScroll = true;
    }
        
    private void scroll(TouchEvent pSceneTouchEvent)
    {
        if (mCanScroll)
        {
            // A move within 5 px of the down point, up or down, leaves the layer where it is.
            // Example: a down at y 300 with the layer at 87, followed by a move to 250, sets the
            // layer to 87 + (250 - 300) = 37.
            if ((pSceneTouchEvent.getY() < mScrollInitialY - SCROLL_THRESHOLD
                || pSceneTouchEvent.getY() > mScrollInitialY + SCROLL_THRESHOLD))
            {
                float YMove = mContainerInitialY
                    + (pSceneTouchEvent.getY() - mScrollInitialY);
                mButtonsLayer.setPosition(mButtonsLayer.getX(), YMove);
                mDidScroll = true;
            }
        }
    }
    
    /**
     * Move modifiers reused for the snap-back; reset reloads their duration, start and end before
     * each registration.
     */
    private MoveYModifier mScrollNegativeModifier = new MoveYModifier(0.1f, 0, 0);
    private MoveYModifier mScrollPositiveModifier = new MoveYModifier(0.1f, 0, 0);
    
    private void stopScroll()
    {
        if (mCanScroll)
        {
            if (mDidScroll)
            {
                autoScroll();
            }
        }
        // Cleared on every up, so a move that arrives without a new down does not scroll.
        mCanScroll = false;
    }    
    
    /**
     * Over 0.1 s, snaps the layer to the lower limit if it was dragged up past it, or to 87 if it
     * was dragged down past that; between the two limits it stays where it was released.
     */
    private void autoScroll()
    {
        if (mButtonsLayer.getY() < calculateScrollMinY())
        {
            mScrollNegativeModifier.reset(0.1f, mButtonsLayer.getY(),
                calculateScrollMinY());
            mButtonsLayer.registerEntityModifier(mScrollNegativeModifier);
        }
        if (mButtonsLayer.getY() > calculateScrollMaxY())
        {
            mScrollPositiveModifier.reset(0.1f, mButtonsLayer.getY(),
                calculateScrollMaxY());
            mButtonsLayer.registerEntityModifier(mScrollPositiveModifier);
        }
    }    
    
    
    private float calculateScrollMaxY(){
    	// Layer y at rest, the same 87 set in addPurchaseButtons, so the first button sits at the
    	// top of the list.
    	return 87;
    }
    
    // Four buttons fit in the visible area; never below the top limit
    private float calculateScrollMinY(){
        // Example with yspace 70: 9 buttons give 87 - 5 * 70 = -263, while 3 buttons give 87 + 70
        // = 157, which the min caps at 87, so any drag snaps back to 87.
        return Math.min(calculateScrollMaxY(), 87 - ((this.mButtonsLayer.getChildCount() - 4) * this.yspace ));
    }
	
    public boolean didScroll()
    {
        return mDidScroll;
    }    
    
	@Override
	protected synchronized void onResume() {
		Log.v("KillTheZombies", "Purchase Activity: Resume");
		super.onResume();
	}
	
	@Override
	public void onStarsUpdated() {
		// Called through the UserData listener; updateStarsText tolerates a call that arrives
		// before the scene exists.
		updateStarsText();
	}	
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (!mBillingPurchase.onActivityResult(requestCode, resultCode, data)) {
			// not handled by billing, so let the superclass handle it
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Clears the stars listener set in onCreateResources before the activity is torn down.
		UserData.getInstance().setStarsUpdatedListener(null);
		super.onDestroy();
	}	
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
