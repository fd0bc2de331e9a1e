/*
 * Holds the state of one game session in a single shared instance: stars, kills, player life, the
 * zombie list, pause flags, the current level and camera, and the HUD score panel and popups.
 * Levels and zombies call in to change the counters. The setters for the activity, camera and game
 * type must run before attachHudItems, getStrongestZombie, quitLevel or the ad methods use those
 * values. resetGame returns the session to its starting values between runs, and the ad methods
 * add or remove the banner on the activity's UI thread.
 */
package zone33.killTheZombies;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Vector;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseLinear;

import zone33.killTheZombies.extras.GameInfoPopup;
import zone33.killTheZombies.extras.GameInfoPopupPause;
import zone33.killTheZombies.extras.GameTutorialPopupPause;
import zone33.killTheZombies.extras.LevelFailedPopup;
import zone33.killTheZombies.levels.BaseLevel;
import zone33.killTheZombies.weapons.WeaponManager;
import zone33.killTheZombies.zombies.BaseZombie;

public class GameManager{
	private static final GameManager INSTANCE = new GameManager();
	private int mStars = 0;
	private int mKilled = 0;
	private float mLife = 100f;
	private Vector<BaseZombie> mZombieList;
	private BaseZombieGameActivity mBzg;
	private Text mStarsText;//number of stars text
	private Sprite mScoreBg;
	/**
	 * Zombies currently on screen, raised by IncrementZombieCount and lowered by
	 * DecrementZombieCount.
	 */
	private int mZombiesInScreen = 0;
	/**
	 * Two independent pause flags: a general one and one set while a popup is open. resetGame
	 * clears both.
	 */
	private boolean mIsPaused = false;
	private boolean mIsPopupPaused = false;
	private boolean mIsSlowMotion = false;
	private boolean mAllowRecovery = true;
	private boolean mIsZombieHeld = false;
	private Sprite mWhiteStar;
	protected AdView mAdView;
	protected RelativeLayout mParentLayout;
	private Sprite mLifeSprite;
	private WeaponManager mWeaponManager;
	private BaseLevel mCurrentLevel;
	private GameInfoPopup mPopup;
	private GameInfoPopupPause mPopupPause;
	private GameTutorialPopupPause mPopupTutorial;
	private LevelFailedPopup mLevelFailedPopup;
	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";
	private Rectangle mWhiteRectangle;

	private Sprite mHandgunIcon;

	private int mCurrentGameType;
	public static final int GAMETYPE_CAMPAIGN = 0;
	public static final int GAMETYPE_SANDBOX = 1;

	private GameCamera mGameCamera;

	public static GameManager getInstance(){
		return INSTANCE;
	}
	public void setGameType(int gameType){
		mCurrentGameType = gameType;
	}
	
	public int getGameType(){
		return mCurrentGameType;
	}
	public void setZombieRecovery(boolean allowRecover){
		mAllowRecovery = allowRecover;
	}

	public boolean getZombieRecovery(){
		return mAllowRecovery;
	}
	public void IncrementStarCount(int stars) {
		mStars = mStars + stars;
		updateStarsText();
	}

	public int getStars(){
		return mStars;
	}

	/**
	 * Unlike IncrementStarCount, this saves the new total to UserData and does not refresh the HUD
	 * text.
	 */
	public void spendStars(int spent){
		mStars -= spent;
		UserData.getInstance().setStars(mStars);
	}

	public void IncrementKilled(){
		mKilled++;
	}

	public int getKilled(){
		return mKilled;
	}

	public void pause(){
		mIsPaused = true;
	}

	public void resume(){
		mIsPaused = false;
	}

	public void pauseForPopup(){
		mIsPopupPaused = true;
	}

	public void resumeForPopup(){
		mIsPopupPaused = false;
	}

	public boolean isPaused(){
		return mIsPaused;
	}

	public boolean isPopupPaused(){
		return mIsPopupPaused;
	}

	public float getLife(){
		return mLife;
	}

	public void IncrementZombieCount(){
		mZombiesInScreen++;
	}

