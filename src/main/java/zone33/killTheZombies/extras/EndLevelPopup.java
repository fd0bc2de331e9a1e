/*
 * Runs the end-of-level score screen: a panel slides down onto the HUD and, as an update handler,
 * reveals one result line per step while counting the star total up on screen. mLineStatus walks
 * the LINE_STATUS_* steps in order, and each step either adds a line (often with a bonus to
 * mFinalStars) or is skipped at once, with about a second's pause after each shown line. At the
 * three-star step, the level rating and the star total are saved to UserData. Once the last step
 * shows the continue button, a tap on the panel slides it away and quits the level.
 */
package zone33.killTheZombies.extras;

import android.util.Log;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.R;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.billing.Billing;

public class EndLevelPopup implements IUpdateHandler{

	private final EaseBackOut mEaseFunctionIn = EaseBackOut.getInstance();
	private final EaseBackIn mEaseFunctionOut = EaseBackIn.getInstance();

	private MoveModifier mModifier;
	
	private HUD mHud;
	private Sprite mPopupBigSprite;
	private Text mText;
	private Text mStarsCollected;
	private Sprite mStar;
	private Sprite mContinue;
	private Sprite mFinalStar1, mFinalStar2, mFinalStar3;

	private static final float TRANSITION_TIME = 0.3f;
	private static final float UPDATE_STARS_TIME = 0.01f;
	private boolean mUpdatingStars = false;
	private boolean mUpdateEnd = false;
	/**
	 * Seconds to wait after a line before the next one; a tap sets it to zero for the current wait
	 * only.
	 */
	private float mNextLineTime = INITIAL_NEXT_LINE_TIME;
	private float mTime = 0.0f;
	private static final float INITIAL_NEXT_LINE_TIME = 1.0f;
	private boolean mHideWindow = false;
	private int mLevelNumber = 0;

	/**
	 * Stars shown so far in the counter; it is never reset between lines, so each bonus counts up
	 * from the previous total.
	 */
	private int mCurrentStars = 0;
	/**
	 * Running total including bonuses; as an int, it drops any fractional bonus.
	 */
	private int mFinalStars = 0;
	private int mLineStatus = 0;

	private boolean mWeaponUnlocked = false;
	private boolean mLevelUnlocked = false;
	/**
	 * Rating stars earned this run, 0 to 3, compared with the saved best in updateLevelStars.
	 */
	private int mLevelStars = 0;
	
	private static final int LINE_STATUS_STARS = 0;
	private static final int LINE_STATUS_DAMAGE_BONUS = 1;
	private static final int LINE_STATUS_FIRST_TIMEBONUS = 2;
	private static final int LINE_STATUS_STARS_DOUBLE = 3;
	private static final int LINE_STATUS_UNLOCKED_WEAPON = 4;
	private static final int LINE_STATUS_UNLOCKED_LEVEL = 5;
	private static final int LINE_STATUS_STARS_1 = 6;
	private static final int LINE_STATUS_STARS_2 = 7;
	private static final int LINE_STATUS_STARS_3 = 8;
	private static final int LINE_STATUS_CONTINUE = 9;

	public EndLevelPopup(HUD pHud, int levelNumber){
		mHud= pHud;
		mLevelNumber = levelNumber;
		// Starts at y = -500, above the screen; show() slides it to y = 0.
		mPopupBigSprite = new Sprite(150, -500, ResourceManager.getInstance().mEndLevelTextureRegion,ResourceManager.getInstance().getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				// Before the last line, a press does nothing here; after it, a press only arms the
				// close, and the release that follows does the hiding and quits the level.
				if(pSceneTouchEvent.getAction()== TouchEvent.ACTION_DOWN){
					if(mUpdateEnd){
						mHideWindow = true;
					}
				}
				if(pSceneTouchEvent.getAction()== TouchEvent.ACTION_UP){
					if(mHideWindow){
						hide();
						GameManager.getInstance().quitLevel();
						mHideWindow= false;
					}
					// skip the wait before the next line
					if(!mUpdateEnd)
						mNextLineTime = 0.0f;
				}
				return true;
			};
		};
		mHud.attachChild(mPopupBigSprite);
		mText = new Text(30,  130, ResourceManager.getInstance().mFont, "", 400, ResourceManager.getInstance().getVertexBufferObjectManager());
		mStarsCollected = new Text(480, 140, ResourceManager.getInstance().mFont, "0", 50, ResourceManager.getInstance().getVertexBufferObjectManager());
		mText.setColor(0.972f, 1.0f, 0.435f);
		mStarsCollected.setColor(0.972f, 1.0f, 0.435f);
		mStarsCollected.setScale(1.8f);
		mStar= new Sprite(400,  125, ResourceManager.getInstance().mStarGoldTextureRegion,ResourceManager.getInstance().getVertexBufferObjectManager());
				
