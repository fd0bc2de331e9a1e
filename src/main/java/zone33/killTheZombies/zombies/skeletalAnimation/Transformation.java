/*
 * Holds a 2D position and a rotation in degrees, with helpers that rotate points and compose or
 * interpolate transforms. Temporary vectors come from Vector2Pool and new transforms from
 * TransformationPool; Translate only reads its vector, while setPosition(Vector2) and
 * TranslateAndRecycle return theirs to Vector2Pool.
 */
package zone33.killTheZombies.zombies.skeletalAnimation;

import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.physics.box2d.util.Vector2Pool;

public class Transformation {
	
	private final Vector2 Position = new Vector2(0f, 0f);
	private double Rotation = 0.0;
	
	public Transformation () {
		Rotation = 0.0;
	}
	
	/**
	 * Returns the live vector, not a copy, so changing it moves this transform.
	 */
	public Vector2 getPosition() {
		return Position;
	}
	
	public double getRotation() {
		return Rotation;
	}
	
	/**
	 * Copies pPos and then returns it to Vector2Pool, so the caller must not use pPos afterwards
	 * or pass a vector it keeps.
	 */
	public void setPosition(final Vector2 pPos) {
		Position.x = pPos.x;
		Position.y = pPos.y;
		
		Vector2Pool.recycle(pPos);
	}
	
	public void setPosition(final double pX, final double pY) {
		Position.x = (float) pX;
		Position.y = (float) pY;
	}
	
	public void setRotation(final double pRot) {
		Rotation = pRot;
	}
	
	public void clear() {
		Position.x = 0f;
		Position.y = 0f;
		Rotation = 0.0;
	}
	
	/**
	 * Rotates pKeyframe2's position by pKeyframe1's rotation, adds pKeyframe1's position and sums
	 * the rotations; setPosition recycles the temporary point.
	 */
	public static Transformation Compose(final Transformation pKeyframe1, final Transformation pKeyframe2) {
		final Transformation result = TransformationPool.obtain();
		result.setPosition(pKeyframe1.TransformPoint(pKeyframe2.Position));
		result.setRotation( pKeyframe1.Rotation + pKeyframe2.Rotation);
		return result;
	}
	
	public Vector2 TransformPoint(final Vector2 pPoint) {
		final Vector2 result = Transformation.rotate(pPoint, Rotation);
		result.add(Position);
		return result;
	}
	
	public void Translate(final Vector2 pPosition) {
		Position.add(pPosition);
	}
	
	public void Translate(final float pX, final float pY) {
		Position.add(pX, pY);
	}
	
	public void TranslateAndRecycle(final Vector2 pPosition) {
		Position.add(pPosition);
		Vector2Pool.recycle(pPosition);
	}
	
	public static Transformation lerp(final Transformation pKeyFrame1, final Transformation pKeyFrame2, final double pAmount) {
		final Transformation result = TransformationPool.obtain();
		result.setPosition(Transformation.lerp(pKeyFrame1.Position, pKeyFrame2.Position, pAmount));  
		result.setRotation(Transformation.lerp(pKeyFrame1.Rotation, pKeyFrame2.Rotation, pAmount));  
		return result;
	}

	public static Vector2 lerp(final Vector2 pVec, final Vector2 pVec2, final double pAmount) {
		return Vector2Pool.obtain((float) (pVec.x + (pVec2.x - pVec.x) * pAmount), (float) (pVec.y + (pVec2.y - pVec.y) * pAmount));  
	}

	public static double lerp(final double pValue1, final double pValue2, final double pAmount) {  
		// Unclamped: 10 to 30 at 0.25 gives 15, and amounts outside 0..1 extrapolate.
		return (pValue1 + (pValue2 - pValue1) * pAmount);  
	}
	
	/**
	 * Counterclockwise rotation by degrees into a new pooled vector that the caller owns; (1,0) at
	 * 90 gives about (0,1).
	 */
	public static Vector2 rotate(final Vector2 pPoint, final double pAngle) {
		final Vector2 result = Vector2Pool.obtain(0f, 0f);
		final double theta = Math.toRadians(pAngle);
		result.x = (float) (pPoint.x * Math.cos(theta) - pPoint.y * Math.sin(theta));
		result.y = (float) (pPoint.x * Math.sin(theta) + pPoint.y * Math.cos(theta));
		return result;
	}
	
	public void recycle() {
		Position.x = 0f;
		Position.y = 0f;
		Rotation = 0.0;
	}
}
