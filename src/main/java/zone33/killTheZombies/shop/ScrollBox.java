package zone33.killTheZombies.shop;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.weapons.WeaponInfo;

/**
 * The weapon list on the left of the shop, inside the scroll box border: one row per weapon of
 * WeaponCatalogue (icon, name, level in upgrade stars or the locked text) over a divider, in id
 * order. A vertical drag scrolls it within its ends, the upper or lower half of the arrows scrolls
 * it one row, and a release that did not scroll selects the weapon under it in the description.
 */
public class ScrollBox extends Entity implements IUpdateHandler {

	/**
	 * Finger movement within ±5 px of the down point counts as a tap, not a scroll.
	 */
	private static final int SCROLL_THRESHOLD = 5;

	private DescriptionTemplate mDescriptionTemplate;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private Sprite mBox;
	private Entity mList;
	private Entity[] mLevels;
	private int[] mShownLevels;
	private float mRowHeight;
	private float mScrollInitialY;
	private float mListInitialY;
	private boolean mCanScroll;
	private boolean mDidScroll;

	public ScrollBox(DescriptionTemplate pDescriptionTemplate, Scene pScene, Camera pCamera, VertexBufferObjectManager pVertexBufferObjectManager) {
		mDescriptionTemplate = pDescriptionTemplate;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
		final ResourceManager rm = ResourceManager.getInstance();
		mBox = new Sprite(5, 70, rm.mScrollBoxTextureRegion, pVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					ShopActivity.mIsScrolling = true;
					mScrollInitialY = pSceneTouchEvent.getY();
					mListInitialY = mList.getY();
					mDidScroll = false;
					mCanScroll = true;
				} else if (pSceneTouchEvent.isActionMove()) {
					// The list follows the finger once it leaves the ±5 px band.
					if (mCanScroll && Math.abs(pSceneTouchEvent.getY() - mScrollInitialY) > SCROLL_THRESHOLD) {
						scrollTo(mListInitialY + pSceneTouchEvent.getY() - mScrollInitialY);
						mDidScroll = true;
					}
				} else if (pSceneTouchEvent.isActionUp()) {
					ShopActivity.mIsScrolling = false;
					int row = (int) ((pTouchAreaLocalY - mList.getY()) / mRowHeight);
					if (mCanScroll && !mDidScroll && row < mLevels.length)
						mDescriptionTemplate.selectWeaponDescription(row);
					mCanScroll = false;
				}
				return true;
			}
		};
		attachChild(mBox);
		pScene.registerTouchArea(mBox);

		mList = new Entity();
		mBox.attachChild(mList);
		final float dividerHeight = rm.mDividerTextureRegion.getHeight();
		mRowHeight = DescriptionTemplate.ICON_SIZE + 10 + dividerHeight;
		final int n = WeaponCatalogue.getInstance().getWeaponNumber();
		mLevels = new Entity[n];
		mShownLevels = new int[n];
		for (int i = 0; i < n; i++) {
			final WeaponInfo wi = WeaponCatalogue.getInstance().getWeaponInfo(i);
			Entity row = new Entity();
			row.setPosition(0, i * mRowHeight);
			row.attachChild(new Sprite(10, 5, DescriptionTemplate.ICON_SIZE, DescriptionTemplate.ICON_SIZE, wi.getIconTextureRegion(), pVertexBufferObjectManager));
			row.attachChild(new Text(DescriptionTemplate.ICON_SIZE + 20, 5, rm.mFont, wi.getName(), pVertexBufferObjectManager));
			row.attachChild(new Sprite((mBox.getWidth() - rm.mDividerTextureRegion.getWidth()) / 2, mRowHeight - dividerHeight, rm.mDividerTextureRegion, pVertexBufferObjectManager));
			mList.attachChild(row);
			mShownLevels[i] = -2;
		}

		final float arrowsHeight = rm.mScrollArrowsTextureRegion.getHeight();
		Sprite arrows = new Sprite(mBox.getWidth() - rm.mScrollArrowsTextureRegion.getWidth() - 5, (mBox.getHeight() - arrowsHeight) / 2, rm.mScrollArrowsTextureRegion, pVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Moves and releases go on to the box, so a drag may cross the arrows.
				if (!pSceneTouchEvent.isActionDown())
					return false;
				scrollTo(mList.getY() + (pTouchAreaLocalY < arrowsHeight / 2 ? mRowHeight : -mRowHeight));
				return true;
			}
		};
		mBox.attachChild(arrows);
		pScene.registerTouchArea(arrows);
		updateRows();
	}

	/**
	 * Keeps the list between its first row at the box's top and its last row at the box's bottom.
	 */
	private void scrollTo(float pY) {
		mList.setPosition(0, Math.max(Math.min(0, mBox.getHeight() - mLevels.length * mRowHeight), Math.min(0, pY)));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// A release outside the box ends the drag too (ShopActivity clears the flag).
		if (!ShopActivity.mIsScrolling)
			mCanScroll = false;
		updateRows();
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Shows the rows inside the box and rebuilds a row's level when the weapon's level changed.
	 */
	private void updateRows() {
		for (int i = 0; i < mLevels.length; i++) {
			final float y = mList.getY() + i * mRowHeight;
			final IEntity row = mList.getChildByIndex(i);
			// Only whole rows inside the box are shown.
			row.setVisible(y >= 0 && y + mRowHeight <= mBox.getHeight());
			final int level = WeaponCatalogue.getInstance().getWeaponCurrentLevel(i);
			if (level != mShownLevels[i]) {
				if (mLevels[i] != null)
					mLevels[i].detachSelf();
				mLevels[i] = DescriptionTemplate.createLevel(level, true, DescriptionTemplate.ICON_SIZE + 20, 10 + ResourceManager.getInstance().mFont.getLineHeight(), mVertexBufferObjectManager);
				row.attachChild(mLevels[i]);
				mShownLevels[i] = level;
			}
		}
	}
}
