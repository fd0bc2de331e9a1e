// Stand-in for the AndEngine engine: a simple game activity whose view is a layout holding its RenderSurfaceView.
package org.andengine.ui.activity;

public abstract class SimpleLayoutGameActivity extends SimpleBaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID(), getRenderSurfaceViewID());
	}
}
