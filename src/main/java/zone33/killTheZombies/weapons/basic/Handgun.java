package zone33.killTheZombies.weapons.basic;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;

import zone33.killTheZombies.BaseZombieGameActivity;
import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.Utils;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.weapons.WeaponFactory;

/**
 * Loads the handgun: the handgun icon shows on the HUD, holding the bullets left as its user data,
 * and each tap on the view below the weapon buttons shoots there, hurting and pushing the zombies
 * within reach. It goes back to the pool when the bullets are spent or after ten seconds. Bullets
 * and their power grow with the upgrade level.
 */
public class Handgun extends BaseWeapon implements IUpdateHandler {

	private static final int RADIUS = 60;
	private static final int TIME = 10;
	private int mBullets = 5;
	private int mForce = 20;
	private int mBulletsLeft;
	private float mCurrentTime;

	/**
	 * The HUD area that takes the shots. Only presses are taken, and none while the game is paused,
	 * so popups and drags of grabbed weapons keep working.
	 */
	private final Rectangle mTarget = new Rectangle(0, 100, BaseZombieGameActivity.CAMERA_WIDTH, 380, ResourceManager.getInstance().getVertexBufferObjectManager()) {
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN || GameManager.getInstance().isPaused() || GameManager.getInstance().isPopupPaused()) {
				return false;
			}
			shoot(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			return true;
		}
	};

	public Handgun() {
		initVars();
	}

	protected void initVars() {
		switch (WeaponCatalogue.getInstance().getWeaponCurrentLevel(getWeaponId())) {
		case 2: mBullets = 8; mForce = 30; break;
		case 3: mBullets = 12; mForce = 40; break;
		}
	}

	@Override
	public int getWeaponId() {
		return HANDGUN_ID;
	}

	@Override
	public void addToScene(float x, float y, PhysicsWorld pw, Scene scene) {
		mScene = scene;
		mPhysicsWorld = pw;
		mBulletsLeft = mBullets;
		GameManager.getInstance().getHandgunIcon().setUserData(mBulletsLeft);
		GameManager.getInstance().getHandgunIcon().setVisible(true);
		ResourceManager.getInstance().getHud().registerTouchArea(mTarget);
		mScene.registerUpdateHandler(this);
		mIsRegistered = true;
	}

	/**
	 * x,y are screen coordinates; the scene lies shifted by the camera's left edge.
	 */
	private void shoot(float x, float y) {
		ResourceManager.getInstance().mShotgunSound.play();
		Utils.explosionOnlyZombies(mPhysicsWorld, (int) (x + GameManager.getInstance().getGameCameraCenter() - 400), (int) y, RADIUS, mForce);
		mBulletsLeft--;
		GameManager.getInstance().getHandgunIcon().setUserData(mBulletsLeft);
		if (mBulletsLeft == 0) {
			WeaponFactory.recycle(this);
		}
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mCurrentTime += pSecondsElapsed;
		if (mCurrentTime > TIME) {
			WeaponFactory.recycle(this);
		}
	}

	@Override
	public void recycle() {
		if (mIsRegistered) {
			ResourceManager.getInstance().getHud().unregisterTouchArea(mTarget);
			GameManager.getInstance().getHandgunIcon().setVisible(false);
			GameManager.getInstance().getHandgunIcon().setUserData(0);
			mCurrentTime = 0;
			mScene.unregisterUpdateHandler(this);
			mIsRegistered = false;
		}
	}

	@Override
	public void reset() {
	}

	@Override
	public void contact(float force, Body weapon, Body ZombiePart) {
	}
}
