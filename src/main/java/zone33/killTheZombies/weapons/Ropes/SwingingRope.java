package zone33.killTheZombies.weapons.Ropes;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;

import zone33.killTheZombies.GameManager;

/**
 * A rope hung just above the middle of the view, holding its round weapon 45 degrees out to the
 * left, so that the weapon swings down through the zombies and up the other side. It is drawn in
 * the scene, with the weapon.
 */
public class SwingingRope extends HangingRope {

	private static final float ANCHOR_Y = -50f;
	private static final float SIN_45 = 0.7071f;
	private final Sprite mSprite;

	public SwingingRope(Sprite sprite, Body body, Scene scene, PhysicsWorld pw) {
		super(body, scene, pw);
		mSprite = sprite;
	}

	/**
	 * The rope ends on the weapon's edge, half its sprite's width from its centre.
	 */
	public void attachRope() {
		attach(GameManager.getInstance().getGameCameraCenter(), ANCHOR_Y, -SIN_45, SIN_45, mSprite.getWidth() / 2);
	}

	@Override
	protected IEntity getLayer() {
		return mScene;
	}
}
