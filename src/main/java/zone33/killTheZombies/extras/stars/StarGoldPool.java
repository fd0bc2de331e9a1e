/*
 * Keeps one static pool of gold stars: obtain reuses or creates a star and launches it at the
 * given point, recycle returns it, and the pool's handler hides it through Star.recycle.
 */
package zone33.killTheZombies.extras.stars;

import org.andengine.util.adt.pool.GenericPool;

public class StarGoldPool {
	private static final GenericPool<StarGold> POOL = new GenericPool<StarGold>() {
		@Override
		protected StarGold onAllocatePoolItem() {
			return new StarGold();
		}

		@Override
		protected void onHandleRecycleItem(final StarGold pItem) {
			pItem.recycle();
		}
	};

	public static StarGold obtain(float pX, float pY) {
		StarGold star = POOL.obtainPoolItem();
		star.addToScene(pX, pY);
		return star;
	}

	public static void recycle(StarGold star) {
		POOL.recyclePoolItem(star);
	}
	
	public static void refreshPool(){
		POOL.dumpPoolItems();
	}
}
