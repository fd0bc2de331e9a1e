/*
 * Builds the four waves of level 9 and reports its number and the weapon it unlocks.
 * buildLevelWaves fills the inherited mWaves list one Wave at a time. Each wave gets zoom 1.0, a
 * camera position, popup items and then zombie items, and is appended only once its items are in
 * place. The tutorial images come from the ResourceManager singleton and are read while the waves
 * are built. Stop time is dropped in wave 3 and unlocked by unlockNewWeapons, and both use
 * BaseWeapon.STOPTIME_ID.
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
import zone33.killTheZombies.levels.waveItem.WaveItemPopup;
import zone33.killTheZombies.levels.waveItem.WaveItemPopupTutorial;
import zone33.killTheZombies.levels.waveItem.WaveItemZombie;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.WeaponCatalogue;

/**
 * Night 9: 4 waves, suit zombies join the normal, fast, rugby, mummy ones. Brings the stop time.
 */
public class Level_09 extends BaseLevel{

	/**
	 * Returned by getLevelNumber. It is static, so other code can refer to level 9 without an
	 * instance.
	 */
	public static final int LEVEL_NUMBER = 9;

	@Override
	public void buildLevelWaves() {
		// Fetched once and used for the two tutorial images, in waves 1 and 3.
		ResourceManager rm = ResourceManager.getInstance();
		Wave wave = new Wave();
		wave.setZoomLevel(1.0f);
		// Only this first wave calls setInitialCameraPosition. Later waves call setCameraPosition,
		// going center, right, then center again.
		wave.setInitialCameraPosition(GameCamera.CAMERA_LEFT);
		wave.addWaveItem(new WaveItemPopup(0.5f, R.string.level9_info_1));
		// Added after the info popup and before the zombies, so it is second in the wave's item
		// list.
		wave.addWaveItem(new WaveItemPopupTutorial(4.5f, R.string.level9_1_title, R.string.level9_1_desc, rm.mTutorialZombieNormal));
		// The suit zombie comes first in every wave. Across the items the second argument rises 1,
		// 3, 5, 7, and 9 from wave 2 on, while the sides alternate.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_SUIT, 1, SPAWN_LEFT, 0));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 3, SPAWN_RIGHT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 5, SPAWN_LEFT, 3));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_RUGBY, 7, SPAWN_RIGHT, 0));
		mWaves.add(wave);

		wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setCameraPosition(GameCamera.CAMERA_CENTER);
		wave.addWaveItem(new WaveItemPopup(0.5f, R.string.level9_info_2));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_SUIT, 1, SPAWN_RIGHT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_MUMMY, 3, SPAWN_LEFT, 2));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 5, SPAWN_RIGHT, 0));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 7, SPAWN_LEFT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_RUGBY, 9, SPAWN_RIGHT, 3));
		mWaves.add(wave);

		wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setCameraPosition(GameCamera.CAMERA_RIGHT);
		wave.addWaveItem(new WaveItemPopup(0.5f, R.string.level9_info_3));
		wave.addWaveItem(new WaveItemPopupTutorial(4.5f, R.string.level9_2_title, R.string.level9_2_desc, rm.mItemStopTimeTextureRegion));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_SUIT, 1, SPAWN_LEFT, 2));
		// This is the only zombie item of its wave built with six arguments: a weapon id and a
		// string resource follow. The id is the same one unlockNewWeapons passes to
		// WeaponCatalogue.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_MUMMY, 3, SPAWN_RIGHT, 3, BaseWeapon.STOPTIME_ID, R.string.level9_weapon1)); // drops stop time
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 5, SPAWN_LEFT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 7, SPAWN_RIGHT, 2));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_RUGBY, 9, SPAWN_LEFT, 0));
		mWaves.add(wave);

		wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setCameraPosition(GameCamera.CAMERA_CENTER);
		wave.addWaveItem(new WaveItemPopup(0.5f, R.string.level9_info_4));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_SUIT, 1, SPAWN_RIGHT, 3));
		// This item uses the same six-argument form with the frost bomb id. unlockNewWeapons
		// passes only the stop time id, so this level does not unlock the frost bomb.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_MUMMY, 3, SPAWN_LEFT, 0, BaseWeapon.FROSTBOMB_ID, R.string.level9_weapon2)); // drops frost bomb
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 5, SPAWN_RIGHT, 2));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 7, SPAWN_LEFT, 3));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_RUGBY, 9, SPAWN_RIGHT, 1));
		mWaves.add(wave);
	}

	/**
	 * Empty, like onEndLevel: level 9 adds nothing at start or end.
	 */
	@Override
	public void onStartLevel() {
	}

	@Override
	public void onEndLevel() {
	}

	/**
	 * Passes the stop time id with true to WeaponCatalogue and returns its answer unchanged.
	 */
	@Override
	public boolean unlockNewWeapons() {
		// Found here, now to buy in the shop
		return WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.STOPTIME_ID, true);
	}

	@Override
	public int getLevelNumber() {
		return LEVEL_NUMBER;
	}

	/**
	 * Hands every argument straight to BaseLevel. Besides LEVEL_NUMBER the class declares no
	 * fields.
	 */
	public Level_09(Entity zombieLayer, Scene scene,
			PhysicsWorld physicsWorld, GameCamera camera, int gameType) {
		super(zombieLayer, scene, physicsWorld, camera, gameType);
	}
}
