/*
 * Keeps the game's single table of weapon entries, keyed by weapon id, along with the rules for
 * unlocking and upgrading them. The one instance is built when the class is first used. Its
 * constructor registers every weapon with its icon, localized texts, upgrade list and object pool,
 * so the ResourceManager textures and activity must already be available at that point. Each
 * weapon's level lives in its WeaponInfo: -1 means locked, 0 means unlocked for purchase, and 1 or
 * more means usable. Upgrades spend the player's stars held in UserData, and random picks consider
 * only weapons above level 0.
 */
package zone33.killTheZombies.weapons;

import java.util.HashMap;
import java.util.Map;

import zone33.killTheZombies.R;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.weapons.basic.BigBox;
import zone33.killTheZombies.weapons.basic.Books;
import zone33.killTheZombies.weapons.basic.Handgun;
import zone33.killTheZombies.weapons.basic.Rocks;
import zone33.killTheZombies.weapons.basic.WreckingBall;
import zone33.killTheZombies.weapons.explosive.FrostBomb;
import zone33.killTheZombies.weapons.explosive.Grenade;
import zone33.killTheZombies.weapons.explosive.Lightning;
import zone33.killTheZombies.weapons.explosive.Mines;
import zone33.killTheZombies.weapons.utils.AntiGravity;
import zone33.killTheZombies.weapons.utils.Life;
import zone33.killTheZombies.weapons.utils.StopTime;
import zone33.killTheZombies.weapons.utils.WeaponSlots;

public class WeaponCatalogue {
    /**
     * Caps the draws in getRandomWeaponId so the loop ends even when no weapon qualifies.
     */
    private static final int MAX_RANDOM_ITERATIONS = 25;

    /**
     * Eager singleton: it is created at class initialization, so InitWeapons runs then and reads
     * saved levels from the user settings at that moment.
     */
    private static final WeaponCatalogue INSTANCE = new WeaponCatalogue();
    /**
     * Maps each weapon id to its WeaponInfo. getWeaponList hands out this same map, so callers see
     * and share its live state.
     */
    private Map<Integer, WeaponInfo> mNewWeaponList = new HashMap<>();

    /**
     * Result codes of the upgrade methods. NG is returned only by upgradeWeapon, when the player's
     * stars fall short of the cost.
     */
    public static final int WEAPON_UPGRADED_OK = 0;
    public static final int WEAPON_UPGRADED_NG = 1;
    public static final int WEAPON_MAX_UPGRADE = 2;
    public static final int WEAPON_LOCKED = 3;

    public static WeaponCatalogue getInstance() {
        return INSTANCE;
    }

    /**
     * Package-private constructor; other code reaches the catalogue through getInstance.
     */
    WeaponCatalogue() {
        InitWeapons();
    }

    /**
     * Counts every registered entry, including the slots entry, which is not a playable weapon.
     */
    public int getWeaponNumber() {
        return mNewWeaponList.size();
    }