	/**
	 * Every zombie removed through this method is also counted as a kill.
	 */
	public void DecrementZombieCount(){
		mZombiesInScreen--;
		IncrementKilled();
	}

	public int getZombiesInScreen(){
		return mZombiesInScreen;
	}

	public void setSlowMotion(boolean isSlowMotion){
		mIsSlowMotion = isSlowMotion;
	}

	public void setWeaponManager(WeaponManager wm){
		mWeaponManager = wm;
	}

	public WeaponManager getWeaponManager(){
		return mWeaponManager;
	}

	public Sprite getHandgunIcon(){
		return mHandgunIcon;
	}

	public Vector<BaseZombie> getZombies(){
		return mZombieList;
	}

	public void setBaseZombieGame(BaseZombieGameActivity bzg){
		mBzg = bzg;
	}

	private EaseLinear mEaseFunction = EaseLinear.getInstance();

	/**
	 * Flashes the white star, taking its alpha from 0 to 1 and back to 0 over 0.6 s.
	 * updateStarsText resets and reuses this one instance.
	 */
	private SequenceEntityModifier mModifier = new SequenceEntityModifier(
			new AlphaModifier(0.3f, 0f, 1f, mEaseFunction),
			new AlphaModifier(0.3f, 1f, 0f, mEaseFunction));

	public void setCurrentLevel(BaseLevel level){
		mCurrentLevel = level;
	}

	public BaseLevel getCurrentLevel(){
		return mCurrentLevel;
	}

	public void setAdView(AdView v, RelativeLayout parent){
		mAdView =v;
		mParentLayout = parent;
	}

	public void setGameCamera(GameCamera camera){
		mGameCamera = camera;
	}

	public float getGameCameraCenter(){
		return mGameCamera.getCurrentCenter();
	}

	public void setZombieHeld(boolean pHeld){
		mIsZombieHeld = pHeld;
	}

	public boolean isZombieHeld(){
		return mIsZombieHeld;
	}

	/**
	 * A negative damage heals, capped at 100, and there is no lower bound. The life bar scales to
	 * mLife/100, so 75 life shows the bar at 0.75 width. It shrinks toward its right end because
	 * attachHudItems sets the scale center at the bar's width.
	 */
	public void decrementLife(float damage){
		mLife -= damage;
		if(mLife > 100){
			mLife = 100;
		}
		if(mLifeSprite != null){
			mLifeSprite.setScaleX(mLife/100f);
		}
	}
	public void createZombieList(){
		// Starts with capacity for 15 zombies and grows by 2 slots each time it fills.
		mZombieList = new Vector<BaseZombie>(15,2);
	}

