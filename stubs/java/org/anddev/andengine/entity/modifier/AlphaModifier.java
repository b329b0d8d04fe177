// Stand-in for the AndEngine GLES1 engine (no renderer): alpha from-to.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public AlphaModifier(float pDuration, float pFrom, float pTo) { this(pDuration, pFrom, pTo, null); }
	public AlphaModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	protected void onSetValue(IEntity pItem, float pPercentage) { pItem.setAlpha(lerp(mFrom, mTo, pPercentage)); }
}
