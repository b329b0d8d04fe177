// Stand-in for the AndEngine GLES1 engine (no renderer): the update loop on the main looper.
package org.anddev.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private static final long FRAME_MS = 1000 / 60;

	private final EngineOptions mOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<Runnable> mQueue = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			// Posted first, so stop()/start() from inside a frame leave exactly one loop.
			mHandler.postDelayed(this, FRAME_MS);
			final long now = SystemClock.uptimeMillis();
			final float elapsed = (now - mLastTick) / 1000f;
			mLastTick = now;
			onTick(elapsed);
		}
	};

	public Engine(EngineOptions pOptions) { mOptions = pOptions; }

	public Camera getCamera() { return mOptions.getCamera(); }
	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public SoundManager getSoundManager() { return mSoundManager; }

	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (mQueue) { mQueue.add(pRunnable); }
	}

	public void start() {
		if (mRunning) return;
		mRunning = true;
		mLastTick = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, FRAME_MS);
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	/**
	 * Runs the queued runnables, then updates only the scene, all on the main looper; AndEngine's
	 * engine does this on its own update thread and also updates its update handlers and camera.
	 */
	private void onTick(float pSecondsElapsed) {
		final Runnable[] runnables;
		synchronized (mQueue) {
			runnables = mQueue.toArray(new Runnable[0]);
			mQueue.clear();
		}
		for (Runnable r : runnables) r.run();
		if (mScene != null) mScene.onUpdate(pSecondsElapsed);
	}
}