	/**
	 * Creates the HUD items: the popups, the score panel (outside sandbox mode),
	 * the handgun icon and the white overlay rectangle.
	 */
	public void attachHudItems(){
		HUD hud = ResourceManager.getInstance().getHud();

		mPopup = new GameInfoPopup(hud);
		mPopupPause = new GameInfoPopupPause(hud);
		mPopupTutorial = new GameTutorialPopupPause(hud);
		mLevelFailedPopup = new LevelFailedPopup(hud);

		// In sandbox mode the score panel, stars text, life bar and white star stay null, which is
		// why updateStarsText and decrementLife check for null.
		if(mCurrentGameType !=GAMETYPE_SANDBOX){

			mScoreBg = new Sprite(620,-120, ResourceManager.getInstance().mScoreBg, ResourceManager.getInstance().getVertexBufferObjectManager());
			mStarsText = new Text(100, 14, ResourceManager.getInstance().mFont, "0", 1000, ResourceManager.getInstance().getVertexBufferObjectManager());
			mStarsText.setColor(0.4f, 1f, .6f);
			mLifeSprite = new Sprite(16,47,ResourceManager.getInstance().mLifeBar, ResourceManager.getInstance().getVertexBufferObjectManager());
			mWhiteStar = new Sprite(126,10, ResourceManager.getInstance().mWhiteStar, ResourceManager.getInstance().getVertexBufferObjectManager());
			mScoreBg.attachChild(mStarsText);
			mScoreBg.attachChild(mLifeSprite);
			mScoreBg.attachChild(mWhiteStar);
			mWhiteStar.setAlpha(0f);
			mWhiteStar.setScaleCenter(mWhiteStar.getWidth()/2, mWhiteStar.getHeight()/2);
			mWhiteStar.setScale(1.2f);
			// The HUD must already have a child, since the panel and the handgun icon are attached
			// to its last child.
			hud.getLastChild().attachChild(mScoreBg);
			mLifeSprite.setScaleCenterX(mLifeSprite.getWidth());

			EaseBackOut easeFunctionIn = EaseBackOut.getInstance();
			// The panel starts above the screen at y -120, waits 3 s, then slides down to y 25
			// over 0.8 s with a back-out ease.
			SequenceEntityModifier modifier = new SequenceEntityModifier(
					new DelayModifier(3),
					new MoveModifier(.8f, mScoreBg.getX(), mScoreBg.getX(), mScoreBg.getY(), 25, easeFunctionIn)
					);
			mScoreBg.registerEntityModifier(modifier);

		}

		mHandgunIcon = new Sprite(770, 150, 30, 30, ResourceManager.getInstance().mItemHandgunTextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager());
		//Add the handgun icon to the HUD, but make it invisible.
		mHandgunIcon.setVisible(false);
		mHandgunIcon.setUserData(0);
		hud.getLastChild().attachChild( mHandgunIcon);
		// A full-screen rectangle, hidden when created and reached through getWhiteRectangle.
		mWhiteRectangle = new Rectangle(0,0,BaseZombieGameActivity.CAMERA_WIDTH,BaseZombieGameActivity.CAMERA_HEIGHT, ResourceManager.getInstance().getVertexBufferObjectManager());
		hud.attachChild(mWhiteRectangle);
		mWhiteRectangle.setVisible(false);
	}

	public void resetGame(BaseLevel level) {
		if(mZombieList != null){
			// Each zombie's animated body goes back to the factory for reuse before the list is
			// emptied.
			for ( final BaseZombie zombieSprite : mZombieList) {
				BaseZombieGameActivity.mZombieFactory.recycle(zombieSprite.getBaseAnimatedZombie());
			}
			mZombieList.clear();
		}
		mLife = 100;
		if(mLifeSprite != null){
			// Animates the bar's x scale from 0 back to full over 0.5 s while keeping its y scale.
			mLifeSprite.registerEntityModifier(new ScaleModifier(.5f,0f ,1f, mLifeSprite.getScaleY(), mLifeSprite.getScaleY()));
		}
		mStars = 0;
		mKilled =0;
		mCurrentLevel = level;
		mZombiesInScreen = 0;
		updateStarsText();
		resume();
		resumeForPopup();
	}

	private void updateStarsText(){

		if(mStarsText != null){
			mStarsText.setText(String.valueOf(getStars()));
			// Right-aligns the count so its right edge stays at x 120. For example, a text 30 px
			// wide is placed at x 90.
			mStarsText.setPosition(120-mStarsText.getWidth(), 14);
			// Resetting rewinds the shared flash so it plays from the start each time. mWhiteStar
			// exists whenever mStarsText does, because attachHudItems creates them together.
			mModifier.reset();
			mWhiteStar.registerEntityModifier(mModifier);
		}
	}

	public GameInfoPopup getGameInfoPopup(){
		return mPopup;
	}
	public GameInfoPopupPause getGameInfoPopupPause(){
		return mPopupPause;
	}
	public GameTutorialPopupPause getGameTutorialPopup(){
		return mPopupTutorial;
	}
	public LevelFailedPopup getLevelFailedPopup(){
		return mLevelFailedPopup;
	}

	public Rectangle getWhiteRectangle(){
		return mWhiteRectangle;
	}
	/**
	 * Fills the first null slot if there is one, so the other zombies keep their indexes.
	 * Otherwise the zombie is appended to the end.
	 */
	public void addZombie(BaseZombie baseZombie) {
		int size = mZombieList.size();
		boolean addZombie = true;
		for(int i=0;i<size;i++)	{	
			if(mZombieList.get(i)==null){
				addZombie = false;
				mZombieList.set(i, baseZombie);
				break;
			}
		}
		if(addZombie){
			mZombieList.add(baseZombie);
		}
	}

