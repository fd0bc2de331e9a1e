/*
 * Builds night 3 as four waves of ZOMBIE_NORMAL zombies only, with the camera at LEFT, CENTER,
 * RIGHT and CENTER in turn. The books come in the first wave, through both a tutorial popup and a
 * book-carrying zombie. The last three waves each have four zombies at times 1, 4, 7 and 10.
 * unlockNewWeapons unlocks BOOK_ID afterwards.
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
 * Night 3: 4 waves of normal zombies. Brings the books.
 */
public class Level_03 extends BaseLevel{

	public static final int LEVEL_NUMBER = 3;

	@Override
	public void buildLevelWaves() {
		// Read for the book and star tutorial images.
		ResourceManager rm = ResourceManager.getInstance();
		Wave wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setInitialCameraPosition(GameCamera.CAMERA_LEFT);
		wave.addWaveItem(new WaveItemPopup(0.5f, R.string.level3_info_1));
		// The book tutorial at 4.5 follows the book-carrying zombie at 4.
		wave.addWaveItem(new WaveItemPopupTutorial(4.5f, R.string.level3_1_title, R.string.level3_1_desc, rm.mItemBookTextureRegion));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 1, SPAWN_LEFT, 0));
		// This is the only zombie in the level with a weapon id; it spawns on the right.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 4, SPAWN_RIGHT, 1, BaseWeapon.BOOK_ID, R.string.level3_weapon1)); // drops books
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 7, SPAWN_LEFT, 3));
		mWaves.add(wave);

		wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setCameraPosition(GameCamera.CAMERA_CENTER);
		wave.addWaveItem(new WaveItemPopup(0.5f, R.string.level3_info_2));
		// From this wave on there are four zombies instead of three, the extra one at time 10.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 1, SPAWN_RIGHT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 4, SPAWN_LEFT, 2));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 7, SPAWN_RIGHT, 0));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 10, SPAWN_LEFT, 1));
		mWaves.add(wave);

		wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setCameraPosition(GameCamera.CAMERA_RIGHT);
		wave.addWaveItem(new WaveItemPopup(0.5f, R.string.level3_info_3));
		// Shows the same star image as Level_01's third tutorial, with this level's own strings.
		wave.addWaveItem(new WaveItemPopupTutorial(4.5f, R.string.level3_2_title, R.string.level3_2_desc, rm.mTutorialStar));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 1, SPAWN_LEFT, 2));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 4, SPAWN_RIGHT, 3));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 7, SPAWN_LEFT, 1));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 10, SPAWN_RIGHT, 2));
		mWaves.add(wave);

		wave = new Wave();
		wave.setZoomLevel(1.0f);
		// The camera ends back at CAMERA_CENTER, as in Level_02.
		wave.setCameraPosition(GameCamera.CAMERA_CENTER);
		wave.addWaveItem(new WaveItemPopup(0.5f, R.string.level3_info_4));
		// The last wave starts from the right, alternating sides through its four zombies.
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 1, SPAWN_RIGHT, 3));
		wave.addWaveItem(new WaveItemZombie(ZOMBIE_NORMAL, 4, SPAWN_LEFT, 0));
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
	 * Returns exactly what unlockWeapon returns for BOOK_ID.
	 */
	@Override
	public boolean unlockNewWeapons() {
		// Found here, now to buy in the shop
		return WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.BOOK_ID, true);
	}

	@Override
	public int getLevelNumber() {
		// Returns the class constant 3.
		return LEVEL_NUMBER;
	}

	/**
	 * Passes every argument to BaseLevel unchanged.
	 */
	public Level_03(Entity zombieLayer, Scene scene,
			PhysicsWorld physicsWorld, GameCamera camera, int gameType) {
		super(zombieLayer, scene, physicsWorld, camera, gameType);
	}
}
