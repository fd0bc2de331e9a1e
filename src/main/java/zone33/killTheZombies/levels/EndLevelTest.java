/*
 * Defines a minimal level, number 0, with one wave and no zombies, only a pause popup due after 1
 * second. Outside sandbox mode that popup empties the wave, and with no zombies on screen the
 * level then ends on a later frame.
 */
package zone33.killTheZombies.levels;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;

import zone33.killTheZombies.GameCamera;
import zone33.killTheZombies.levels.waveItem.WaveItemPopupPause;

public class EndLevelTest extends BaseLevel{

	public static final int LEVEL_NUMBER = 0;

	@Override
	public void buildLevelWaves() {
		Wave wave = new Wave();
		wave.setZoomLevel(1.0f);
		wave.setCameraPosition(0);
		wave.addWaveItem(new WaveItemPopupPause(1,"WELCOME TO SANDBOX MODE! IN THE SANDBOX, YOU ARE ABLE TO SELECT SPECIFIC ZOMBIES TO SPAWN. CHOOSE YOUR WEAPONS CAREFULLY IN ORDER TO ATTEMPT GRUESOME COMBOS!"));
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
		// Always true, so finishing this level as the highest unlocked one also marks a weapon
		// unlock on the end popup.
		return true;
	}
	
	@Override
	public int getLevelNumber() {
		return LEVEL_NUMBER;
	}

	public EndLevelTest(Entity zombieLayer, Scene scene,
			PhysicsWorld physicsWorld, GameCamera camera, int gameType) {
		super(zombieLayer, scene, physicsWorld, camera, gameType);
	}
}
