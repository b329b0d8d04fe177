// Stand-in for the AndEngine GLES1 engine (no renderer): particle scale modifier, a value holder.
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {
	public final float[] mValues;

	public ScaleModifier(float pFromScale, float pToScale, float pFromTime, float pToTime) { mValues = new float[] { pFromScale, pToScale, pFromTime, pToTime }; }
}
