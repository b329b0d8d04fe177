// Stand-in for the AndEngine GLES1 engine (no renderer): a particle initializer (value holder).
package org.anddev.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
