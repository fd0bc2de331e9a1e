/*
 * Holds one wave's scheduled items in two queues, zombies and popups. Each queue releases its
 * front item once the caller's elapsed time passes that item's spawn time. BaseLevel polls both
 * queues every frame and treats the wave as done when both are empty, then reads zoom and camera
 * position when switching to it.
 */
package zone33.killTheZombies.levels;

import java.util.Vector;

import zone33.killTheZombies.levels.waveItem.WaveItem;
import zone33.killTheZombies.levels.waveItem.WaveItemPopup;
import zone33.killTheZombies.levels.waveItem.WaveItemZombie;

public class Wave{
	
	Vector<WaveItem> mWaveItemsZombies;
	Vector<WaveItem> mWaveItemsPopups;
	 /**
	  * mZombiesTotal grows with each zombie item added and mZombiesKilled with each zombieKilled
	  * call; neither is read here.
	  */
	 int mZombiesKilled;
	 int mZombiesTotal;
	 float mZoomLevel;
	 int mCameraPosition;
	 int mInitialCameraPosition;
	/**
	 * Creates a wave 
	 */
	public Wave(){
		 mWaveItemsZombies = new Vector<WaveItem>(10,5);
		 mWaveItemsPopups = new Vector<WaveItem>(5,1);
		 mZombiesKilled = 0;
		 mZombiesTotal = 0;
		 mZoomLevel = 1.0f;
		 mCameraPosition = 0;
		 mInitialCameraPosition = 0;
	}
	
	public void setZoomLevel(float zoom){
		mZoomLevel = zoom;
	}
	public float getZoomLevel(){
		return mZoomLevel;
	}
	
	public void setCameraPosition(int position){
		mCameraPosition = position;
	}
	public int getCameraPosition(){
		return mCameraPosition;
	}
	
	public void setInitialCameraPosition(int initialCameraPosition){
		mInitialCameraPosition = initialCameraPosition;
	}
	public int getInitialCameraPosition(){
		return mInitialCameraPosition;
	}
	
	
	/**
	 * Compute zombies count used to preloading
	 * 
	 * @param zombieType
	 */
	public int computeZombiesCount(int zombieType){
		int count = 0;
		
		for(int i = 0; i < mWaveItemsZombies.size(); i++){
			// The cast holds because addWaveItem puts only items whose isZombie is true in this
			// vector.
			if (((WaveItemZombie) mWaveItemsZombies.get(i)).getZombieType() == zombieType)
				count++;
		}
		
		return count;
	}
	
	public WaveItemZombie getZombieToSpawn(float currentTime){
		if (mWaveItemsZombies.size() > 0){
			// Only the head is checked, so items must be added in ascending spawn time or an
			// earlier one waits behind a later one. The comparison is strict, so an item at time 0
			// comes out on the first call with a positive time.
			if (mWaveItemsZombies.get(0).getSpawnTime() < currentTime){
				return (WaveItemZombie)mWaveItemsZombies.remove(0);
			}
		}
		
		return null;
	}
	
	public WaveItemPopup getPopupToShow(float currentTime){
		if (mWaveItemsPopups.size() > 0){
			if (mWaveItemsPopups.get(0).getSpawnTime() < currentTime){
				return (WaveItemPopup)mWaveItemsPopups.remove(0);
			}
		}
		
		return null;
	}
	
	/**
	 * Tells if the wave has completely spawned all its items
	 */
	public boolean isWaveCompletelySpawned(){
		return mWaveItemsZombies.size() == 0 && mWaveItemsPopups.size() == 0;
	}
	
	
	/**
	 * Add an item to the wave
	 * @param waveItem
	 */
	public void addWaveItem(WaveItem waveItem){
		if (waveItem.isZombie()){
			mWaveItemsZombies.add(waveItem);
			mZombiesTotal++;
		}
		else{
			mWaveItemsPopups.add(waveItem);
		}
	}
	
	/**
	 * Counts a killed zombie.
	 */
	public void zombieKilled(){
		mZombiesKilled++;
	}
	
}