    /**
     * Each block follows the same steps: create the info (which loads the saved level), build its
     * upgrade list, attach that list and a pool for the weapon class, then store the info under
     * its id. An entry with a repeated id would replace the earlier one.
     */
    public void InitWeapons() {
        WeaponInfo wp;
        WeaponUpgrades wu;

        // GRENADES
        wp = new WeaponInfo(R.string.weapon_grenade_title, BaseWeapon.GRENADE_ID,
                ResourceManager.getInstance().mItemGrenadeTextureRegion, R.string.weapon_grenade_desc);

        // Each add pairs an upgrade text with a number. upgradeWeapon later consults this list for
        // the maximum level and for the star cost at the current level.
        wu = new WeaponUpgrades();
        wu.add(R.string.weapon_grenade_update1, 0);
        wu.add(R.string.weapon_grenade_update2, 1000);
        wu.add(R.string.weapon_grenade_update3, 2000);

        wp.setUpgrades(wu);
        wp.setPool(new BaseWeaponPool<>(Grenade.class));
        mNewWeaponList.put(wp.getId(), wp);

        // BOOKS
        wp = new WeaponInfo(R.string.weapon_books_title, BaseWeapon.BOOK_ID,
                ResourceManager.getInstance().mItemBookTextureRegion, R.string.weapon_books_desc);

        wu = new WeaponUpgrades();
        wu.add(R.string.weapon_books_update1, 0);
        wu.add(R.string.weapon_books_update2, 500);
        wu.add(R.string.weapon_books_update3, 1000);

        wp.setUpgrades(wu);
        wp.setPool(new BaseWeaponPool<>(Books.class));
        mNewWeaponList.put(wp.getId(), wp);

        // GUNS
        wp = new WeaponInfo(R.string.weapon_handgun_title, BaseWeapon.HANDGUN_ID,
                ResourceManager.getInstance().mItemHandgunTextureRegion, R.string.weapon_handgun_desc);

        wu = new WeaponUpgrades();
        wu.add(R.string.weapon_handgun_update1, 0);
        wu.add(R.string.weapon_handgun_update2, 800);
        wu.add(R.string.weapon_handgun_update3, 2000);

        wp.setUpgrades(wu);
        wp.setPool(new BaseWeaponPool<>(Handgun.class));
        mNewWeaponList.put(wp.getId(), wp);

        // STOPTIME
        wp = new WeaponInfo(R.string.weapon_timestop_title, BaseWeapon.STOPTIME_ID,
                ResourceManager.getInstance().mItemStopTimeTextureRegion, R.string.weapon_timestop_desc);

        wu = new WeaponUpgrades();
        wu.add(R.string.weapon_timestop_update1, 1000);
        wu.add(R.string.weapon_timestop_update2, 2300);
        wu.add(R.string.weapon_timestop_update3, 8500);

        wp.setUpgrades(wu);
        wp.setPool(new BaseWeaponPool<>(StopTime.class));
        mNewWeaponList.put(wp.getId(), wp);

        // ROCKS
        wp = new WeaponInfo(R.string.weapon_rocks_title, BaseWeapon.ROCK_ID,
                ResourceManager.getInstance().mItemRockTextureRegion, R.string.weapon_rocks_desc);

        wu = new WeaponUpgrades();
        wu.add(R.string.weapon_rocks_update1, 0);
        wu.add(R.string.weapon_rocks_update2, 700);
        wu.add(R.string.weapon_rocks_update3, 1500);

        wp.setUpgrades(wu);
        wp.setPool(new BaseWeaponPool<>(Rocks.class));
        mNewWeaponList.put(wp.getId(), wp);

        // WRECKING BALL
        wp = new WeaponInfo(R.string.weapon_wrekingball_title, BaseWeapon.WRECKING_BALL_ID,
                ResourceManager.getInstance().mItemWreckingballTextureRegion, R.string.weapon_wrekingball_desc);

        // This weapon gets a single upgrade entry, unlike the three-entry lists around it.
        wu = new WeaponUpgrades();
        wu.add(R.string.weapon_wrekingball_update1, 0);

        wp.setUpgrades(wu);
        wp.setPool(new BaseWeaponPool<>(WreckingBall.class));
        mNewWeaponList.put(wp.getId(), wp);

        // FROST BOMB
        wp = new WeaponInfo(R.string.weapon_frost_title, BaseWeapon.FROSTBOMB_ID,
                ResourceManager.getInstance().mItemFrostBombTextureRegion, R.string.weapon_frost_desc);

        wu = new WeaponUpgrades();
        wu.add(R.string.weapon_frost_update1, 1000);
        wu.add(R.string.weapon_frost_update2, 2000);
        wu.add(R.string.weapon_frost_update3, 4000);

        wp.setUpgrades(wu);
        wp.setPool(new BaseWeaponPool<>(FrostBomb.class));
        mNewWeaponList.put(wp.getId(), wp);

        // MINES
        wp = new WeaponInfo(R.string.weapon_mines_title, BaseWeapon.MINE_ID,
                ResourceManager.getInstance().mItemMineTextureRegion, R.string.weapon_mines_desc);

        wu = new WeaponUpgrades();
        wu.add(R.string.weapon_mines_update1, 0);
        wu.add(R.string.weapon_mines_update2, 2500);
        wu.add(R.string.weapon_mines_update3, 8000);

        wp.setUpgrades(wu);
        wp.setPool(new BaseWeaponPool<>(Mines.class));
        mNewWeaponList.put(wp.getId(), wp);

        // SLOTS
        wp = new WeaponInfo(R.string.weapon_slots_title, 8,
                ResourceManager.getInstance().mItemEmptyTextureRegion, R.string.weapon_slots_desc);

        // The slots entry is registered under the literal id 8, the value getRandomWeaponId skips.
        // It has six upgrade entries, the longest list in the catalogue.
        wu = new WeaponUpgrades();
        wu.add(R.string.weapon_slots_update1, 0);
        wu.add(R.string.weapon_slots_update2, 200);
        wu.add(R.string.weapon_slots_update3, 1000);
        wu.add(R.string.weapon_slots_update4, 2500);
        wu.add(R.string.weapon_slots_update5, 5000);
        wu.add(R.string.weapon_slots_update6, 10000);

        wp.setUpgrades(wu);
        wp.setPool(new BaseWeaponPool<>(WeaponSlots.class));
        mNewWeaponList.put(wp.getId(), wp);

        // BIG BOX
        wp = new WeaponInfo(R.string.weapon_bigbox_title, BaseWeapon.BIG_BOX_ID,
                ResourceManager.getInstance().mItemBigBoxTextureRegion, R.string.weapon_bigbox_desc);

        wu = new WeaponUpgrades();
        wu.add(R.string.weapon_bigbox_update1, 1500);

        wp.setUpgrades(wu);
        wp.setPool(new BaseWeaponPool<>(BigBox.class));
        mNewWeaponList.put(wp.getId(), wp);

        // ANTI GRAVITY
        wp = new WeaponInfo(R.string.weapon_antigravity_title, BaseWeapon.ANTIGRAVITY_ID,
                ResourceManager.getInstance().mItemGravityTextureRegion, R.string.weapon_antigravity_desc);

        wu = new WeaponUpgrades();
        wu.add(R.string.weapon_antigravity_update1, 2000);
        wu.add(R.string.weapon_antigravity_update2, 5000);
        wu.add(R.string.weapon_antigravity_update3, 9000);

        wp.setUpgrades(wu);
        wp.setPool(new BaseWeaponPool<>(AntiGravity.class));
        mNewWeaponList.put(wp.getId(), wp);

        // LIFE
        wp = new WeaponInfo(R.string.weapon_life_title, BaseWeapon.LIFE_ID,
                ResourceManager.getInstance().mItemLifeTextureRegion, R.string.weapon_life_desc);

        wu = new WeaponUpgrades();
        wu.add(R.string.weapon_life_update1, 5500);
        wu.add(R.string.weapon_life_update2, 8500);
        wu.add(R.string.weapon_life_update3, 10000);

        wp.setUpgrades(wu);
        wp.setPool(new BaseWeaponPool<>(Life.class));
        mNewWeaponList.put(wp.getId(), wp);


        // LIGHTNING
        wp = new WeaponInfo(R.string.weapon_lightning_title, BaseWeapon.LIGHTNING_ID,
                ResourceManager.getInstance().mItemLightning, R.string.weapon_lightning_desc);

        wu = new WeaponUpgrades();
        wu.add(R.string.weapon_lightning_update1, 0);
        wu.add(R.string.weapon_lightning_update2, 5000);
        wu.add(R.string.weapon_lightning_update3, 9000);

        wp.setUpgrades(wu);
        wp.setPool(new BaseWeaponPool<>(Lightning.class));
        mNewWeaponList.put(wp.getId(), wp);

    }

