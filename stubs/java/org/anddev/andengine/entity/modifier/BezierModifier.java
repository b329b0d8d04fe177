// Stand-in for the AndEngine GLES1 engine (no renderer): position along a cubic curve: start, control 1, control 2, end.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class BezierModifier extends DurationEntityModifier {
	private float mX0, mY0, mX1, mY1, mX2, mY2, mX3, mY3;

	public BezierModifier(float pDuration, float pStartX, float pStartY, float pEndX, float pEndY) { this(pDuration, pStartX, pStartY, pEndX, pEndY, null); }
	public BezierModifier(float pDuration, float pStartX, float pStartY, float pEndX, float pEndY, IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
		SetStartPosition(pStartX, pStartY);
		SetControlPoint_1(pStartX, pStartY);
		SetControlPoint_2(pEndX, pEndY);
		SetEndPosition(pEndX, pEndY);
	}

	public void SetStartPosition(float pX, float pY) { mX0 = pX; mY0 = pY; }
	public void SetControlPoint_1(float pX, float pY) { mX1 = pX; mY1 = pY; }
	public void SetControlPoint_2(float pX, float pY) { mX2 = pX; mY2 = pY; }
	public void SetEndPosition(float pX, float pY) { mX3 = pX; mY3 = pY; }

	protected void onSetValue(IEntity pItem, float t) {
		final float u = 1 - t, a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
		pItem.setPosition(a * mX0 + b * mX1 + c * mX2 + d * mX3, a * mY0 + b * mY1 + c * mY2 + d * mY3);
	}
}
