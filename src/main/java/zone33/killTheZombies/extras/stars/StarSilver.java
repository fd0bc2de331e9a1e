/*
 * A star with the silver texture that returns itself to the silver pool from either recycle path.
 */
package zone33.killTheZombies.extras.stars;

import org.andengine.entity.IEntity;

import zone33.killTheZombies.ResourceManager;

public class StarSilver extends Star {

	public StarSilver() {
		super(ResourceManager.getInstance().mStarSilverTextureRegion);
	}

	public StarSilver(float pX, float pY) {
		super(pX, pY, ResourceManager.getInstance().mStarSilverTextureRegion);
	}

	@Override
	protected void onRecycle() {
		StarSilverPool.recycle(this);
	}

	@Override
	protected void onRecycle(IEntity pItem) {
		// The cast holds because the sequence only runs on the star that registered it.
		StarSilverPool.recycle((StarSilver) pItem);
	}
}
