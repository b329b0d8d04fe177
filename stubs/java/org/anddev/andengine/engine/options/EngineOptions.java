// Stand-in for the AndEngine GLES1 engine (no renderer): engine options, a holder.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation { LANDSCAPE, PORTRAIT }

	private final boolean mFullscreen;
	private final ScreenOrientation mOrientation;
	private final IResolutionPolicy mPolicy;
	private final Camera mCamera;
	private boolean mNeedsSound;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pOrientation, IResolutionPolicy pPolicy, Camera pCamera) {
		mFullscreen = pFullscreen; mOrientation = pOrientation; mPolicy = pPolicy; mCamera = pCamera;
	}

	public EngineOptions setNeedsSound(boolean pNeedsSound) { mNeedsSound = pNeedsSound; return this; }
	/**
	 * The camera is the only option with a getter; AndEngine's options also expose fullscreen,
	 * orientation, resolution policy and sound.
	 */
	public Camera getCamera() { return mCamera; }
}
