// Stand-in for the AndEngine GLES1 engine (no renderer): particle lifetime, a value holder.
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	public final float mLifeTime;

	public ExpireModifier(float pLifeTime) { mLifeTime = pLifeTime; }
}
