// Stand-in for the AndEngine engine: an activity running a game; with no GL surface to wait for, it builds the game as soon as it is created.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mResourcesCreated;
	private Scene mCreatedScene;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = onCreateEngineOptions();
		mEngine = onCreateEngine(engineOptions);
		setRequestedOrientation(engineOptions.getScreenOrientation().getActivityInfoOrientation());
		if (engineOptions.isFullscreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (engineOptions.getWakeLockOptions() == WakeLockOptions.SCREEN_ON) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		onSetContentView();
		try {
			onCreateGame();
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Resources, then the scene (handed to the engine), then populating it; each step once the one before reported it finished. */
	private void onCreateGame() throws Exception {
		onCreateResources(new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				mResourcesCreated = true;
			}
		});
		if (mResourcesCreated) {
			onCreateScene(new OnCreateSceneCallback() {
				@Override
				public void onCreateSceneFinished(final Scene pScene) {
					mCreatedScene = pScene;
				}
			});
		}
		if (mCreatedScene != null) {
			mEngine.setScene(mCreatedScene);
			onPopulateScene(mCreatedScene, new OnPopulateSceneCallback() {
				@Override
				public void onPopulateSceneFinished() {
				}
			});
		}
	}

	/** The game's view: a surface view filling the activity. */
	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		setContentView(mRenderSurfaceView);
		mRenderSurfaceView.setEngine(mEngine);
	}

	/** Shows the layout and hands the engine to the surface view it holds. */
	protected void setContentView(final int pLayoutID, final int pRenderSurfaceViewID) {
		setContentView(pLayoutID);
		mRenderSurfaceView = (RenderSurfaceView) findViewById(pRenderSurfaceViewID);
		mRenderSurfaceView.setEngine(mEngine);
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	public Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEngine.onDestroy();
	}

	@Override
	public synchronized void onResumeGame() {
		mEngine.start();
	}

	@Override
	public void onPauseGame() {
		mEngine.stop();
	}
}
