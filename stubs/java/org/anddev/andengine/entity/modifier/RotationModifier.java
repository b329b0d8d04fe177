// Stand-in for the AndEngine GLES1 engine (no renderer): rotation from-to (degrees).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public RotationModifier(float pDuration, float pFrom, float pTo) { this(pDuration, pFrom, pTo, null); }
	public RotationModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	protected void onSetValue(IEntity pItem, float pPercentage) { pItem.setRotation(lerp(mFrom, mTo, pPercentage)); }
}
