// Stand-in for the AndEngine GLES1 engine (no renderer): finished state and the once-only finish listener.
package org.anddev.andengine.util.modifier;

public abstract class BaseModifier<T> implements IModifier<T> {
	private final IModifierListener<T> mListener;
	protected boolean mFinished;

	protected BaseModifier(IModifierListener<T> pListener) { mListener = pListener; }

	public boolean isFinished() { return mFinished; }
	public void reset() { mFinished = false; }

	protected void onModifierFinished(T pItem) {
		mFinished = true;
		if (mListener != null) mListener.onModifierFinished(this, pItem);
	}
}
