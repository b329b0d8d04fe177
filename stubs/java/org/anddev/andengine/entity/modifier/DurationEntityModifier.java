// Stand-in for the AndEngine GLES1 engine (no renderer): base of the timed entity modifiers (value from 0 to 1 of the duration).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEase;
	private float mElapsed;

	protected DurationEntityModifier(float pDuration, IEntityModifierListener pListener, IEaseFunction pEase) {
		super(pListener);
		mDuration = pDuration;
		mEase = pEase;
	}

	public float getDuration() { return mDuration; }

	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) return 0;
		final float left = mDuration - mElapsed;
		final boolean end = pSecondsElapsed >= left;
		final float used = end ? left : pSecondsElapsed;
		mElapsed = end ? mDuration : mElapsed + pSecondsElapsed;
		float p = mDuration <= 0 ? 1 : mEase == null ? mElapsed / mDuration : mEase.getPercentage(mElapsed, mDuration);
		onSetValue(pItem, p);
		if (end) onModifierFinished(pItem);
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		mElapsed = 0;
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentage);

	protected static float lerp(float pFrom, float pTo, float pPercentage) { return pFrom + (pTo - pFrom) * pPercentage; }
}
