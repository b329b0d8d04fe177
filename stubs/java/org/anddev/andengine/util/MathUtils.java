// Stand-in for the AndEngine GLES1 engine (no renderer): math helpers.
package org.anddev.andengine.util;

public class MathUtils {
	public static float radToDeg(float pRad) { return (float) (pRad * 180 / Math.PI); }
}
