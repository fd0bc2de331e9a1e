/*
 * Defines a pooled, spinning star shown on the HUD that the player can tap for points. A pool
 * obtains an instance and calls addToScene, which attaches it once, restores its look, registers
 * it for touches and restarts one reusable modifier sequence: grow and pop up, fall to a fixed
 * height, hold, then fade. When that sequence finishes, or when the star is tapped, the subclass's
 * onRecycle hands it back to its pool, whose recycle handler calls recycle to hide and freeze it.
 * Subclasses supply only the texture and the pool.
 */
package zone33.killTheZombies.extras.stars;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseQuadOut;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.particles.TouchParticlesPool;

public abstract class Star extends Sprite {
	private AlphaModifier mAlphaModifier;
	/**
	 * Points a tap adds; launch sets it after obtaining the star, and it is 0 until then.
	 */
	protected int mStars = 0;
	/**
	 * True from recycle until the next addToScene; it keeps the finished sequence from returning
	 * an already recycled star to its pool again.
	 */
	private boolean mImRecycled = false;
	/**
	 * Set by a tap and consumed by the next onManagedUpdate, which clears the modifiers;
	 * addToScene resets it.
	 */
	private boolean mClearModifiers = false;
	private ScaleModifier mScaleModifier;
	private MoveModifier mMoveModifier3;
	private MoveModifier mMoveModifier2;
	private MoveModifier mMoveModifier1;
	private SequenceEntityModifier mModifier;
	private DelayModifier mDelayModifier;
	private float newX;
	/**
	 * Degrees per second of spin, and also how far y changes in the first move leg.
	 */
	private static final int VEL = 200;
	private static final int YPOS = 225;
	/**
	 * Seconds; with integer division LIFETIME - LIFETIME / 3 is 3 - 1 = 2, used for the fall and
	 * the fade.
	 */
	private static final int LIFETIME = 3;
	private final HUD mHud = ResourceManager.getInstance().getHud();
	private final EaseQuadOut mEaseFunctionOut = EaseQuadOut.getInstance();

	/**
	 * Point values by tier; launch picks the pool from these.
	 */
	public static final int BRONZE_1 = 1;
	public static final int BRONZE_2 = 2;
	public static final int BRONZE_3 = 3;
	public static final int SILVER_1 = 5;
	public static final int SILVER_2 = 8;
	public static final int SILVER_3 = 12;
	public static final int GOLD_1 = 15;
	public static final int GOLD_2 = 20;
	public static final int GOLD_3 = 25;

	public void setStars(int stars) {
		mStars = stars;
	}

	public Star(final float pX, final float pY,
			final ITextureRegion pITextureRegion) {
		super(pX, pY, pITextureRegion, ResourceManager.getInstance()
				.getVertexBufferObjectManager());
		createStaticModifiers();
		// Stars built with a position start at once; pooled ones built without one wait for
		// addToScene.
		addToScene(pX, pY);
	}

	public Star(final ITextureRegion pITextureRegion) {
		super(0f, 0f, pITextureRegion, ResourceManager.getInstance()
				.getVertexBufferObjectManager());
		createStaticModifiers();
	}

	public void addToScene(float x, float y) {
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mImRecycled = false;
		mClearModifiers = false;
		// Recycled stars keep their parent, so they are attached only the first time; an entity
		// that already has a parent cannot be attached again.
		if (getParent() == null) {
			mHud.getFirstChild().attachChild(this);
		}
		setPosition(x, y);
		setIgnoreUpdate(false);
		// The previous run's fade left alpha at 0, so it is restored here.
		setAlpha(1f);
		setVisible(true);
		mHud.registerTouchArea(this);
		registerModifier();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// At 200 degrees per second, a frame of about 0.0167 s adds about 3.3 degrees.
		setRotation(getRotation() + VEL * pSecondsElapsed);
		if (mClearModifiers) {
			mClearModifiers = false;
			clearEntityModifiers();
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		boolean handled = false;
		// Only the press counts; other actions return false.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			GameManager.getInstance().IncrementStarCount(mStars);
			// The particles appear at the horizontal center of the star's top edge.
			TouchParticlesPool.obtain(this.getX() + this.getWidth() / 2,
					this.getY(), mHud);
			mClearModifiers = true;
			ResourceManager.getInstance().mStarSound.play();
			// Goes back to the pool, whose handler calls recycle and sets mImRecycled, so the
			// sequence cannot recycle it a second time.
			this.onRecycle();
			handled = true;
		}
		return handled;
	}

