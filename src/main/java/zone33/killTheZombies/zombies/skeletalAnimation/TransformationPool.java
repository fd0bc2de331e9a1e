package zone33.killTheZombies.zombies.skeletalAnimation;

import org.andengine.util.adt.pool.GenericPool;

public class TransformationPool {
	
	/**
	 * A single static pool is shared by all skeletons. Recycled items are reset by recycle()
	 * before reuse.
	 */
	private static final GenericPool<Transformation> POOL_PARTICLE = new GenericPool<Transformation>() {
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
		return POOL_PARTICLE.obtainPoolItem();
	}

	/**
	 * The rotation arrives as a float and is stored as a double.
	 */
	public static Transformation obtain(final float pX, final float pY, final float pRotation) {
		final Transformation particle = POOL_PARTICLE.obtainPoolItem();
		particle.setPosition(pX, pY);
		particle.setRotation(pRotation);
		return particle;
	}

	public static void recycle(final Transformation pParticle) {
		POOL_PARTICLE.recyclePoolItem(pParticle);
	}
	
	/**
	 * Empties the pool's stored free items.
	 */
	public static void refreshPool() {
		POOL_PARTICLE.dumpPoolItems();
	}

}
