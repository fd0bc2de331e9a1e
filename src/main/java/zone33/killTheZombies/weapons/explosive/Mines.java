/*
 * Places a row of ground mines, two to four by level. Each mine explodes once its sprite is pushed
 * sideways out of a small window around the x where it was placed. Index i of the body, sprite, x,
 * y and exploded lists always refers to the same mine. addToScene builds the bodies once and later
 * only reactivates them, and setMinesPosition sets each x from the camera center. onUpdate watches
 * each mine and hands the weapon to WeaponFactory.recycle once every mine has gone off.
 */
package zone33.killTheZombies.weapons.explosive;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

import zone33.killTheZombies.GameCamera;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.Utils;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.weapons.WeaponFactory;

public class Mines extends BaseWeapon implements IUpdateHandler {

	private static final float MASS = 7;
	private static final float ELASTICITY = 0.1f;
	private static final float FRICTION = 1.5f;

	private List<Body> mBodies = new ArrayList<Body>();
	private List<Sprite> mSprites = new ArrayList<Sprite>();
	/**
	 * Four preset slots. The y values are fixed, and setMinesPosition overwrites each x before use
	 * and later compares against it.
	 */
	private List<Float> mXPositions = new ArrayList<Float>();
	private List<Float> mYPositions = new ArrayList<Float>();
	/**
	 * Exploded flag per mine, cleared by setMinesPosition on each placement.
	 */
	private List<Boolean> mHasExploded = new ArrayList<Boolean>();
	private GameCamera mCamera;
	private int mMinesCount = 2;
	private int mForce = 100;
	private int mRadius = 100;

	public Mines(PhysicsWorld pw, Scene scene) {
		super(scene, pw);
		// initVars sets mMinesCount before addToScene reads it.
		initVars();
		createPositions();
		addToScene(0, 0, pw, scene);
	}

	public Mines() {
		super();
		initVars();
		createPositions();
	}

	/**
	 * Levels 1 to 3 give 2, 3 or 4 mines with force and radius 100, 150 or 200; any other level
	 * keeps the field values of 2 mines at 100/100.
	 */
	protected void initVars() {
		int level = WeaponCatalogue.getInstance().getWeaponCurrentLevel(
				getWeaponId());
		switch (level) {
		case 1:
			mMinesCount = 2;
			mForce = 100;
			mRadius = 100;
			break;
		case 2:
			mMinesCount = 3;
			mForce = 150;
			mRadius = 150;
			break;
		case 3:
			mMinesCount = 4;
			mForce = 200;
			mRadius = 200;
			break;
		default:
		}
	}

	@Override
	public int getWeaponId() {
		return MINE_ID;
	}

	private void createPositions() {
		// The list guard keeps repeated calls from adding more than four slots.
		if (mXPositions.size() == 0) {
			mXPositions.add(150f);
			mYPositions.add(410f);
			mXPositions.add(300f);
			mYPositions.add(420f);
			mXPositions.add(450f);
			mYPositions.add(420f);
			mXPositions.add(600f);
			mYPositions.add(410f);
		}
	}

	@Override
	public void addToScene(float x, float y, PhysicsWorld pw, Scene scene) {
		mScene = scene;
		mPhysicsWorld = pw;
		// The sprite list is empty on the first call, so the mines are built then. Later calls
		// with the same count only reactivate the existing mines.
		if (mSprites.size() != mMinesCount) {
			mCamera = ResourceManager.getInstance().getCamera();

			final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(MASS,
					ELASTICITY, FRICTION, false, (short) 5, (short) 5, (short) 0);

			Body tempBody;
			Sprite sprite;
			for (int i = 0; i < mMinesCount; i++) {
				sprite = new Sprite(mXPositions.get(i), mYPositions.get(i),
						ResourceManager.getInstance().mMineTextureRegion,
						ResourceManager.getInstance()
								.getVertexBufferObjectManager());
				mSprites.add(sprite);
				tempBody = PhysicsFactory.createCircleBody(pw, sprite,
						BodyDef.BodyType.DynamicBody, fixtureDef);
				mBodies.add(tempBody);
				mSprites.get(i).setUserData(mBodies.get(i));
				mBodies.get(i).setUserData(this);
				// With sleeping turned off, the body stays simulated, so a hit can move it and
				// trip the check in onUpdate.
				mBodies.get(i).setSleepingAllowed(false);
				mHasExploded.add(false);

				pw.registerPhysicsConnector(new PhysicsConnector(sprite,
						tempBody));
				scene.attachChild(sprite);
			}
		} else {
			for (int i = 0; i < mSprites.size(); i++) {
				mSprites.get(i).setVisible(true);
				mBodies.get(i).setActive(true);
				mBodies.get(i).setAwake(true);
			}
		}
		setMinesPosition();
		mScene.registerUpdateHandler(this);
	}

