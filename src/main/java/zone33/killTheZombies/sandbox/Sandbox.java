/*
 * Sets up the sandbox mode, where the player spawns zombies and fires weapons freely. The mode has
 * a level driven by scene updates, a zombie list and a weapon list on the HUD, a zombie button and
 * a row of weapon slot buttons along the top, fading tutorial images, and a three-zone camera
 * selector. The zombie and weapon buttons share one pattern: holding a button for over one second
 * opens its list and hides the other list, and their touches are ignored while GameManager reports
 * a zombie held. The number of weapon slots comes from the current level of catalogue weapon 8.
 */
package zone33.killTheZombies.sandbox;

import java.util.HashMap;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

import zone33.killTheZombies.BaseZombieGameActivity;
import zone33.killTheZombies.GameCamera;
import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.levels.EndLevelTest;
import zone33.killTheZombies.weapons.WeaponCatalogue;

public class Sandbox extends BaseZombieGameActivity
{
	
	WeaponSelect mWeaponSelect;

	ZombieSelect mZombieSelect;

	@Override
	protected void onPopulateLevel()
	{
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("type", "Sandbox");

		// The level is built with the sandbox game type and registered as an update handler, so
		// the scene ticks it on every update.
		mLevel = new EndLevelTest(mZombieLayer,mScene, mPhysicsWorld, mCamera, GameManager.GAMETYPE_SANDBOX);

		mScene.registerUpdateHandler(mLevel);

		//Zombie select list
		mZombieSelect = new ZombieSelect(mCamera,mScene,mPhysicsWorld,mZombieLayer);

		// Both lists must exist before the buttons below are built, because each weapon slot
		// button calls addSlot and the button callbacks read both fields.
		mWeaponSelect = new WeaponSelect(mCamera,mScene,mPhysicsWorld);

		//This buttons appear on the top of the screen.
		//It show the zombie select icon and the weapon icons.
		buttonAddZombie(mScene);
		buttonAddWeapon(mScene);		
		showTutorial();

		// HUD children draw in attach order, so the lists appear above the tutorial images
		// attached just before.
		mHud.attachChild(mZombieSelect);
		mHud.attachChild(mWeaponSelect);

		// Camera select button
		Sprite cameraButton = new Sprite(CAMERA_WIDTH - ResourceManager.getInstance().mSandboxCameraSelect.getWidth() - 25, 25, ResourceManager.getInstance().mSandboxCameraSelect, mEngine.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			                             final float pTouchAreaLocalX, 
			                             final float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					// The image is split into three bands by local x. For example, a touch at x 80
					// falls in (53, 106] and centres the camera.
					if (pTouchAreaLocalX <= 53)
					{
						mCamera.setCameraPosition(GameCamera.CAMERA_LEFT);
					}
					else if (pTouchAreaLocalX > 53 && pTouchAreaLocalX <= 106)
					{
						mCamera.setCameraPosition(GameCamera.CAMERA_CENTER);
					}
					else if (pTouchAreaLocalX > 106)
					{
						mCamera.setCameraPosition(GameCamera.CAMERA_RIGHT);
					}
				}
				// The return value is whatever the base sprite handler gives, so this override
				// does not decide whether the touch is consumed.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	
				}
		};
		
		mHud.attachChild(cameraButton);
		// Registering the touch area is what routes HUD touches to onAreaTouched; attaching the
		// sprite only draws it.
		mHud.registerTouchArea(cameraButton);

	}


	/**
	 * Show the tutorial images, which fade out after a delay.
	 */
	public void showTutorial()
	{
		final Sprite tutorial1 = new Sprite(33, 95, ResourceManager.getInstance().mSandboxTutorial1TextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager());
		final Sprite tutorial2 = new Sprite(576, 85, ResourceManager.getInstance().mSandboxTutorial2TextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager());

		mHud.attachChild(tutorial1);
		mHud.attachChild(tutorial2);

		// Each image gets its own 10 second delay followed by a fade from alpha 1 to 0 over 5
		// seconds; the first one's end hides both.
		SequenceEntityModifier sequence = new SequenceEntityModifier(new DelayModifier(10),new AlphaModifier(5, 1, 0))
		{
			@Override
			protected void onModifierFinished(IEntity pItem)
			{
				tutorial1.setIgnoreUpdate(true);
				tutorial2.setIgnoreUpdate(true);
				tutorial1.setVisible(false);
				tutorial2.setVisible(false);
			}
		};

		tutorial1.registerEntityModifier(sequence);
		// The second image gets its own modifier instance because each modifier tracks its own
		// elapsed time.
		tutorial2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(10),new AlphaModifier(5, 1, 0)));

	}

	public void buttonAddZombie(Scene scene)
	{

		Sprite zombieButton = new Sprite(25,25,ResourceManager.getInstance().mItemZombieTextureRegion, mEngine.getVertexBufferObjectManager())
		{

			// isPressed marks a press begun on this button, and mHoldTime counts how many seconds
			// it has lasted.
			private boolean isPressed = false;
			private float mHoldTime = 0;

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			                             final float pTouchAreaLocalX, 
			                             final float pTouchAreaLocalY)
			{

				// If the player don't have a zombie being dragged..
				if (!GameManager.getInstance().isZombieHeld())
				{

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						isPressed = true;
						// A down press closes an open zombie list at once; the list can only be
						// reopened by a new hold.
						if (mZombieSelect.isVisible()) mZombieSelect.hide();

					}
					
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{

						isPressed = false;
					}
				}
				
				return false;
			}

			// Runs every frame. At 60 fps, mHoldTime passes 1 after about 61 frames of 1/60 s.
			protected void onManagedUpdate(float pSecondsElapsed)
			{
				// Logic to show the zombie list when the zombie button is pressed.
				if (isPressed)
				{
					mHoldTime += pSecondsElapsed;
					
				}
				
				// A release before one second resets the timer on the next frame, so separate
				// short taps never add up.
				if (isPressed == false && mHoldTime > 0 )
				{
					mHoldTime = 0;
				}
				
				if (isPressed && mHoldTime > 1)
				{
					// Show the zombie list
					mZombieSelect.show(25,105,0);
					if (mWeaponSelect.isVisible()) mWeaponSelect.hide();
					
					// Clearing isPressed stops the list from being shown again on every frame
					// while the finger stays down.
					isPressed = false;
				}
				
				super.onManagedUpdate(pSecondsElapsed);
			}
			

		};

		// The buttons go on the HUD's first child, so the HUD must already have a child when this
		// runs.
		mHud.getFirstChild().attachChild(zombieButton);
		mHud.registerTouchArea(zombieButton);
	}

	public void buttonAddWeapon(Scene scene)
	{

		// The slot count is this level, so a level of 0 or less builds no slot buttons.
		final int capacity = WeaponCatalogue.getInstance().getWeaponInfo(8).getCurrentLevel();

		for (int i = 0; i < capacity; i++)
		{

			final int slot = i;

			mWeaponSelect.addSlot();

			// Slots sit 77 px apart starting at x 102; for example, slot 2 is at x 256.
			Sprite weaponButton = new Sprite(102 + (i*77),25,ResourceManager.getInstance().mItemEmptyTextureRegion, mEngine.getVertexBufferObjectManager())
			{

				private boolean isPressed = false;
				private float mHoldTime = 0;

				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
				                             final float pTouchAreaLocalX, 
				                             final float pTouchAreaLocalY)
				{

					// If the player don't have a zombie being dragged...
					if (!GameManager.getInstance().isZombieHeld())
					{

						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							isPressed = true;

							// Pressing while the weapon list is open only closes it
							if (mWeaponSelect.isVisible())
							{
								isPressed = false;
								mWeaponSelect.hide();
							}
						}
						
						// A tap fires the slot's weapon: a down press followed by an up press
						// while isPressed is still set. If the down press only closed the list, or
						// a hold already opened it, isPressed is false by the up press and nothing
						// fires.
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && isPressed)
						{
							
							isPressed = false;
							mWeaponSelect.fireCurrentWeapon(slot);
						}
					}
					
					return false;
				}

				protected void onManagedUpdate(float pSecondsElapsed)
				{
					// Logic to show the weapon list when the weapon slot button is pressed.
					if (isPressed)
					{
						mHoldTime += pSecondsElapsed;
					}
					
					if (isPressed == false && mHoldTime > 0 )
					{
						mHoldTime = 0;
					}
					
					if (isPressed && mHoldTime > 1)
					{
						// The list opens 15 px right of this slot. It receives the slot so that a
						// choice made from the list is stored there.
						mWeaponSelect.show(102 + 15 + (77*slot),105, slot);
						if (mZombieSelect.isVisible()) mZombieSelect.hide();
						
						isPressed = false;
					}
					
					super.onManagedUpdate(pSecondsElapsed);
				}

			};

			mHud.getFirstChild().attachChild(weaponButton);
			mHud.registerTouchArea(weaponButton);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}


	@Override
	protected int getGameType()
	{
		return GameManager.GAMETYPE_SANDBOX;
	}



}
