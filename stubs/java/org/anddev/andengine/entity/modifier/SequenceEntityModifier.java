// Stand-in for the AndEngine GLES1 engine (no renderer): runs modifiers one after another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;
import org.anddev.andengine.util.modifier.IModifier;

public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public interface ISubSequenceShapeModifierListener {
		void onSubSequenceFinished(IModifier<IEntity> pModifier, IEntity pItem, int pIndex);
	}

	private final IEntityModifier[] mModifiers;
	private final ISubSequenceShapeModifierListener mSubListener;
	private int mIndex;

	public SequenceEntityModifier(IEntityModifier... pModifiers) { this(null, null, pModifiers); }
	public SequenceEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) { this(pListener, null, pModifiers); }
	public SequenceEntityModifier(IEntityModifierListener pListener, ISubSequenceShapeModifierListener pSubListener, IEntityModifier... pModifiers) {
		super(pListener);
		mSubListener = pSubListener;
		// An empty modifier list is accepted here and finishes on the first update, whereas
		// AndEngine's sequence modifier throws IllegalArgumentException when given no modifiers.
		mModifiers = pModifiers;
	}

	public float getDuration() {
		float d = 0;
		for (IEntityModifier m : mModifiers) d += m.getDuration();
		return d;
	}

	// Leftover time of a finished step carries into the next one.
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) return 0;
		float rest = pSecondsElapsed;
		while (mIndex < mModifiers.length) {
			final IEntityModifier m = mModifiers[mIndex];
			rest -= m.onUpdate(rest, pItem);
			if (!m.isFinished()) break;
			if (mSubListener != null) mSubListener.onSubSequenceFinished(m, pItem, mIndex);
			mIndex++;
		}
		if (mIndex >= mModifiers.length) onModifierFinished(pItem);
		return pSecondsElapsed - rest;
	}

	@Override
	public void reset() {
		super.reset();
		mIndex = 0;
		for (IEntityModifier m : mModifiers) m.reset();
	}
}
