// Stand-in for the AndEngine GLES1 engine (no renderer): runs a modifier a number of times (or forever).
package org.anddev.andengine.util.modifier;

public class LoopModifier<T> extends BaseModifier<T> {
	public static final int LOOP_CONTINUOUS = -1;

	public interface ILoopModifierListener<T> {
		void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop);
	}

	private final IModifier<T> mModifier;
	private final int mLoopCount;
	private final ILoopModifierListener<T> mLoopListener;
	private int mLoop;

	public LoopModifier(IModifierListener<T> pListener, int pLoopCount, ILoopModifierListener<T> pLoopListener, IModifier<T> pModifier) {
		super(pListener);
		mModifier = pModifier;
		mLoopCount = pLoopCount;
		mLoopListener = pLoopListener;
	}

	public float getDuration() { return mLoopCount < 0 ? Float.POSITIVE_INFINITY : mLoopCount * mModifier.getDuration(); }

	public float onUpdate(float pSecondsElapsed, T pItem) {
		if (mFinished) return 0;
		float rest = pSecondsElapsed;
		while (true) {
			final float used = mModifier.onUpdate(rest, pItem);
			rest -= used;
			if (!mModifier.isFinished()) break;
			final int loop = mLoop++;
			if (mLoopListener != null) mLoopListener.onLoopFinished(this, loop);
			if (mLoopCount >= 0 && mLoop >= mLoopCount) {
				onModifierFinished(pItem);
				break;
			}
			mModifier.reset();
			if (rest <= 0 || used <= 0) break;
		}
		return pSecondsElapsed - rest;
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mModifier.reset();
	}
}
