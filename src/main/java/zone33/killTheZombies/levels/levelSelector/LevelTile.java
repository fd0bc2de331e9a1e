/*
 * Builds one square tile for the level selection screen, as a sprite whose texture is chosen by a
 * tile type code. Only unlocked tiles get more: a touch handler, a centred night label with the
 * level number under it, and a medal and star row read from the player's saved settings in
 * UserData. A touch-down on an unlocked tile unloads ResourceManager textures, counts a level
 * played today, starts CampaingActivity with the level number as an extra, and finishes the
 * current activity. The caller gets the sprite through getButtonSprite and places it on a scene.
 * The touch-registered flag is only stored and returned here.
 */
package zone33.killTheZombies.levels.levelSelector;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontUtils;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import zone33.killTheZombies.CampaingActivity;
import zone33.killTheZombies.R;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;

public class LevelTile {

	/**
	 * Tile type codes passed to the constructor as pType; initButton switches on them to pick the
	 * texture and whether the tile reacts to touch.
	 */
	public final static int LEVEL_UNLOCKED = 0;
	public final static int LEVEL_LOCKED = 1;
	public final static int LEVEL_BUY = 2;
	public final static int LEVEL_SOON = 3;

	/**
	 * Width and height in pixels of every tile sprite; the star offsets (x 25 to 60, y 72 to 78)
	 * sit inside this 105 px box.
	 */
	public final static int TILE_DIMENSION = 105;

	/**
	 * Only set and read through the accessors below; nothing in this class checks it, so its
	 * meaning comes from the caller.
	 */
	private boolean mIsTouchRegistered = false;
	private Sprite mSprite;
	private Sprite mMedal;
	private Font mFont;
	private Sprite mStar1;
	private Sprite mStar2;
	private Sprite mStar3;

	private Text mText;

	private Activity mActivity;

	/**
	 * mFont must be set before initButton, because the labels are measured with it there.
	 */
	public LevelTile(float pX, float pY, int pLevelNumber, int pType, Scene pScene, VertexBufferObjectManager pVertexBufferObjectManager, Activity pActivity) {

		mActivity = pActivity;
		mFont = ResourceManager.getInstance().mFont;

		initButton(pLevelNumber, pType, pVertexBufferObjectManager);

		// initButton creates the sprite at 0,0, so the real position is applied only once the
		// sprite exists.
		mSprite.setPosition(pX, pY);

	}

	/**
	 * AndEngine calls onAreaTouched only for sprites registered as touch areas on a scene, and
	 * this class does not register it.
	 */
	public Sprite getButtonSprite() {
		return mSprite;
	}

	public boolean isTouchRegistered() {
		return this.mIsTouchRegistered;
	}

	public void setTouchRegistered(boolean pValue) {
		this.mIsTouchRegistered = pValue;
	}

