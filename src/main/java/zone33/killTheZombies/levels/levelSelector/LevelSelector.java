package zone33.killTheZombies.levels.levelSelector;

import android.app.Activity;
import android.content.Intent;

import java.util.Vector;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.levels.BaseLevel;
import zone33.killTheZombies.shop.ShopActivity;
import zone33.killTheZombies.shop.purchases.PurchaseActivity;

/**
 * Level selection over the main menu: a 6 x 3 grid of level tiles above the back arrow and the
 * buy upgrades and get more stars buttons. Hidden until showLevelSelector().
 */
public class LevelSelector extends Entity {

	private static final int COLUMNS = 6;
	/**
	 * A 105 px tile plus a 15 px gap. The grid spans x 47..752 and y 10..355, and the buttons row
	 * (y 364..424) stays above the options tab and the social buttons at the bottom of the menu.
	 */
	private static final int TILE_STEP = 120;
	private static final float GRID_X = 47, GRID_Y = 10, BUTTONS_Y = 364;

	private Scene mScene;
	private Activity mActivity;
	private Vector<LevelTile> mUnlockedTiles = new Vector<LevelTile>();
	private Vector<Sprite> mButtons = new Vector<Sprite>(3);
	private Entity mTiles;
	private VertexBufferObjectManager mVertexBufferObjectManager;

	public LevelSelector(Scene pScene, Activity pActivity, VertexBufferObjectManager pVertexBufferObjectManager) {
		mScene = pScene;
		mActivity = pActivity;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
		ResourceManager rm = ResourceManager.getInstance();

		// The arrow (no activity) closes the selector; the buttons on the right open the shop and
		// the star purchases.
		float getMoreStarsX = GRID_X + (COLUMNS - 1) * TILE_STEP + LevelTile.TILE_DIMENSION - rm.mGetMoreStarsTextureRegion.getWidth();
		addButton(GRID_X, rm.mLevelSelectArrowTextureRegion, null, pVertexBufferObjectManager);
		addButton(getMoreStarsX - 15 - rm.mBuyUpgradesTextureRegion.getWidth(), rm.mBuyUpgradesTextureRegion, ShopActivity.class, pVertexBufferObjectManager);
		addButton(getMoreStarsX, rm.mGetMoreStarsTextureRegion, PurchaseActivity.class, pVertexBufferObjectManager);

		setVisible(false);
	}

	private void addButton(float pX, ITextureRegion pTextureRegion, final Class<?> pActivityClass, VertexBufferObjectManager pVertexBufferObjectManager) {
		Sprite button = new Sprite(pX, BUTTONS_Y, pTextureRegion, pVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// The buttons stay registered, so they act only while the selector shows.
				if (pSceneTouchEvent.isActionDown() && isSelectorVisible()) {
					if (pActivityClass == null)
						hideLevelSelector();
					else
						mActivity.startActivity(new Intent(mActivity, pActivityClass));
					return true;
				}
				return false;
			}
		};
		attachChild(button);
		mButtons.add(button);
	}

	/**
	 * Registers the buttons as touch areas of the menu scene.
	 */
	public void attachEntities(Scene pScene) {
		for (Sprite button : mButtons)
			pScene.registerTouchArea(button);
	}

	public void showLevelSelector() {
		// The tiles are built on each show, so levels unlocked meanwhile (by a code) show unlocked.
		// Levels up to the highest unlocked one can be played, the rest up to the last level are
		// locked, and the slots past it are "soon".
		setTilesTouchable(false);
		if (mTiles != null)
			mTiles.detachSelf();
		mTiles = new Entity();
		mUnlockedTiles.clear();
		for (int level = 1; level <= BaseLevel.LEVEL_NUMBERS; level++) {
			int type = LevelTile.LEVEL_SOON;
			if (level <= UserData.getInstance().getMaxLevel())
				type = level <= UserData.getInstance().getMaxUnlockedLevel() ? LevelTile.LEVEL_UNLOCKED : LevelTile.LEVEL_LOCKED;

			LevelTile tile = new LevelTile(GRID_X + ((level - 1) % COLUMNS) * TILE_STEP, GRID_Y + ((level - 1) / COLUMNS) * TILE_STEP, level, type, mScene, mVertexBufferObjectManager, mActivity);
			mTiles.attachChild(tile.getButtonSprite());
			if (type == LevelTile.LEVEL_UNLOCKED)
				mUnlockedTiles.add(tile);
		}
		attachChild(mTiles);
		setVisible(true);
		setTilesTouchable(true);
	}

	public void hideLevelSelector() {
		setVisible(false);
		setTilesTouchable(false);
	}

	public boolean isSelectorVisible() {
		return isVisible();
	}

	/**
	 * Unlocked tiles start their level on touch, so they are touch areas only while the selector
	 * shows.
	 */
	private void setTilesTouchable(boolean pTouchable) {
		for (LevelTile tile : mUnlockedTiles) {
			if (pTouchable && !tile.isTouchRegistered())
				mScene.registerTouchArea(tile.getButtonSprite());
			else if (!pTouchable && tile.isTouchRegistered())
				mScene.unregisterTouchArea(tile.getButtonSprite());
			tile.setTouchRegistered(pTouchable);
		}
	}
}
