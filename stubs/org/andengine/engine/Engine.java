// Stand-in for the AndEngine engine: runs the game on the main thread, one update every 1/60 s (posted on the main Looper) while started, and turns surface touches into scene touches.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private Scene mScene;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager;
	private final MusicManager mMusicManager;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final int mFramesPerSecond;
	private boolean mRunning;
	private long mStartTime, mFrames;

	/** One frame; the next is posted for the exact time of frame n + 1, so n frames take n / fps seconds. */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			onUpdate(1f / mFramesPerSecond);
			mFrames++;
			if (mRunning) {
				mHandler.postAtTime(this, mStartTime + (mFrames + 1) * 1000 / mFramesPerSecond);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this(pEngineOptions, 60);
	}

	protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
		mFramesPerSecond = pFramesPerSecond;
		mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
		mMusicManager = pEngineOptions.getAudioOptions().needsMusic() ? new MusicManager() : null;
	}

	public Camera getCamera() { return mCamera; }
	public Scene getScene() { return mScene; }
	public void setScene(final Scene pScene) { mScene = pScene; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	/** Runs the runnable at the start of the next update. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mStartTime = SystemClock.uptimeMillis();
			mFrames = 0;
			mHandler.postAtTime(mTick, mStartTime + 1000 / mFramesPerSecond);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	/** The game is over: no more updates, and the sounds and music made for this engine are released. */
	public void onDestroy() {
		stop();
		if (mSoundManager != null) {
			mSoundManager.releaseAll();
		}
		if (mMusicManager != null) {
			mMusicManager.releaseAll();
		}
	}

	/** One frame: queued runnables, the engine's update handlers, the scene (with its child scene), the camera, the camera's HUD. */
	public void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables = mUpdateThreadRunnables.toArray(new Runnable[0]);
		mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
		if (mCamera.getHUD() != null) {
			mCamera.getHUD().onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * A touch on the surface view: its pixels become camera units, which the HUD gets first (as they are), then the scene
	 * (moved to the camera's view of the scene, its position and zoom). Without multi-touch only the first finger counts.
	 */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int index = pMotionEvent.getActionIndex(), pointer = pMotionEvent.getPointerId(index);
		if (pointer != 0 && !mEngineOptions.getTouchOptions().needsMultiTouch()) {
			return false;
		}
		final int action = pMotionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN
				: pMotionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? TouchEvent.ACTION_UP : pMotionEvent.getActionMasked();
		final float x = mEngineOptions.getResolutionPolicy().toCamera(pMotionEvent.getX(index), pView.getWidth(), mCamera.getWidth());
		final float y = mEngineOptions.getResolutionPolicy().toCamera(pMotionEvent.getY(index), pView.getHeight(), mCamera.getHeight());
		final HUD hud = mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(x, y, action, pointer))) {
			return true;
		}
		final float zoom = mCamera.getZoomFactor();
		return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(mCamera.getXMin() + x / zoom, mCamera.getYMin() + y / zoom, action, pointer));
	}
}
