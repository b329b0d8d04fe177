// Stand-in for the AndEngine GLES1 engine (no renderer): a particle system entity; no particles are simulated.
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.IParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Emitter, rates, initializers and modifiers are only stored, and no particles are ever spawned,
 * moved or drawn, unlike AndEngine, which emits particles at a rate between the two given, up to
 * the maximum.
 */
public class ParticleSystem extends Entity {
	private final IParticleEmitter mEmitter;
	private final float mMinRate, mMaxRate;
	private final int mMaxParticles;
	private final TextureRegion mTextureRegion;
	private final ArrayList<IParticleInitializer> mInitializers = new ArrayList<IParticleInitializer>();
	private final ArrayList<IParticleModifier> mModifiers = new ArrayList<IParticleModifier>();
	private boolean mSpawnEnabled = true;

	public ParticleSystem(IParticleEmitter pEmitter, float pMinRate, float pMaxRate, int pMaxParticles, TextureRegion pTextureRegion) {
		mEmitter = pEmitter; mMinRate = pMinRate; mMaxRate = pMaxRate; mMaxParticles = pMaxParticles; mTextureRegion = pTextureRegion;
	}

	public void addParticleInitializer(IParticleInitializer pInitializer) { mInitializers.add(pInitializer); }
	public void addParticleModifier(IParticleModifier pModifier) { mModifiers.add(pModifier); }
	public void setParticlesSpawnEnabled(boolean pEnabled) { mSpawnEnabled = pEnabled; }
	public void reset() { }
}
