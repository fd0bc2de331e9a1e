/*
 * Shows a pause message panel that slides in on the HUD, pauses the game, and resumes it when
 * tapped away. The constructor builds the panel once. It holds a blinking tap hint, a word-wrapped
 * message and, if ads are enabled, an ad sprite. show() and hide() then only animate that same
 * sprite in and out. A tap counts only if its press lands while the panel rests at TO_Y; the
 * release then calls adPressed() over the ad, or hide() anywhere else. show() turns entity updates
 * on, and the end of hide()'s slide turns them off, so the panel only animates between the two.
 */
package zone33.killTheZombies.extras;

import android.util.Log;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.R;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;

public class GameInfoPopupPause {
	/**
	 * HUD whose last child holds the panel, and which routes touches to the panel and the ad
	 * sprite.
	 */
	private HUD mHud;
	private MoveModifier mModifier;
	private static final float TRANSITION_TIME = 0.4f;
	/**
	 * Resting Y of the shown panel; the touch handler compares against it with exact equality, so
	 * a press counts only once the slide-in has ended on 80.
	 */
	private static final int TO_Y = 80;
	/**
	 * Set by a press on the resting panel and cleared on the following release, so a release whose
	 * press came during the slide does nothing.
	 */
	private boolean mHideWindow = false;

	private final EaseBackOut mEaseFunctionIn = EaseBackOut.getInstance();
	private final EaseBackIn mEaseFunctionOut = EaseBackIn.getInstance();

	private Sprite mPopupBigSprite;

	private Text mTapText;

	/**
	 * Null when ads were disabled at construction time, which the touch handler checks before
	 * hit-testing it.
	 */
	private Sprite mBigPauseAd;

	private Text mText;

	public GameInfoPopupPause(HUD hud) {
		mHud = hud;

		// Created 550 by 346 at Y -500; show() moves it into view.
		mPopupBigSprite = new Sprite(150, -500, 550, 346, ResourceManager.getInstance().mPopupBigTextureRegion, ResourceManager.getInstance()
				.getVertexBufferObjectManager()) {
			// Always returns true, so every touch over the panel is consumed. The release point is
			// tested against the ad in scene coordinates: a release over the ad calls adPressed()
			// and leaves the panel open, and any other armed release closes it.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && this.getY() == TO_Y)
					mHideWindow = true;

				if (mHideWindow && pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (mBigPauseAd != null && mBigPauseAd.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						adPressed();
					} else {
						hide();
					}
					mHideWindow = false;
				}
				return true;
			}
		};

		// Centred horizontally on the width of the tapToContinue string measured in mFont, and
		// placed one stroke-font line height plus 15 pixels above the panel's bottom edge; 20 is
		// the hint's character capacity.
		mTapText = new Text(mPopupBigSprite.getWidth() / 2
				- FontUtils.measureText(ResourceManager.getInstance().mFont, ResourceManager.getInstance().getActivity().getString(R.string.tapToContinue)) / 2, mPopupBigSprite.getHeight()
				- ResourceManager.getInstance().mStrokeFont.getLineHeight() - 15, ResourceManager.getInstance().mStrokeFont, "Tap to continue!", 20, ResourceManager
						.getInstance().getVertexBufferObjectManager());
		mTapText.setSize(mTapText.getWidth() - 10, mTapText.getHeight() - 10);
		mPopupBigSprite.attachChild(mTapText);

		// Holds up to 1500 characters, so messages passed to show() must fit. Words wrap at 435
		// pixels, which from x 40 ends at 475, inside the 550-wide panel.
		mText = new Text(40, 20, ResourceManager.getInstance().mStrokeFont, "HELLO WORLD", 1500, ResourceManager.getInstance().getVertexBufferObjectManager());
		mText.setAutoWrap(AutoWrap.WORDS);
		mText.setAutoWrapWidth(435);
		mText.setColor(1, 1, 1);
		mPopupBigSprite.attachChild(mText);

		// The ad setting is read only here, so changing it later neither adds nor removes the ad
		// sprite.
		if (UserData.getInstance().areAdsEnabled()) {
			mBigPauseAd = new Sprite(150, 100, ResourceManager.getInstance().mPauseAdTextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager());
			mPopupBigSprite.attachChild(mBigPauseAd);
			mHud.registerTouchArea(mBigPauseAd);
		}

		// The HUD must already have a child to hang the panel under.
		mHud.getLastChild().attachChild(mPopupBigSprite);
		mHud.registerTouchArea(mPopupBigSprite);
	}

	public void show(String text, boolean doStopGame) {
		GameManager.getInstance().showAd();
		mPopupBigSprite.setVisible(true);
		
		mText.setText(text);
		// Only this exact string shifts the text to x 165. Other messages go back to x 40.
		if(text.equals("GAME PAUSED")){
			mText.setPosition(165, mText.getY());
		} else {
			mText.setPosition(40, mText.getY());
		}

		// Starts from the negated current Y: from the -500 it holds after construction or hide(),
		// the panel eases from 500 to 80.
		mModifier = new MoveModifier(TRANSITION_TIME, mPopupBigSprite.getX(), mPopupBigSprite.getX(), -mPopupBigSprite.getY(), TO_Y, mEaseFunctionIn);
		mPopupBigSprite.registerEntityModifier(mModifier);

		mTapText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 1, 0), new AlphaModifier(0.5f, 0, 1))));

		GameManager.getInstance().pauseForPopup();

		// The previous hide() switched updates off; without turning them back on, the move and
		// blink modifiers just registered would never advance.
		mPopupBigSprite.setChildrenIgnoreUpdate(false);
		mPopupBigSprite.setIgnoreUpdate(false);
	}

	/**
	 * Slides from wherever the panel is back to -500, and only hides it and stops its updates
	 * after the slide ends, so the slide itself still runs. The game resumes at once, without
	 * waiting for the animation.
	 */
	public void hide() {
		GameManager.getInstance().hideAd();
		mModifier = new MoveModifier(TRANSITION_TIME, mPopupBigSprite.getX(), mPopupBigSprite.getX(), mPopupBigSprite.getY(), -500,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						mPopupBigSprite.setVisible(false);
						mPopupBigSprite.setChildrenIgnoreUpdate(true);
						mPopupBigSprite.setIgnoreUpdate(true);
					}
				}, mEaseFunctionOut);
		mPopupBigSprite.registerEntityModifier(mModifier);
		// Ends the blink loop; each show() registers a fresh one.
		mTapText.clearEntityModifiers();
		GameManager.getInstance().resumeForPopup();
		GameManager.getInstance().resume();
	}

	public void adPressed() {
		Log.v("KillTheZombies", "TAPJOY PAUSE BUTTON PRESSED");
	}

}