    /**
     * Draws a number in 0..size-1 and uses it directly as a map key. The draw is accepted only if
     * that weapon's level is above 0 and the number is not 8. Acceptance is possible only while i
     * is below 25, which allows 25 draws. After that the loop runs two more empty passes until i
     * exceeds 25, then returns NONE. With every weapon locked, that means 27 passes ending in
     * NONE.
     */
    public int getRandomWeaponId() {
        boolean mContinueLooping = true;
        int i = 0;
        while (mContinueLooping) {
            // Truncates a value in [0,1) times the size. For example, with 13 entries, 0.99 gives
            // 12.
            int r = (int) (Math.random() * mNewWeaponList.size());
            // skip SlotsWeapon
            if (mNewWeaponList.get(r).getCurrentLevel() > 0 && r != 8 && i < MAX_RANDOM_ITERATIONS) {
                return r;
            }
            // avoid an infinite loop
            if (i > MAX_RANDOM_ITERATIONS) {
                mContinueLooping = false;
            }
            i++;
        }
        return BaseWeapon.NONE;
    }

    /**
     * Acts only on a locked weapon at level -1. Any weapon already at 0 or above returns false and
     * keeps its level. A purchase unlock leaves it at 0, which the factory and random pick still
     * skip; otherwise it goes straight to level 1.
     */
    public boolean unlockWeapon(int weaponId, boolean toPurchase) {
        WeaponInfo wi = getWeaponInfo(weaponId);
        if (wi.getCurrentLevel() != -1) {
            return false;
        }
        else {
            int newLevel = 0;
            if (!toPurchase) {
                newLevel = 1;
            }
            wi.updateLevel(newLevel);

            return true;
        }
    }

