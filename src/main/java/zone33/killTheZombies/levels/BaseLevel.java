/*
 * Runs one level as an engine entity. A concrete subclass fills mWaves in buildLevelWaves. The
 * constructor takes the first wave, sets up weapons and registers the level with GameManager. Each
 * frame, onManagedUpdate advances a per-wave clock and releases due zombies and popups from the
 * current wave. Once that wave is empty and no zombies remain on screen, it takes the next wave
 * with its zoom and camera position, or calls endLevel when none are left. The level fails when
 * GameManager reports life at or below zero, and reset rebuilds the waves so the same object can
 * be replayed.
 */
package zone33.killTheZombies.levels;

import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyVideoAd;

import java.util.Vector;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;

import zone33.killTheZombies.BaseZombieGameActivity;
import zone33.killTheZombies.GameCamera;
import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.extras.EndLevelPopup;
import zone33.killTheZombies.extras.stars.StarBronze;
import zone33.killTheZombies.extras.stars.StarBronzePool;
import zone33.killTheZombies.extras.stars.StarGold;
import zone33.killTheZombies.extras.stars.StarGoldPool;
import zone33.killTheZombies.extras.stars.StarSilver;
import zone33.killTheZombies.extras.stars.StarSilverPool;
import zone33.killTheZombies.levels.waveItem.WaveItem;
import zone33.killTheZombies.levels.waveItem.WaveItemPopup;
import zone33.killTheZombies.levels.waveItem.WaveItemZombie;
import zone33.killTheZombies.particles.BloodParticles;
import zone33.killTheZombies.particles.BloodParticlesPool;
import zone33.killTheZombies.particles.DeadParticles;
import zone33.killTheZombies.particles.DeadParticlesPool;
import zone33.killTheZombies.particles.ExplosionParticles;
import zone33.killTheZombies.particles.ExplosionParticlesPool;
import zone33.killTheZombies.particles.TouchParticles;
import zone33.killTheZombies.particles.TouchParticlesPool;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.weapons.WeaponManager;
import zone33.killTheZombies.zombies.BaseAnimatedZombie;
import zone33.killTheZombies.zombies.ZombieFactory;

public abstract class BaseLevel extends Entity implements IUpdateHandler{
	public static final int LEVEL_NUMBERS = 18;
	
	
	/**
	 * Waves still to be played, in order. The current wave is removed from the front, so this
	 * holds only the waves after it. It starts with room for 3 and grows by one.
	 */
	protected Vector<Wave> mWaves = new Vector<Wave>(3,1);
	
	private GameCamera mCamera;
	private Wave mCurrentWave;
	/**
	 * Seconds elapsed in the current wave. It advances only while the wave still has items and is
	 * set back to 0 when the next wave is taken, so spawn times count from each wave's start.
	 */
	private float mCurrentTime = 0;
	/**
	 * Gates end-of-level and failure handling so each happens once; reset turns it back on.
	 */
	private boolean mUpdateLevelLoop = true;
	/**
	 * When true, the next update moves the camera to the current wave's initial position; it is
	 * set at construction and by reset.
	 */
	private boolean mInitializeLevel = true;
	private int mGameType;
	
	protected Entity mZombieLayer;

	private Scene mScene;

	private WeaponManager mWeaponManager;

