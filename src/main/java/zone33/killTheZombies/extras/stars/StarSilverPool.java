/*
 * Keeps one static pool of silver stars: obtain reuses or creates a star and launches it at the
 * given point, recycle returns it, and the pool's handler hides it through Star.recycle.
 */
package zone33.killTheZombies.extras.stars;

import org.andengine.util.adt.pool.GenericPool;

public class StarSilverPool {
	private static final GenericPool<StarSilver> POOL = new GenericPool<StarSilver>() {
		@Override
		protected StarSilver onAllocatePoolItem() {
			return new StarSilver();
		}

		@Override
		protected void onHandleRecycleItem(final StarSilver pItem) {
			pItem.recycle();
		}
	};

	public static StarSilver obtain(float pX, float pY) {
		StarSilver star = POOL.obtainPoolItem();
		star.addToScene(pX, pY);
		return star;
	}

	public static void recycle(StarSilver star) {
		POOL.recyclePoolItem(star);
	}
	
	public static void refreshPool(){
		POOL.dumpPoolItems();
	}
}
