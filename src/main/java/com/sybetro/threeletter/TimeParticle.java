/*
 * Shows a short burst of additive tinted particles at a point, then stops it half a second later.
 * ShowParticle moves the emitter, restarts the system and registers a shared 0.5 s delay whose
 * listener calls HideParticle. Recycle drops that delay and hides the burst at once.
 */
package com.sybetro.threeletter;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.util.modifier.IModifier;

import android.opengl.GLES10;

public class TimeParticle extends Entity
{
	ParticleSystem m_pParticle;
	BaseParticleEmitter m_pParticleEmitter;
	DelayModifier m_pDelayModifier;
	
	boolean m_bShow;
	
	TimeParticle()
	{
		m_pParticleEmitter = new PointParticleEmitter(0, 0);
		// In AndEngine these arguments are the minimum and maximum spawn rate per second, 10 and
		// 20, and a cap of 30 live particles.
		m_pParticle = new ParticleSystem(m_pParticleEmitter, 10, 20, 30, GameActivity.s_pTextureMgr.m_pTR_ParticleTime);
		m_pParticle.addParticleInitializer(new ColorInitializer(0.76f, 0.25f, 0.12f));
		m_pParticle.addParticleInitializer(new VelocityInitializer(-100, 100, -100, 100));
		m_pParticle.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
		m_pParticle.setBlendFunction(GLES10.GL_ONE, GLES10.GL_ONE);
		
		// With GL_ONE, GL_ONE blending each particle adds its colour, so fading the tint to black
		// over 0.3 s fades it out. The scale shrinks to 0 and expiry removes the particle within
		// the same 0.3 s.
		m_pParticle.addParticleModifier(new ColorModifier(0.76f, 0.0f, 0.25f, 0.0f, 0.12f, 0.0f, 0, 0.3f));
		m_pParticle.addParticleModifier(new ScaleModifier(1.2f, 0, 0, 0.3f));
		m_pParticle.addParticleModifier(new ExpireModifier(0.3f));
		
		attachChild(m_pParticle);
		
		// Built once and reused; resetting it before each registration restarts its full 0.5 s
		// count.
		m_pDelayModifier = new DelayModifier(0.5f, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
							HideParticle();
						}});
		
		// Starts hidden with spawning off until ShowParticle is called.
		HideParticle();
	}
	
	public void ShowParticle(float fX, float fY)
	{
		m_bShow = true;
		
		m_pDelayModifier.reset();
		m_pParticle.reset();
		m_pParticle.setParticlesSpawnEnabled(true);
		m_pParticle.setVisible(true);
		m_pParticleEmitter.setCenter(fX, fY);

		// A burst shown again before its delay ends keeps one registration, so it still hides 0.5 s later.
		unregisterEntityModifier(m_pDelayModifier);
		registerEntityModifier(m_pDelayModifier);
	}
	
	public void HideParticle()
	{
		m_bShow = false;
		m_pParticle.setParticlesSpawnEnabled(false);
		m_pParticle.setVisible(false);
	}
	
	public void Recycle()
	{
		// Removing the registered delay first keeps its listener from hiding the burst later,
		// after this object is reused.
		clearEntityModifiers();
		m_pDelayModifier.reset();
		HideParticle();
	}
}
