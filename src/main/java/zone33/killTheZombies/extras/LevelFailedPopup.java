/*
 * Shows the level-failed panel with menu, retry, next-level and free-stars buttons, and carries
 * out whichever one is tapped. The constructor builds the panel and lays out its four buttons
 * once. show() slides the panel in, hides the next button when no further level is open, and
 * pauses the game. A single touch handler on the panel hit-tests each release against the buttons
 * in turn. Retry resets the level and slides the panel away, which resumes play; menu, next level
 * and free stars each finish the current activity.
 */
package zone33.killTheZombies.extras;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

import zone33.killTheZombies.CampaingActivity;
import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.shop.purchases.PurchaseActivity;

public class LevelFailedPopup {
	private HUD mHud;
	private MoveModifier mModifier;
	private static final float TRANSITION_TIME = 0.4f;
	private static final int TO_Y = 80;
	/**
	 * Taken from ResourceManager when the popup is created, and used to start and finish
	 * activities.
	 */
	private Activity mActivity = ResourceManager.getInstance().getActivity();

	private final EaseBackOut mEaseFunctionIn = EaseBackOut.getInstance();
	private final EaseBackIn mEaseFunctionOut = EaseBackIn.getInstance();

	/**
	 * Scratch slot reused while each button is laid out in the constructor.
	 */
	private ITextureRegion mTempTextureRegion;
	private ITextureRegion mTextureRegion = ResourceManager.getInstance().mGameOverBackgroundTextureRegion;

	private Sprite mPopupBigSprite;

	private Sprite mMenuButtonSprite;
	private Sprite mRetryButtonSprite;
	private Sprite mNextButtonSprite;
	private Sprite mGetFreeStarsButtonSprite;
	/**
	 * Gap between neighbouring buttons in the bottom row.
	 */
	private static final int BUTTON_PADDING = 35;

