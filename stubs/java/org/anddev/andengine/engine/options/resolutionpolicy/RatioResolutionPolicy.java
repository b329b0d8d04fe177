// Stand-in for the AndEngine GLES1 engine (no renderer): ratio resolution policy, a holder.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mWidth, mHeight;

	public RatioResolutionPolicy(float pWidth, float pHeight) { mWidth = pWidth; mHeight = pHeight; }
}
