// Stand-in for the AndEngine GLES1 engine (no renderer): a particle emitter.
package org.anddev.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
