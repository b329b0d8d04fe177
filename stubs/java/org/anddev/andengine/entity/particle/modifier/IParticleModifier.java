// Stand-in for the AndEngine GLES1 engine (no renderer): a particle modifier (value holder).
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier {
}
