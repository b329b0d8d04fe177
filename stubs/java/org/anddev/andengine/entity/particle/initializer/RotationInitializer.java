// Stand-in for the AndEngine GLES1 engine (no renderer): rotation initializer, a value holder.
package org.anddev.andengine.entity.particle.initializer;

public class RotationInitializer implements IParticleInitializer {
	public final float[] mValues;

	public RotationInitializer(float pMin, float pMax) { mValues = new float[] { pMin, pMax }; }
}
