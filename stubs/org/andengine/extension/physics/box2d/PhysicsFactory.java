// Stand-in for AndEngine's Box2D extension: fixture definitions, and box and circle bodies at a shape's centre (in metres, 32 pixels a metre).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		return createFixtureDef(pDensity, pElasticity, pFriction, false);
	}

	private static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = createFixtureDef(pDensity, pElasticity, pFriction, pSensor);
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/**
	 * Position and size here come from the shape's own x, y, width and height, with no scaling and
	 * no parent transform; AndEngine's factory takes the centre from the shape's scene coordinates
	 * and uses its scaled width and height.
	 */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape shape = new PolygonShape();
		shape.setAsBox(pAreaShape.getWidth() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pAreaShape.getHeight() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pAreaShape, pBodyType, pFixtureDef, shape);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape shape = new CircleShape();
		shape.setRadius(pAreaShape.getWidth() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pAreaShape, pBodyType, pFixtureDef, shape);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final Shape pShape) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set((pAreaShape.getX() + pAreaShape.getWidth() * 0.5f) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (pAreaShape.getY() + pAreaShape.getHeight() * 0.5f) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		bodyDef.angle = (float) Math.toRadians(pAreaShape.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = null;
		pShape.dispose();
		return body;
	}
}
