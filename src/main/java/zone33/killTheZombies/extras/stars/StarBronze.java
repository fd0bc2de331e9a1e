/*
 * A star with the bronze texture that returns itself to the bronze pool from either recycle path.
 */
package zone33.killTheZombies.extras.stars;

import org.andengine.entity.IEntity;

import zone33.killTheZombies.ResourceManager;

public class StarBronze extends Star {

	public StarBronze() {
		super(ResourceManager.getInstance().mStarBronzeTextureRegion);
	}

	public StarBronze(float pX, float pY) {
		super(pX, pY, ResourceManager.getInstance().mStarBronzeTextureRegion);
	}

	@Override
	protected void onRecycle() {
		StarBronzePool.recycle(this);
	}

	@Override
	protected void onRecycle(IEntity pItem) {
		// The cast holds because the sequence only runs on the star that registered it.
		StarBronzePool.recycle((StarBronze) pItem);
	}
}
