/*
 * Shows a tutorial panel with a title, an icon and a word-wrapped explanation, and pauses the game
 * until the player taps it away. The panel and its texts are built once and hung under the HUD's
 * last child. Each show() swaps in a new icon sprite, rewrites and re-centres the texts, and
 * slides the panel in. hide() slides it out and resumes the game. A press counts only while the
 * panel rests at TO_Y, and the following release closes it. show() turns entity updates on, and
 * the end of hide()'s slide turns them off again.
 */
package zone33.killTheZombies.extras;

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
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.R;
import zone33.killTheZombies.ResourceManager;

public class GameTutorialPopupPause {
	private HUD mHud;
	private MoveModifier mModifier;
	private static final float TRANSITION_TIME = 0.4f;
	private static final int TO_Y = 80;
	/**
	 * Armed by a press on the resting panel; the next release calls hide() and clears it.
	 */
	private boolean mHideWindow = false;

	private final EaseBackOut mEaseFunctionIn = EaseBackOut.getInstance();
	private final EaseBackIn mEaseFunctionOut = EaseBackIn.getInstance();

	private Sprite mPopupBigSprite;

	private Text mTapText;
	private Text mTitleText;
	private Text mText;

	/**
	 * Icon from the latest show(), replaced rather than reused on each call.
	 */
	private Sprite mSprite;

	public GameTutorialPopupPause(HUD hud) {
		mHud = hud;

		mPopupBigSprite = new Sprite(150, -500, 550, 346, ResourceManager.getInstance().mPopupBigTextureRegion, ResourceManager.getInstance()
				.getVertexBufferObjectManager()) {
			// Always returns true, so every touch over the panel is consumed. The press check
			// compares Y with TO_Y exactly, so touches during the slide-in cannot arm a close.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && this.getY() == TO_Y)
					mHideWindow = true;

				if (mHideWindow && pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					hide();
					mHideWindow = false;
				}
				return true;
			}
		};

		// Starts empty with room for 100 characters, which must cover the title plus the four
		// dashes that show() adds.
		mTitleText = new Text(0, 0, ResourceManager.getInstance().mStrokeFont, "", 100, ResourceManager.getInstance().getVertexBufferObjectManager());
		mPopupBigSprite.attachChild(mTitleText);

		mTapText = new Text(mPopupBigSprite.getWidth() / 2
				- FontUtils.measureText(ResourceManager.getInstance().mFont, ResourceManager.getInstance().getActivity().getString(R.string.tapToContinue)) / 2, mPopupBigSprite.getHeight()
				- ResourceManager.getInstance().mStrokeFont.getLineHeight() - 15, ResourceManager.getInstance().mStrokeFont, "Tap to continue!", 20, ResourceManager
				.getInstance().getVertexBufferObjectManager());
		mTapText.setSize(mTapText.getWidth() - 10, mTapText.getHeight() - 10);
		mPopupBigSprite.attachChild(mTapText);

		// The Y worked out here from the title is overwritten in show(). The x of 150 keeps the
		// text right of the icon, which spans x 30 to 130.
		mText = new Text(150, mTitleText.getY() + mTitleText.getHeightScaled() + 50, ResourceManager.getInstance().mStrokeFont, "HELLO WORLD", 1000, ResourceManager.getInstance()
				.getVertexBufferObjectManager());
		mText.setAutoWrap(AutoWrap.WORDS);
		// 150 plus 380 ends wrapped lines at 530, inside the 550-wide panel.
		mText.setAutoWrapWidth(380);
		mText.setColor(1, 1, 1);
		mPopupBigSprite.attachChild(mText);

		mHud.getLastChild().attachChild(mPopupBigSprite);
		mHud.registerTouchArea(mPopupBigSprite);
	}

	public void show(String title, String text, ITextureRegion textureRegion, boolean doStopGame) {
		GameManager.getInstance().showAd();
		mPopupBigSprite.setVisible(true);

		// Detaches the old icon before making the new one, so the panel carries one icon at a
		// time.
		if (mSprite != null && mSprite.hasParent())
			mSprite.detachSelf();
		mSprite = new Sprite(0, 0, 100, 100, textureRegion, ResourceManager.getInstance().getVertexBufferObjectManager());
		float x = 30;
		// Vertical centre: with the 346-high panel and the 100-high icon, y is 173 - 50 = 123.
		float y = (mPopupBigSprite.getHeightScaled() / 2) - (mSprite.getHeightScaled() / 2);
		mSprite.setPosition(x, y);
		mPopupBigSprite.attachChild(mSprite);

		mTitleText.setText("--" + title + "--");
		// Centred only after setText, because the width depends on the new title.
		mTitleText.setPosition((mPopupBigSprite.getWidth() / 2) - (mTitleText.getWidthScaled() / 2), 20);

		mText.setText(text);
		// Uses the height after wrapping, so a block 100 pixels tall lands at 173 - 50 = 123.
		float textPosY = ((mPopupBigSprite.getHeight() / 2) - (mText.getHeightScaled() / 2));
		mText.setPosition(mText.getX(), textPosY);

		// Starts from the negated current Y, so from the resting -500 the panel eases from 500 to
		// 80.
		mModifier = new MoveModifier(TRANSITION_TIME, mPopupBigSprite.getX(), mPopupBigSprite.getX(), -mPopupBigSprite.getY(), TO_Y, mEaseFunctionIn);
		mPopupBigSprite.registerEntityModifier(mModifier);

		mTapText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 1, 0), new AlphaModifier(0.5f, 0, 1))));

		GameManager.getInstance().pauseForPopup();

		// The previous hide() switched updates off; without turning them back on, the slide and
		// blink just registered would stall.
		mPopupBigSprite.setChildrenIgnoreUpdate(false);
		mPopupBigSprite.setIgnoreUpdate(false);
	}

	/**
	 * Slides back to -500, and only hides the panel and stops its updates once that slide
	 * finishes. The game resumes immediately.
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
		// Ends the blink loop; each show() adds a new one.
		mTapText.clearEntityModifiers();
		GameManager.getInstance().resumeForPopup();
		GameManager.getInstance().resume();
	}

}
