/*
 * Abstract base for timed events in a wave, each holding a spawn time, with a type code supplied
 * by the subclass; isZombie compares that code with WAVEITEM_ZOMBIE.
 */
package zone33.killTheZombies.levels.waveItem;

public abstract class WaveItem {

	public static final int WAVEITEM_ZOMBIE = 1;
	public static final int WAVEITEM_POPUP = 2;
	public static final int WAVEITEM_POPUP_PAUSE = 3;
	public static final int WAVEITEM_POPUP_TUTORIAL = 4;
	
	protected double mSpawnTime;

	public WaveItem(double pSpawnTime) {
		mSpawnTime = pSpawnTime;
	}

	public boolean isZombie(){
		return getType() == WAVEITEM_ZOMBIE;
	}

	public abstract int getType();

	public double getSpawnTime() {
		return mSpawnTime;
	}
}
