/*
 * Builds night 2 as four waves of ZOMBIE_NORMAL zombies only, with the camera at LEFT, CENTER,
 * RIGHT and CENTER in turn. Two zombies carry a weapon id and a string resource: the grenade in
 * the third wave and the rocks in the fourth. unlockNewWeapons then unlocks id 8, the grenade and
 * the rocks in WeaponCatalogue. This means what was found during the night can be bought
 * afterwards.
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
 * Night 2: 4 waves of normal zombies. Brings the weapon slots, grenade, rocks.
 */
public class Level_02 extends BaseLevel{

	public static final int LEVEL_NUMBER = 2;

	@Override
	public void buildLevelWaves() {
		// Used only in the third wave, for the grenade tutorial image.
		ResourceManager rm = ResourceManager.getInstance();
		Wave wave = new Wave();
		wave.setZoomLevel(1.0f);
		// Only this first wave sets the initial camera position; the others use setCameraPosition.
		wave.setInitialCameraPosition(GameCamera.CAMERA_LEFT);
		wave.addWaveItem(new WaveItemPopup(0.5f, R.string.level2_info_1));
		// Same three zombies, times and sides as the first wave of Level_01, without the
		// tutorials.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 1, SPAWN_LEFT, 0));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 4, SPAWN_RIGHT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 7, SPAWN_LEFT, 3));
		mWaves.add(wave);

		wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setCameraPosition(GameCamera.CAMERA_CENTER);
		wave.addWaveItem(new WaveItemPopup(0.5f, R.string.level2_info_2));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 1, SPAWN_RIGHT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 4, SPAWN_LEFT, 2));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 7, SPAWN_RIGHT, 0));
		mWaves.add(wave);

		wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setCameraPosition(GameCamera.CAMERA_RIGHT);
		wave.addWaveItem(new WaveItemPopup(0.5f, R.string.level2_info_3));
		// The grenade tutorial at 4.5 lands just after the grenade-carrying zombie spawns at 4.
		wave.addWaveItem(new WaveItemPopupTutorial(4.5f, R.string.level2_1_title, R.string.level2_1_desc, rm.mItemGrenadeTextureRegion));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 1, SPAWN_LEFT, 2));
		// The six-argument form adds a weapon id and a string resource to the plain four-argument
		// one.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 4, SPAWN_RIGHT, 3, BaseWeapon.GRENADE_ID, R.string.level2_weapon1)); // drops grenade
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 7, SPAWN_LEFT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 10, SPAWN_RIGHT, 2));
		mWaves.add(wave);

		wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setCameraPosition(GameCamera.CAMERA_CENTER);
		// The fourth wave returns the camera to CAMERA_CENTER.
		wave.addWaveItem(new WaveItemPopup(0.5f, R.string.level2_info_4));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 1, SPAWN_RIGHT, 3));
		// The rocks come from the second zombie of the last wave, at time 4.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 4, SPAWN_LEFT, 0, BaseWeapon.ROCK_ID, R.string.level2_weapon2)); // drops rocks
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 7, SPAWN_RIGHT, 2));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 10, SPAWN_LEFT, 3));
		mWaves.add(wave);
	}

	@Override
	public void onStartLevel() {
	}

	@Override
	public void onEndLevel() {
	}

	/**
	 * Returns true if at least one of the three unlockWeapon calls returns true, because | is
	 * applied to booleans and evaluates every operand.
	 */
	@Override
	public boolean unlockNewWeapons() {
		// The weapon slots and the weapons found here, now to buy in the shop; | unlocks each
		return WeaponCatalogue.getInstance().unlockWeapon(8, true) | WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.GRENADE_ID, true) | WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.ROCK_ID, true);
	}

	@Override
	public int getLevelNumber() {
		// Returns the class constant, so the number and the class stay in step.
		return LEVEL_NUMBER;
	}

	/**
	 * Passes every argument to BaseLevel unchanged.
	 */
	public Level_02(Entity zombieLayer, Scene scene,
			PhysicsWorld physicsWorld, GameCamera camera, int gameType) {
		super(zombieLayer, scene, physicsWorld, camera, gameType);
	}
}
