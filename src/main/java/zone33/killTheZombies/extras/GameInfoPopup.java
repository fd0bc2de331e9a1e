/*
 * Shows a short message box with the hero avatar that slides in from the left over the HUD, stays
 * about three seconds, then slides back out by itself. show() sets the text, sizes the box to fit
 * it and starts the slide-in. The update handler, registered on the game scene, times the display
 * and calls hide(), whose slide-out ends by hiding the box and stopping its updates until the next
 * show().
 */
package zone33.killTheZombies.extras;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

import zone33.killTheZombies.ResourceManager;

public class GameInfoPopup implements IUpdateHandler{

	private final EaseBackOut mEaseFunctionIn = EaseBackOut.getInstance();
	private final EaseBackIn mEaseFunctionOut = EaseBackIn.getInstance();

	private MoveModifier mModifier;

	private Rectangle mPopupBg;
	private Text mText;
	
	private HUD mHud;

	private static final float TRANSITION_TIME = 0.3f;
	private static final float POPUP_TIME = 3.0f;
	private float mCurrentTime = 0.0f;
	private boolean mIsVisible = false;
	
	public GameInfoPopup(HUD pHud){
		mHud= pHud;
		// Starts at x = -330, fully off the left edge, as a semi-transparent dark grey box.
		mPopupBg= new Rectangle(-330,  140, 300, 100,ResourceManager.getInstance().getVertexBufferObjectManager());
		mPopupBg.setAlpha(0.8f);
		mPopupBg.setColor(0.2f, 0.2f, 0.2f);
		
		Sprite avatarSprite = new Sprite(35, 0, 112, mPopupBg.getHeightScaled(),ResourceManager.getInstance().mHeroAvatar,ResourceManager.getInstance().getVertexBufferObjectManager());
		mPopupBg.attachChild(avatarSprite);
		// Placed just right of the avatar and centred on one line of mFont; show() recentres it
		// for the real text.
		mText = new Text(avatarSprite.getX()+avatarSprite.getWidthScaled() - 15,  mPopupBg.getHeightScaled()/2.0f - ResourceManager.getInstance().mFont.getLineHeight()/2.0f, ResourceManager.getInstance().mStrokeFont, "HELLO WORLD", 200, ResourceManager.getInstance().getVertexBufferObjectManager());
		mText.setAutoWrap(AutoWrap.WORDS);
		mText.setAutoWrapWidth(300);
		mText.setColor(1.0f, 1.0f, 1.0f);
		
		mPopupBg.attachChild(mText);
		// Attached under the HUD's last child, not the HUD itself.
		mHud.getLastChild().attachChild(mPopupBg);
		ResourceManager.getInstance().getGameScene().registerUpdateHandler(this);
	}

	public void show(String pText, boolean doStopGame){
		mPopupBg.setVisible(true);
		mText.setText(pText);
		// The extra 175 leaves room for the avatar and margins beside the widest wrapped line.
		mPopupBg.setWidth(mText.getLineWidthMaximum() + 175);
		mText.setPosition(mText.getX(), mPopupBg.getHeightScaled()/2.0f - mText.getHeightScaled()/2.0f);
		// A slide-out still running would hide the box when it ends, so it is dropped.
		mPopupBg.clearEntityModifiers();
		mModifier = new MoveModifier(TRANSITION_TIME ,mPopupBg.getX(), -30.0f,mPopupBg.getY(), mPopupBg.getY(), mEaseFunctionIn);
		mPopupBg.registerEntityModifier(mModifier);
		mIsVisible = true;
		// Each message gets the whole display time.
		mCurrentTime = 0.0f;
		mPopupBg.setChildrenIgnoreUpdate(false);
		mPopupBg.setIgnoreUpdate(false);
	}

	public void hide(){
		// Slides left by the box's own width, so it ends fully off screen whatever its size.
		mModifier = new MoveModifier(TRANSITION_TIME ,mPopupBg.getX(), -mPopupBg.getWidthScaled(),mPopupBg.getY(), mPopupBg.getY(), new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Once out of sight, the box stops updating; show() turns updates back on.
				mPopupBg.setVisible(false);
				mPopupBg.setChildrenIgnoreUpdate(true);
				mPopupBg.setIgnoreUpdate(true);
			}
		}, mEaseFunctionOut);
		mPopupBg.registerEntityModifier(mModifier);
		mIsVisible = false;
		mCurrentTime = 0.0f;
	}

	@Override
	public void onUpdate(float time){
		if(mIsVisible){
			mCurrentTime+=time;
			// show() and hide() reset the timer, so the box hides 3.3 s after the last show().
			if(mCurrentTime > POPUP_TIME + TRANSITION_TIME){
				hide();
			}
		}
	}

	@Override
	public void reset() {

	}
}
