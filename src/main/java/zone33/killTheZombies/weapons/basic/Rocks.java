package zone33.killTheZombies.weapons.basic;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.region.ITextureRegion;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.weapons.WeaponFactory;

/**
 * Rocks dropped from random points above the view onto the zombies: 4, 6 or 8 of them by upgrade
 * level. They hurt what they hit through the contact listener and go back to the pool after five
 * seconds. Books and BigBox throw their own objects the same way, each placed by throwItem.
 */
public class Rocks extends BaseWeapon implements IUpdateHandler {

	protected static final float PTM = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
	private static final int TIME = 5;
	private static final float ELASTICITY = 0.2f;
	private static final float FRICTION = 1f;

	protected int mCount;
	private final ITextureRegion mTextureRegion;
	private final Sound mSound;
	private final float mMass;
	private final boolean mIsRound;
	private final List<Sprite> mSprites = new ArrayList<Sprite>();
	private final List<Body> mBodies = new ArrayList<Body>();
	private float mCurrentTime;

	public Rocks() {
		this(ResourceManager.getInstance().mRockTextureRegion, ResourceManager.getInstance().mRocksSound, 8f, true);
	}

	protected Rocks(ITextureRegion textureRegion, Sound sound, float mass, boolean isRound) {
		mTextureRegion = textureRegion;
		mSound = sound;
		mMass = mass;
		mIsRound = isRound;
		initVars();
	}

	protected void initVars() {
		mCount = 2 + 2 * Math.max(1, WeaponCatalogue.getInstance().getWeaponCurrentLevel(getWeaponId()));
	}

	@Override
	public int getWeaponId() {
		return ROCK_ID;
	}

	@Override
	public void addToScene(float x, float y, PhysicsWorld pw, Scene scene) {
		mScene = scene;
		mPhysicsWorld = pw;
		// The bodies are built on the first use; later uses show and wake them again. Category and
		// mask 5 meet the zombies, the walls and ground layer 1, as the grenade does.
		if (mSprites.isEmpty()) {
			final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(mMass, ELASTICITY, FRICTION, false, (short) 5, (short) 5, (short) 0);
			for (int i = 0; i < mCount; i++) {
				final Sprite sprite = new Sprite(0, 0, mTextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager());
				final Body body = mIsRound ? PhysicsFactory.createCircleBody(pw, sprite, BodyDef.BodyType.DynamicBody, fixtureDef)
						: PhysicsFactory.createBoxBody(pw, sprite, BodyDef.BodyType.DynamicBody, fixtureDef);
				pw.registerPhysicsConnector(new PhysicsConnector(sprite, body));
				sprite.setUserData(body);
				body.setUserData(this);
				scene.attachChild(sprite);
				mSprites.add(sprite);
				mBodies.add(body);
			}
		}
		final float left = GameManager.getInstance().getGameCameraCenter() - 400;
		for (int i = 0; i < mCount; i++) {
			mSprites.get(i).setVisible(true);
			mBodies.get(i).setActive(true);
			mBodies.get(i).setAwake(true);
			throwItem(i, left, mBodies.get(i));
		}
		mSound.play();
		mScene.registerUpdateHandler(this);
		mIsRegistered = true;
	}

	/**
	 * Sets item i's start place and motion; left is the scene x of the view's left edge. Rocks
	 * start up to 250 px above the view, below the top wall, spinning.
	 */
	protected void throwItem(int i, float left, Body body) {
		body.setTransform((left + 60 + (float) Math.random() * 680) / PTM, (-40 - (i % 4) * 70) / PTM, 0);
		body.setLinearVelocity(0, 0);
		body.setAngularVelocity((float) Math.random() * 10 - 5);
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
			for (int i = 0; i < mSprites.size(); i++) {
				mSprites.get(i).setVisible(false);
				mBodies.get(i).setActive(false);
				mBodies.get(i).setAwake(false);
			}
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
