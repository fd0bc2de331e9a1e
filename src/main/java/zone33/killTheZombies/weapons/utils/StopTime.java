/*
 * Freezes every current zombie's animation for 8, 12 or 20 seconds by level, by setting each
 * zombie's update factor to 0, then restores it to 1. It registers as a scene update handler to
 * sum frame time, blocks zombie recovery while active and plays a sound at the start. A particle
 * burst appears over each zombie both when time stops and when it resumes.
 */
package zone33.killTheZombies.weapons.utils;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Vector;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.objects.Element;
import zone33.killTheZombies.particles.StopTimeParticlesPool;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.weapons.WeaponFactory;
import zone33.killTheZombies.zombies.BaseAnimatedZombie;
import zone33.killTheZombies.zombies.BaseZombie;

public class StopTime extends BaseWeapon implements Element,IUpdateHandler {

	private int mTime = 8;
	private float mCurrentTime = 0.00f;
	
	public StopTime() {
		initVars();
	}
	
	public StopTime(PhysicsWorld pw, Scene scene) {
		super(scene, pw);
		initVars();		
		// Constructing with a world and scene starts the freeze immediately.
		addToScene(0, 0, pw, scene);
	}

	protected void initVars() {
		int level = WeaponCatalogue.getInstance().getWeaponCurrentLevel(getWeaponId());
		switch (level) {
		case 1: mTime = 8; break;
		case 2: mTime = 12; break;
		case 3: mTime = 20; break;
		}
	}
	
	@Override
	public void addToScene(float x, float y, PhysicsWorld pw, Scene scene) {
		this.mScene = scene;
		this.mPhysicsWorld = pw;
		mCurrentTime = 0f;
		mScene.registerUpdateHandler(this);
		mIsRegistered = true;
		// This call must follow the mScene assignment, since the particle pool is given mScene.
		setAllZombiesTime(0f);
		GameManager.getInstance().setZombieRecovery(false);
		ResourceManager.getInstance().mStopTimeSound.play();
	}	
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		mCurrentTime += pSecondsElapsed;
		// At level 1 the freeze ends on the first frame whose summed time exceeds 8 seconds.
		if (mCurrentTime > mTime){
			setAllZombiesTime(1f);
			GameManager.getInstance().setZombieRecovery(true);
			WeaponFactory.recycle(this);
		}
	}
	
	/**
	 * Only zombies in the list at call time are changed; setupZombie resets a zombie's factor to
	 * 1.
	 */
	public void setAllZombiesTime(float time) {
		Vector<BaseZombie> zombies = GameManager.getInstance().getZombies();
        for(int i = 0; i < zombies.size(); ++i) {
        	BaseAnimatedZombie z = zombies.get(i).getBaseAnimatedZombie();
        	z.setUpdateFactor(time);
            // Particles spawn 25 pixels above each zombie's general position.
            StopTimeParticlesPool.obtain(z.getX(),z.getY() - 25,mScene);
		}
	}
	
	@Override
	public void recycle() {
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
		return STOPTIME_ID;
	}
}
