/*
 * Drops one or more lightning strikes, each on the strongest zombie or, when there is none, on the
 * camera center at height 400. Every strike sets off an explosion, explosion effects and a
 * lightning effect at that point, and replays a fall-and-fade animation on one shared sprite. With
 * more than one strike, onUpdate fires a further strike every two seconds. The animation's finish
 * callback calls recycle once the number of strikes thrown reaches the level's count, and recycle
 * hides the sprite and stops the timer.
 */
package zone33.killTheZombies.weapons.explosive;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.Utils;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.zombies.BaseZombie;

public class Lightning extends BaseWeapon implements IUpdateHandler {

	private Sprite mLightningSprite;
	private SequenceEntityModifier mModifier;
	private BaseZombie mTarget;
	/**
	 * Seconds between strikes when more than one strike is due.
	 */
	private final int TIME_THRESHOLD = 2;
	private int mThundersCount = 1;
	private int mForce = 100;
	private int mRadius = 100;
	private float mTime = 0;
	/**
	 * Counts strikes since the last recycle; the modifier's finish callback compares it with
	 * mThundersCount.
	 */
	private int mThundersThrown = 0;

	public Lightning(PhysicsWorld pw, Scene scene) {
		super(scene, pw);
		initVars();
		// initVars runs first, so addToScene already sees this level's strike count.
		addToScene(0, 0, pw, scene);
	}

	public Lightning() {
		super();
		initVars();
	}

	/**
	 * Levels 1 to 3 set one to three strikes with force and radius 100, 150 or 200; any other
	 * level keeps one strike at 100/100.
	 */
	protected void initVars() {
		int level = WeaponCatalogue.getInstance().getWeaponCurrentLevel(
				getWeaponId());
		switch (level) {
		case 1:
			mThundersCount = 1;
			mForce = 100;
			mRadius = 100;
			break;
		case 2:
			mThundersCount = 2;
			mForce = 150;
			mRadius = 150;
			break;
		case 3:
			mThundersCount = 3;
			mForce = 200;
			mRadius = 200;
			break;
		default:
		}
	}

	@Override
	public int getWeaponId() {
		return LIGHTNING_ID;
	}

	@Override
	public void addToScene(float x, float y, PhysicsWorld pw, Scene scene) {
		mScene = scene;
		mPhysicsWorld = pw;
		// A single strike needs no timer, so the update handler is registered only for two or
		// more.
		if (mThundersCount > 1) {
			mScene.registerUpdateHandler(this);
		}
		throwThunder();
	}

	public void throwThunder() {
		// The sprite and modifier are built on the first strike and reused on later ones.
		if (mLightningSprite == null) {
			mLightningSprite = new Sprite(0, 0,
					ResourceManager.getInstance().mLightningTextureRegion,
					ResourceManager.getInstance().getVertexBufferObjectManager());
			mScene.attachChild(mLightningSprite);
			// The modifier first drops the sprite from y -600 to 0 while fading it in over 0.2
			// seconds, then fades it out over 0.5 seconds.
			mModifier = new SequenceEntityModifier(new ParallelEntityModifier(
					new MoveYModifier(0.2f, -600, 0), new AlphaModifier(0.2f,
							0, 1)), new AlphaModifier(0.5f, 1, 0)) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					// At level 2 the first strike's animation ends at 0.7 seconds with 1 strike of
					// 2 thrown, so nothing happens. The second strike comes when the timer passes
					// 2 seconds, and when its animation ends the count is 2 and recycle runs.
					if (mThundersThrown == mThundersCount) {
						Lightning.this.recycle();
					}
				}
			};
		} else {
			// Shows up again
			mLightningSprite.setVisible(true);
			mLightningSprite.setIgnoreUpdate(false);
		}
		mThundersThrown++;

		float explodeX;
		float explodeY;
		mTarget = GameManager.getInstance().getStrongestZombie();
		if (mTarget != null) {
			explodeX = mTarget.getGeneralPos().x;
			explodeY = mTarget.getGeneralPos().y;
		} else {
			explodeX = GameManager.getInstance().getGameCameraCenter();
			explodeY = 400;
		}
		// The shared modifier is reset before it is registered again, so each strike replays the
		// full animation.
		mModifier.reset();
		mLightningSprite.setPosition(explodeX, 0);
		mLightningSprite.registerEntityModifier(mModifier);
		Utils.explosion(mPhysicsWorld, (int) explodeX, (int) explodeY, mRadius,
				mForce);
		Utils.explosionFX(true);
		Utils.explosionParticlesFX(explodeX, explodeY, mScene, mScene);
		Utils.lightningEffect(mPhysicsWorld, (int) explodeX, (int) explodeY,
				mRadius);

	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mTime += pSecondsElapsed;
		// The timer goes back to 0 after each strike, so strikes are spaced by a little over two
		// seconds of update time.
		if (mTime > TIME_THRESHOLD) {
			mTime = 0;
			throwThunder();

		}
	}

	@Override
	public void contact(float force, Body weapon, Body ZombiePart) {

	}

	@Override
	public void recycle() {
		mTime = 0;
		mThundersThrown = 0;
		// The sprite is kept and only hidden and frozen, so the next throwThunder can show it
		// again.
		mLightningSprite.setVisible(false);
		mLightningSprite.setIgnoreUpdate(true);
		mScene.unregisterUpdateHandler(this);
	}

	@Override
	public void reset() {

	}

}
