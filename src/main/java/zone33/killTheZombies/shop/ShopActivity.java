/*
 * Builds the weapon shop screen on an AndEngine scene: a weapon list, a description panel, a buy
 * button, a link to the star purchase screen and a star counter. The buy button passes the weapon
 * id shown by the description panel to WeaponCatalogue.upgradeWeapon, and the returned code picks
 * the feedback message and its colour. That message then fades in and out over the list. Resources
 * are loaded in onCreateResources before onCreateScene reads their texture regions and fonts, and
 * the star counter is refreshed from UserData after a purchase and on resume. A static flag
 * records whether a finger is currently down on the scene.
 */
package zone33.killTheZombies.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontUtils;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import zone33.killTheZombies.R;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.shop.purchases.PurchaseActivity;
import zone33.killTheZombies.weapons.WeaponCatalogue;

public class ShopActivity extends SimpleBaseGameActivity implements
		IOnSceneTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final int m_CameraWidth = 800;
	/**
	 * Camera size in world units; the 800 width is also why messages are centred at x = 400 in
	 * purchaseWeapon.
	 */
	public static final int m_CameraHeight = 480;

	/**
	 * Static and public, so it is shared by every instance and readable from other classes;
	 * onSceneTouchEvent sets it true on a finger down and false on a finger up.
	 */
	public static boolean mIsScrolling = false;
	// ===========================================================
	// Fields
	// ===========================================================

	protected Camera mCamera;

	private VertexBufferObjectManager vboManager;

	/**
	 * Shows the selected weapon and supplies the weapon id used by the buy button; it is created
	 * before the scroll box, which receives it in its constructor.
	 */
	private DescriptionTemplate descriptionTemplate;

	private ScrollBox scrollBox;

	/**
	 * Feedback line for purchase results, fully transparent except while the fade loop from
	 * purchaseWeapon runs; its character capacity is the length of the insufficient-stars string,
	 * so every message later passed to setText must fit in that many characters.
	 */
	private Text mText;

	/**
	 * Star counter drawn on the star points background; it stays null until onCreateScene builds
	 * it, which is why updateStarsText checks it.
	 */
	private Text mStarText;

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// SmoothCamera arguments are position, size, maximum x and y velocity (10 each) and
		// maximum zoom factor change (0.2).
		mCamera = new SmoothCamera(0, 0, m_CameraWidth, m_CameraHeight, 10, 10,
				0.2f);

		// The first argument requests full screen, and FillResolutionPolicy stretches the 800 x
		// 480 view over the whole display whatever its aspect ratio.
		EngineOptions options = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				mCamera);
		options.getAudioOptions().setNeedsMusic(true);
		options.getAudioOptions().setNeedsSound(true);
		options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		options.getTouchOptions().setNeedsMultiTouch(true);

		return options;
	}

	@Override
	protected void onCreateResources() {
		// Runs before onCreateScene, so every texture region and font read there must have been
		// loaded by these calls.
		ResourceManager.getInstance().loadFonts(mEngine, getAssets());
		ResourceManager.getInstance().loadShop(mEngine, this, this);
		WeaponCatalogue.getInstance().InitWeapons();
	}

	@Override
	protected Scene onCreateScene() {

		final Scene scene = new Scene();
		scene.setOnSceneTouchListener(this);
		vboManager = mEngine.getVertexBufferObjectManager();
		// Set before DescriptionTemplate and ScrollBox are constructed below.
		ResourceManager.getInstance().setVertexBufferObjectManager(vboManager);

		// Description
		descriptionTemplate = new DescriptionTemplate(scene, mCamera, vboManager);
		scene.attachChild(descriptionTemplate);
		// Attached so it is drawn, and also registered as an update handler so the scene drives
		// its per-frame update; the scroll box gets the same treatment.
		scene.registerUpdateHandler(descriptionTemplate);

		// scroll box
		scrollBox = new ScrollBox(descriptionTemplate, scene, mCamera, vboManager);
		scene.attachChild(scrollBox);
		scene.registerUpdateHandler(scrollBox);

		// Back
		Sprite background = new Sprite(0, 0, m_CameraWidth, m_CameraHeight,
				ResourceManager.getInstance().mShopBgTextureRegion, vboManager) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				// Dithering is enabled just before this sprite draws, to soften colour banding in
				// the background texture.
				pGLState.enableDither();
				super.preDraw(pGLState, pCamera);
			}
		};
		scene.attachChild(background);

		// Buy Button
		float mSpriteWidth = ResourceManager.getInstance().mBuyButtonTextureRegion
				.getWidth();
		float mSpriteHeight = ResourceManager.getInstance().mBuyButtonTextureRegion
				.getHeight();
		// x puts the button's right edge 15 px past the description box's right edge, and y rests
		// it on the bottom of the 480-high camera. Example: a box at x 300 and 480 wide with a
		// 120-wide button gives x = 300 + 480 - 105 = 675.
		Sprite buttonBuy = new Sprite(descriptionTemplate
				.getDescriptionBox().getX()
				+ descriptionTemplate.getDescriptionBox().getWidth()
				- (mSpriteWidth - 15), m_CameraHeight - mSpriteHeight,
				mSpriteWidth, mSpriteHeight,
				ResourceManager.getInstance().mBuyButtonTextureRegion,
				vboManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts only on ACTION_DOWN, so one press buys once and not again on move or up
				// events; the event is still passed on to the superclass.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					purchaseWeapon(descriptionTemplate
							.getCurrentWeaponId());
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		scene.attachChild(buttonBuy);
		// Registering the touch area is what routes touches to onAreaTouched; attaching alone only
		// draws the sprite.
		scene.registerTouchArea(buttonBuy);
		
		//Buy more stars Button
		Sprite buttonBuyMore = new Sprite(descriptionTemplate
				.getDescriptionBox().getX()
				+ descriptionTemplate.getDescriptionBox().getWidth()
				- 375, 416,
				ResourceManager.getInstance().mGetMoreStarsTextureRegion,
				vboManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					Log.v("killthezombies", "Buy more stars");
					// Opens PurchaseActivity on top of this screen; when the user comes back,
					// onResume refreshes the counter with any stars gained there.
					Intent intent = new Intent(ShopActivity.this,
							PurchaseActivity.class);
					startActivity(intent);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		scene.attachChild(buttonBuyMore);
		scene.registerTouchArea(buttonBuyMore);

		//Stars
		final float starBgWidth = ResourceManager.getInstance().mStarPointsBgTextureRegion.getWidth();
		final float starBgHeight = ResourceManager.getInstance().mStarPointsBgTextureRegion.getHeight();
		// Anchored to the description box's right edge, 10 px from the top; the star and the
		// counter attached below use this sprite's local coordinates.
		final Sprite starPointsBg = new Sprite(descriptionTemplate
				.getDescriptionBox().getX()
				+ descriptionTemplate.getDescriptionBox().getWidth()
				- starBgWidth, 10, starBgWidth, starBgHeight,
				ResourceManager.getInstance().mStarPointsBgTextureRegion,
				vboManager);
		scene.attachChild(starPointsBg);
		mSpriteWidth = ResourceManager.getInstance().mStarGoldTextureRegion.getWidth();
		mSpriteHeight = ResourceManager.getInstance().mStarGoldTextureRegion.getHeight();		
		// Drawn 8 px smaller than its texture in each dimension, placed at (5, 4) inside the
		// background.
		Sprite star = new Sprite(5, 4, mSpriteWidth-8, mSpriteHeight-8,
				ResourceManager.getInstance().mStarGoldTextureRegion,
				vboManager){
				@Override
			    protected void onManagedUpdate(float pSecondsElapsed){
					 super.onManagedUpdate(pSecondsElapsed);
					 // Turns one degree per update, so the spin speed follows the frame rate.
					 this.setRotation(this.getRotation()+1);
				}				
							
		};		
		starPointsBg.attachChild(star);
		
		// Right-aligned inside the star points background
		mStarText = new Text(starBgWidth
				- FontUtils.measureText(
						ResourceManager.getInstance().mFont, "2000")-10, 0.5f
						* starBgHeight
						- ResourceManager.getInstance().mFont.getLineHeight()
						* 0.5f,
				ResourceManager.getInstance().mFont, "", 10,
				vboManager){
				@Override
			    protected void onManagedUpdate(float pSecondsElapsed){
			        // Recomputes the right-aligned x from the current text on every update and
			        // moves only when it differs, so a counter whose width changes after setText
			        // stays 10 px from the right edge. Example: a background 200 wide and text
			        // measuring 60 give x = 200 - 60 - 10 = 130.
			        if (this.getX() != starBgWidth
							- FontUtils.measureText(
									ResourceManager.getInstance().mFont, this.getText())-10){
			            this.setPosition(starBgWidth
								- FontUtils.measureText(
										ResourceManager.getInstance().mFont, this.getText())-10, this.getY());

			        }
			        super.onManagedUpdate(pSecondsElapsed);
			    }		
		};
		scene.registerUpdateHandler(mStarText);
		starPointsBg.attachChild(mStarText);
		// Fills in the current star count; the text was created empty with room for 10 characters.
		updateStarsText();		
		
		//Feedback text
		mText = new Text(400, 400, ResourceManager.getInstance().mFont,
				"null", ResourceManager.getInstance().getActivity()
						.getString(R.string.insuficientStars).length(),
				vboManager);
		// Standard alpha blending, so the alpha values set by the fade modifiers make the text
		// translucent.
		mText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mText.setCullingEnabled(true);
		// Invisible until purchaseWeapon starts the fade loop.
		mText.setAlpha(0);
		scene.attachChild(mText);
		
		//Border
		Sprite scrollBoxBorder = new Sprite(-5, 60, ResourceManager.getInstance().mScrollBoxBorderTextureRegion.getWidth()-5,
				ResourceManager.getInstance().mScrollBoxBorderTextureRegion.getHeight()-10,
				ResourceManager.getInstance().mScrollBoxBorderTextureRegion,
				vboManager);		
		scene.attachChild(scrollBoxBorder);
			
		//select desc 0 and set the right colors to texts
		descriptionTemplate.selectWeaponDescription(0);	
		// Must run after mStarText exists; it colours the counter yellow (1, 1, 0.2).
		setTextColors();
		return scene;
	}

	/**
	 * Asks the catalogue to upgrade the weapon and maps the returned code to a message. Code 0
	 * means purchased: the text is green, the counter is refreshed and the weapon's description is
	 * reselected. Codes 1, 2 and 3 mean not enough stars, maximum upgrade and weapon locked, all
	 * in red. Any other code leaves the previous message in place, but the fade loop still runs.
	 */
	private void purchaseWeapon(int pWeaponId) {
		int result = WeaponCatalogue.getInstance().upgradeWeapon(pWeaponId);
		Log.v("SHOP", "RESULT:" + result);
		String message = null;
		if (result == 0) { // Purchased
			message = ResourceManager.getInstance().getActivity()
					.getString(R.string.weaponPurchased);
			// Centres the message on the 800-wide camera: a message measuring 240 px gives x = 400
			// - 120 = 280, while y stays at 400.
			float x = 400 - FontUtils.measureText(ResourceManager.getInstance().mFont, message) / 2;
			mText.setPosition(x, mText.getY());
			mText.setText(message);
			mText.setColor(0, 1, 0);
			updateStarsText();
			// Reselecting the bought weapon refreshes the panel after its upgrade.
			descriptionTemplate.selectWeaponDescription(pWeaponId);
		} else if (result == 1) { // INSUFIENT STARS
			message = ResourceManager.getInstance().getActivity()
					.getString(R.string.insuficientStars);
			float x = 400 - FontUtils.measureText(ResourceManager.getInstance().mFont, message) / 2;
			mText.setPosition(x, mText.getY());
			mText.setText(message);
			mText.setColor(1, 0, 0);
		} else if (result == 2) { // MAX UPGRADE
			message = ResourceManager.getInstance().getActivity()
					.getString(R.string.maxUpgrade);
			float x = 400 - FontUtils.measureText(ResourceManager.getInstance().mFont, message) / 2;
			mText.setPosition(x, mText.getY());
			mText.setText(message);
			mText.setColor(1, 0, 0);
		} else if (result == 3) { // WEAPON LOCKED
			message = ResourceManager.getInstance().getActivity()
					.getString(R.string.weaponLocked);
			float x = 400 - FontUtils.measureText(ResourceManager.getInstance().mFont, message) / 2;
			mText.setPosition(x, mText.getY());
			mText.setText(message);
			mText.setColor(1, 0, 0);
		}
		// Three rounds of a 0.4 s fade from 0.2 to full alpha and a 0.4 s fade back to 0, about
		// 2.4 s in all, ending invisible.
		mText.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(0.4f, 0.2f, 1f),
						new AlphaModifier(0.4f, 1f, 0)), 3));
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returns true only for down and up events, the two that change mIsScrolling; moves and
		// other actions are reported as unhandled.
		boolean handled = true;
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			ShopActivity.mIsScrolling = true;
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			ShopActivity.mIsScrolling = false;
		} else {
			handled = false;
		}
		return handled;
	}

	// ***********************************************************
	// User data
	// ***********************************************************

	private void updateStarsText() {
		// Guarded because onResume can call this before onCreateScene has built the counter.
		if (mStarText != null)
			this.mStarText.setText(String.valueOf(UserData.getInstance()
					.getStars()));
	}

	private void setTextColors() {
		mStarText.setColor(1,1,.2f);
	}    

	@Override
	protected synchronized void onResume() {
		super.onResume();
		// Picks up stars gained while this screen was not in front, such as in PurchaseActivity.
		updateStarsText();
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