	private void setMinesPosition() {
		// Base position of each mine
		int initialPos = 300;
		// Base x is 300, or 550 at the center camera position, or 850 at the right one. The
		// offsets put the mines at base+0, base+220, base+73 and base+146. Example at center with
		// three mines: x values of 550, 770 and 623.
		if (mCamera.getCurrentCenter() == GameCamera.CAMERA_CENTER_PX) {
			initialPos = 550;
		}
		if (mCamera.getCurrentCenter() == GameCamera.CAMERA_RIGHT_PX) {
			initialPos = 850;
		}
		for (int i = 0; i < mSprites.size(); i++) {
			switch (i) {
			case 0:
				mXPositions.set(i, (float) (initialPos + 0));
				break;
			case 1:
				mXPositions.set(i, (float) (initialPos + 220));
				break;
			case 2:
				mXPositions.set(i, (float) (initialPos + 73));
				break;
			case 3:
				mXPositions.set(i, (float) (initialPos + 146));
				break;
			}
			mHasExploded.set(i, false);
			mSprites.get(i).setPosition(mXPositions.get(i), mYPositions.get(i));
			// The body is moved to the same point in meters, so the sprite and body start together
			// at the value that onUpdate checks against.
			mBodies.get(i).setTransform(
					Vector2Pool.obtain(mXPositions.get(i)
							/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, mYPositions.get(i)
							/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), 0);
		}
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		for (int i = 0; i < mMinesCount; i++) {
			if (!mHasExploded.get(i)) {
				// A mine goes off when its x moves more than 1 pixel right or more than 20 pixels
				// left of its placed x. Example placed at 550: 551.5 and 529 trigger it, and 535
				// does not.
				if (mSprites.get(i).getX() > mXPositions.get(i) + 1
						|| mSprites.get(i).getX() < mXPositions.get(i) - 20) {
					// The body is made inactive before the blast, so the mine does not push on
					// itself; the blast point is 15 pixels below the sprite's y.
					mSprites.get(i).setVisible(false);
					mBodies.get(i).setActive(false);
					mBodies.get(i).setAwake(false);
					Utils.explosion(mPhysicsWorld, (int) mSprites.get(i)
							.getX(), (int) mSprites.get(i).getY() + 15,
							mRadius, mForce);
					Utils.explosionFX(true);
					Utils.explosionParticlesFX(mSprites.get(i).getX(), mSprites
							.get(i).getY(), mScene, mScene);
					mHasExploded.set(i, true);
					// Only the last mine to explode hands the weapon back to the factory.
					if (allExploded()) {
						WeaponFactory.recycle(this);
					}
				}
			}
		}
	}

	/**
	 * Checks every flag in the list; an empty list counts as all exploded.
	 */
	private boolean allExploded() {
		for (int i = 0; i < mHasExploded.size(); i++) {
			if (!mHasExploded.get(i)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void contact(float force, Body weapon, Body ZombiePart) {
	}

	@Override
	public void recycle() {
		for (int i = 0; i < mSprites.size(); i++) {
			mSprites.get(i).setVisible(false);
			mBodies.get(i).setActive(false);
			// Sleeping is allowed again here, because the body is taken out of play until the next
			// placement.
			mBodies.get(i).setSleepingAllowed(true);
			mBodies.get(i).setAwake(false);
			mScene.unregisterUpdateHandler(this);
		}
	}

	@Override
	public void reset() {
	}

}
