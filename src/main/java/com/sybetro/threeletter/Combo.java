/*
 * Shows a combo count as a sprite with four digit tiles, animated in three stages. SetComboCount
 * places it for the current screen rotation, fills the digits and starts a 0.8-second delay. The
 * delay's listener calls ShowAndFadeOut, which makes it visible, then moves and fades it and its
 * digits over 2 seconds. The fade's listener calls FadeOutDone to hide it. The modifiers are
 * created once and reset before each reuse, and Recycle cancels whichever stage is running.
 */
package com.sybetro.threeletter;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.FadeOutModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Combo extends Sprite {
	DelayModifier			m_pDelayModifier;
	FadeOutModifier			m_pFadeOutModifier;
	FadeOutModifier[]		m_pCountFadeOutModifier;
	
	boolean					m_bUse;
	boolean					m_bShow;
	
	TiledSprite[]			m_pComboCount;
	
	int						m_iMoveX;
	int						m_iMoveY;
	
	public Combo(float pX, float pY, TextureRegion p_pTextureRegion)
	{
		super(pX, pY, p_pTextureRegion);
		
		// Alpha blending makes the fade modifiers' alpha changes show as transparency.
		setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		
		m_pComboCount = new TiledSprite[4];
		
		for (int i = 0; i < 4; i++)
		{
			// Digits sit at pX-64, pX-48, pX-32 and pX-16, 16 pixels apart with thousands first,
			// each with its own clone of the digit region.
			m_pComboCount[i] = new TiledSprite((i - 4) * 16 + pX, pY, GameActivity.s_pTextureMgr.m_pTR_ComboNum.clone());
			m_pComboCount[i].setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			
			attachChild(m_pComboCount[i]);
		}
		
		m_pDelayModifier = new DelayModifier(0.8f, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				ShowAndFadeOut();
			}
		});
		
		m_pFadeOutModifier = new FadeOutModifier(2.0f, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				FadeOutDone();
			}
		});
	
		m_pCountFadeOutModifier = new FadeOutModifier[4];
		
		for (int i = 0; i < 4; i++)
		{
			m_pCountFadeOutModifier[i] = new FadeOutModifier(2.0f);
		}
		
		m_bUse = false;
		m_bShow = false;
		
		// Starts hidden; it becomes visible only when the delay finishes.
		setVisible(false);
	}
	
	public void ShowCombo(boolean p_bShow)
	{
		if (m_bShow == p_bShow) return;
		
		m_bShow = p_bShow;
		
		setVisible(m_bShow);
	}
	
	public void SetComboCount(int p_iComboCount)
	{
		m_bUse = true;
		
		// Restores the full opacity that a previous fade-out left at zero.
		setAlpha(1.0f);
		
		setRotation(Xylitol.s_iRotation);
		
		// Each rotation has its own start point and a target 60 or 80 pixels away along one axis;
		// at 270 it moves from x 80 to x 20.
		if (Xylitol.s_iRotation == 270)
    	{
    		setPosition(80, 200);
    		m_iMoveX = 20;
    		m_iMoveY = 200;
    	}
    	else if (Xylitol.s_iRotation == 180)
    	{
    		setPosition(90, 270);
    		m_iMoveX = 90;
    		m_iMoveY = 330;
    	}
    	else if (Xylitol.s_iRotation == 90)
    	{
    		setPosition(160, 250);
    		m_iMoveX = 220;
    		m_iMoveY = 250;
    	}
    	else
    	{
    		setPosition(150, 190);
    		m_iMoveX = 150;
    		m_iMoveY = 110;
    	}
		
		// 콤보 숫자 표시...
		int iCount = 1000;
		boolean bStart = false;
		
		// Divisors 1000, 100, 10 and 1 pick out decimal digits, with leading zeros hidden. For 205
		// the first tile hides and 2, 0, 5 show, because bStart keeps later zeros visible. Counts
		// of 10000 or more show only their last four digits, and 0 hides all four.
		for (int i = 0; i < 4; i++)
		{
			int iNum = (((p_iComboCount / iCount) % 10));
			
			if (iNum == 0 && bStart == false)
			{
				m_pComboCount[i].setVisible(false);
			}
			else
			{
				bStart = true;
				
				m_pComboCount[i].setVisible(true);
				m_pComboCount[i].setCurrentTileIndex(iNum);
				
				m_pComboCount[i].setAlpha(1.0f);
			}
			
			iCount /= 10;
		}
		
		// The reset lets the same delay modifier run again from its start.
		m_pDelayModifier.reset();
		registerEntityModifier(m_pDelayModifier);
	}
	
	public void ShowAndFadeOut()
	{
		ShowCombo(true);
		
		m_pFadeOutModifier.reset();	
		
		// The move starts from the position SetComboCount set and lasts as long as the fades.
		MoveModifier pMoveModifier = new MoveModifier(2.0f, getX(), m_iMoveX, getY(), m_iMoveY);
		
		registerEntityModifier(pMoveModifier);
		
		registerEntityModifier(m_pFadeOutModifier);
		
		for (int i = 0; i < 4; i++)
		{
			m_pCountFadeOutModifier[i].reset();
			m_pComboCount[i].registerEntityModifier(m_pCountFadeOutModifier[i]);
		}

	}

	public void FadeOutDone()
	{
		m_bUse = false;
		ShowCombo(false);
	}
	
	/**
	 * Stops any running stage at once, hides the sprite and resets the shared modifiers so the
	 * next SetComboCount starts clean.
	 */
	public void Recycle()
	{
		m_bUse = false;
		ShowCombo(false);
		
		clearEntityModifiers();
		m_pDelayModifier.reset();
		m_pFadeOutModifier.reset();	
		
		for (int i = 0; i < 4; i++)
		{
			m_pComboCount[i].clearEntityModifiers();
			m_pCountFadeOutModifier[i].reset();
		}
	}
}
