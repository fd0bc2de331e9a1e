/*
 * Builds and runs the game's main menu on an AndEngine layout activity. It sets up an 800x480
 * landscape camera and loads menu art, sounds and fonts through the shared ResourceManager. It
 * then builds a scene with a scrolling cloud background, touch rectangles for the campaign and
 * sandbox modes, a purchase offer, credit and social buttons, the level selector and an options
 * window. While the scene is built, UserData bookkeeping runs: the play counter can trigger a
 * rating prompt, and a new calendar day grants a star reward. Billing is created last and calls
 * back onPurchasesReady, which reveals the offer; lifecycle hooks pause and resume music, show an
 * interstitial ad when ads are enabled, and send activity results to billing first.
 */
package zone33.killTheZombies;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import java.util.HashMap;

import net.belvevex.billing.IPurchasesReadyListener;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.activity.SimpleLayoutGameActivity;
import org.andengine.util.modifier.ease.EaseBackOut;

import zone33.killTheZombies.billing.Billing;
import zone33.killTheZombies.levels.levelSelector.LevelSelector;
import zone33.killTheZombies.options.OptionsWindow;
import zone33.killTheZombies.sandbox.Sandbox;
import zone33.killTheZombies.shop.purchases.Items.purchase.PurchaseAll;
import zone33.killTheZombies.weapons.WeaponCatalogue;

/**
 * Implements IPurchasesReadyListener so the Billing object created in initOptionsWindow can report
 * back through onPurchasesReady.
 */
public class MenuActivity extends SimpleLayoutGameActivity implements IPurchasesReadyListener {

	private static final String ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Camera size in scene units; the FillResolutionPolicy stretches this 800x480 area to the
	 * device screen, and the sprite coordinates below are given in it.
	 */
	public static final int m_CameraWidth = 800;
	public static final int m_CameraHeight = 480;

	/**
	 * The rating prompt in initUsrData fires only when the play counter equals this value exactly,
	 * not when it is greater.
	 */
	private static final int NUMBER_OF_PLAYS_FOR_RATE = 5;

	/**
	 * Kept so onCreateEngine can build the Engine from the same options object returned by
	 * onCreateEngineOptions.
	 */
	EngineOptions options;
	private Scene mScene;

	private Sprite mMenuBg;
	private Sprite mMenuForegroundBg;
	private Sprite mMenuCloudsLayerOne;
	private Sprite mMenuCloudsLayerTwo;
	private Sprite mMenuLogo;
	private OptionsWindow mOptionsWindow = null;
	/**
	 * Read by the campaign button, which refuses to open the level selector while this is true.
	 */
	private boolean mIsOptionsWindowVisible = false;
	private Rectangle mButtonCampaign;
	private Rectangle mButtonSandbox;

	private LevelSelector mLevelSelector;

	private Camera mCamera;

	/**
	 * Static so the purchase-offer sprite reaches it as MenuActivity.mBilling; it is assigned at
	 * the end of initOptionsWindow.
	 */
	public static Billing mBilling;

	public static final String TAG = "KillTheZombies";

	public boolean mFirstRun = false;

	/**
	 * Parent for the purchase offer; it is attached after the foreground and logo and before the
	 * buttons, so the offer keeps that drawing position. Its visibility also gates the offer's
	 * touches.
	 */
	private Entity mPurchaseEntityToKeepTheZAlign;
	private Sprite mPurchaseAllOffer;

