/*
 * Runs one campaign level. When the base game activity asks for the level to be filled in, it
 * reads the level number from the launching intent's extras. It then builds the matching level
 * object into the shared mLevel field and registers that level with the scene, so the engine
 * updates it every frame. Each level is built from the zombie layer, scene, physics world and
 * camera held by the base activity. The game type returned to the base class marks the run as a
 * campaign.
 */
package zone33.killTheZombies;

import java.util.HashMap;
import java.util.Map;

import zone33.killTheZombies.levels.chapter1.Level_01;
import zone33.killTheZombies.levels.chapter1.Level_02;
import zone33.killTheZombies.levels.chapter1.Level_03;
import zone33.killTheZombies.levels.chapter1.Level_04;
import zone33.killTheZombies.levels.chapter1.Level_05;
import zone33.killTheZombies.levels.chapter1.Level_06;
import zone33.killTheZombies.levels.chapter1.Level_07;
import zone33.killTheZombies.levels.chapter1.Level_08;
import zone33.killTheZombies.levels.chapter1.Level_09;
import zone33.killTheZombies.levels.chapter1.Level_10;
import zone33.killTheZombies.levels.chapter1.Level_11;
import zone33.killTheZombies.levels.chapter1.Level_12;
import zone33.killTheZombies.levels.chapter1.Level_13;
import zone33.killTheZombies.levels.chapter1.Level_14;
import zone33.killTheZombies.levels.chapter1.Level_15;

public class CampaingActivity extends BaseZombieGameActivity {

	@Override
	protected void onPopulateLevel() {
		// The launching intent must carry an int extra under "levelNumber", and its value selects
		// the level built in setLevel.
		int levelKey = getIntent().getExtras().getInt("levelNumber");
		setLevel(levelKey);
		// This must come after setLevel, because the handler registered is whatever mLevel holds
		// once setLevel returns.
		mScene.registerUpdateHandler(mLevel);
	}

	/**
	 * Maps the numbers 1 to 15 onto their level classes and passes 0 as the last constructor
	 * argument to each. Any other number matches no case, so mLevel keeps whatever value it had
	 * before.
	 */
	private void setLevel(int levelNumber) {
		Map<String, String> levelInfo = new HashMap<String, String>();
		levelInfo.put("level", Integer.toString(levelNumber));
		levelInfo.put("type", "Campaign");
		//Levels 1 -> 15
		switch (levelNumber)
		{
		case 1:
			mLevel = new Level_01(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		case 2:
			mLevel = new Level_02(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		case 3:
			mLevel = new Level_03(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		case 4:
			mLevel = new Level_04(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		case 5:
			mLevel = new Level_05(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		case 6:
			mLevel = new Level_06(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		case 7:
			mLevel = new Level_07(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		case 8:
			mLevel = new Level_08(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		case 9:
			mLevel = new Level_09(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		case 10:
			mLevel = new Level_10(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		case 11:
			mLevel = new Level_11(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		case 12:
			mLevel = new Level_12(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		case 13:
			mLevel = new Level_13(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		case 14:
			mLevel = new Level_14(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		case 15:
			mLevel = new Level_15(mZombieLayer, mScene, mPhysicsWorld, mCamera, 0);
			break;
		}

	}

	@Override
	protected void onStart() {
		
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected int getGameType() {
		// GameManager defines this constant and the sandbox one, so other code can tell a campaign
		// run from a sandbox run.
		return GameManager.GAMETYPE_CAMPAIGN;
	}
}