    /**
     * Always reports true. Because updateLevel only raises levels, a weapon already at its maximum
     * is left unchanged.
     */
    public boolean unlockWeaponAtMaxLevel(int weaponId) {
        getWeaponInfo(weaponId).unlockAtMaxLevel();
        return true;
    }

    /**
     * Raises every entry, the slots entry included, to the maximum level of its own upgrade list.
     */
    public void unlockAllAtMaxLevel() {
        for (Map.Entry<Integer, WeaponInfo> entry : mNewWeaponList.entrySet()) {
            entry.getValue().unlockAtMaxLevel();
        }
    }

    /**
     * The checks run in order: locked, already at maximum, then enough stars. Example: at level 1
     * with 1500 stars and a cost of 1000, stars drop to 500, the level becomes 2, and the method
     * returns OK.
     */
    public int upgradeWeapon(int weaponId) {
        WeaponInfo wi = getWeaponInfo(weaponId);
        int currentWeaponLevel = wi.getCurrentLevel();
        if (currentWeaponLevel == -1) {
            //not unlocked
            return WEAPON_LOCKED;
        } else {
            if (wi.getUpgrades().getMaxLevel() > currentWeaponLevel) {
                // The cost is looked up with the current level, before the level is raised.
                int starCost = wi.getUpgrades().getCost(currentWeaponLevel);
                // A star count exactly equal to the cost is enough.
                if (starCost <= UserData.getInstance().getStars()) {
                    UserData.getInstance().setStars(UserData.getInstance().getStars() - starCost);
                    wi.updateLevel(currentWeaponLevel + 1);
                    // play buy sound
                    if (ResourceManager.getInstance().mBuySound != null) {
                        ResourceManager.getInstance().mBuySound.play();
                    }
                    Map<String, String> m = new HashMap<>();
                    m.put("weapon", wi.getName());
                    m.put("level", Integer.toString(currentWeaponLevel));
                    return WEAPON_UPGRADED_OK;
                } else {
                    // not enough stars
                    return WEAPON_UPGRADED_NG;
                }
            } else {
                return WEAPON_MAX_UPGRADE;
            }
        }
    }

    /**
     * Raises the level by at most one step toward the target level. Example: at level 1 with a
     * target of 3, the level becomes 2 and the method returns OK; a second call is needed to reach
     * 3. It returns MAX_UPGRADE both at the list's maximum and when the weapon is already at or
     * above the target.
     */
    public int upgradeWeaponWithoutCost(int weaponId, int level) {
        WeaponInfo wi = getWeaponInfo(weaponId);
        int currentWeaponLevel = wi.getCurrentLevel();
        if (currentWeaponLevel == -1) {
            //not unlocked
            return WEAPON_LOCKED;
        } else {
            if (wi.getUpgrades().getMaxLevel() > currentWeaponLevel && currentWeaponLevel < level) {
                wi.updateLevel(currentWeaponLevel + 1);
                return WEAPON_UPGRADED_OK;
            } else {
                return WEAPON_MAX_UPGRADE;
            }
        }
    }

    /**
     * The id must be registered, because the entry returned by get is dereferenced without a
     * check.
     */
    public int getWeaponCurrentLevel(int weaponId) {
        return (mNewWeaponList != null) ? mNewWeaponList.get(weaponId).getCurrentLevel() : 0;
    }

    /**
     * Returns the catalogue's own map rather than a copy.
     */
    public Map<Integer, WeaponInfo> getWeaponList() {
        return mNewWeaponList;
    }

    /**
     * Gives null for an unregistered id. The upgrade and unlock methods dereference this result,
     * so they require a registered id.
     */
    public WeaponInfo getWeaponInfo(int weaponID) {
        return mNewWeaponList.get(weaponID);
    }

    /**
     * Delegates to each weapon's pool in turn.
     */
    public void refreshPool() {
        for (Map.Entry<Integer, WeaponInfo> entry : mNewWeaponList.entrySet())
            entry.getValue().refreshPool();
    }

}