	private AdmobManager mAdmobManager;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// Built after super.onCreate so the activity's layout, identified by getLayoutID, is
		// available to the ad manager.
		mAdmobManager = new AdmobManager(this, this.getLayoutID());
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, m_CameraWidth, m_CameraHeight);
		this.options = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);

		this.options.getAudioOptions().setNeedsMusic(true);
		this.options.getAudioOptions().setNeedsSound(true);

		this.options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return this.options;
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Uses the stored field, which holds the same object as pEngineOptions.
		return new Engine(options);
	}

	@Override
	public void onCreateResources() {
		// Loads textures, sounds and fonts before onCreateScene runs, because the scene reads the
		// texture regions and mMusic from the same ResourceManager.
		ResourceManager.getInstance().loadMenu(mEngine, this, this);
		ResourceManager.getInstance().loadSounds(mEngine, this);
		ResourceManager.getInstance().loadFonts(mEngine, this.getAssets());
	}

	@Override
	public Scene onCreateScene() {
		this.mScene = new Scene();

		// Runs first so the play counter is bumped and the rating prompt can be queued before any
		// scene content exists.
		initUsrData();

		mLevelSelector = new LevelSelector(mScene, this, this.mEngine.getVertexBufferObjectManager());

		// create background
		mMenuBg = new Sprite(-1, 0, 801, 480, ResourceManager.getInstance().mMenuBgTextureRegion, this.mEngine.getVertexBufferObjectManager()) {
			@Override
			protected void preDraw(final GLState pGLState, final Camera pCamera) {
				// Dithering is switched on only for this sprite's draw and switched off again in
				// postDraw, so other entities draw without it.
				pGLState.enableDither();
				super.preDraw(pGLState, pCamera);
			}

			@Override
			protected void postDraw(final GLState pGLState, final Camera pCamera) {
				pGLState.disableDither();
				super.postDraw(pGLState, pCamera);
			}

		};

		// Layer one sits at the top; layer two starts 100 units lower.
		mMenuCloudsLayerOne = new Sprite(0, 0, ResourceManager.getInstance().mMenuCloudsLayerOneTextureRegion, this.mEngine.getVertexBufferObjectManager());

		mMenuCloudsLayerTwo = new Sprite(0, 100, ResourceManager.getInstance().mMenuCloudsLayerTwoTextureRegion, this.mEngine.getVertexBufferObjectManager());

		// clouds
		final AutoParallaxBackground parallaxBackground = new AutoParallaxBackground(1, 1, 1, 7);
		// The parallax factor scales the background's scroll speed: the base image at 0 stays
		// fixed, and clouds layer two at 3.0 moves three times as fast as layer one at 1.0.
		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, mMenuBg));
		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(1.0f, mMenuCloudsLayerOne));
		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(3.0f, mMenuCloudsLayerTwo));

		mScene.setBackground(parallaxBackground);

		mScene.setBackgroundEnabled(true);

		// create foreground
		mMenuForegroundBg = new Sprite(-1, 0, 801, 480, ResourceManager.getInstance().mMenuForegroundBgTextureRegion, this.mEngine.getVertexBufferObjectManager());

		// Starts at y = -200, above the visible area; the modifier set up near the end of
		// onCreateScene slides it into view.
		mMenuLogo = new Sprite(120, -200, ResourceManager.getInstance().mMenuLogoTextureRegion, this.mEngine.getVertexBufferObjectManager());

		mScene.attachChild(mMenuForegroundBg);
		mScene.attachChild(mMenuLogo);

		mPurchaseEntityToKeepTheZAlign = new Entity();

		// Must run after the holder entity exists, because the offer sprite is attached to it.
		showOffer();

		// The offer stays hidden until onPurchasesReady; its touch handler also checks this
		// visibility, so taps do nothing before billing is ready.
		mPurchaseEntityToKeepTheZAlign.setVisible(false);
		mScene.attachChild(mPurchaseEntityToKeepTheZAlign);

		// Campaign button
		mButtonCampaign = new Rectangle(575, 100, 170, 55, mEngine.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Reacts only to the initial press, and only when neither the level selector nor
				// the options window is open. Returning false in other cases lets the touch pass
				// to other areas.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && !mLevelSelector.isSelectorVisible() && !mIsOptionsWindowVisible) {
					mLevelSelector.showLevelSelector();

					// Closes the options window so it does not stay open under the level selector.
					mOptionsWindow.hide();
					return true;
				}
				return false;
			}
		};

		mScene.registerTouchArea(mButtonCampaign);
		// The rectangle is not drawn; the touch registration above is what makes this area
		// respond.
		mButtonCampaign.setVisible(false);
		mScene.attachChild(mButtonCampaign);

		// Sandbox button
		mButtonSandbox = new Rectangle(575, 165, 170, 55, mEngine.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Unlike the campaign button, this ignores the options window state and checks
				// only the level selector.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && !mLevelSelector.isSelectorVisible()) {

					// We unload assets
					ResourceManager.getInstance().unloadTextures();
					// Menu textures are unloaded first, and the activity finishes right after
					// starting the sandbox, so the menu does not remain in the back stack.
					startActivity(new Intent(MenuActivity.this, Sandbox.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

					MenuActivity.this.finish();

					return true;

				}
				// Non-press events and blocked presses fall back to the default Rectangle
				// handling.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		mScene.registerTouchArea(mButtonSandbox);
		mButtonSandbox.setVisible(false);
		mScene.attachChild(mButtonSandbox);

		showCredits();

		// Play music
		ResourceManager.getInstance().mMusic.play();

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			// A caller can ask for the level selector to open immediately by putting
			// "levelSelector" = true in the extras. If the extra is missing, it defaults to false.
			boolean showLevelSelector = bundle.getBoolean("levelSelector", false);

			if (showLevelSelector)
				mLevelSelector.showLevelSelector();
		}

		// Attached after the buttons and credit sprites, so the selector is drawn above them.
		mScene.attachChild(mLevelSelector);
		mLevelSelector.attachEntities(mScene);

		EaseBackOut easeFunctionIn = EaseBackOut.getInstance();
		// After a 1.5 s delay, the logo moves from y = -200 to y = -10 over 0.3 s, with x
		// unchanged; EaseBackOut makes it overshoot slightly before settling.
		SequenceEntityModifier sem = new SequenceEntityModifier(new DelayModifier(1.5f), new MoveModifier(0.3f, mMenuLogo.getX(), mMenuLogo.getX(), mMenuLogo.getY(), -10, easeFunctionIn));
		mMenuLogo.registerEntityModifier(sem);

		Log.v(TAG, "Last Day Played:" + UserData.getInstance().getLastDayPlayed());
		Log.v(TAG, "Today:\t\t\t" + UserData.getInstance().getTodayString());

		// The reward needs a recorded previous day that differs from today. The "firstTime" marker
		// blocks it on a first launch. Example: last day "yesterday" and 40 stars gives 140 stars
		// and resets the level counters.
		if (!UserData.getInstance().getLastDayPlayed().equals("firstTime") && !UserData.getInstance().getLastDayPlayed().equals(UserData.getInstance().getTodayString())) {
			UserData.getInstance().setStars(UserData.getInstance().getStars() + 100);

			UserData.getInstance().resetLevelsPlayed();

			// Toasts must be shown from the UI thread, while onCreateScene runs on the engine's
			// thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(MenuActivity.this, getString(R.string.dailyReward), Toast.LENGTH_LONG).show();
				}
			});
		}

		// Must come after the comparison above; otherwise the comparison would always see today's
		// date and never grant the reward.
		UserData.getInstance().updateLastDayPlayed();

		// Owners of the full-unlock purchase get every weapon at its highest level each time the
		// menu scene is built.
		if (UserData.getInstance().isPurchased("killthezombies.all"))
			WeaponCatalogue.getInstance().unlockAllAtMaxLevel();

		// Called after the purchase holder is set up, so that onPurchasesReady finds both the
		// holder and the options window once Billing exists.
		initOptionsWindow();

		showFullScreenAd(bundle);

		return mScene;
	}

	private void initOptionsWindow() {

		mOptionsWindow = new OptionsWindow(5, 425, mScene, this, mBilling, mEngine) {
			@Override
			public void show() {

				super.show();

			}

			@Override
			public void hide() {

				super.hide();

			}
		};

		// Registered as a touch area and attached to the scene, so it receives taps and is drawn
		// on top of the earlier children.
		mScene.registerTouchArea(mOptionsWindow);
		mScene.attachChild(mOptionsWindow);

		// Initialise billing
		mBilling = new Billing(this, this);
	}

	private void initUsrData() {
		UserData.getInstance().init(this);

		// Counts one play per menu scene build. The counter is read right after, so the prompt
		// sees the updated value.
		UserData.getInstance().addPlayTimes();
		Log.v("USER DATA", "PLAYED TIMES:" + UserData.getInstance().getPlayTimes());

		// Example: on the fifth build the dialog appears. "Later" resets the count to 0, so it
		// reappears five builds later. "Never" leaves it at 5, so the next build makes it 6 and
		// the equality check is not met again.
		if (UserData.getInstance().getPlayTimes() == NUMBER_OF_PLAYS_FOR_RATE) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					AlertDialog alertDialog = new AlertDialog.Builder(MenuActivity.this).create();
					alertDialog.setTitle(getString(R.string.rateTitle));
					alertDialog.setMessage(getString(R.string.rateDesc));

					alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.rate), new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int which) {

							final HashMap<String, String> event = new HashMap<String, String>();
							event.put("type", "OK");

							// Opens the store page for this package through a VIEW intent on a
							// market URI.
							Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=zone33.killTheZombies"));
							try {
								startActivity(viewIntent);
							} catch (ActivityNotFoundException e) {
								// No app opens the store link: the dialog just closes.
							}

						}
					});

					alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.later), new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int which) {

							final HashMap<String, String> event = new HashMap<String, String>();
							event.put("type", "LATER");

							// Restarting the count from 0 makes the prompt return after another
							// NUMBER_OF_PLAYS_FOR_RATE launches.
							UserData.getInstance().setPlayTimes(0);

						}
					});

					alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.never), new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int which) {

							final HashMap<String, String> event = new HashMap<String, String>();
							event.put("type", "NEVER");

						}
					});

					alertDialog.setIcon(R.drawable.icon);
					alertDialog.show();
				}
			});
		}
	}

	@Override
	public void onPurchasesReady() {
		// Reveals the offer and enables its touch handler, which checks this entity's visibility.
		mPurchaseEntityToKeepTheZAlign.setVisible(true);
		// Hands the options window the billing instance, which is assigned after the window was
		// constructed.
		mOptionsWindow.setBilling(mBilling);

	}

	private void showOffer() {
		// Nothing is created for players who already own the full unlock, so mPurchaseAllOffer
		// stays null for them.
		if (!UserData.getInstance().isPurchased("killthezombies.all")) {
			mPurchaseAllOffer = new Sprite(300, 150, ResourceManager.getInstance().mOfferTextureRegion, this.mEngine.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// Fires on finger release, and only when the level selector is closed and
					// billing has reported ready.
					if (pSceneTouchEvent.isActionUp() && !mLevelSelector.isSelectorVisible() && mPurchaseEntityToKeepTheZAlign.isVisible()) {
						MenuActivity.mBilling.requestPurchase("killthezombies.all", new PurchaseAll(MenuActivity.mBilling));
						return true;
					}
					return false;
				}

			};
			mPurchaseEntityToKeepTheZAlign.attachChild(mPurchaseAllOffer);
			mScene.registerTouchArea(mPurchaseAllOffer);
		}
	}

	private void showCredits() {

		// Placed at -6, -5, slightly past the top-left corner; tapping it opens the credits dialog
		// on the UI thread.
		Sprite belvevexStudioLogo = new Sprite(-6, -5, ResourceManager.getInstance().mMenuOurLogoTextureRegion, this.mEngine.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							AlertDialog alertDialog = new AlertDialog.Builder(MenuActivity.this).create();
							alertDialog.setTitle(getString(R.string.credits));
							alertDialog.setMessage(getString(R.string.creditsDesc));

							// The positive button opens the studio web page, and the neutral
							// button opens a mail chooser with the recipient and subject filled
							// in.
							alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.showMore), new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog, final int which) {

									final HashMap<String, String> event = new HashMap<String, String>();
									event.put("type", "webpage");

									Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://studio.example"));
									startActivity(viewIntent);
								}
							});

							alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.contactUs), new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog, final int which) {

									Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
									emailIntent.setType("text/plain");
									emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "hello@studio.example" });
									emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Kill The Zombies Feedback");
									emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
									startActivity(Intent.createChooser(emailIntent, "Feedback..."));

								}
							});

							alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog, final int which) {

									// Dismissing the credits with OK also resets the play counter
									// used by the rating prompt.
									UserData.getInstance().setPlayTimes(0);
								}
							});

							alertDialog.setIcon(R.drawable.icon);
							alertDialog.show();
						}
					});

					return true;
				}
				return false;
			}
		};

		mScene.attachChild(belvevexStudioLogo);
		mScene.registerTouchArea(belvevexStudioLogo);

		// The two social buttons sit side by side near the bottom-right corner. Each opens its
		// page in a viewer on the initial press.
		Sprite btnTwitter = new Sprite(695, 430, ResourceManager.getInstance().mMenuTwitterTextureRegion, this.mEngine.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					final HashMap<String, String> event = new HashMap<String, String>();
					event.put("type", "twitter");

					Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://twitter.example/gamestudio"));
					startActivity(viewIntent);
					return true;
				}
				return false;
			}
		};

		Sprite btnFb = new Sprite(740, 430, ResourceManager.getInstance().mMenuFbTextureRegion, this.mEngine.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					final HashMap<String, String> event = new HashMap<String, String>();
					event.put("type", "facebook");

					Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://facebook.example/studiogame"));
					startActivity(viewIntent);
					return true;
				}
				return false;
			}
		};

		mScene.attachChild(btnTwitter);
		mScene.attachChild(btnFb);

		mScene.registerTouchArea(btnTwitter);
		mScene.registerTouchArea(btnFb);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean processed = false;
		// Back closes the topmost layer first: the level selector, then the options window, and
		// only then the exit prompt. For the back key, processed stays false.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			if (mLevelSelector != null && mLevelSelector.isSelectorVisible()) {
				mLevelSelector.hideLevelSelector();
			} else if (mOptionsWindow != null && mOptionsWindow.areOptionsVisible()) {
				mOptionsWindow.hide();
			} else
				showExitConfirmDialog();
		} else {
			// Every other key goes to the default activity handling.
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}

	public void showExitConfirmDialog() {
		// Dialogs need the UI thread, while key events may be handled here from other paths.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog alertDialog = new AlertDialog.Builder(MenuActivity.this).create();
				alertDialog.setTitle(getString(R.string.quitGame));
				alertDialog.setMessage(getString(R.string.areYouSure));

				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.exit), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
						// Leaving the menu through this dialog finishes the activity; Cancel only
						// dismisses the dialog.
						MenuActivity.this.finish();
					}
				});

				alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
						// Do nothing
					}
				});
				alertDialog.setIcon(R.drawable.icon);
				alertDialog.show();
			}
		});

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Billing gets the first chance at each result. Only results it reports as not handled
		// reach the superclass.
		if (!mBilling.onActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		// pause music
		if (ResourceManager.getInstance().mMusic != null && !ResourceManager.getInstance().mMusic.isReleased() && ResourceManager.getInstance().mMusic.isPlaying())
			ResourceManager.getInstance().mMusic.pause();

		// Music is paused before the superclass pauses the engine. The null, released and playing
		// checks avoid touching music that was never loaded or has already been freed.
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	public void showFullScreenAd(Bundle bundle) {
	}

	@Override
	protected int getLayoutID() {
		// SimpleLayoutGameActivity inflates this layout and finds the render surface by the ID
		// returned from getRenderSurfaceViewID.
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.rendersurfaceview;
	}

	@Override
	public synchronized void onResumeGame() {
		// Runs whenever the game resumes, including the first time the scene appears. An
		// interstitial ad is requested on each resume while ads are enabled.
		super.onResumeGame();

		// Show advertisements
		if (UserData.getInstance().areAdsEnabled()) {
			mAdmobManager.showInterstitialAd();
		}

		// resume music
		if (ResourceManager.getInstance().mMusic != null && !ResourceManager.getInstance().mMusic.isReleased() && !ResourceManager.getInstance().mMusic.isPlaying())
			ResourceManager.getInstance().mMusic.play();

	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
