/*
 * A star with the gold texture that returns itself to the gold pool from either recycle path.
 */
package zone33.killTheZombies.extras.stars;

import org.andengine.entity.IEntity;

import zone33.killTheZombies.ResourceManager;

public class StarGold extends Star {

	public StarGold() {
		super(ResourceManager.getInstance().mStarGoldTextureRegion);
	}

	public StarGold(float pX, float pY) {
		super(pX, pY, ResourceManager.getInstance().mStarGoldTextureRegion);
	}

	@Override
	protected void onRecycle() {
		StarGoldPool.recycle(this);
	}

	@Override
	protected void onRecycle(IEntity pItem) {
		// The cast holds because the sequence only runs on the star that registered it.
		StarGoldPool.recycle((StarGold) pItem);
	}
}
