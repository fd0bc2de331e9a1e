package zone33.killTheZombies.shop;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import zone33.killTheZombies.R;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.weapons.WeaponInfo;
import zone33.killTheZombies.weapons.WeaponUpgrades;

/**
 * The selected weapon's description on the right of the shop: icon, name, level in upgrade stars,
 * description, and the next upgrade's text and price, or that the weapon is at its top level or
 * locked. The box's right edge sits 20 px from the camera's right edge, below the star count.
 */
public class DescriptionTemplate extends Entity implements IUpdateHandler {

	static final float ICON_SIZE = 64;

	private VertexBufferObjectManager mVertexBufferObjectManager;
	private Sprite mDescriptionBox;
	private Sprite mIcon;
	private Entity mLevel;
	private Text mName, mDescription, mUpgrade, mPrice;
	private int mCurrentWeaponId;
	private int mShownLevel;

	public DescriptionTemplate(Scene pScene, Camera pCamera, VertexBufferObjectManager pVertexBufferObjectManager) {
		mVertexBufferObjectManager = pVertexBufferObjectManager;
		final ResourceManager rm = ResourceManager.getInstance();
		mDescriptionBox = new Sprite(ShopActivity.m_CameraWidth - 20 - rm.mDescriptionBgTextureRegion.getWidth(), 65, rm.mDescriptionBgTextureRegion, pVertexBufferObjectManager);
		attachChild(mDescriptionBox);
		// The border frames the box 5 px around it.
		attachChild(new Sprite(mDescriptionBox.getX() - 5, mDescriptionBox.getY() - 5, rm.mDescriptionBorderTextureRegion, pVertexBufferObjectManager));

		mName = new Text(ICON_SIZE + 30, 15, rm.mStrokeFont, "", 40, pVertexBufferObjectManager);
		mDescriptionBox.attachChild(mName);

		// The description wraps inside its own darker panel under the icon.
		Sprite textBg = new Sprite(10, ICON_SIZE + 20, rm.mDescriptionTextBgTextureRegion, pVertexBufferObjectManager);
		mDescriptionBox.attachChild(textBg);
		mDescription = new Text(10, 5, rm.mFont, "", 400, pVertexBufferObjectManager);
		mDescription.setAutoWrap(AutoWrap.WORDS);
		mDescription.setAutoWrapWidth(textBg.getWidth() - 20);
		textBg.attachChild(mDescription);

		mUpgrade = new Text(15, textBg.getY() + textBg.getHeight() + 6, rm.mFont, "", 200, pVertexBufferObjectManager);
		mUpgrade.setAutoWrap(AutoWrap.WORDS);
		mUpgrade.setAutoWrapWidth(mDescriptionBox.getWidth() - 30);
		mDescriptionBox.attachChild(mUpgrade);
		mPrice = new Text(15, 0, rm.mFont, "", 40, pVertexBufferObjectManager);
		mPrice.setColor(1, 1, .2f);
		mDescriptionBox.attachChild(mPrice);
	}

	public Sprite getDescriptionBox() {
		return mDescriptionBox;
	}

	public int getCurrentWeaponId() {
		return mCurrentWeaponId;
	}

	/**
	 * Shows weapon pId. Level L (0 to max - 1) is followed by upgrade L, bought for its cost.
	 */
	public void selectWeaponDescription(int pId) {
		final WeaponInfo wi = WeaponCatalogue.getInstance().getWeaponInfo(pId);
		final WeaponUpgrades wu = wi.getUpgrades();
		mCurrentWeaponId = pId;
		mShownLevel = wi.getCurrentLevel();

		if (mIcon != null) {
			mIcon.detachSelf();
			mLevel.detachSelf();
		}
		mIcon = new Sprite(15, 15, ICON_SIZE, ICON_SIZE, wi.getIconTextureRegion(), mVertexBufferObjectManager);
		mDescriptionBox.attachChild(mIcon);
		mLevel = createLevel(mShownLevel, false, ICON_SIZE + 30, 20 + ResourceManager.getInstance().mStrokeFont.getLineHeight(), mVertexBufferObjectManager);
		mDescriptionBox.attachChild(mLevel);

		mName.setText(wi.getName());
		mDescription.setText(wi.getDescription());
		String price = "";
		if (mShownLevel == -1) {
			mUpgrade.setText(getString(R.string.weaponLocked));
		} else if (mShownLevel >= wu.getMaxLevel()) {
			mUpgrade.setText(getString(R.string.maxUpgrade));
		} else {
			mUpgrade.setText(getString(wu.getTextId(mShownLevel)));
			price = getString(R.string.buy) + ": " + wu.getCost(mShownLevel);
		}
		mPrice.setText(price);
		mPrice.setPosition(mPrice.getX(), mUpgrade.getY() + mUpgrade.getHeight() + 3);
	}

	/**
	 * One upgrade star per level in a row from pX, pY, or the locked text for a locked weapon when
	 * pShowLocked.
	 */
	static Entity createLevel(int pLevel, boolean pShowLocked, float pX, float pY, VertexBufferObjectManager pVertexBufferObjectManager) {
		final ITextureRegion star = ResourceManager.getInstance().mUpgradeStarTextureRegion;
		Entity level = new Entity();
		level.setPosition(pX, pY);
		if (pLevel == -1 && pShowLocked)
			level.attachChild(new Text(0, 0, ResourceManager.getInstance().mFont, getString(R.string.weaponLocked), pVertexBufferObjectManager));
		for (int j = 0; j < pLevel; j++)
			level.attachChild(new Sprite(j * (star.getWidth() + 2), 0, star, pVertexBufferObjectManager));
		return level;
	}

	private static String getString(int pId) {
		return ResourceManager.getInstance().getActivity().getString(pId);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Follows level changes made elsewhere, for example weapons unlocked by a purchase.
		if (WeaponCatalogue.getInstance().getWeaponCurrentLevel(mCurrentWeaponId) != mShownLevel)
			selectWeaponDescription(mCurrentWeaponId);
		super.onManagedUpdate(pSecondsElapsed);
	}
}
