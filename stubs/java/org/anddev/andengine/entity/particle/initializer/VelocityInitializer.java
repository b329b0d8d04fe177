// Stand-in for the AndEngine GLES1 engine (no renderer): velocity initializer, a value holder.
package org.anddev.andengine.entity.particle.initializer;

public class VelocityInitializer implements IParticleInitializer {
	public final float[] mValues;

	public VelocityInitializer(float pMinX, float pMaxX, float pMinY, float pMaxY) { mValues = new float[] { pMinX, pMaxX, pMinY, pMaxY }; }
}
