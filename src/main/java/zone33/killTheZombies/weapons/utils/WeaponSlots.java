/*
 * A weapon with id 8 that does nothing on contact or when added to a scene; recycling only hands
 * it to WeaponFactory.recycle.
 */
package zone33.killTheZombies.weapons.utils;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;

import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.WeaponFactory;

public class WeaponSlots extends BaseWeapon {
	
	@Override
	public int getWeaponId() {
		return 8;
	}

	@Override
	public void contact(float force, Body weapon, Body ZombiePart) {}

	@Override
	public void addToScene(float x, float y, PhysicsWorld pw, Scene scene) {}
	
	@Override
	public void recycle() {
		WeaponFactory.recycle(this);
	}	
}
