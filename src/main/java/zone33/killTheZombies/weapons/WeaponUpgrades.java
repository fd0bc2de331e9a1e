package zone33.killTheZombies.weapons;

import java.util.ArrayList;

/**
 * The upgrades of one weapon in buying order, each with the string id of its shop text and its
 * price in stars. An entry's index is the level it is bought from (entry 0 takes level 0 to 1), so
 * the max level is the number of entries.
 */
public class WeaponUpgrades {

	private final ArrayList<Integer> mTextIds = new ArrayList<Integer>();
	private final ArrayList<Integer> mCosts = new ArrayList<Integer>();

	public void add(int textId, int cost) {
		mTextIds.add(textId);
		mCosts.add(cost);
	}

	public int getMaxLevel() {
		return mCosts.size();
	}

	/**
	 * Price of the upgrade from level to level + 1.
	 */
	public int getCost(int level) {
		return mCosts.get(level);
	}

	/**
	 * String resource id of the text of the upgrade from level to level + 1.
	 */
	public int getTextId(int level) {
		return mTextIds.get(level);
	}
}
