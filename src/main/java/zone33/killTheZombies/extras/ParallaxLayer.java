package zone33.killTheZombies.extras;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

import zone33.killTheZombies.BaseZombieGameActivity;
import zone33.killTheZombies.ResourceManager;

/**
 * Background layer of the game scene, its sprites placed on each update. Camera-bound entities
 * follow the camera by (1 - factor) of its travel, so on screen they move by factor of it: a small
 * factor looks far away. The others drift left by the layer's change per second times their
 * factor, while the layer scrolls, and come back in from the right of the layer's width. Each
 * entity's sprite is repeated side by side its count of times.
 */
public class ParallaxLayer extends Entity {

	private final Camera mCamera;
	private final boolean mIsScrollable;
	private final int mWidth;
	private float mParallaxChangePerSecond;
	private float mParallaxValue;
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

	public ParallaxLayer(Camera camera, boolean isScrollable, int width) {
		mCamera = camera;
		mIsScrollable = isScrollable;
		mWidth = width;
	}

	public void setParallaxChangePerSecond(float parallaxChangePerSecond) {
		mParallaxChangePerSecond = parallaxChangePerSecond;
	}

	public void attachParallaxEntity(ParallaxEntity entity) {
		mParallaxEntities.add(entity);
		for (Sprite sprite : entity.mSprites) {
			attachChild(sprite);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mIsScrollable) {
			mParallaxValue += mParallaxChangePerSecond * pSecondsElapsed;
		}
		// Scene x of the view's left edge: 0 at the left camera stop.
		final float left = mCamera.getCenterX() - BaseZombieGameActivity.CAMERA_WIDTH / 2;
		for (ParallaxEntity entity : mParallaxEntities) {
			final float width = entity.mSprites[0].getWidth();
			for (int i = 0; i < entity.mSprites.length; i++) {
				float x = entity.mX + i * width;
				if (entity.mIsCameraBound) {
					x += left * (1 - entity.mFactor);
				} else {
					// Kept within -width .. layer width, so a sprite gone out on the left
					// comes back on the right.
					final float period = mWidth + width;
					x = ((x - mParallaxValue * entity.mFactor + width) % period + period) % period - width;
				}
				entity.mSprites[i].setPosition(x, entity.mSprites[i].getY());
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * A sprite of the layer with its parallax factor, whether it is bound to the camera or drifts,
	 * and how many times it is repeated to its right.
	 */
	public static class ParallaxEntity {

		private final float mFactor;
		private final boolean mIsCameraBound;
		private final float mX;
		private final Sprite[] mSprites;

		public ParallaxEntity(float factor, Sprite sprite, boolean isCameraBound) {
			this(factor, sprite, isCameraBound, 1);
		}

		public ParallaxEntity(float factor, Sprite sprite, boolean isCameraBound, int count) {
			mFactor = factor;
			mIsCameraBound = isCameraBound;
			mX = sprite.getX();
			mSprites = new Sprite[count];
			mSprites[0] = sprite;
			for (int i = 1; i < count; i++) {
				mSprites[i] = new Sprite(0, sprite.getY(), sprite.getTextureRegion(), ResourceManager.getInstance().getVertexBufferObjectManager());
			}
		}
	}
}
