// Stand-in for AndEngine's Box2D extension: makes a shape follow its body (top-left = body position in pixels - half the size, rotation in degrees).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsConnector implements IUpdateHandler {
	protected final IAreaShape mShape;
	protected final Body mBody;
	protected final boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(final IAreaShape pAreaShape, final Body pBody) {
		this(pAreaShape, pBody, true, true);
	}

	public PhysicsConnector(final IAreaShape pAreaShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		mShape = pAreaShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mUpdatePosition) {
			final Vector2 position = mBody.getPosition();
			// This stub takes half the shape's size anew on each update, while AndEngine's
			// connector stores it once when built, so a resize shifts the shape only here.
			mShape.setPosition(position.x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT - mShape.getWidth() * 0.5f, position.y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT - mShape.getHeight() * 0.5f);
		}
		if (mUpdateRotation) {
			mShape.setRotation((float) Math.toDegrees(mBody.getAngle()));
		}
	}

	@Override
	public void reset() {
	}
}
