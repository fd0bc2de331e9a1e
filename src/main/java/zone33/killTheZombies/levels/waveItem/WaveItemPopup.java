/*
 * A wave event that shows a popup with text, an optional title and an optional image, and reports
 * type WAVEITEM_POPUP. The int constructors resolve string resource ids at once through
 * ResourceManager's activity, so that activity must exist when the wave is built. The deprecated
 * constructors take the strings directly.
 */
package zone33.killTheZombies.levels.waveItem;

import org.andengine.opengl.texture.region.ITextureRegion;

import zone33.killTheZombies.ResourceManager;

public class WaveItemPopup extends WaveItem {
	
	private String mText;
	private String mTitle;
	private ITextureRegion mTextureRegion;

	@Deprecated
	public WaveItemPopup(float pSpawnTime, String pText) {
		super(pSpawnTime);
		mSpawnTime = pSpawnTime;
		mText = pText;
	}
	
	@Deprecated
	public WaveItemPopup(float pSpawnTime, String pTitle, String pText, ITextureRegion pTextureRegion) {
		super(pSpawnTime);
		mTitle = pTitle;
		mTextureRegion = pTextureRegion;
		mText = pText;
		mSpawnTime = pSpawnTime;
	}
	
	public WaveItemPopup(float pSpawnTime, int pTextId) {
		super(pSpawnTime);
		mSpawnTime = pSpawnTime;
		mText = ResourceManager.getInstance().getActivity().getString(pTextId);
	}
	
	/**
	 * Title and image are set only here and in the deprecated four-argument form; the text-only
	 * constructors leave mTitle and mTextureRegion null, so callers of getTitle and
	 * getTextureRegion must handle null.
	 */
	public WaveItemPopup(float pSpawnTime, int pTitleId, int pTextId, ITextureRegion pTextureRegion) {
		super(pSpawnTime);
		mTitle = ResourceManager.getInstance().getActivity().getString(pTitleId);
		mTextureRegion = pTextureRegion;
		mText = ResourceManager.getInstance().getActivity().getString(pTextId);
		mSpawnTime = pSpawnTime;
	}
	
	@Override
	public int getType() {
		return WAVEITEM_POPUP;
	}
	
	public String getText(){
		return mText;
	}
	
	public String getTitle(){
		return mTitle;
	}
	
	public ITextureRegion getTextureRegion(){
		return mTextureRegion;
	}
	
}
