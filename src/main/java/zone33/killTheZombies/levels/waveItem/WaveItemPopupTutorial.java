/*
 * Popup event with a title, text and image that reports WAVEITEM_POPUP_TUTORIAL; the int
 * constructor resolves string ids when it is built, and the deprecated one takes the strings
 * directly.
 */
package zone33.killTheZombies.levels.waveItem;

import org.andengine.opengl.texture.region.ITextureRegion;

public class WaveItemPopupTutorial extends WaveItemPopup{
		
	public WaveItemPopupTutorial(float pSpawnTime, int pTitleId, int pTextId, ITextureRegion pTextureRegion) {
		super(pSpawnTime, pTitleId, pTextId, pTextureRegion);
	}

	@Deprecated
	public WaveItemPopupTutorial(float pSpawnTime, String pTitle, String pText, ITextureRegion pTextureRegion) {
		super(pSpawnTime, pTitle, pText, pTextureRegion);
	}
	
	@Override
	public int getType() {
		return WAVEITEM_POPUP_TUTORIAL;
	}	
	
}
