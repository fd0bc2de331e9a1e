package zone33.killTheZombies.weapons.basic;

import com.badlogic.gdx.physics.box2d.Body;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.zombies.BaseZombie;

/**
 * One big, heavy box dropped from above onto the strongest zombie in view, or the middle of the
 * view when there is none, crushing what it lands on.
 */
public class BigBox extends Rocks {

	public BigBox() {
		super(ResourceManager.getInstance().mBigBoxTextureRegion, ResourceManager.getInstance().mBigBoxSound, 10f, false);
	}

	@Override
	protected void initVars() {
		mCount = 1;
	}

	@Override
	public int getWeaponId() {
		return BIG_BOX_ID;
	}

	@Override
	protected void throwItem(int i, float left, Body body) {
		final BaseZombie target = GameManager.getInstance().getStrongestZombie();
		final float x = (target != null) ? target.getGeneralPos().x : left + 400;
		body.setTransform(x / PTM, -150 / PTM, 0);
		body.setLinearVelocity(0, 10);
		body.setAngularVelocity(0);
	}
}