		mFinalStar1 = new Sprite(155,330,ResourceManager.getInstance().mFinalStar1TextureRegion,ResourceManager.getInstance().getVertexBufferObjectManager());
		mFinalStar2 = new Sprite(235,315,ResourceManager.getInstance().mFinalStar2TextureRegion,ResourceManager.getInstance().getVertexBufferObjectManager());
		mFinalStar3 = new Sprite(325,330,ResourceManager.getInstance().mFinalStar3TextureRegion,ResourceManager.getInstance().getVertexBufferObjectManager());
		
		// On a down press, hides the panel and unregisters this sprite from the HUD's touch areas.
		mContinue = new Sprite(400, 420,ResourceManager.getInstance().mContinueTextureRegion,ResourceManager.getInstance().getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				boolean result = false;
				if(pSceneTouchEvent.getAction()== TouchEvent.ACTION_DOWN){
					hide();
					mHud.unregisterTouchArea(this);
					result = true;
				}
				return result;
			};
		};
		
		mPopupBigSprite.attachChild(mText);
		mPopupBigSprite.attachChild(mStarsCollected);
		mPopupBigSprite.attachChild(mStar);
		mPopupBigSprite.attachChild(mContinue);
		// Hidden until the LINE_STATUS_CONTINUE step makes it visible.
		mContinue.setVisible(false);
		// Registering here starts the line sequence at once, whether or not show() has been called
		// yet.
		mHud.registerUpdateHandler(this);
		mHud.registerTouchArea(mPopupBigSprite);
	}

	public void setLevelUnlocked(boolean pLevelUnlocked){
		mLevelUnlocked = pLevelUnlocked;
	}
	public void setWeaponUnlocked(boolean pWeaponUnlocked){
		mWeaponUnlocked = pWeaponUnlocked;
	}
	
	public void show(){
		// Slides from the current position to y = 0 over 0.3 s, with a back-out ease that
		// overshoots slightly.
		mModifier = new MoveModifier(TRANSITION_TIME ,mPopupBigSprite.getX(), mPopupBigSprite.getX(),mPopupBigSprite.getY(), 0.0f,mEaseFunctionIn);
		mPopupBigSprite.registerEntityModifier(mModifier);
	}

	public void hide(){
		mModifier = new MoveModifier(TRANSITION_TIME ,mPopupBigSprite.getX(), mPopupBigSprite.getX(),mPopupBigSprite.getY(), -500.0f, mEaseFunctionOut);
		mPopupBigSprite.registerEntityModifier(mModifier);
	}
	
	@Override
	public void onUpdate(float time){
		// Spins the gold star at 50 degrees per second, even after the sequence ends.
		mStar.setRotation(mStar.getRotation() + 50.0f* time);
		if(!mUpdateEnd){
			mTime += time;
			// Counting adds 3 per tick once more than 0.01 s has built up; counting to 10 shows 3,
			// 6, 9, then clamps to 10 and plays the star sound.
			if(mUpdatingStars && mTime > UPDATE_STARS_TIME){
				mTime = 0.0f;
				mCurrentStars+=3;
				if(mCurrentStars >= mFinalStars){
					// Counting ends here; since mTime was just zeroed, the next line waits the
					// full mNextLineTime from this point.
					mUpdatingStars = false;
					mCurrentStars =  mFinalStars;
					ResourceManager.getInstance().mStarSound.play();
				}
				mStarsCollected.setText(""+mCurrentStars);
			}
			else if(mTime > mNextLineTime){
				// lineSkipped is true when a line shows nothing. In that case mTime is set to
				// mNextLineTime so the next line comes on the next frame. Otherwise counting
				// starts, and the wait begins again when it ends.
				boolean lineSkipped = false;
				switch (mLineStatus) {
				case LINE_STATUS_STARS: //stars before bonuses
					mFinalStars = GameManager.getInstance().getStars();
					mText.setText("+"+mFinalStars + " collected");
					break;
				case LINE_STATUS_DAMAGE_BONUS:
					if(GameManager.getInstance().getLife() == 100.0f){ // 100% life
						// Compound assignment with a double casts back to int: 10 stars become 10
						// + 5.0 = 15, and 7 become 10 (10.5 truncated).
						mFinalStars += mFinalStars * 0.5;
						mText.setText(mText.getText() + "\n" + ResourceManager.getInstance().getActivity().getString(R.string.endNoDamage));
					}else
						lineSkipped = true;
					break;
				case LINE_STATUS_FIRST_TIMEBONUS:
					Log.v("END LEVEL POPUP","Level Played " + UserData.getInstance().getLevelPlayedTimes(mLevelNumber) + " times");
					// Applies only on the first play of this level: +20%, so 15 becomes 18; it
					// also records the level as first-time mastered.
					if(UserData.getInstance().getLevelPlayedTimes(mLevelNumber)== 1){
						mFinalStars += mFinalStars * 0.2;
						mText.setText(mText.getText()+ "\n" + ResourceManager.getInstance().getActivity().getString(R.string.endFirstTime));
						saveFirstTimeMastered();
					}else
						lineSkipped = true;
					break;
				case LINE_STATUS_STARS_DOUBLE:
					Log.v("END LEVEL POPUP","Double stars: " + UserData.getInstance().isPurchased(Billing.PURCHASE_STARS_CLONER));
					if(UserData.getInstance().isPurchased(Billing.PURCHASE_STARS_CLONER)){
						// Adds twice the total, so the total triples (18 becomes 54); the earlier
						// bonuses are tripled too.
						mFinalStars += mFinalStars * 2;
						mText.setText(mText.getText() + "\n" + ResourceManager.getInstance().getActivity().getString(R.string.endDoubleStars));
					}else
						lineSkipped = true;
					break;
				case LINE_STATUS_UNLOCKED_WEAPON:
					// The setters must be called before this step is reached, or the line is
					// skipped.
					if(mWeaponUnlocked)
						mText.setText(mText.getText() + "\n" + ResourceManager.getInstance().getActivity().getString(R.string.endWeaponUnlocked));
					else
						lineSkipped = true;
					break;
				case LINE_STATUS_UNLOCKED_LEVEL:
					if(mLevelUnlocked)
						mText.setText(mText.getText() + "\n" + ResourceManager.getInstance().getActivity().getString(R.string.endNewLevel));
					else
						lineSkipped = true;
					break;
				case LINE_STATUS_STARS_1:
					// Each rating star is checked on its own: life above 50 gives the first, above
					// 75 the second, exactly 100 the third, so life 80 gives two.
					if(GameManager.getInstance().getLife() > 50){
						mLevelStars++;
						mPopupBigSprite.attachChild(mFinalStar1);
					}else
						lineSkipped = true;
					break;
				case LINE_STATUS_STARS_2:
					if(GameManager.getInstance().getLife() > 75){
						mLevelStars++;
						mPopupBigSprite.attachChild(mFinalStar2);
					}else
						lineSkipped = true;
					break;
				case LINE_STATUS_STARS_3:
					if(GameManager.getInstance().getLife() == 100){
						mLevelStars++;
						mPopupBigSprite.attachChild(mFinalStar3);
					}else
						lineSkipped = true;
					// Outside the if, so both saves run whether or not the third star was earned;
					// this is the only step that stores progress.
					updateLevelStars();
					updateStarPoints();
					break;
				case LINE_STATUS_CONTINUE:
					mContinue.setVisible(true);
					// Ends the sequence; from now on onUpdate only spins the star, and the panel
					// waits for a tap.
					mUpdateEnd = true;
					break;

				default:
					break;
				}
				
				// A tap skipped only this wait; the next line waits as usual.
				mNextLineTime = INITIAL_NEXT_LINE_TIME;
				// A skipped line sets the timer to the wait limit, so the next step runs on the
				// following frame; a shown line restarts counting, which for a line without a
				// bonus only ticks once and clamps.
				if(lineSkipped)
					mTime = mNextLineTime;
				else
					mUpdatingStars = true;
				mLineStatus++;
			}
		}
	}
	private void updateStarPoints() {
		Log.v("END LEVEL POPUP", "Addin stars:" + mFinalStars);
		// Adds the whole bonus-included total to the saved star balance.
		UserData.getInstance().setStars(UserData.getInstance().getStars()+ mFinalStars);
		
	}

	private void saveFirstTimeMastered() {
		// Stored under a per-level key and committed at once.
		UserData.getInstance().getEditor().putBoolean("levelFirstTimeMastered" + mLevelNumber, true);
		UserData.getInstance().getEditor().commit();
	}

	private void updateLevelStars() {
		// Keeps the best rating: it writes only when this run beats the saved value, which
		// defaults to 0 for a level with no saved rating.
		int previousStars = UserData.getInstance().getSettings().getInt("levelStars" + mLevelNumber, 0);
		if(previousStars < mLevelStars)
			UserData.getInstance().getEditor().putInt("levelStars" + mLevelNumber, mLevelStars);
		UserData.getInstance().getEditor().commit();
	}

	@Override
	public void reset() {
		
	}
}
