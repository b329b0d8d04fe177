// Stand-in for the AndEngine GLES1 engine (no renderer): colour initializer, a value holder.
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer implements IParticleInitializer {
	public final float[] mValues;

	public ColorInitializer(float pRed, float pGreen, float pBlue) { mValues = new float[] { pRed, pGreen, pBlue }; }
}
