// Stand-in for the AndEngine GLES1 engine (no renderer): waits its duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(float pDuration) { this(pDuration, null); }
	public DelayModifier(float pDuration, IEntityModifierListener pListener) { super(pDuration, pListener, null); }

	protected void onSetValue(IEntity pItem, float pPercentage) { }
}
