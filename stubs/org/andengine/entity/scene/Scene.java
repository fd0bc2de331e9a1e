// Stand-in for the AndEngine engine: the root entity of a screen; holds touch areas, a background and an optional child scene.
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private Scene mChildScene;
	private Background mBackground;
	private boolean mBackgroundEnabled = true, mTouchAreaBindingOnActionDownEnabled;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final SparseArray<ITouchArea> mTouchAreaBindings = new SparseArray<ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene getChildScene() { return mChildScene; }
	public void setChildScene(final Scene pChildScene) { mChildScene = pChildScene; }
	public void setBackground(final Background pBackground) { mBackground = pBackground; }
	public void setBackgroundEnabled(final boolean pEnabled) { mBackgroundEnabled = pEnabled; }
	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) { mTouchAreaBindingOnActionDownEnabled = pEnabled; }
	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(final ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mBackground != null && mBackgroundEnabled) {
			mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * A touch in scene coordinates: the child scene gets it first, then the touch areas that contain it, newest first
	 * (or only the area bound to the pointer by its ACTION_DOWN, where binding is enabled), each one's own handler
	 * before the area listener, then the scene touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		final int action = pSceneTouchEvent.getAction(), pointer = pSceneTouchEvent.getPointerID();
		if (action == TouchEvent.ACTION_DOWN) {
			mTouchAreaBindings.remove(pointer);
		}
		final ITouchArea bound = mTouchAreaBindingOnActionDownEnabled ? mTouchAreaBindings.get(pointer) : null;
		if (bound != null) {
			if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
				mTouchAreaBindings.remove(pointer);
			}
			if (onAreaTouchEvent(pSceneTouchEvent, bound)) {
				return true;
			}
		} else {
			final ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
			for (int i = areas.length - 1; i >= 0; i--) {
				final ITouchArea area = areas[i];
				if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(pSceneTouchEvent, area)) {
					if (mTouchAreaBindingOnActionDownEnabled && action == TouchEvent.ACTION_DOWN) {
						mTouchAreaBindings.put(pointer, area);
					}
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])
				|| mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]);
	}
}
