/*
 * Builds night 5 as three waves mixing ZOMBIE_NORMAL and ZOMBIE_FAST, with the camera at LEFT,
 * CENTER and RIGHT. The handgun is dropped in the first wave and the mines in the second, each
 * with its own tutorial. unlockNewWeapons unlocks both. Waves grow from five zombies to six, still
 * spaced 3 apart.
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
 * Night 5: 3 waves of normal, fast zombies. Brings the handgun, mines.
 */
public class Level_05 extends BaseLevel{

	public static final int LEVEL_NUMBER = 5;

	@Override
	public void buildLevelWaves() {
		// Read for the handgun and mine tutorial images.
		ResourceManager rm = ResourceManager.getInstance();
		Wave wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setInitialCameraPosition(GameCamera.CAMERA_LEFT);
		wave.addWaveItem(new WaveItemPopup(0.5f, R.string.level5_info_1));
		// The tutorial at 4.5 comes right after the handgun-carrying fast zombie spawns at 4.
		wave.addWaveItem(new WaveItemPopupTutorial(4.5f, R.string.level5_1_title, R.string.level5_1_desc, rm.mItemHandgunTextureRegion));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 1, SPAWN_LEFT, 0));
		// The first weapon in this game dropped by a fast zombie rather than a normal one.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 4, SPAWN_RIGHT, 1, BaseWeapon.HANDGUN_ID, R.string.level5_weapon1)); // drops handgun
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 7, SPAWN_LEFT, 3));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 10, SPAWN_RIGHT, 0));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 13, SPAWN_LEFT, 2));
		mWaves.add(wave);

		wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setCameraPosition(GameCamera.CAMERA_CENTER);
		// This wave has no info popup; its mine tutorial takes the 0.5 slot instead.
		wave.addWaveItem(new WaveItemPopupTutorial(0.5f, R.string.level5_2_title, R.string.level5_2_desc, rm.mItemMineTextureRegion));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 1, SPAWN_RIGHT, 1));
		// The mines come from a normal zombie at 4, the same time slot as the handgun in the first
		// wave.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 4, SPAWN_LEFT, 2, BaseWeapon.MINE_ID, R.string.level5_weapon2)); // drops mines
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 7, SPAWN_RIGHT, 0));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 10, SPAWN_LEFT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 13, SPAWN_RIGHT, 3));
		mWaves.add(wave);

		wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setCameraPosition(GameCamera.CAMERA_RIGHT);
		// The last wave has no tutorial, only an info popup.
		wave.addWaveItem(new WaveItemPopup(0.5f, R.string.level5_info_2));
		// Types alternate normal and fast while sides alternate left and right, through six
		// zombies up to time 16.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 1, SPAWN_LEFT, 2));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 4, SPAWN_RIGHT, 3));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 7, SPAWN_LEFT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 10, SPAWN_RIGHT, 2));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 13, SPAWN_LEFT, 0));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_FAST, 16, SPAWN_RIGHT, 1));
		mWaves.add(wave);
	}

	@Override
	public void onStartLevel() {
	}

	@Override
	public void onEndLevel() {
	}

	@Override
	public boolean unlockNewWeapons() {
		// Found here, now to buy in the shop; | unlocks each
		return WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.HANDGUN_ID, true) | WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.MINE_ID, true);
	}

	@Override
	public int getLevelNumber() {
		// Returns the class constant 5.
		return LEVEL_NUMBER;
	}

	/**
	 * Passes every argument to BaseLevel unchanged.
	 */
	public Level_05(Entity zombieLayer, Scene scene,
			PhysicsWorld physicsWorld, GameCamera camera, int gameType) {
		super(zombieLayer, scene, physicsWorld, camera, gameType);
	}
}
