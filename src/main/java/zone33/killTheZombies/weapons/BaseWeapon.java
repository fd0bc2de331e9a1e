package zone33.killTheZombies.weapons;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;

import zone33.killTheZombies.objects.Element;

/**
 * BaseWeapon to initialize and declare some things once and have then in one place
 */
public abstract class BaseWeapon implements Element {
	
	public static final int NONE = -1;	//Declares the axiom to none
	public static final int WEAPON_SLOTS = 8;// Number of slots in the extended menu
	//Assign each weapon to a different integer
	public static final int RANDOM = 100; 
	public static final int GRENADE_ID = 0;
	public static final int BOOK_ID = 1;
	public static final int HANDGUN_ID = 2;
	public static final int STOPTIME_ID = 3;
	public static final int ROCK_ID = 4;
	public static final int WRECKING_BALL_ID = 5;
	public static final int FROSTBOMB_ID = 6;
	public static final int MINE_ID = 7;
	/**
	 * Id 8 is the slots weapon. Ids from 9 up are larger than WEAPON_SLOTS - 1, so ids are not usable as
	 * slot indices.
	 */
	public static final int  BIG_BOX_ID = 9;
	public static final int  ANTIGRAVITY_ID = 10;
	public static final int  LIGHTNING_ID = 11;
	public static final int LIFE_ID = 12;
	
	protected boolean mIsRegistered = false;//Indicates whether the non-pooled items have been instanced and initialized
	protected PhysicsWorld mPhysicsWorld;
	protected Scene mScene;
	
	/**
	 * BaseWeaponPool creates weapons reflectively through a no-arg constructor. Every pooled
	 * subclass therefore needs one, and mScene and mPhysicsWorld stay null until set.
	 */
	public BaseWeapon(){}
	
	/*
	 * @param Scene The scene where the weapon will be drawn
	 * @param PhysicsWorld The physics world where the weapon will be collide
	 */
	public BaseWeapon(Scene scene, PhysicsWorld physicsWorld){
		mScene = scene;
		mPhysicsWorld = physicsWorld;
	}


	@Override
	public String getType() {
		// Every weapon reports the same type tag; getWeaponId tells them apart.
		return "WEAPON";
	}
	/*
	 * Method to return the ID of the weapon, returns an integer (take sight at the static variables of this file)
	 */
	public abstract int getWeaponId();
	/*
	 * Method which is called when the weapon collides with something
	 * @param force The closing speed of the two bodies at the contact point
	 * @param firstBody, The first body which has collided
	 * @param secondBody, The second body which has collided
	 */
	public abstract void contact(float force, Body firstBody, Body secondBody);
	/*
	 * Method which is being presented on the screen 
	 * @param x, X coordinates where the weapon will be drawn
	 * @param y, Y coordinates where the weapon will be drawn
	 * @param physicsWorld, The physics world where the weapon will be collide
	 * @param scene, the scene where the weapon will be drawn
	 */
	public abstract void addToScene(float x, float y, PhysicsWorld physicsWorld, Scene scene);
	/*
	 * Method called when the weapon is returned to its pool
	 */
	public abstract void recycle();
}
