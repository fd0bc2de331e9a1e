/*
 * Shows a five-column grid of weapon icons from the catalogue and remembers which weapon each slot
 * button holds. Catalogue weapon 8 is left out. Weapons at level -1 or 0 show a locked icon with
 * no touch action. An unlocked icon, tapped while the list is open for a slot, stores that weapon
 * in the slot, puts its icon with upgrade stars over the slot button, and hides the list.
 * fireCurrentWeapon later builds the stored weapon through WeaponFactory and places it above the
 * slot. addSlot must be called once per slot before show or fireCurrentWeapon use that slot index.
 */
package zone33.killTheZombies.sandbox;

import android.util.Log;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

import zone33.killTheZombies.GameCamera;
import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.weapons.WeaponFactory;
import zone33.killTheZombies.weapons.WeaponInfo;
import zone33.killTheZombies.weapons.WeaponManager;

public class WeaponSelect extends SandboxSelect
{

	int mCurrentWeaponID = -1;

	/**
	 * This holds the chosen weapon for each slot, indexed by slot number. Entries start null from
	 * addSlot and are filled by taps on the list.
	 */
	Vector<WeaponInfo> mCurrentWeapon;

	/**
	 * This holds the icon sprite shown over each slot's button, kept at the same indexes as
	 * mCurrentWeapon.
	 */
	Vector<Sprite> mWeaponSprites = new Vector<Sprite>(2, 1);
	
	public WeaponSelect(GameCamera camera,Scene scene, PhysicsWorld pw)
	{
		super(camera.getHUD());

		mCurrentWeapon = new Vector<WeaponInfo>(2,1);
		
		for (int i = 0; i < WeaponCatalogue.getInstance().getWeaponNumber(); i++)
		{

			// Weapon 8 is not listed; its level gives the number of weapon slots.
			if (i == 8) continue;

			int gridPosition = i;

			// Skip weapon 8 when positioning the weapons on the list
			if (i > 8) gridPosition--;

			// Five icons per row, 67 px apart. For example, weapon 9 has grid position 8, giving x
			// 3 and y 1, so it sits at (216, 85).
			int x = gridPosition % 5;
			int y = gridPosition / 5;

			Sprite sprite;

			ITextureRegion itemTextureRegion = ResourceManager.getInstance().mItemLockedTextureRegion;
			boolean isEmpty = true;

			int weaponLevel = -1;
			
			Log.d("KillTheZombies", "Getting info for weapon:"+i);
			final WeaponInfo weaponInfo = WeaponCatalogue.getInstance().getWeaponInfo(i); 
			weaponLevel=weaponInfo.getCurrentLevel();
			
			
			if (weaponLevel == -1 || weaponLevel == 0)
			{
				itemTextureRegion = ResourceManager.getInstance().mItemLockedTextureRegion;
				isEmpty = true;
			}
			else
			{
				itemTextureRegion = WeaponCatalogue.getInstance().getWeaponInfo(i).getIconTextureRegion();
				isEmpty = false;
			}

			final ITextureRegion iconRegion = itemTextureRegion;
			
			if (isEmpty == false)
			{
				
				final int weaponLevel2 = weaponLevel;
				
				sprite  = new Sprite(15+(x * 67), 18+(y * 67), itemTextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager())
				{
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					                             final float pTouchAreaLocalX,
					                             final float pTouchAreaLocalY)
					{
						boolean result = false;
						// Only a down press acts, and it is consumed unless a zombie is being
						// held.
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							
							if (GameManager.getInstance().isZombieHeld())
							{
								result = false;
							}
							else 
							{
								if (weaponLevel2 != -1)
								{
									// The parent is whatever holds this list, the HUD in the
									// sandbox. The slot's previous icon is detached before the new
									// one takes its index.
									WeaponSelect.this.getParent().detachChild(mWeaponSprites.get(mCurrentSlot));
									mCurrentWeapon.set(mCurrentSlot,weaponInfo);
									// The new icon sits exactly over the slot button at (102 +
									// slot * 77, 25).
									mWeaponSprites.set(mCurrentSlot, new Sprite(102+mCurrentSlot*77, 25,iconRegion,ResourceManager.getInstance().getVertexBufferObjectManager()));
									// Add the number of upgrades on the button.
									attachUpgradeStars(mWeaponSprites.get(mCurrentSlot),weaponInfo.getCurrentLevel());
									WeaponSelect.this.getParent().attachChild(mWeaponSprites.get(mCurrentSlot));
									WeaponSelect.this.hide();
								}
								result = true; // The touch is consumed
							}
						}
						return result;
					}
				};
				

				// Centres the overlay by taking half the size difference between the button and
				// the image on each axis.
				float x1 = sprite.getWidth()/2 - itemTextureRegion.getWidth()/2;
				float y1 = sprite.getHeight()/2 - itemTextureRegion.getHeight()/2; 

				final Sprite image = new Sprite(x1, y1, itemTextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager());
				attachUpgradeStars(image,weaponLevel);
				sprite.attachChild(image);
			}
			else 
			{
				sprite  = new Sprite(15+(x * 67), 18+(y * 67), itemTextureRegion,ResourceManager.getInstance().getVertexBufferObjectManager());
			}

			// Standard alpha blending, so the fade modifiers change the icon's transparency.
			sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			// Each modifier is stored at the same index as its sprite, and SandboxSelect's show
			// and hide pair them by index.
			AlphaModifier modifier = new AlphaModifier(TRANSITION_TIME, 0, 1);

			sprite.setScale(0.85f);
			
			mSprites.add(sprite);
			mModifiers.add(modifier);

			attachChild(sprite);

		}

	}
	
	/**
	 * Adds one star fewer than the level, 12 px apart. Level 3 gives stars at x 5 and 17, y 52;
	 * level 1 or below gives none.
	 */
	private void attachUpgradeStars(Sprite target, int currentWeaponLevel)
	{
		// Add the number of upgrades on the button.
		for (int j = 0; j < currentWeaponLevel-1; j++)
		{
			target.attachChild(new Sprite(5+j*12, 53-1, ResourceManager.getInstance().mUpgradeStarTextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager()));
		}
	}
	
	/**
	 * Increase the number of slots available for weapons
	 * */
	public void addSlot()
	{
		// Both vectors grow together so a slot index means the same in each.
		mCurrentWeapon.add(null);
		mWeaponSprites.add(null);
	}
	
	/**
	 * Fire the current selected weapon
	 * */
	public void fireCurrentWeapon(int slot)
	{
		// An empty slot fires nothing.
		if (mCurrentWeapon.get(slot)!= null 
		    && mCurrentWeapon.get(slot).getCurrentLevel() != -1)
		{
			BaseWeapon newWeapon;

			newWeapon = WeaponFactory.create(mCurrentWeapon.get(slot).getId());

			// The weapon appears above its slot; for example, slot 1 fires at x 209, y 102.
			WeaponManager.applyWeaponToScene(132+(slot*77), 102, newWeapon);
		}
	}

}
