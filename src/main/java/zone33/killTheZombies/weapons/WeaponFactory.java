package zone33.killTheZombies.weapons;

public class WeaponFactory {

	/**
	 * Returns null while the weapon is locked (-1) or unlocked but not bought (0). Callers must
	 * handle null.
	 */
	public static BaseWeapon create(int weaponId) {
		// obtain an instance only if the weapon's level is above 0
		return (WeaponCatalogue.getInstance().getWeaponInfo(weaponId)
				.getCurrentLevel() > 0) ? WeaponCatalogue.getInstance()
				.getWeaponInfo(weaponId).getPool().obtain() : null;
	}

	/**
	 * The weapon goes back to the pool of its own weapon id.
	 */
	public static void recycle(BaseWeapon weapon) {
		WeaponCatalogue.getInstance().getWeaponInfo(weapon.getWeaponId()).getPool().recycle(weapon);
	}
	
}