	private void registerModifier() {
		// X is kept unless it lies near an edge, where a random target is chosen: x = 750 gives
		// newX between 670 and 700, x = 10 gives between 20 and 50.
		newX = this.getX();
		
		if (this.getX() > 700) {
			newX = (float) (700 - (Math.random() * 30));
		}

		if (this.getX() < 22) {
			newX = (float) (20 + (Math.random() * 30));
		}

		// Two 0.3 s legs: half the sideways shift while y changes by 200, then the rest while y
		// ends 100 from the start; from (750, 400) with newX 685, that is (717.5, 200) and then
		// (685, 300).
		mMoveModifier1.reset(0.3f, this.getX(), this.getX() + (newX - this.getX()) / 2,
				this.getY(), this.getY() - VEL);

		mMoveModifier2.reset(0.3f, this.getX() + (newX - this.getX()) / 2, newX, this.getY()
				- VEL, this.getY() - 100);
		

		// The 2 s third leg moves straight to y = 225 at the final x.
		mMoveModifier3.reset(LIFETIME - LIFETIME / 3, newX, 
				newX, this.getY() - 100, YPOS);
		
		// Resetting the shared sequence rewinds its children, so the same objects serve every
		// launch.
		mModifier.reset();
		this.registerEntityModifier(mModifier);
	}

	public void recycle() {
		mHud.unregisterTouchArea(this);
		// The star stays attached to the HUD for reuse; ignoring updates also stops the spin.
		this.setScale(0f);
		this.setVisible(false);
		this.clearEntityModifiers();
		this.setIgnoreUpdate(true);
		mImRecycled = true;
	}

	/**
	 * Con 1, 2 o 3 puntos lanza una estrella de Bronce, con 5, 8 o 12 una de
	 * Plata y con 15, 20 o 25 una de Oro; cualquier otro valor lanza una de
	 * Bronce.
	 */
	public static void launch(int stars, float x, float y) {

		Star star;

		switch (stars) {
		case BRONZE_1:
			star = StarBronzePool.obtain(x, y);
			break;
		case BRONZE_2:
			star = StarBronzePool.obtain(x, y);
			break;
		case BRONZE_3:
			star = StarBronzePool.obtain(x, y);
			break;
		case SILVER_1:
			star = StarSilverPool.obtain(x, y);
			break;
		case SILVER_2:
			star = StarSilverPool.obtain(x, y);
			break;
		case SILVER_3:
			star = StarSilverPool.obtain(x, y);
			break;
		case GOLD_1:
			star = StarGoldPool.obtain(x, y);
			break;
		case GOLD_2:
			star = StarGoldPool.obtain(x, y);
			break;
		case GOLD_3:
			star = StarGoldPool.obtain(x, y);
			break;
		default:
			star = StarBronzePool.obtain(x, y);
			break;
		}
		// Stored after obtaining, so a value that matches no case, such as 4, gives a bronze star
		// that adds 4 points when tapped.
		star.setStars(stars);
	}

	/**
	 * Used by the tap path, with the star itself.
	 */
	protected abstract void onRecycle();

	/**
	 * Used when the sequence finishes, with the entity it ran on.
	 */
	protected abstract void onRecycle(IEntity pItem);

	private void createStaticModifiers() {
		// Built once per star: scale 0 to 0.8 over 0.6 s alongside the two 0.3 s move legs, then
		// the 2 s fall, a 3 s hold and a 2 s fade, 7.6 s in all.
		mScaleModifier = new ScaleModifier(0.6f, 0f, 0.8f);

		mDelayModifier = new DelayModifier(LIFETIME);
		mAlphaModifier = new AlphaModifier(LIFETIME - LIFETIME / 3, 1.0f, 0.0f);
		 
		mMoveModifier1 = new MoveModifier(0, 0,
		 0, 0, 0, mEaseFunctionOut);
		mMoveModifier2 = new MoveModifier(0, 0,
		 0, 0, 0, mEaseFunctionOut);
		mMoveModifier3 = new MoveModifier(0, 0,
				 0, 0, 0);

		mModifier = new SequenceEntityModifier(new ParallelEntityModifier(
				mScaleModifier, new SequenceEntityModifier(mMoveModifier1,
						mMoveModifier2)),  new ParallelEntityModifier(mMoveModifier3),mDelayModifier,
						mAlphaModifier) {
			@Override
			protected void onModifierFinished(final IEntity pItem) {
				super.onModifierFinished(pItem);
				if (!mImRecycled) {
					onRecycle(pItem);
				}

			}
		};

		// The finished sequence stays in the star's modifier list until recycle clears it, so each
		// addToScene registers it onto an empty list.
		mModifier.setAutoUnregisterWhenFinished(false);
	}

}
