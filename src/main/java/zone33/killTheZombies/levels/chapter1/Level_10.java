/*
 * Builds the four waves of level 10, reports its number and unlocks two weapons. buildLevelWaves
 * appends each wave to the inherited mWaves list with zoom 1.0, a camera position and ordered
 * items. Only the first wave opens with a popup, a tutorial showing the big box image. The big box
 * drops from a zombie in wave 1 and antigravity from one in wave 3. unlockNewWeapons unlocks those
 * same two ids.
 */
package zone33.killTheZombies.levels.chapter1;

import static zone33.killTheZombies.zombies.ZombieFactory.*;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;

import zone33.killTheZombies.GameCamera;
import zone33.killTheZombies.R;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.levels.BaseLevel;
import zone33.killTheZombies.levels.Wave;
import zone33.killTheZombies.levels.waveItem.WaveItemPopupTutorial;
import zone33.killTheZombies.levels.waveItem.WaveItemZombie;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.WeaponCatalogue;

/**
 * Night 10: 4 waves of normal, fast, rugby, mummy, suit zombies. Brings the big box, antigravity.
 */
public class Level_10 extends BaseLevel{

	/**
	 * Returned by getLevelNumber.
	 */
	public static final int LEVEL_NUMBER = 10;

	@Override
	public void buildLevelWaves() {
		// Used only for the big box texture region in the first wave's tutorial.
		ResourceManager rm = ResourceManager.getInstance();
		Wave wave = new Wave();
		wave.setZoomLevel(1.0f);
		// Only the first wave sets the initial camera position. Later waves go center, right, then
		// center through setCameraPosition.
		wave.setInitialCameraPosition(GameCamera.CAMERA_LEFT);
		// This level has no info popups. Its tutorial takes 0.5f as its first argument, while
		// levels 9 and 11 to 15 give 4.5f to a tutorial that follows a 0.5f popup.
		wave.addWaveItem(new WaveItemPopupTutorial(0.5f, R.string.level10_1_title, R.string.level10_1_desc, rm.mItemBigBoxTextureRegion));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 1, SPAWN_LEFT, 0));
		// The fast zombie carries the big box id and its string, the first of the ids
		// unlockNewWeapons unlocks.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 3, SPAWN_RIGHT, 1, BaseWeapon.BIG_BOX_ID, R.string.level10_weapon1)); // drops big box
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_RUGBY, 5, SPAWN_LEFT, 3));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_MUMMY, 7, SPAWN_RIGHT, 0));
		mWaves.add(wave);

		wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setCameraPosition(GameCamera.CAMERA_CENTER);
		// Waves 2 to 4 hold only zombie items. Wave 4 is the longest with six items, and it ends
		// with a second suit zombie at 11.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_SUIT, 1, SPAWN_RIGHT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 3, SPAWN_LEFT, 2));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 5, SPAWN_RIGHT, 0));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_RUGBY, 7, SPAWN_LEFT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_MUMMY, 9, SPAWN_RIGHT, 3));
		mWaves.add(wave);

		wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setCameraPosition(GameCamera.CAMERA_RIGHT);
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_SUIT, 1, SPAWN_LEFT, 2));
		// Carries the antigravity id, the second id unlocked by unlockNewWeapons.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 3, SPAWN_RIGHT, 3, BaseWeapon.ANTIGRAVITY_ID, R.string.level10_weapon2)); // drops antigravity
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 5, SPAWN_LEFT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_RUGBY, 7, SPAWN_RIGHT, 2));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_MUMMY, 9, SPAWN_LEFT, 0));
		mWaves.add(wave);

		wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setCameraPosition(GameCamera.CAMERA_CENTER);
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_SUIT, 1, SPAWN_RIGHT, 3));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 3, SPAWN_LEFT, 0));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 5, SPAWN_RIGHT, 2));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_RUGBY, 7, SPAWN_LEFT, 3));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_MUMMY, 9, SPAWN_RIGHT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_SUIT, 11, SPAWN_LEFT, 2));
		mWaves.add(wave);
	}

	/**
	 * Empty, as is onEndLevel: the level adds nothing at start or end.
	 */
	@Override
	public void onStartLevel() {
	}

	@Override
	public void onEndLevel() {
	}

	/**
	 * With ||, a true result from the big box call would skip the antigravity call. The result is
	 * true if either call returned true, so false | true gives true.
	 */
	@Override
	public boolean unlockNewWeapons() {
		// Found here, now to buy in the shop; | unlocks each
		return WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.BIG_BOX_ID, true) | WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.ANTIGRAVITY_ID, true);
	}

	@Override
	public int getLevelNumber() {
		return LEVEL_NUMBER;
	}

	/**
	 * Passes all arguments unchanged to BaseLevel.
	 */
	public Level_10(Entity zombieLayer, Scene scene,
			PhysicsWorld physicsWorld, GameCamera camera, int gameType) {
		super(zombieLayer, scene, physicsWorld, camera, gameType);
	}
}
