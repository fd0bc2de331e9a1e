/*
 * Text-only popup event that reports type WAVEITEM_POPUP_PAUSE; its title and image stay null.
 */
package zone33.killTheZombies.levels.waveItem;

public class WaveItemPopupPause extends WaveItemPopup{

	public WaveItemPopupPause(float pSpawnTime, String pDescription) {
		super(pSpawnTime, pDescription);
	}

	@Override
	public int getType() {
		return WAVEITEM_POPUP_PAUSE;
	}
	
	
}
