/*
 * Heals the player once when added to the scene. The level's amount (10, 35 or 50) is passed
 * negated to GameManager.decrementLife, the life sound plays, and the weapon is recycled straight
 * away.
 */
package zone33.killTheZombies.weapons.utils;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.objects.Element;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.weapons.WeaponFactory;

public class Life extends BaseWeapon implements Element,IUpdateHandler {

	private float mLife = 10;
	
	public Life() {
		initVars();
	}
	
	public Life(PhysicsWorld pw, Scene scene) {
		super(scene, pw);
		// Unlike the timed utilities, this constructor does not call addToScene, so the heal waits
		// for an explicit call.
		initVars();
	}

	/**
	 * A level outside 1 to 3, as for a dropped weapon not bought, keeps the level 1 amount.
	 */
	protected void initVars() {
		int level = WeaponCatalogue.getInstance().getWeaponCurrentLevel(getWeaponId()); 
		switch (level) {
		case 1: mLife = 10; break;
		case 2: mLife = 35; break;
		case 3: mLife = 50; break;
		}
	}
	
	@Override
	public void addToScene(float x, float y, PhysicsWorld pw, Scene scene) {
		// At level 3 this is decrementLife(-50).
		GameManager.getInstance().decrementLife(-mLife);
		ResourceManager.getInstance().mLifeSound.play();
		WeaponFactory.recycle(this);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {}
	
	@Override
	public void recycle(){
		// Only the flag is cleared; this class never registers itself with a scene.
		if (mIsRegistered){
			mIsRegistered = false;
		}
	}
	
	@Override
	public void reset() {}
	
	@Override
	public void contact(float force, Body weapon, Body ZombiePart) {}
	
	@Override
	public int getWeaponId() {
		return LIFE_ID;
	}
}
