// Stand-in for the AndEngine GLES1 engine (no renderer): an easing curve.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
