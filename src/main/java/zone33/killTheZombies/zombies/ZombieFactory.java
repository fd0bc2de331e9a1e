/*
 * Turns an integer type code and spawn side into a pooled zombie of the matching class, and routes
 * finished zombies back to the pool they came from. createZombie works out the start position (Y
 * from the layer number, X from the camera's left or right spawn point) and obtains a zombie from
 * one of nine per-type pools. recycle picks the pool by the zombie's own getZombieType code, and
 * getZombieCount reads that pool's unrecycled count. The camera and the scratch start X are
 * static, so every instance shares them. The constructor must run before createZombie, or the
 * camera is null.
 */
package zone33.killTheZombies.zombies;

import zone33.killTheZombies.BaseZombieGameActivity;
import zone33.killTheZombies.GameCamera;
import zone33.killTheZombies.zombies.zombiePools.ZombieBabyPool;
import zone33.killTheZombies.zombies.zombiePools.ZombieBigPool;
import zone33.killTheZombies.zombies.zombiePools.ZombieFastPool;
import zone33.killTheZombies.zombies.zombiePools.ZombieInvisiblePool;
import zone33.killTheZombies.zombies.zombiePools.ZombieMummyPool;
import zone33.killTheZombies.zombies.zombiePools.ZombieNormalPool;
import zone33.killTheZombies.zombies.zombiePools.ZombieRugbyPool;
import zone33.killTheZombies.zombies.zombiePools.ZombieSkeletonPool;
import zone33.killTheZombies.zombies.zombiePools.ZombieSuitPool;

/**
 * This class abstracts away the process of creating and recycling Zombies, while making use of an Object pool of pre-made zombies to reduce the amount
 * of referencing/de-referencing of objects.
 *
 */
public class ZombieFactory {
	/**
	 * Each factory instance owns its own nine pools, so counts and recycling only cover zombies
	 * obtained through this same instance.
	 */
	private ZombieNormalPool mZombieNormalPool = new ZombieNormalPool();
	private ZombieFastPool mZombieFastPool = new ZombieFastPool();
	private ZombieBigPool mZombieBigPool = new ZombieBigPool();
	private ZombieRugbyPool mZombieRugbyPool = new ZombieRugbyPool();
	private ZombieMummyPool mZombieMummyPool = new ZombieMummyPool();
	private ZombieSuitPool mZombieSuitPool = new ZombieSuitPool();
	private ZombieBabyPool mZombieBabyPool = new ZombieBabyPool();
	private ZombieInvisiblePool mZombieInvisiblePool = new ZombieInvisiblePool();
	private ZombieSkeletonPool mZombieSkeletonPool = new ZombieSkeletonPool();
	// Camera
	private static GameCamera mCamera;
	/**
	 * Scratch value written by the spawn switch and read straight after by the pool switch; being
	 * static, it is shared by all factories.
	 */
	private static float mStartPointX;

	/**
	 * Type codes 0 to 8 are the values each zombie class returns from getZombieType, which recycle
	 * depends on; ZOMBIE_COUNT is the number of types and is not itself a type.
	 */
	public static final int ZOMBIE_NORMAL = 0, ZOMBIE_FAST = 1, ZOMBIE_BIG = 2,
			ZOMBIE_RUGBY = 3, ZOMBIE_MUMMY = 4, ZOMBIE_SUIT = 5,
			ZOMBIE_BABY = 6, ZOMBIE_INVISIBLE = 7, ZOMBIE_SKELETON = 8,
			ZOMBIE_COUNT = 9;
	public static final int SPAWN_LEFT = 0, SPAWN_RIGHT = 1;

	/**
	 * The camera is kept in a static field, so building a second factory replaces the camera for
	 * every existing instance.
	 */
	public ZombieFactory(GameCamera pGameCamera) {
		mCamera = pGameCamera;
	}

	/**
	 * Build a new Zombie of a given type, at a given location, on a given Scene-layer.
	 *
	 * @return A BaseAnimatedZombie, built as per the provided parameters.
	 */
	public BaseAnimatedZombie createZombie(int type, int spawnLocation, int layerNo, int weaponId) {
		BaseAnimatedZombie mNewZombie;
		// Each layer step raises the spawn line by 10: layer 0 gives CAMERA_HEIGHT - 38, layer 2
		// gives CAMERA_HEIGHT - 58.
		float newY = BaseZombieGameActivity.CAMERA_HEIGHT - ((layerNo * 10) + 25) - 13;

		switch (spawnLocation) {
			case SPAWN_LEFT:
				mStartPointX = mCamera.getSpawnPointLeft();
				break;
			case SPAWN_RIGHT:
				mStartPointX = mCamera.getSpawnPointRight();
				break;
			// Any spawn value other than SPAWN_RIGHT spawns on the left.
			default:
				mStartPointX = mCamera.getSpawnPointLeft();
				break;
		}
		switch (type) {
			case ZOMBIE_FAST:
				mNewZombie = mZombieFastPool.obtain(mStartPointX, newY, weaponId);
				break;
			case ZOMBIE_BIG:
				mNewZombie = mZombieBigPool.obtain(mStartPointX, newY, weaponId);
				break;
			case ZOMBIE_RUGBY:
				mNewZombie = mZombieRugbyPool.obtain(mStartPointX, newY, weaponId);
				break;
			case ZOMBIE_MUMMY:
				mNewZombie = mZombieMummyPool.obtain(mStartPointX, newY, weaponId);
				break;
			case ZOMBIE_SUIT:
				mNewZombie = mZombieSuitPool.obtain(mStartPointX, newY, weaponId);
				break;
			case ZOMBIE_BABY:
				mNewZombie = mZombieBabyPool.obtain(mStartPointX, newY, weaponId);
				break;
			case ZOMBIE_INVISIBLE:
				mNewZombie = mZombieInvisiblePool.obtain(mStartPointX, newY, weaponId);
				break;
			case ZOMBIE_SKELETON:
				mNewZombie = mZombieSkeletonPool.obtain(mStartPointX, newY, weaponId);
				break;
			case ZOMBIE_NORMAL:
			// An unknown type code falls through to the normal zombie pool, so createZombie never
			// returns from an unmatched case.
			default:
				mNewZombie = mZombieNormalPool.obtain(mStartPointX, newY, weaponId);
				break;
		}
		return mNewZombie;
	}

