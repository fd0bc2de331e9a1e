/*
 * Poses a 2D skeleton of sprite body parts, each with a local rotation and an optional parent.
 * Parts are added first; LoadContent then sizes the per-part arrays, takes a Transformation per
 * part from TransformationPool and attaches the sprites in drawing order. Each frame, callers set
 * local rotations and call ComputeAbsoluteTransforms, which chains each part's transform onto its
 * parent's. flip toggles a mirror that is applied to angles at compute time.
 */
package zone33.killTheZombies.zombies.skeletalAnimation;

import com.badlogic.gdx.math.Vector2;

import java.util.Vector;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.util.Vector2Pool;

public class Skeleton {
	
	public final Vector<BodyPart> mBodyParts;
	/**
	 * Slot n holds the index of the part whose drawing order is n.
	 */
	public Vector<Integer> mDrawOrder;
	public Transformation[] AbsoluteTransforms;
	private int parentId;
	private double rotation;
	/**
	 * index is the loop counter of both attachSprites and ComputeAbsoluteTransforms, so neither
	 * may be called from inside the other's loop.
	 */
	private int size,index;
	protected double[] LocalRotations;
	protected Vector2 mGeneralPosition;
	
	private boolean mFlipped = false;
		
	public Skeleton () {
		mBodyParts = new Vector<BodyPart>();
		mGeneralPosition = Vector2Pool.obtain(0.0f, 0.0f);
	}
	
	public Skeleton(final float pX, final float pY) {
		mBodyParts = new Vector<BodyPart>();
		mGeneralPosition = Vector2Pool.obtain(pX, pY);
	}
	
	public Skeleton (final Vector<BodyPart> pBodyParts) {
		mBodyParts = pBodyParts;
		mGeneralPosition = Vector2Pool.obtain(0.0f, 0.0f);
	}
	
	public Skeleton(final Vector<BodyPart> pBodyParts, final float pX, final float pY) {
		mBodyParts = pBodyParts;
		mGeneralPosition = Vector2Pool.obtain(pX, pY);
	}
	
	public Vector2 getGeneralPos() { return mGeneralPosition; }
	public void setGeneralPos(final float pX) { mGeneralPosition.x = pX; }
	public void setGeneralPos(final float pX, final float pY) {
		mGeneralPosition.x = pX;
		mGeneralPosition.y = pY;
	}
	
	public void LoadContent(final Scene pScene, final Entity pLayer) {
		
		// Must follow every addBodyPart call, because the arrays are sized from the part count at
		// this point.
		size = mBodyParts.size();
		AbsoluteTransforms = new Transformation[size];
		LocalRotations = new double[size];
		
		for (int i = 0; i < size; i++) {
			AbsoluteTransforms[i] = TransformationPool.obtain();
			LocalRotations[i] = 0.0;
		}
		
		attachSprites(pLayer);
	}
	public void attachSprites(final Entity pLayer) {
		mDrawOrder = new Vector<Integer>(size);
		mDrawOrder.setSize(size);
		
		for (index = 0; index < size; index++) {
			// Drawing orders must be a permutation of 0..size-1; a value of size or more throws,
			// and a duplicate leaves a null slot that fails below.
			mDrawOrder.set(mBodyParts.get(index).getDrawingOrder(), index);
		}
		mBodyParts.get(mDrawOrder.get(0)).attachShadow(pLayer);
		for (index = 0; index < size; index++) {
			mBodyParts.get(index).setPosition(-75f, -100f);
			pLayer.attachChild(mBodyParts.get(mDrawOrder.get(index)));
		}
	}
	/**
	 * computes absolute Transformations from LocalRotations Vector
	 */
	public void ComputeAbsoluteTransforms() {
		
		for (index = 0; index < size; index++) {
			final BodyPart currentPart = mBodyParts.get(index);
			parentId = currentPart.getParentID();
			// A flipped skeleton uses the mirrored angle; the stored one is left as it was set.
			double localRotation = LocalRotations[index];
			if (mFlipped) {
				localRotation = flipAngle(localRotation);
			}

			// Recycling zeroes the old transform, so the one obtained starts at the origin with
			// rotation zero and the translations below add up from there.
			TransformationPool.recycle(AbsoluteTransforms[index]);
			Transformation absolute = TransformationPool.obtain();
			if (parentId == -1) {
				absolute.Translate(getGeneralPos());
				absolute.TranslateAndRecycle(currentPart.getAnchorPointByRotationOffset(localRotation));
				absolute.setRotation(localRotation);
			} else {
				// The parent's entry comes from this pass only if its index is below this part's;
				// otherwise it is the last pass's value.
				rotation = AbsoluteTransforms[parentId].getRotation();
				absolute.TranslateAndRecycle(currentPart.getAnchorPointByRotationOffset(localRotation + rotation));
				absolute.TranslateAndRecycle(currentPart.getAnchorPointByRotationOrigin(rotation));
				absolute.TranslateAndRecycle(mBodyParts.get(parentId).getAnchorPointByRotationOriginAndOffset(rotation));
				absolute.Translate(AbsoluteTransforms[parentId].getPosition());
				// Rotations accumulate down the chain: a parent at 30 plus a local 15 gives 45.
				absolute.setRotation(localRotation + rotation);
			}
			AbsoluteTransforms[index] = absolute;
		}
	}
		
	public void setLocalRotation(final int pJointIndex, final double pRotation) {
		LocalRotations[pJointIndex] = pRotation;
	}
	
	public void addBodyPart(final BodyPart pBodyPart) {
		mBodyParts.add(pBodyPart);
	}
	
	public BodyPart getBodyPartByName(final int pName) {
		BodyPart currentPart = null;
		final int size = mBodyParts.size();
		for (int i = 0; i < size; i++) {
			currentPart = mBodyParts.get(i);
			if (currentPart.getName() == pName) {
				break;
			} else {
			currentPart = null;
			}
		}
		return currentPart;
	}
	
	public void flip() {
		if (mFlipped) {
			mFlipped = false;
		} else {
			mFlipped = true;
		}
		for (BodyPart b : mBodyParts) {
			b.flip();
		}
	}
	
	private double flipAngle(final double pAngle) {
		// 30 gives 330, 400 gives 320, 0 gives 360, and -30 gives 390, since Java's % keeps the
		// sign.
		return (360 - pAngle % 360);
	}

	protected void setVisible(boolean pVisible) {
		for (BodyPart b : mBodyParts) {
			b.setIgnoreUpdate(!pVisible);
		}
	}
	
}