	public void removeZombie(BaseZombie zombie){
		mZombieList.remove(zombie);
	}


	public BaseZombie getRandomZombie(){
		int size = mZombieList.size();

		boolean mContinueLooping = true;
		while(mContinueLooping){
			// Draws an index from 0 to size-1 with equal chance. An empty list returns null, and
			// landing on a null slot just leads to another draw.
			int randomIndex = (int)(Math.random()*size);
			if(size <= 0){
				break;
			}
			if(mZombieList.get(randomIndex) != null){
				return mZombieList.get(randomIndex);
			}
		}

		return null;
	}

	public BaseZombie getStrongestZombie(){
		int size = mZombieList.size();
		BaseZombie zombie = null;
		// Scans from last to first. The first zombie inside the camera becomes the candidate, and
		// a later-scanned zombie in view with strictly greater initial health replaces it, so ties
		// keep the one nearer the end. For [A 50 in view, B 80 out of view, C 50 in view] the
		// result is C.
		for(int i=size-1;i>=0;i--)	{	
			if(zombie == null){
				if(mGameCamera.isZombieInCamera(mZombieList.get(i))){
					zombie = mZombieList.get(i);
				}
			}
			if(zombie !=null){
				if((mZombieList.get(i).getInitialHealth() > zombie.getInitialHealth())){
					if(mGameCamera.isZombieInCamera(mZombieList.get(i))){
						zombie = mZombieList.get(i);
					}
				}
			}
		}
		if(zombie !=null){
			if(!mGameCamera.isZombieInCamera(zombie)){
				zombie = null;
			}
		}
		return zombie;
	}

	/**
	 * Quit to the menu's level selector.
	 */
	public void quitLevel() {
		if(mBzg!=null){
			if(ResourceManager.getInstance().mGameMusic!=null){
				if(ResourceManager.getInstance().mGameMusic.isPlaying()){
					ResourceManager.getInstance().mGameMusic.stop();
				}
			}
			// Opens the menu with the levelSelector extra set to true, then finishes the game
			// activity.
			mBzg.startActivity(new Intent(mBzg,MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("levelSelector", true));
			mBzg.finish();
		}
	}

	public boolean isSlowMotion() {
		return mIsSlowMotion;
	}

	/**
	 * Loads a banner when none exists or when the current one is no longer attached to a layout.
	 */
	public void showAd(){
		if(mAdView != null){
			if(mAdView.getParent() == null){
				loadNewAD();
			}
		}
		if(mAdView == null){
			loadNewAD();
		}
	}

	public void hideAd() {
		if(UserData.getInstance().areAdsEnabled()){
			if(mAdView != null){
				if (mAdView.getParent() != null) {

					// Android views may only be changed on the UI thread, so the removal is posted
					// there.
					mBzg.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mAdView.setVisibility(View.GONE);
							mParentLayout.removeView(mAdView);
						}
					});
				}
			}
		}
	}

	public void loadNewAD() {
		if (UserData.getInstance().areAdsEnabled()) {
			// The layout lookup runs on the calling thread, while the banner is created and added
			// inside the UI-thread runnable.
			final RelativeLayout parent = (RelativeLayout) mBzg.findViewById(R.id.gameLayout);

			//Layout parameters for the Admob banner view.
			final RelativeLayout.LayoutParams adViewLayout =
					new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
			mBzg.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAdView = new AdView(mBzg, AdSize.BANNER, ADMOB_ID);
					// Specify the layout parameters.
					adViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					adViewLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					parent.addView(mAdView, adViewLayout);

					if (mAdView != null) {
						AdRequest adRequest = new AdRequest();
						mAdView.loadAd(adRequest);
						// Records the layout that holds the banner so hideAd can remove it later.
						mParentLayout = parent;
					}
				}
			});
		}
	}

}
