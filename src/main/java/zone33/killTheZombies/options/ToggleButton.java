/*
 * Two-tile sprite switch with a text label placed to its left: tile 1 means on and tile 0 means
 * off. A press toggles it, and subclasses react by overriding onActivate and onDeactivate, which
 * toggle calls after updating the state.
 */
package zone33.killTheZombies.options;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

import zone33.killTheZombies.ResourceManager;

public class ToggleButton extends TiledSprite {

	private boolean mActive = false;
	private Text mText = null;
	
	public ToggleButton(float pX, float pY,boolean active,String text, Engine pEngine) {
		super(pX, pY, ResourceManager.getInstance().mOptionsToggleButtonTextureRegion, pEngine.getVertexBufferObjectManager());
		mText = new Text(0,0, ResourceManager.getInstance().mFontCurse,
				text, pEngine.getVertexBufferObjectManager());
		attachChild(mText);
		// Places the label so its right edge sits 10 units left of the button, using the text's
		// own width.
		mText.setPosition(-mText.getWidth()-10,2);
		if(active)
			setCurrentTileIndex(1);
		else 
			setCurrentTileIndex(0);
		mActive = active;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		if(pSceneTouchEvent.getAction()==pSceneTouchEvent.ACTION_DOWN) {
			toggle();
			// Only ACTION_DOWN toggles, so one press flips the button once, and that event is
			// reported as consumed.
			return true;
		}
		return false;
	}
		
	public boolean isActive() {
		return mActive;
	}
	
	/**
	 * State and tile change before the callback runs, so a callback that calls toggle() again
	 * flips the button straight back.
	 */
	public void toggle() {
		if(mActive) {
			mActive = false;
			setCurrentTileIndex(0);
			onDeactivate();
		} else {
			mActive = true;
			setCurrentTileIndex(1);
			onActivate();
		}
	}
	
	protected void onActivate() {};
	protected void onDeactivate() {};
	
}
