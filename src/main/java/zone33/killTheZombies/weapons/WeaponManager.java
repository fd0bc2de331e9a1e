package zone33.killTheZombies.weapons;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;

/**
 * The weapons of a level: the HUD buttons of the weapons the player has bought, and the weapons
 * that dying zombies drop. Fired weapons go into the scene and physics world given here.
 */
public class WeaponManager {

	// Buttons run along the top of the HUD, 77 px apart. A weapon fired from one is placed 30 px
	// right of the button's left edge at y 102, just below it, where hanging weapons hang.
	private static final int BUTTON_X = 25;
	private static final int BUTTON_Y = 25;
	private static final int BUTTON_SPACING = 77;
	private static final int WEAPON_OFFSET_X = 30;
	private static final int WEAPON_Y = 102;
	private static final int ITEM_LIFETIME = 4;

	private final Scene mScene;
	private final HUD mHud;
	private final PhysicsWorld mPhysicsWorld;
	private final int mSlots;

	/**
	 * @param slots number of weapon buttons, the level of weapon 8
	 * @param gameType buttons are only added in campaign play, which BaseLevel decides
	 */
	public WeaponManager(Scene scene, HUD hud, PhysicsWorld physicsWorld, int slots, int gameType) {
		mScene = scene;
		mHud = hud;
		mPhysicsWorld = physicsWorld;
		mSlots = slots;
	}

	/**
	 * One button for each bought weapon (level above 0), in id order, as many as there are slots.
	 * A tap fires a new weapon of its kind, unless a zombie is being dragged.
	 */
	public void addWeaponButtons() {
		int slot = 0;
		for (int id = 0; id < WeaponCatalogue.getInstance().getWeaponNumber() && slot < mSlots; id++) {
			final WeaponInfo info = WeaponCatalogue.getInstance().getWeaponInfo(id);
			// Weapon 8 is not fired; its level gives the number of slots.
			if (id == 8 || info.getCurrentLevel() <= 0) continue;

			final Sprite button = new Sprite(BUTTON_X + slot * BUTTON_SPACING, BUTTON_Y, info.getIconTextureRegion(), ResourceManager.getInstance().getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN || GameManager.getInstance().isZombieHeld()) {
						return false;
					}
					applyWeaponToScene(getX() + WEAPON_OFFSET_X, WEAPON_Y, WeaponFactory.create(info.getId()));
					return true;
				}
			};
			mHud.getFirstChild().attachChild(button);
			mHud.registerTouchArea(button);
			slot++;
		}
	}

	/**
	 * Puts the weapon into the current level's scene at x,y (HUD pixels; only hanging weapons use
	 * them). A null weapon, as WeaponFactory gives for one not bought, does nothing.
	 */
	public static void applyWeaponToScene(float x, float y, BaseWeapon weapon) {
		if (weapon != null) {
			final WeaponManager manager = GameManager.getInstance().getWeaponManager();
			weapon.addToScene(x, y, manager.mPhysicsWorld, manager.mScene);
		}
	}

	/**
	 * Drops the icon of weapon weaponId (RANDOM: any bought weapon) at x,y on the HUD. It rises, and
	 * a tap on it within its lifetime fires that weapon, bought or not; then it fades away.
	 */
	public void spawnItem(float x, float y, int weaponId) {
		final int id = (weaponId == BaseWeapon.RANDOM) ? WeaponCatalogue.getInstance().getRandomWeaponId() : weaponId;
		if (id == BaseWeapon.NONE) return;
		final WeaponInfo info = WeaponCatalogue.getInstance().getWeaponInfo(id);

		final Sprite item = new Sprite(x, y, info.getIconTextureRegion(), ResourceManager.getInstance().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) {
					return false;
				}
				removeItem(this);
				applyWeaponToScene(getX() + getWidth() / 2, WEAPON_Y, info.getPool().obtain());
				return true;
			}
		};
		mHud.getFirstChild().attachChild(item);
		mHud.registerTouchArea(item);
		item.registerEntityModifier(new SequenceEntityModifier(new MoveYModifier(0.5f, y, y - 100), new DelayModifier(ITEM_LIFETIME), new AlphaModifier(1f, 1f, 0f)) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				removeItem(item);
			}
		});
	}

	/**
	 * Hides the item and stops its touches and modifiers; it stays attached, as stars do.
	 */
	private void removeItem(Sprite item) {
		mHud.unregisterTouchArea(item);
		item.setVisible(false);
		item.setIgnoreUpdate(true);
	}
}
