// Stand-in for the AndEngine engine: a node of the scene graph (position is its top-left corner in its parent's coordinates).
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

public interface IEntity extends IUpdateHandler {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	void setScale(float pScale);

	void setScale(float pScaleX, float pScaleY);

	void setColor(float pRed, float pGreen, float pBlue);

	float getAlpha();

	void setAlpha(float pAlpha);

	boolean isVisible();

	void setVisible(boolean pVisible);

	void setIgnoreUpdate(boolean pIgnoreUpdate);

	boolean hasParent();

	IEntity getParent();

	void setParent(IEntity pParent);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	int getZIndex();

	Object getUserData();

	/** The scene point (x, y) in this entity's own coordinates. */
	float[] convertSceneToLocalCoordinates(float pX, float pY);

	void dispose();
}
