// Stand-in for the AndEngine GLES1 engine (no renderer): x position from-to.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public MoveXModifier(float pDuration, float pFrom, float pTo) { this(pDuration, pFrom, pTo, null, null); }
	public MoveXModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) { this(pDuration, pFrom, pTo, pListener, null); }
	public MoveXModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEase) { this(pDuration, pFrom, pTo, null, pEase); }

	/**
	 * Private here, so a caller can't give both a listener and an ease, unlike AndEngine, where
	 * it's public.
	 */
	private MoveXModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener, IEaseFunction pEase) {
		super(pDuration, pListener, pEase);
		mFrom = pFrom;
		mTo = pTo;
	}

	protected void onSetValue(IEntity pItem, float pPercentage) { pItem.setPosition(lerp(mFrom, mTo, pPercentage), pItem.getY()); }
}
