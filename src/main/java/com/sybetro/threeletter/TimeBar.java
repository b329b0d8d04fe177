/*
 * Draws a horizontal time bar from a value and a full-scale divisor by stretching one-pixel strips
 * up to 254 pixels wide. SetBarSize sets the divisor and shows a full bar. SetPos then drops the
 * shown value at once but raises it gradually, drawing the target in light green while it catches
 * up.
 */
package com.sybetro.threeletter;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;

public class TimeBar extends Entity
{
	final static float MAX_BAR_WIDTH = 254.0f;
	
	Sprite m_pTimeBarRed;
	Sprite m_pTimeBarGreen;
	Sprite m_pTimeBarLightGreen;
	float m_fDivide;
	float m_fBarNowPos;
	
	TimeBar()
	{
		// Attached first so it draws beneath the red and green strips.
		m_pTimeBarLightGreen = new Sprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_TimeBarLightGreen);		
		attachChild(m_pTimeBarLightGreen);
		m_pTimeBarRed = new Sprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_TimeBarRed);
		attachChild(m_pTimeBarRed);
		m_pTimeBarGreen = new Sprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_TimeBarGreen);
		attachChild(m_pTimeBarGreen);

		m_pTimeBarRed.setScaleCenterX(0);
		m_pTimeBarGreen.setScaleCenterX(0);
		m_pTimeBarLightGreen.setScaleCenterX(0);
		
		setPosition(11, 53);
	}
	
	public void SetBarSize(float fDivide)
	{
		m_fDivide = fDivide;
		m_fBarNowPos = m_fDivide;
		SetPos(m_fBarNowPos, 0);
	}
	
	public void SetPos(float fPos, float fFramePerSec)
	{
		// Example: shown 10, target 40, factor 0.5. The gap of 30 exceeds 20, so the shown value
		// rises by 20 to 30, and the clamp below keeps it from ever passing the target.
		if ( fPos < m_fBarNowPos )
		{
			m_fBarNowPos = fPos;
		}
		else
		{
			if ( fPos - m_fBarNowPos > 20 )
			{
				m_fBarNowPos += 40 * fFramePerSec;
			}
			else
			{
				m_fBarNowPos += 12 * fFramePerSec;
			}

			if ( fPos < m_fBarNowPos )
			{
				m_fBarNowPos = fPos;
			}
		}
		
		m_pTimeBarRed.setVisible(false);
		m_pTimeBarGreen.setVisible(false);
		m_pTimeBarLightGreen.setVisible(false);
		
		float fWidth = m_fBarNowPos / m_fDivide * MAX_BAR_WIDTH;
		
		// Below a quarter of the divisor the bar is red: 12 of 60 is 20 percent, drawn 50.8 pixels
		// wide.
		if ( m_fBarNowPos / m_fDivide * 100.0f < 25.0f )
		{
			m_pTimeBarRed.setScaleX(fWidth);
			m_pTimeBarRed.setVisible(true);
		}
		else
		{
			m_pTimeBarGreen.setScaleX(fWidth);
			m_pTimeBarGreen.setVisible(true);
		}		
		
		if ( fPos > m_fBarNowPos )
		{
			fWidth = fPos / m_fDivide * MAX_BAR_WIDTH;
			m_pTimeBarLightGreen.setScaleX(fWidth);
			m_pTimeBarLightGreen.setVisible(true);
		}		
	}	
}