	/**
	 * Return a Zombie Object to the relevant ZombiePool, where it can be reused in future.
	 */
	public void recycle(BaseAnimatedZombie pAnimatedZombie) {
		// Each cast needs the object's class to match its type code, or it throws
		// ClassCastException; a code outside 0 to 8 matches no case and the zombie goes back to no
		// pool.
		switch (pAnimatedZombie.getZombieType()) {
			case ZOMBIE_NORMAL:
				mZombieNormalPool.recycle((ZombieNormal) pAnimatedZombie);
				break;
			case ZOMBIE_FAST:
				mZombieFastPool.recycle((ZombieFast) pAnimatedZombie);
				break;
			case ZOMBIE_BIG:
				mZombieBigPool.recycle((ZombieBig) pAnimatedZombie);
				break;
			case ZOMBIE_RUGBY:
				mZombieRugbyPool.recycle((ZombieRugby) pAnimatedZombie);
				break;
			case ZOMBIE_MUMMY:
				mZombieMummyPool.recycle((ZombieMummy) pAnimatedZombie);
				break;
			case ZOMBIE_SUIT:
				mZombieSuitPool.recycle((ZombieSuit) pAnimatedZombie);
				break;
			case ZOMBIE_BABY:
				mZombieBabyPool.recycle((ZombieBaby) pAnimatedZombie);
				break;
			case ZOMBIE_INVISIBLE:
				mZombieInvisiblePool.recycle((ZombieInvisible) pAnimatedZombie);
				break;
			case ZOMBIE_SKELETON:
				mZombieSkeletonPool.recycle((ZombieSkeleton) pAnimatedZombie);
				break;
		}
	}

	/**
	 * Get a count of all obtained, but un-recycled Zombies of a given type.
	 *
	 * @return - int, count of un-recycled zombies.
	 */
	public int getZombieCount(int type) {
		// A type code outside 0 to 8 matches no case and reports 0.
		int count = 0;
		switch (type) {
			case ZOMBIE_NORMAL:
				count = mZombieNormalPool.getUnrecycledCount();
				break;
			case ZOMBIE_FAST:
				count = mZombieFastPool.getUnrecycledCount();
				break;
			case ZOMBIE_BABY:
				count = mZombieBabyPool.getUnrecycledCount();
				break;
			case ZOMBIE_BIG:
				count = mZombieBigPool.getUnrecycledCount();
				break;
			case ZOMBIE_INVISIBLE:
				count = mZombieInvisiblePool.getUnrecycledCount();
				break;
			case ZOMBIE_MUMMY:
				count = mZombieMummyPool.getUnrecycledCount();
				break;
			case ZOMBIE_RUGBY:
				count = mZombieRugbyPool.getUnrecycledCount();
				break;
			case ZOMBIE_SKELETON:
				count = mZombieSkeletonPool.getUnrecycledCount();
				break;
			case ZOMBIE_SUIT:
				count = mZombieSuitPool.getUnrecycledCount();
				break;
		}
		return count;
	}

	/**
	 * Get the collision category as a short bit-flag, for a given layer
	 * number on the Scene.
	 *
	 * @return - short, representing the category bit.
	 */
	public short getCategoryForLayer(int layerNo) {
		// Layers 1 to 3 map to WALL_2 to WALL_4; layer 0 and any other number, such as -1 or 4,
		// keep WALL_1. The result is narrowed to short, keeping only the low 16 bits.
		int mCatBit = BaseZombieGameActivity.CATEGORY_WALL_1;
		switch (layerNo) {
			case 1:
				mCatBit = BaseZombieGameActivity.CATEGORY_WALL_2;
				break;
			case 2:
				mCatBit = BaseZombieGameActivity.CATEGORY_WALL_3;
				break;
			case 3:
				mCatBit = BaseZombieGameActivity.CATEGORY_WALL_4;
				break;
			case 0:
				mCatBit = BaseZombieGameActivity.CATEGORY_WALL_1;
				break;
		}
		return (short) mCatBit;
	}
}
