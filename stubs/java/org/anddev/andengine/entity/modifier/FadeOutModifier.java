// Stand-in for the AndEngine GLES1 engine (no renderer): alpha 1 to 0.
package org.anddev.andengine.entity.modifier;

public class FadeOutModifier extends AlphaModifier {
	public FadeOutModifier(float pDuration) { this(pDuration, null); }
	public FadeOutModifier(float pDuration, IEntityModifierListener pListener) { super(pDuration, 1, 0, pListener); }
}
