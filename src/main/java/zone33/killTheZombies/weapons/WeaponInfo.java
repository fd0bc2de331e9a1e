/*
 * Describes one weapon: its localized name and description, its icon, upgrade list, object pool
 * and current level. The level is loaded from the user settings when the object is built and saved
 * back there whenever it rises.
 */
package zone33.killTheZombies.weapons;

import org.andengine.opengl.texture.region.ITextureRegion;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;

public class WeaponInfo {

	private static final String WEAPON_PREFIX = "weapon_";
	private String mName;
	private int mId;
	private String mDescription;
	private int mCurrentLevel;
	private ITextureRegion mIconTextureRegion;

	private WeaponUpgrades mUpgrades;
	private BaseWeaponPool mPool;

	@Deprecated
	public WeaponInfo(String name, int ID, ITextureRegion tr,
			String description) {
		mName = name;
		mIconTextureRegion = tr;
		mId = ID;
		mDescription = description;
		// This constructor uses the weapon name itself as the settings key.
		mCurrentLevel = UserData.getInstance().getSettings()
				.getInt(mName, -1);
	}

	public WeaponInfo(int nameId, int ID, ITextureRegion tr,
			int descriptionId) {
		mName = ResourceManager.getInstance().getActivity().getString(nameId);
		mIconTextureRegion = tr;
		mId = ID;
		mDescription = ResourceManager.getInstance().getActivity()
				.getString(descriptionId);
		// The key is the prefix plus the id, so id 3 gives weapon_3. If nothing is stored, the
		// level defaults to -1, meaning locked.
		mCurrentLevel = UserData.getInstance().getSettings()
				.getInt(WEAPON_PREFIX + Integer.toString(mId), -1);
	}

	public String getName() {
		return mName;
	}

	public int getId() {
		return mId;
	}

	public ITextureRegion getIconTextureRegion() {
		return mIconTextureRegion;
	}

	public String getDescription() {
		return mDescription;
	}

	public int getCurrentLevel() {
		return mCurrentLevel;
	}

	public WeaponUpgrades getUpgrades() {
		return mUpgrades;
	}

	public void setUpgrades(WeaponUpgrades upgrades) {
		mUpgrades = upgrades;
	}

	/**
	 * Values at or below the current level are ignored, so levels never go down. A raise is saved
	 * under the same key the constructor reads and committed right away.
	 */
	public void updateLevel(int newLevel) {
		if (newLevel > mCurrentLevel) {
			mCurrentLevel = newLevel;
			UserData.getInstance().getEditor()
					.putInt(WEAPON_PREFIX + Integer.toString(mId), newLevel);
			UserData.getInstance().getEditor().commit();
		}
	}

	/**
	 * setUpgrades must have been called first, since the maximum level comes from that list.
	 */
	public void unlockAtMaxLevel() {
		updateLevel(mUpgrades.getMaxLevel());
	}

	public void setPool(BaseWeaponPool p) {
		mPool = p;
	}

	public BaseWeaponPool getPool() {
		return mPool;
	}

	/**
	 * setPool must have been called first.
	 */
	public void refreshPool() {
		mPool.refreshPool();
	}
}
