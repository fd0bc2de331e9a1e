/*
 * Keeps one static pool of bronze stars: obtain reuses or creates a star and launches it at the
 * given point, recycle returns it, and the pool's handler hides it through Star.recycle.
 */
package zone33.killTheZombies.extras.stars;

import org.andengine.util.adt.pool.GenericPool;

public class StarBronzePool {
	private static final GenericPool<StarBronze> POOL = new GenericPool<StarBronze>() {
		@Override
		protected StarBronze onAllocatePoolItem() {
			return new StarBronze();
		}

		@Override
		protected void onHandleRecycleItem(final StarBronze pItem) {
			pItem.recycle();
		}
	};

	public static StarBronze obtain(float pX, float pY) {
		StarBronze star = POOL.obtainPoolItem();
		star.addToScene(pX, pY);
		return star;
	}

	public static void recycle(StarBronze star) {
		POOL.recyclePoolItem(star);
	}
	
	public static void refreshPool(){
		POOL.dumpPoolItems();
	}
}
