/*
 * Temporarily swaps the physics world's gravity for a weak (0, -1) pull, sets on-screen zombies
 * dynamic, spins each zombie's torso and blocks zombie recovery. It sums frame time as a scene
 * update handler. Once the level's duration passes, it allows recovery again, sets gravity to (0,
 * 60) and hands itself to WeaponFactory.recycle.
 */
package zone33.killTheZombies.weapons.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.objects.Element;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.weapons.WeaponFactory;
import zone33.killTheZombies.zombies.BaseZombie;

public class AntiGravity extends BaseWeapon implements Element,IUpdateHandler {

	private float mTime = 4f;
	private float mCurrentTime = 0.00f;
	
	public AntiGravity(){
		initVars();
	}
	
	public AntiGravity(PhysicsWorld pw, Scene scene) {
		super(scene, pw);
		initVars();
		// Constructing with a world and scene starts the effect at once; the no-argument
		// constructor only reads the level.
		addToScene(0, 0, pw, scene);
	}

	/**
	 * A level outside 1 to 3, as for a dropped weapon not bought, keeps the level 1 time.
	 */
	protected void initVars() {
		int level = WeaponCatalogue.getInstance().getWeaponCurrentLevel(getWeaponId()); 
		switch (level) {
		case 1: mTime = 4f; break;
		case 2: mTime = 5f; break;
		case 3: mTime = 6f; break;
		}
	}
	
	@Override
	public void addToScene(float x, float y, PhysicsWorld pw, Scene scene) {
		this.mScene = scene;
		this.mPhysicsWorld = pw;
		mCurrentTime = 0f;
		mScene.registerUpdateHandler(this);
		mIsRegistered = true;
		Vector2 gravity = Vector2Pool.obtain(0 , -1);
		mPhysicsWorld.setGravity(gravity);
		Vector2Pool.recycle(gravity);
		// Every zombie in the list gets a spin, including off-camera ones that are not made
		// dynamic.
		int rotation = 0;
		for (BaseZombie z : GameManager.getInstance().getZombies()) {
			if (ResourceManager.getInstance().getCamera().isZombieInCamera(z))
				z.setDynamic();
			// Spin speed is an int from 5 to 14: a random 0.37 gives 3.7 + 5 = 8.7, cut to 8. The
			// rotation flag alternates the sign, so neighbouring zombies in the list spin opposite
			// ways.
			int r = (int)((Math.random() * 10) + 5);
			switch (rotation) {
			case 0: z.getTorsoBody().setAngularVelocity(-r); rotation = 1; break;
			case 1: z.getTorsoBody().setAngularVelocity(r); rotation = 0; break;		
			}
		}
		GameManager.getInstance().setZombieRecovery(false);
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		mCurrentTime += pSecondsElapsed;
		// The comparison is strict: at level 2 (5 seconds) the effect ends on the first frame
		// whose summed time passes 5.
		if (mCurrentTime > mTime){
			GameManager.getInstance().setZombieRecovery(true);
			Vector2 gravity = Vector2Pool.obtain(0 , 60);
			mPhysicsWorld.setGravity(gravity);
			Vector2Pool.recycle(gravity);
			WeaponFactory.recycle(this);
		}
	}

	@Override
	public void recycle() {
		// The flag makes a second recycle do nothing instead of unregistering twice.
		if (mIsRegistered) {
			mCurrentTime = 0f;
			mScene.unregisterUpdateHandler(this);
			mIsRegistered = false;
		}
	}
	
	@Override
	public void reset() {}
	
	@Override
	public void contact(float force, Body weapon, Body ZombiePart) {}
	
	@Override
	public int getWeaponId() {
		return ANTIGRAVITY_ID;
	}
}