	private PhysicsWorld mPhysicsWorld;
	private Vector<Entity> mLayers = new Vector<Entity>(4);
	
	
	public BaseLevel(Entity zombieLayer, Scene scene, PhysicsWorld physicsWorld, GameCamera camera, int gameType){
		 this.mZombieLayer = zombieLayer;
		 this.mScene = scene;
		 this.mPhysicsWorld = physicsWorld;
		 this.mCamera = camera;
		 this.mGameType = gameType;
		 // Needs mScene, which is why the fields are assigned above it.
		 preloadParticles();

		 GameManager.getInstance().resetGame(this);
		 
		 // buildLevelWaves and onStartLevel are called from this constructor, so a subclass's own
		 // field initializers and constructor body have not run yet when they execute.
		 buildLevelWaves();
		 // In practice mode no wave is taken and mCurrentWave stays null; onManagedUpdate
		 // returns before using it.
		 if (gameType != GameManager.GAMETYPE_SANDBOX){
			 // Vector.remove throws ArrayIndexOutOfBoundsException if buildLevelWaves added no
			 // wave.
			 mCurrentWave = mWaves.remove(0);
		 }
		 // The current level of catalogue entry 8 is passed to WeaponManager as slots.
		 int slots = WeaponCatalogue.getInstance().getWeaponInfo(8).getCurrentLevel();
		 mWeaponManager = new WeaponManager(scene, camera.getHUD(), mPhysicsWorld,slots,gameType);
		 
		 GameManager.getInstance().setWeaponManager(mWeaponManager);
		 
		 // This is done before startLevel, so GameManager already refers to this level when
		 // onStartLevel runs.
		 GameManager.getInstance().setCurrentLevel(this);
		 // Weapon buttons are added only in the campaign.
		 if (gameType == GameManager.GAMETYPE_CAMPAIGN)
			 GameManager.getInstance().getWeaponManager().addWeaponButtons();
		
		startLevel();	
		
	}
	
	/**
	 * Builds the level waves.
	 */
	
	public abstract void buildLevelWaves();
	
	public abstract void onStartLevel();
	
	public abstract void onEndLevel();
	
	public abstract int getLevelNumber();
	
	/**
	 * Unlock new weapon for the level
	 */
	public abstract boolean unlockNewWeapons();
	
	
	/**
	 * Releases at most one zombie per call, so zombies due in the same frame come out on
	 * consecutive frames. The item's layer number picks both the zombie's layer and its collision
	 * category from the factory.
	 */
	private void spawnCurrentZombies(){
		WaveItemZombie item = mCurrentWave.getZombieToSpawn(mCurrentTime);
		
		if (item != null){
			int layerNo = item.getLayerNo();
			
			BaseAnimatedZombie zombie = BaseZombieGameActivity.
					mZombieFactory.createZombie(item.getZombieType(), item.getSpawnLocation(), layerNo, item.getSpawnWeaponId());
			
			zombie.load(mScene,
						mPhysicsWorld,
						BaseZombieGameActivity.mZombieLayer,
						BaseZombieGameActivity.mZombieFactory.getCategoryForLayer(layerNo),
						layerNo,item.getPopupText());
		}
	}
	
	/**
	 * Releases at most one popup per call, and the item type picks which GameManager popup shows
	 * it. Item types other than these three are removed from the wave and dropped.
	 */
	private void spawnCurrentPopup(){
		WaveItemPopup item = mCurrentWave.getPopupToShow(mCurrentTime);
		
		if (item != null){
						
			if (item.getType() == WaveItem.WAVEITEM_POPUP){
				Log.v("BASE LEVEL","SHOW POPUP");
				GameManager.getInstance().getGameInfoPopup().show(item.getText(),false);
			}
			else if (item.getType() == WaveItem.WAVEITEM_POPUP_PAUSE){
				Log.v("BASE LEVEL","SHOW POPUP PAUSE");
				GameManager.getInstance().getGameInfoPopupPause().show(item.getText(),true);
			}
			else if (item.getType() == WaveItem.WAVEITEM_POPUP_TUTORIAL){
				Log.v("BASE LEVEL","SHOW POPUP TUTORIAL");
				
				GameManager.getInstance().getGameTutorialPopup().show(item.getTitle(),item.getText(),item.getTextureRegion(),true);
			}
			
		}
	}

	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Nothing to do while practice mode
		if (mGameType == GameManager.GAMETYPE_SANDBOX)
			return;
		
		// Happens only on the first update after construction or reset; later waves set zoom and
		// camera when they are taken below.
		if (mInitializeLevel){
			mCamera.setCameraPosition(mCurrentWave.getInitialCameraPosition());
			mInitializeLevel = false;
		}
		
