/*
 * Shows a five-column grid with one entry per zombie type known to ZombieFactory. A type is
 * unlocked when the player's highest unlocked level reaches that zombie's UNLOCKED_LEVEL. An
 * unlocked entry shows the zombie's head over the sandbox icon, and a down press on it spawns that
 * type through the shared static ZombieFactory. Spawning stops at 20 zombies on screen or 10 of
 * one type. The spawn side follows the camera position, and the category is random.
 */
package zone33.killTheZombies.sandbox;

import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

import zone33.killTheZombies.BaseZombieGameActivity;
import zone33.killTheZombies.GameCamera;
import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.zombies.BaseAnimatedZombie;
import zone33.killTheZombies.zombies.ZombieBaby;
import zone33.killTheZombies.zombies.ZombieBig;
import zone33.killTheZombies.zombies.ZombieFactory;
import zone33.killTheZombies.zombies.ZombieFast;
import zone33.killTheZombies.zombies.ZombieInvisible;
import zone33.killTheZombies.zombies.ZombieMummy;
import zone33.killTheZombies.zombies.ZombieNormal;
import zone33.killTheZombies.zombies.ZombieRugby;
import zone33.killTheZombies.zombies.ZombieSkeleton;
import zone33.killTheZombies.zombies.ZombieSuit;

public class ZombieSelect extends SandboxSelect
{
	
	public ZombieSelect(final GameCamera camera,final Scene scene, final PhysicsWorld pw, final Entity layerSpriteBatch)
	{
		super(camera.getHUD());

		for (int i = 0; i < ZombieFactory.ZOMBIE_COUNT; ++i)
		{
			final int zombieType = i;
			
			// Entries are laid out like the weapon grid; for example, type 7 is at x 2, y 1, which
			// is (149, 85).
			int x = i % 5;
			int y = i / 5;

			ITextureRegion itemTextureRegion = ResourceManager.getInstance().mItemLockedTextureRegion;
			ITextureRegion iconTextureRegion = ResourceManager.getInstance().mItemLockedTextureRegion;
			Sprite sprite;
			boolean isEmpty = true;
			
			// Each known type unlocks by comparing the player's highest unlocked level with that
			// zombie's UNLOCKED_LEVEL. If the check fails, isEmpty stays true and the entry is
			// drawn locked.
			switch (i)
			{
				case ZombieFactory.ZOMBIE_NORMAL: if (UserData.getInstance().getMaxUnlockedLevel() >= ZombieNormal.UNLOCKED_LEVEL){ isEmpty = false; iconTextureRegion=ResourceManager.getInstance().mHeadTextureRegion;} break;
				case ZombieFactory.ZOMBIE_FAST: if (UserData.getInstance().getMaxUnlockedLevel() >= ZombieFast.UNLOCKED_LEVEL){ isEmpty = false; iconTextureRegion=ResourceManager.getInstance().mZombieFastHeadTextureRegion;} break;
				case ZombieFactory.ZOMBIE_BIG: if (UserData.getInstance().getMaxUnlockedLevel() >= ZombieBig.UNLOCKED_LEVEL){ isEmpty = false; iconTextureRegion=ResourceManager.getInstance().mZombieBigHeadTextureRegion;} break;
				case ZombieFactory.ZOMBIE_RUGBY: if (UserData.getInstance().getMaxUnlockedLevel() >= ZombieRugby.UNLOCKED_LEVEL) {isEmpty = false; iconTextureRegion=ResourceManager.getInstance().mZombieRugbyHeadTextureRegion;} break;
				case ZombieFactory.ZOMBIE_MUMMY: if (UserData.getInstance().getMaxUnlockedLevel() >= ZombieMummy.UNLOCKED_LEVEL){ isEmpty = false; iconTextureRegion=ResourceManager.getInstance().mZombieMummyHeadTextureRegion;} break;
				case ZombieFactory.ZOMBIE_SUIT: if (UserData.getInstance().getMaxUnlockedLevel() >= ZombieSuit.UNLOCKED_LEVEL){ isEmpty = false; iconTextureRegion=ResourceManager.getInstance().mZombieSuitHeadTextureRegion; } break;
				case ZombieFactory.ZOMBIE_BABY: if (UserData.getInstance().getMaxUnlockedLevel() >= ZombieBaby.UNLOCKED_LEVEL){ isEmpty = false; iconTextureRegion=ResourceManager.getInstance().mZombieBabyHeadTextureRegion; } break;
				case ZombieFactory.ZOMBIE_INVISIBLE: if (UserData.getInstance().getMaxUnlockedLevel() >= ZombieInvisible.UNLOCKED_LEVEL){ isEmpty = false; iconTextureRegion= ResourceManager.getInstance().mZombieInvisibleHeadTextureRegion;} break;
				case ZombieFactory.ZOMBIE_SKELETON: if (UserData.getInstance().getMaxUnlockedLevel() >=ZombieSkeleton.UNLOCKED_LEVEL){ isEmpty = false; iconTextureRegion= ResourceManager.getInstance().mZombieSkeletonHeadTextureRegion; } break;
				
				// Any other type gets the normal head icon, but isEmpty stays true, so it still
				// shows as locked with no touch action.
				default:
					iconTextureRegion=ResourceManager.getInstance().mHeadTextureRegion;
					break;
			}
					

			if (isEmpty == false)
			{
				sprite  = new Sprite(15+(x * 67), 18+(y * 67), ResourceManager.getInstance().mSandboxIcon , ResourceManager.getInstance().getVertexBufferObjectManager())
				{

					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					                             final float pTouchAreaLocalX, 
					                             final float pTouchAreaLocalY)
					{
						boolean result = false;
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							
							if (GameManager.getInstance().isZombieHeld())
							{
								result = false;
							}
							else
							{
								// A zombie is spawned only while fewer than 20 are on screen and
								// fewer than 10 of this type exist.
								if (GameManager.getInstance().getZombiesInScreen() < 20
								   && BaseZombieGameActivity.mZombieFactory.getZombieCount(zombieType) < 10)
								{
									addZombie(zombieType, camera,scene, pw, layerSpriteBatch);
								}
								
								// The touch is consumed even when a cap stops the spawn, so a
								// capped entry still swallows the press.
								result =  true;
							}
						}
						
						return result;
					}
				
				};
				
				// Centres the head image by taking half the size difference between the icon and
				// the head on each axis.
				float x1 = sprite.getWidth()/2 - iconTextureRegion.getWidth()/2;
				float y1 = sprite.getHeight()/2 - iconTextureRegion.getHeight()/2; 

				final Sprite image = new Sprite(x1, y1, iconTextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager());
				sprite.attachChild(image);
			}
			else 
			{
				sprite  = new Sprite(15+(x * 67), 18+(y * 67), itemTextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager());
			}

			sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			AlphaModifier modifier = new AlphaModifier(TRANSITION_TIME, 0, 1);

			sprite.setScale(0.85f);
			
			// The modifier is stored at the same index as its sprite so the inherited show and
			// hide can fade them together.
			mSprites.add(sprite);
			mModifiers.add(modifier);

			this.attachChild(sprite);

		}
	}

	private void addZombie(final int zombieType,final GameCamera camera,final Scene scene,final PhysicsWorld pw, final Entity layerSpriteBatch)
	{
		Log.v("KILL THE ZOMBIES", "[ZOMBIE SELECT] ADD ZOMBIE " + zombieType);
		
		// The category is a random integer from 0 to 3.
		final int category = (int) (Math.random() * 4);
		final int side;
		
		// Find out where to spawn the zombie
		switch (camera.getCurrentPosition())
		{
			case GameCamera.CAMERA_LEFT: side = ZombieFactory.SPAWN_LEFT; break;
			// With the camera centred, the side is a random 0 or 1.
			case GameCamera.CAMERA_CENTER: side = (int) (Math.random()*2); break;
			case GameCamera.CAMERA_RIGHT: side = ZombieFactory.SPAWN_RIGHT; break;
			default:
				side = ZombieFactory.SPAWN_LEFT;
		}
		
		BaseAnimatedZombie zombie = BaseZombieGameActivity.mZombieFactory.createZombie(zombieType,side,category,BaseWeapon.NONE);
		
		String popupText = null;

		
		// Loads the zombie into the scene and physics world on the shared zombie layer, using the
		// layer that the factory picks for the category; no popup text is shown.
		zombie.load(scene, pw,BaseZombieGameActivity.mZombieLayer,BaseZombieGameActivity.mZombieFactory.getCategoryForLayer(category), category, popupText);
		
		
	}

}
