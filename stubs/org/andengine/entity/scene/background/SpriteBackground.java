// Stand-in for the AndEngine engine: a background showing one sprite behind the scene; the sprite is updated with it.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground extends Background {
	protected final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		super(0, 0, 0);
		mSprite = pSprite;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mSprite.onUpdate(pSecondsElapsed);
	}
}
