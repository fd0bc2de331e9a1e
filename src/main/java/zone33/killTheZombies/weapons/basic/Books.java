package zone33.killTheZombies.weapons.basic;

import com.badlogic.gdx.physics.box2d.Body;

import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.weapons.WeaponCatalogue;

/**
 * Books thrown in from both edges of the view, spinning across the zombies: 2, 4 or 6 of them by
 * upgrade level.
 */
public class Books extends Rocks {

	public Books() {
		super(ResourceManager.getInstance().mBookTextureRegion, ResourceManager.getInstance().mBooksSound, 6f, false);
	}

	@Override
	protected void initVars() {
		mCount = 2 * Math.max(1, WeaponCatalogue.getInstance().getWeaponCurrentLevel(getWeaponId()));
	}

	@Override
	public int getWeaponId() {
		return BOOK_ID;
	}

	/**
	 * Even books fly right from the left edge, odd ones left from the right edge, each from its
	 * own height between 250 and 350 and a little upward.
	 */
	@Override
	protected void throwItem(int i, float left, Body body) {
		final int side = (i % 2 == 0) ? 1 : -1;
		body.setTransform((left + 400 - side * 360) / PTM, (250 + (float) Math.random() * 100) / PTM, 0);
		body.setLinearVelocity(side * (15 + (float) Math.random() * 5), -8);
		body.setAngularVelocity(side * 10);
	}
}