		// Popups count too, so a wave whose last item is a popup keeps its clock running until
		// that popup shows.
		if (!mCurrentWave.isWaveCompletelySpawned()){
			mCurrentTime += pSecondsElapsed;
			spawnCurrentZombies();
			spawnCurrentPopup();
		}
		else{
			// Example: the last zombie item is taken at 12.4 s. Nothing more happens until
			// GameManager reports zero zombies on screen. Then the next wave starts at time 0, or,
			// if none are left, the level ends once.
			if (GameManager.getInstance().getZombiesInScreen() == 0 && mUpdateLevelLoop){
				if (mWaves.size() > 0){
					// Load another wave on the go
					mCurrentWave = mWaves.remove(0);
					mCurrentTime = 0;
					
					mCamera.setZoomFactor(mCurrentWave.getZoomLevel());
					mCamera.setCameraPosition(mCurrentWave.getCameraPosition());
				}
				else{
					endLevel();
					mUpdateLevelLoop = false;
				}
			}
		}
		
		// Mission failed line
		if (GameManager.getInstance().getLife() <= 0 && mUpdateLevelLoop){
			GameManager.getInstance().getLevelFailedPopup().show(false);
			mWaves.clear();
			mUpdateLevelLoop = false;
		}
		
		
	}
	
	private void startLevel(){
		UserData.getInstance().incrementLevelPlayedTimes(getLevelNumber());
		onStartLevel();
	}
	
	private void endLevel(){
		
        // AdColony
        if (AdColony.statusForZone("YOUR_ADCOLONY_ZONE_ID").equals("active")) {
            new AdColonyVideoAd("YOUR_ADCOLONY_ZONE_ID").show();
            Log.d("ADS", "Working!!!");
        }
        else if (!AdColony.statusForZone("YOUR_ADCOLONY_ZONE_ID").equals("active")) {
            Log.d("ADS", "Not working");
        }

		Log.v("BASE LEVEL","LEVEL COMPLETED");
		EndLevelPopup endLevelPopup = new EndLevelPopup(ResourceManager.getInstance().getHud(),this.getLevelNumber());

		// The next level and new weapons unlock only when the finished level is the highest
		// unlocked one, so replaying an earlier level unlocks nothing. unlockNewWeapons is called
		// only in that case, and onEndLevel runs before the popup is shown.
		if (getLevelNumber() == UserData.getInstance().getMaxUnlockedLevel()){
			UserData.getInstance().unlockNextLevel();
			endLevelPopup.setLevelUnlocked(true);
			
			if (unlockNewWeapons()){
				endLevelPopup.setWeaponUnlocked(true);
			}
		}
		
		onEndLevel();
		
		endLevelPopup.show();
		
		// Show Ad
		GameManager.getInstance().showAd();
	}
	
	/**
	 * Compute how many zombies are there to allocate memory
	 * @param zombieType
	 */
	private int computeZombiesCount(int zombieType){
		// Takes the largest count in any single wave, not the sum. Example: 3 normal zombies in
		// one wave and 5 in another give 5, not 8.
		int total = 0;
		
		for (int waveI = 0 ; waveI < mWaves.size(); waveI++){
			int auxCount = mWaves.get(waveI).computeZombiesCount(zombieType);
			
			if (auxCount > total)
				total = auxCount;
		}
		return total;
	}
	
	/**
	 * 
	 * Preload all zombies on memory
	 * 
	 */
	private void preloadZombies(){
		preloadZombiesType(ZombieFactory.ZOMBIE_NORMAL);
		preloadZombiesType(ZombieFactory.ZOMBIE_FAST);
		preloadZombiesType(ZombieFactory.ZOMBIE_BIG);
		preloadZombiesType(ZombieFactory.ZOMBIE_MUMMY);
		preloadZombiesType(ZombieFactory.ZOMBIE_SUIT);
		preloadZombiesType(ZombieFactory.ZOMBIE_RUGBY);
	}
	/**
	 * Preload the zombies in memory
	 * @param zombieType
	 */
	private void preloadZombiesType(int zombieType){

		// All count zombies of this type exist at once, each loaded on layer 1 at the left spawn
		// point, before any is recycled into the factory.
		int count = computeZombiesCount(zombieType);
		
		Vector<BaseAnimatedZombie> zombieTemp =  new Vector<BaseAnimatedZombie>(count);
		
		for (int i = 0; i < count; i++){
			zombieTemp.add(
				BaseZombieGameActivity.mZombieFactory.
					createZombie(zombieType,
								 ZombieFactory.SPAWN_LEFT, 
								 1,
								 BaseWeapon.NONE));
			
			zombieTemp.get(i).load(mScene, 
							  mPhysicsWorld,
							  BaseZombieGameActivity.mZombieLayer,
							  BaseZombieGameActivity.mZombieFactory.getCategoryForLayer(1),
							  1,null);
		}
		
		for (int i = 0; i < count; i++){
			BaseZombieGameActivity.mZombieFactory.recycle(zombieTemp.get(i));
		}

		
	}
	
	/**
	 * Preload particles entity in level load pool, memory issues
	 *
	 */
	private void preloadParticles(){
		// Obtaining all 50 of each kind before recycling any makes each pool hand out 50 objects
		// at once, placed off screen at (-100,-100). Touch particles go to the HUD, the other
		// particles to the scene, and stars take no parent.
		int max = 50;
		
		Vector<TouchParticles> touch = new Vector<TouchParticles>(max);
		Vector<DeadParticles> dead = new Vector<DeadParticles>(max);
		Vector<ExplosionParticles> explosion = new Vector<ExplosionParticles>(max);
		Vector<BloodParticles> blood = new Vector<BloodParticles>(max);
		Vector<StarBronze> bronze = new Vector<StarBronze>(max);
		Vector<StarSilver> silver = new Vector<StarSilver>(max);
		Vector<StarGold> gold = new Vector<StarGold>(max);
		for (int i =0; i < max ; i++){
			touch.add(TouchParticlesPool.obtain(-100, -100, ResourceManager.getInstance().getHud()));
			dead.add(DeadParticlesPool.obtain(-100,-100, mScene));
			explosion.add(ExplosionParticlesPool.obtain(-100,-100, mScene));
			blood.add(BloodParticlesPool.obtain(-100, -100,mScene));
			bronze.add(StarBronzePool.obtain(-100, -100));
			silver.add(StarSilverPool.obtain(-100, -100));
			gold.add(StarGoldPool.obtain(-100, -100));
		}
		
		for (int i =0; i < max ; i++){
			touch.get(i).recycle();
			dead.get(i).recycle();
			explosion.get(i).recycle();
			blood.get(i).recycle();
			bronze.get(i).recycle();
			silver.get(i).recycle();
			gold.get(i).recycle();
			// Each object is recycled on itself and then returned to its pool.
			TouchParticlesPool.recycle(touch.get(i));
			DeadParticlesPool.recycle(dead.get(i));
			ExplosionParticlesPool.recycle(explosion.get(i));
			BloodParticlesPool.recycle(blood.get(i));
			StarBronzePool.recycle(bronze.get(i));
			StarSilverPool.recycle(silver.get(i));
			StarGoldPool.recycle(gold.get(i));
		}
	}
	
	
	public void addLayer(Entity layer){
		mLayers.add(layer);
	}


	@Override
	public void reset() {
		// Cleared first, so no completion or failure is handled while the waves are rebuilt.
		mUpdateLevelLoop = false;
		
		GameManager.getInstance().resetGame(this);
		
		GameManager.getInstance().hideAd();
		
		mWaves.clear();
		mCurrentTime = 0;
		buildLevelWaves();
		
		mCurrentWave = mWaves.remove(0);
		
		// Makes the next update move the camera to the rebuilt first wave's initial position.
		mInitializeLevel = true;
		mUpdateLevelLoop = true;
	}
}
