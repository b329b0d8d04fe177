// Stand-in for the AndEngine GLES1 engine (no renderer): a point emitter.
package org.anddev.andengine.entity.particle.emitter;

public class PointParticleEmitter extends BaseParticleEmitter {
	public PointParticleEmitter(float pX, float pY) { super(pX, pY); }
}