	/**
	 * Sets mSprite, and for unlocked tiles attaches labels, medal and stars as children, so their
	 * coordinates are relative to the tile.
	 */
	private void initButton(final int pLevelNumber, final int pLevelType, final VertexBufferObjectManager pVertexBufferObjectManager) {

		switch (pLevelType) {
			case LEVEL_UNLOCKED:
				mSprite = new Sprite(0, 0, TILE_DIMENSION, TILE_DIMENSION, ResourceManager.getInstance().mLevelBoxTextureRegion, pVertexBufferObjectManager) {
					// Only ACTION_DOWN starts the level and returns true to consume the event;
					// move and up events return false and pass on.
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {														
							levelSelection(pLevelNumber);
							return true;
						}
						return false;
					}
				};

				String nightTxt = ResourceManager.getInstance().getActivity().getString(R.string.night);

				// Centres the label: x is half the tile width minus half the text width (for 60 px
				// of text, 52.5 - 30 = 22.5); y is one line height above the middle, leaving room
				// for the number below.
				Text night = new Text(mSprite.getWidthScaled() / 2 - FontUtils.measureText(mFont, nightTxt) / 2, mSprite.getHeight() / 2 - mFont.getLineHeight(), mFont, nightTxt, pVertexBufferObjectManager);
				mSprite.attachChild(night);

				// The level number is centred the same way and placed 4 px below the bottom edge
				// of the night label.
				mText = new Text(mSprite.getWidthScaled() / 2 - FontUtils.measureText(mFont, String.valueOf(pLevelNumber)) / 2, night.getY() + night.getHeight() + 4, mFont, String.valueOf(pLevelNumber), pVertexBufferObjectManager);
				mSprite.attachChild(mText);
				
				// Added after the labels, so at equal z-index the medal and stars draw over them;
				// both return values are ignored here.
				showFirstTimeMasteredMedal(pLevelNumber, pVertexBufferObjectManager);				
				showLevelStars(pLevelNumber, pVertexBufferObjectManager);
				break;
			case LEVEL_LOCKED:
				// Locked, buy and soon tiles get only a texture and no touch override, so touching
				// them does nothing in this class.
				mSprite = new Sprite(/*pPositionX*/0, /*pPositionY*/0, TILE_DIMENSION, TILE_DIMENSION, ResourceManager.getInstance().mLevelBoxLockedTextureRegion, pVertexBufferObjectManager);
				break;
			case LEVEL_BUY:
				mSprite = new Sprite(/*pPositionX*/0, /*pPositionY*/0, TILE_DIMENSION, TILE_DIMENSION, ResourceManager.getInstance().mLevelBoxBuyTextureRegion, pVertexBufferObjectManager);
				break;
			case LEVEL_SOON:
				mSprite = new Sprite(/*pPositionX*/0, /*pPositionY*/0, TILE_DIMENSION, TILE_DIMENSION, ResourceManager.getInstance().mLevelBoxSoonTextureRegion, pVertexBufferObjectManager);
				break;
			default:
				break;
		}
	}

	/**
	 * Reads the boolean key "levelFirstTimeMastered" plus the level number, default false, so
	 * levels with no saved value show no medal. The medal at -5,-5 overhangs the tile's top-left
	 * corner; returns whether it was added.
	 */
	private boolean showFirstTimeMasteredMedal(final int pLevelNumber, VertexBufferObjectManager pVertexBufferObjectManager){
		// Logs the same settings lookup at verbose level before the check repeats it.
		Log.v("LEVEL MEDAL?", "Level number" + pLevelNumber + ":" + UserData.getInstance().getSettings().getBoolean("levelFirstTimeMastered" + pLevelNumber, false));

		if(UserData.getInstance().getSettings().getBoolean("levelFirstTimeMastered" + pLevelNumber, false)){
			mMedal = new Sprite(-5, -5, ResourceManager.getInstance().mLevelSelectMedalTextureRegion, pVertexBufferObjectManager);
			mSprite.attachChild(mMedal);
			return true;
		}
		return false;
	}
	
	/**
	 * Reads the int key "levelStars" plus the level number, default 0. For a count n from 0 to 3,
	 * the first n stars use the Ok texture and the rest the No texture; for example, 2 gives two
	 * Ok stars and one No star.
	 */
	private boolean showLevelStars(final int pLevelNumber, VertexBufferObjectManager pVertexBufferObjectManager){
		int nStars = UserData.getInstance().getSettings().getInt("levelStars" + pLevelNumber, 0);
		if(nStars == 3){
			// Star positions are the same in every branch; the middle star sits 6 px lower (78
			// against 72) than the outer two.
			mStar1 = new Sprite(25, 72, ResourceManager.getInstance().mLevelSelectStarOkTextureRegion, pVertexBufferObjectManager);
			mStar2 = new Sprite(42, 78, ResourceManager.getInstance().mLevelSelectStarOkTextureRegion, pVertexBufferObjectManager);
			mStar3 = new Sprite(60, 72, ResourceManager.getInstance().mLevelSelectStarOkTextureRegion, pVertexBufferObjectManager);
		}else if(nStars == 2){
			mStar1 = new Sprite(25, 72, ResourceManager.getInstance().mLevelSelectStarOkTextureRegion, pVertexBufferObjectManager);
			mStar2 = new Sprite(42, 78, ResourceManager.getInstance().mLevelSelectStarOkTextureRegion, pVertexBufferObjectManager);
			mStar3 = new Sprite(60, 72, ResourceManager.getInstance().mLevelSelectStarNoTextureRegion, pVertexBufferObjectManager);
		}else if(nStars == 1){
			mStar1 = new Sprite(25, 72, ResourceManager.getInstance().mLevelSelectStarOkTextureRegion, pVertexBufferObjectManager);
			mStar2 = new Sprite(42, 78, ResourceManager.getInstance().mLevelSelectStarNoTextureRegion, pVertexBufferObjectManager);
			mStar3 = new Sprite(60, 72, ResourceManager.getInstance().mLevelSelectStarNoTextureRegion, pVertexBufferObjectManager);
		}else if (nStars == 0){
			mStar1 = new Sprite(25, 72, ResourceManager.getInstance().mLevelSelectStarNoTextureRegion, pVertexBufferObjectManager);
			mStar2 = new Sprite(42, 78, ResourceManager.getInstance().mLevelSelectStarNoTextureRegion, pVertexBufferObjectManager);
			mStar3 = new Sprite(60, 72, ResourceManager.getInstance().mLevelSelectStarNoTextureRegion, pVertexBufferObjectManager);
		}else{
			return false;
		}
		// Reached only from the 0 to 3 branches, where all three star fields have been set.
		mSprite.attachChild(mStar1);
		mSprite.attachChild(mStar2);
		mSprite.attachChild(mStar3);
		
		return true;
	}

	/**
	 * Runs on touch-down for unlocked tiles; the steps run in order and end by finishing the
	 * hosting activity.
	 */
	private void levelSelection(int pLevelNumber) {

		// Textures held by ResourceManager are unloaded before the campaign activity is started.
		ResourceManager.getInstance().unloadTextures();

		// Counted on each selection, including repeated taps on the same tile before the activity
		// closes.
		UserData.getInstance().incrementLevelsPlayedToday();
		// start the clicked level
		mActivity.startActivity(new Intent(mActivity, CampaingActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("levelNumber", pLevelNumber));

		// close the level selection Activity
		mActivity.finish();
		
	}


}
