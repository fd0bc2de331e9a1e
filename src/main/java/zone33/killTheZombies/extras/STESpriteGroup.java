package zone33.killTheZombies.extras;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The zombie layer: a sprite group that keeps its children in z-index order, so the parts of
 * zombies on nearer ground layers draw over those behind. A new child takes its place at once;
 * sortChildren reorders after z-indexes change.
 */
public class STESpriteGroup extends SpriteGroup {

	public STESpriteGroup(ITexture texture, int capacity, VertexBufferObjectManager vbom) {
		super(texture, capacity, vbom);
	}

	@Override
	public void attachChild(IEntity pEntity) {
		super.attachChild(pEntity);
		sortChildren();
	}
}
