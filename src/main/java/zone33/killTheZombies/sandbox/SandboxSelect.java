package zone33.killTheZombies.sandbox;

import java.util.Iterator;
import java.util.Vector;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;

/**
 * Base for the sandbox pick lists: a 380x240 panel whose items in mSprites fade with the modifier
 * at the same index in mModifiers.
 */
public class SandboxSelect extends Sprite
{

	protected static final float TRANSITION_TIME = 0.3f;

	protected boolean mIsPressed = false; // Return if the finger is currently pressed down on this object

	/**
	 * -1 until show is called; after that, the slot the list was opened for.
	 */
	protected int mCurrentSlot = -1;

	/**
	 * Logical state, changed only when a fade ends. It is false during the fade-in and true during
	 * the fade-out.
	 */
	protected boolean mIsVisible = false;
	
	protected Vector<Sprite> mSprites;
	
	protected Vector<AlphaModifier> mModifiers;
	
	/**
	 * One modifier is reused for both fades. On finish it flips mIsVisible and hides the panel
	 * after a fade-out, so show and hide must alternate.
	 */
	private AlphaModifier mMainModifier = new AlphaModifier(TRANSITION_TIME, 0, 1)
	{
		@Override
		protected void onModifierFinished(IEntity pItem)
		{
			super.onModifierFinished(pItem);
			
			if (mIsVisible)
			{
				mIsVisible = false;
				SandboxSelect.this.setVisible(false);
			}
			else
			{
				mIsVisible = true;
			}
		}
	};

	public SandboxSelect(HUD mHud)
	{

		super(0, 0, 380, 240, ResourceManager.getInstance().mSandboxBackground, ResourceManager.getInstance().getVertexBufferObjectManager());

		setVisible(false);

		mSprites = new Vector<Sprite>(10, 2);
		mModifiers = new Vector<AlphaModifier>(10, 2);
		
		// The panel registers itself as a HUD touch area even while hidden. onAreaTouched forwards
		// nothing until it is logically visible.
		mHud.registerTouchArea(this);
	}
	
	public boolean getPressed()
	{
		return mIsPressed;
	}

	/**
	 * Show the selection list
	 */
	public void show(final float x, final float y, final int currentSlot)
	{
		this.setPosition(x,y);
		this.mCurrentSlot = currentSlot;

		// reset restarts the reused modifier so it can be registered again.
		mMainModifier.reset(TRANSITION_TIME, 0, 1);
		this.setVisible(true);
		this.registerEntityModifier(mMainModifier);

		// mModifiers must hold at least as many entries as mSprites.
		int size = mSprites.size();
		
		//Make each element in the list 
		//appear with a transition
		for(int i = 0; i < size; i++)
		{
			AlphaModifier temp = mModifiers.get(i);
			
			temp.reset(TRANSITION_TIME, 0, 1);

			Sprite tempSprite = mSprites.get(i);

			tempSprite.registerEntityModifier(temp);
		}

	}

	/**
	 * Hide the selection list
	 */
	public void hide()
	{
		// The panel stays drawn until the fade-out ends.
		mMainModifier.reset(TRANSITION_TIME, 1, 0);

		this.registerEntityModifier(mMainModifier);

		for (int i = 0, size = mSprites.size(); i < size; i++)
		{
			AlphaModifier temp = mModifiers.get(i);

			temp.reset(TRANSITION_TIME, 1, 0);

			Sprite tempSprite = mSprites.get(i);

			tempSprite.registerEntityModifier(temp);
		}

	}

	/**
	 * Say whether or not the sprite is currently visible
	 * @return true => sprite is visible. false => Sprite is invisible.
	 */
	@Override
	public boolean isVisible()
	{
		// Reports the logical state, not the entity's visible flag.
		return mIsVisible;
	}

	/**
	 * This action is only performed if the list is visible.
	 * Go through all the list buttons and perform the touch action
	 * if the player press on top of them.  
	 * @param pSceneTouchEvent 
	 * @param pTouchAreaLocalX 
	 * @param pTouchAreaLocalY 
	 * @return true => button touched and acted upon, false=> player didn't interact with the button
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                             final float pTouchAreaLocalX, 
	                             final float pTouchAreaLocalY)
	{

		boolean result = false;
		if (!GameManager.getInstance().isZombieHeld())
		{
			// Setting isPressed to be used in the childs of this class
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
			{
				mIsPressed =  true;
			}
			
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
			{
				mIsPressed =  false;
			}
			
			if (isVisible())
			{
				for(Sprite temp : mSprites)
				{
					// Hit test in the panel's local coordinates against each item's unscaled
					// bounds. Edges do not count, and the first hit handles the touch.
					if (pTouchAreaLocalX > temp.getX()
					    && pTouchAreaLocalX < (temp.getX()+temp.getWidth())
					    && pTouchAreaLocalY > temp.getY()
					    && pTouchAreaLocalY < (temp.getY()+temp.getHeight()))
					{
						result = temp.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						break;
					}
				}
			}
		}
		return result;
	}
}
