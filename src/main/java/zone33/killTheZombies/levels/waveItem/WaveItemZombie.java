/*
 * Describes one zombie spawn in a wave: zombie type, spawn time, spawn side, layer, weapon id and
 * optional text shown when it dies. All values are fixed at construction and read through getters.
 * Base-class isZombie returns true for it because getType returns WAVEITEM_ZOMBIE.
 */
package zone33.killTheZombies.levels.waveItem;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.zombies.ZombieFactory;

public class WaveItemZombie extends WaveItem{
	
	/**
	 * Defaults kept by the shorter constructors are no weapon, left spawn side and no death text;
	 * mZombieType's -1 is overwritten by every constructor.
	 */
	private int mSpawnWeapon = BaseWeapon.NONE;
	private int mZombieType = -1;
	private int mSpawnLocation = ZombieFactory.SPAWN_LEFT;
	private String mOnDeadText = null;
	
	private int mLayerNo;

	public WaveItemZombie(int pZombieType, float pSpawnTime) {
		super(pSpawnTime);
		// Random layer: Math.random() is in [0,1), so times 4 and truncated gives 0 to 3 evenly;
		// constructors taking pLayerNo use it unchecked.
		mLayerNo = (int) (Math.random() * 4);
		mZombieType = pZombieType;
	}
	
	public WaveItemZombie(int pZombieType, float pSpawnTime, int pSpawnLocation) {
		super(pSpawnTime);		
		mZombieType = pZombieType;
		mSpawnLocation = pSpawnLocation;
		mLayerNo = (int) (Math.random() * 4);
	}
	
	public WaveItemZombie(int pZombieType, float pSpawnTime, int pSpawnLocation, int pLayerNo) {
		super(pSpawnTime);
		mZombieType = pZombieType;
		mLayerNo = pLayerNo;
		mSpawnLocation = pSpawnLocation;
	}

	public WaveItemZombie(int pZombieType, float pSpawnTime, int pSpawnLocation, int pLayerNo, int pSpawnWeaponId) {
		super(pSpawnTime);
		mZombieType = pZombieType;
		mLayerNo = pLayerNo;
		mSpawnWeapon = pSpawnWeaponId;
		mSpawnLocation = pSpawnLocation;
	}
	
	public WaveItemZombie(int pZombieType, float pSpawnTime, int pSpawnLocation, int pLayerNo, int pSpawnWeaponId, int pOnDeadTextId) {
		super(pSpawnTime);
		mZombieType = pZombieType;
		mLayerNo = pLayerNo;
		mSpawnWeapon = pSpawnWeaponId;
		mSpawnLocation = pSpawnLocation;
		// -1 means no death text; any other value is resolved at once as a string resource id.
		if(pOnDeadTextId == -1){
			mOnDeadText = null;
		} else {
			mOnDeadText = ResourceManager.getInstance().getActivity().getString(pOnDeadTextId);
		}
	}
	
	@Deprecated
	public WaveItemZombie(int pZombieType, float pSpawnTime, int pSpawnLocation, int pLayerNo, int pSpawnWeaponId, String pOnDeadText) {
		super(pSpawnTime);
		mZombieType = pZombieType;
		mLayerNo = pLayerNo;
		mSpawnWeapon = pSpawnWeaponId;
		mSpawnLocation = pSpawnLocation;
		mOnDeadText = pOnDeadText;
	}


	@Override
	public int getType() {
		return WAVEITEM_ZOMBIE;
	}
	
	public int getZombieType() {
		return mZombieType;
	}	
	
	public int getLayerNo(){
		return mLayerNo;
	}
	
	public int getSpawnWeaponId(){
		return mSpawnWeapon;
	}
	
	public int getSpawnLocation(){
		return mSpawnLocation;
	}
	
	public String getPopupText(){
		return mOnDeadText;
	}
}