	public LevelFailedPopup(HUD hud) {
		mHud = hud;

		// Centred on x 400 at y 490; show() moves it from there.
		mPopupBigSprite = new Sprite(400 - (mTextureRegion.getWidth() / 2), 490, mTextureRegion.getWidth(), mTextureRegion.getHeight(), mTextureRegion, ResourceManager.getInstance()
				.getVertexBufferObjectManager()) {
			// Handles only releases, tested in scene coordinates against menu, retry, free stars,
			// and then next if it is visible. A hit returns true; anything else returns false,
			// leaving the touch unconsumed.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()) {
					if (mMenuButtonSprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						menu();
						return true;
					} else if (mRetryButtonSprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						retry();
						return true;
					} else if (mGetFreeStarsButtonSprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						getMoreStars();
						return true;
					} else if (mNextButtonSprite.isVisible() && mNextButtonSprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						nextLevel();
						return true;
					}
				}
				return false;
			}
		};
		// The handler reads the button fields, which the rest of the constructor fills before
		// returning.
		mHud.getLastChild().attachChild(mPopupBigSprite);
		mHud.registerTouchArea(mPopupBigSprite);

		float posX;
		float posY;
		float width = mTextureRegion.getWidth();
		float height = mTextureRegion.getHeight();

		mTempTextureRegion = ResourceManager.getInstance().mGameOverMenuTextureRegion;
		// One slot left of the centre button, a slot being the region width plus BUTTON_PADDING.
		// With a 46-wide region the menu button sits 46 + 35 = 81 pixels left of retry.
		posX = (width / 2) - (mTempTextureRegion.getWidth() / 2) - (BUTTON_PADDING + mTempTextureRegion.getWidth());
		// Bottom edges sit 15 pixels above the panel's bottom. Positions use the region's size,
		// while each of these three sprites is drawn at 46 by 42.
		posY = height - 15 - mTempTextureRegion.getHeight();
		mMenuButtonSprite = new Sprite(posX, posY, 46, 42, mTempTextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager());

		mTempTextureRegion = ResourceManager.getInstance().mGameOverRetryTextureRegion;
		posX = (width / 2) - (mTempTextureRegion.getWidth() / 2);
		posY = height - 15 - mTempTextureRegion.getHeight();
		mRetryButtonSprite = new Sprite(posX, posY, 46, 42, mTempTextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager());

		mTempTextureRegion = ResourceManager.getInstance().mGameOverNextTextureRegion;
		// One slot right of the centre button.
		posX = (width / 2) - (mTempTextureRegion.getWidth() / 2) + (BUTTON_PADDING + mTempTextureRegion.getWidth());
		posY = height - 15 - mTempTextureRegion.getHeight();
		mNextButtonSprite = new Sprite(posX, posY, 46, 42, mTempTextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager());

		mTempTextureRegion = ResourceManager.getInstance().mLevelFailedAdTextureRegion;
		// The next button's x moved 150 to the left, and 100 pixels higher than the bottom row;
		// this sprite keeps its region's own size.
		posX = (width / 2) - (mTempTextureRegion.getWidth() / 2) + (BUTTON_PADDING + mTempTextureRegion.getWidth()) - 150;
		posY = height - 15 - mTempTextureRegion.getHeight() - 100;
		mGetFreeStarsButtonSprite = new Sprite(posX, posY, mTempTextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager());

		mPopupBigSprite.attachChild(mMenuButtonSprite);
		mPopupBigSprite.attachChild(mRetryButtonSprite);
		mPopupBigSprite.attachChild(mNextButtonSprite);
		mPopupBigSprite.attachChild(mGetFreeStarsButtonSprite);
	}

	public void show(boolean doStopGame) {
		GameManager.getInstance().showAd();
		mPopupBigSprite.setVisible(true);

		// Starts from the negated current Y: on the first show that is -490, easing to 80.
		mModifier = new MoveModifier(TRANSITION_TIME, mPopupBigSprite.getX(), mPopupBigSprite.getX(), -mPopupBigSprite.getY(), TO_Y, mEaseFunctionIn);
		mPopupBigSprite.registerEntityModifier(mModifier);

		// Hides next when the current level is at or past the lower of the highest unlocked and
		// highest existing level. For example, level 5 with 5 unlocked of 20 compares 5 >= 5 and
		// hides it.
		if (GameManager.getInstance().getCurrentLevel().getLevelNumber() >= Math.min(UserData.getInstance().getMaxUnlockedLevel(), UserData.getInstance().getMaxLevel())) {
			mNextButtonSprite.setVisible(false);
		}

		GameManager.getInstance().pauseForPopup();
	}

	public void hide() {
		GameManager.getInstance().hideAd();
		// Slides to minus the panel's height, so its bottom edge ends at Y 0, and hides the panel
		// only when the slide finishes. The game resumes right away.
		mModifier = new MoveModifier(TRANSITION_TIME, mPopupBigSprite.getX(), mPopupBigSprite.getX(), mPopupBigSprite.getY(), -mPopupBigSprite.getHeight(),
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						mPopupBigSprite.setVisible(false);
					}
				}, mEaseFunctionOut);
		mPopupBigSprite.registerEntityModifier(mModifier);

		GameManager.getInstance().resumeForPopup();

		GameManager.getInstance().resume();
	}

	public void menu() {
		GameManager.getInstance().quitLevel();
		mActivity.finish();
	}

	public void retry() {
		// The reset comes before hide(), so play resumes on the fresh level.
		GameManager.getInstance().getCurrentLevel().reset();
		hide();
	}

	public void nextLevel() {
		// Repeats the check from show(), so a direct call does nothing when no further level is
		// open.
		if (GameManager.getInstance().getCurrentLevel().getLevelNumber() < Math.min(UserData.getInstance().getMaxUnlockedLevel(), UserData.getInstance().getMaxLevel())) {
			ResourceManager.getInstance().mGameMusic.stop();
			// Stops the game music, starts a game activity for the following level with its number
			// in the levelNumber extra, and then finishes this one.
			mActivity.startActivity(new Intent(mActivity, CampaingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("levelNumber",
					GameManager.getInstance().getCurrentLevel().getLevelNumber() + 1));
			mActivity.finish();
		}
	}

	/**
	 * Only logs the press.
	 */
	public void openTapjoy() {
		Log.v("KillTheZombies", "TAPJOY PAUSE BUTTON PRESSED");

	}
	
	/**
	 * Opens the purchase screen and finishes the current activity.
	 */
	public void getMoreStars(){
		mActivity.startActivity(new Intent(mActivity, PurchaseActivity.class));
		mActivity.finish();
	}

}
