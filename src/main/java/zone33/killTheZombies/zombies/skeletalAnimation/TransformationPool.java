/*
 * Shares one static pool of Transformation objects, so a transform handed to recycle comes back
 * zeroed and may be returned by a later obtain; a caller must stop using a transform once it has
 * recycled it.
 */
package zone33.killTheZombies.zombies.skeletalAnimation;

import org.andengine.util.adt.pool.GenericPool;

public class TransformationPool {
	
	private static final GenericPool<Transformation> POOL = new GenericPool<Transformation>() {
		@Override
		protected Transformation onAllocatePoolItem() {
			return new Transformation();
		}
		@Override
		protected void onHandleRecycleItem(Transformation pItem) {
			pItem.recycle();
		}
	};

	public static Transformation obtain() {
		return POOL.obtainPoolItem();
	}

	/**
	 * Sets both fields, overwriting the zeroing done on recycle.
	 */
	public static Transformation obtain(final float pX, final float pY, final float pRotation) {
		final Transformation transformation = POOL.obtainPoolItem();
		transformation.setPosition(pX, pY);
		transformation.setRotation(pRotation);
		return transformation;
	}

	public static void recycle(final Transformation pTransformation) {
		POOL.recyclePoolItem(pTransformation);
	}
	
	public static void refreshPool() {
		POOL.dumpPoolItems();
	}

}
