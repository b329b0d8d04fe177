// Stand-in for the AndEngine GLES1 engine (no renderer): an emitter with a centre.
package org.anddev.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter implements IParticleEmitter {
	protected float mCenterX, mCenterY;

	protected BaseParticleEmitter(float pCenterX, float pCenterY) { setCenter(pCenterX, pCenterY); }

	public void setCenter(float pCenterX, float pCenterY) { mCenterX = pCenterX; mCenterY = pCenterY; }
}
