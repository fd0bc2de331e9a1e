/*
 * A sprite for one skeleton part that stores its parent id, a name code (one of six constants), a
 * drawing order, and origin and offset vectors. The anchor methods rotate those vectors through
 * Transformation.rotate to find joint points at a given angle. The flip methods mirror the part
 * horizontally. An optional shadow sprite follows the part's x along a ground line that
 * setGroundHeight sets; until it is called, groundY stays 0.
 */
package zone33.killTheZombies.zombies.skeletalAnimation;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;

import zone33.killTheZombies.BaseZombieGameActivity;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;

public class BodyPart extends Sprite
{

	private Vector2 mOrigin, mOffset;
	private int mParentId;
	private int mName, mDrawingOrder;
	private Sprite mShadow;
	/**
	 * This initializer runs after the Sprite constructor, so it records the scale at construction.
	 * flipLeft and flipRight set the sign relative to it.
	 */
	private double mInitialScaleX = this.getScaleX();
	public static final int TORSO = 0;
	public static final int HEAD = 1;
	public static final int ARM_L = 2;
	public static final int ARM_R = 3;
	public static final int LEG_L = 4;
	public static final int LEG_R = 5;

	public BodyPart(int parentID, Vector2 origin, int name, Vector2 offset, ITextureRegion textureRegion, int drawingorder)
	{
		super(0, 0, textureRegion, ResourceManager.getInstance().getVertexBufferObjectManager());
		this.setZIndex(5);
		mParentId = parentID;
		mOrigin = origin;
		mOffset = offset;
		mName = name;
		mDrawingOrder = drawingorder;
	}

	public int getDrawingOrder()
	{
		return mDrawingOrder;
	}

	public Vector2 getOffset()
	{
		return mOffset;
	}

	public Vector2 getOrigin()
	{
		return mOrigin;
	}

	public int getParentID()
	{
		return mParentId;
	}

	public int getName()
	{
		return mName;
	}

	public void flipLeft()
	{
		this.setScaleX((float) -mInitialScaleX);
	}

	public void flipRight()
	{
		this.setScaleX((float) mInitialScaleX);
	}

	/**
	 * Besides toggling the scale sign, this mirrors the x of the offset and origin, editing those
	 * vectors in place, so anchor points land on the mirrored side. Calling it twice restores all
	 * three.
	 */
	public void flip()
	{
		this.setScaleX(this.getScaleX() * -1);
		mOffset.x = -mOffset.x;
		mOrigin.x = -mOrigin.x;
	}

	private void drawJoint()
	{
		Rectangle r = new Rectangle(this.getWidth() / 2 + mOffset.x - 2.5f, this.getHeight() / 2 + mOffset.y - 2.5f, 5, 5, ResourceManager.getInstance().getVertexBufferObjectManager());
		this.attachChild(r);
	}

	/**
	 * Rotates the offset by the angle and then negates both components.
	 */
	public Vector2 getAnchorPointByRotationOffset(double angle)
	{
		Vector2 v = Transformation.rotate(mOffset, angle);
		v.x = -v.x;
		v.y = -v.y;
		return v;
	}

	public Vector2 getAnchorPointByRotationOrigin(double angle)
	{
		return Transformation.rotate(mOrigin, angle);
	}

	/**
	 * Works on a pooled copy of the origin so that mOrigin is not modified; the copy is recycled
	 * after rotation.
	 */
	public Vector2 getAnchorPointByRotationOriginAndOffset(double angle)
	{
		Vector2 temp = Vector2Pool.obtain(mOrigin);
		temp.sub(mOffset);
		Vector2 temp2 = Transformation.rotate(temp, angle);
		Vector2Pool.recycle(temp);
		return temp2;
	}

	// ********shadow****************
	private double previousX, groundY;

	/**
	 * Creates the shadow only once and attaches it only if it has no parent, so repeated calls
	 * never attach it twice. Its z index of -5 is below the parts' 5.
	 */
	public void attachShadow(Entity layer)
	{
		if (UserData.getInstance().isBackgroundEnabled())
		{
			if (mShadow == null)
			{
				float x = this.getX();
				float y = this.getY();
				y += this.getHeight();
				mShadow = new Sprite(x, y, this.getWidth(), 10, ResourceManager.getInstance().mShadowTextureRegion, ResourceManager.getInstance().getVertexBufferObjectManager())
				{
					@Override
					protected void onManagedUpdate(float pSecondsElapsed)
					{
						// A hidden shadow skips the whole update, including super; nothing here
						// makes it visible again.
						if (this.isVisible())
						{
							if (previousX != BodyPart.this.getX())
							{
								setPosition(BodyPart.this.getX() - 4, (float) groundY);
							}
							if (!BodyPart.this.isVisible())
							{
								setVisible(false);
							}
							previousX = BodyPart.this.getX();
							super.onManagedUpdate(pSecondsElapsed);
						}
					}
				};
			}
			if (!mShadow.hasParent())
				layer.attachChild(mShadow);
			mShadow.setZIndex(-5);
		}
	}

	public Sprite getShadowSprite()
	{
		return mShadow;
	}

	/**
	 * Example: layer 2 gives 20 + 25 = 45, so groundY = CAMERA_HEIGHT - 47.
	 */
	public void setGroundHeight(int layerNo)
	{
		// get first ground layer pos
		int offset = layerNo * 10;

		// get terrain y pos
		offset += 25;

		groundY = BaseZombieGameActivity.CAMERA_HEIGHT - offset;
		groundY -= 2;
	}
}
