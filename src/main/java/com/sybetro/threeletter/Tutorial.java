/*
 * Shows one of six help pages as a tile of a single sprite, and replays a pop-in animation each
 * time a page is set.
 */
package com.sybetro.threeletter;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.TiledSprite;

public class Tutorial extends Entity
{
	TiledSprite m_pTutorialSpr;
	int m_iPage = 0;
	
	SequenceEntityModifier m_pSprModifier;
	
	Tutorial()
	{
		m_pTutorialSpr = new TiledSprite(36, 62, GameActivity.s_pTextureMgr.m_pTR_TutorialTiledTexture);
		attachChild(m_pTutorialSpr);

		// Runs in order: a 0.15 s fade in while still at scale 0, then growth to 1.05, a dip to
		// 0.95 and settling at 1, for 0.5 s in total.
		m_pSprModifier = new SequenceEntityModifier(
			   new AlphaModifier(0.15f, 0, 1),
			   new ScaleModifier(0.15f, 0, 1.05f),
			   new ScaleModifier(0.1f, 1.05f, 0.95f),
			   new ScaleModifier(0.1f, 0.95f, 1));		
	}
	
	public int GetPage()
	{
		return m_iPage;
	}	
	
	void SetPage(int iPage)
	{
		m_pTutorialSpr.setScale(0);
		m_pTutorialSpr.setAlpha(0);
		// Clearing and resetting the shared sequence restarts it from the beginning, even when the
		// same page is set again.
		m_pTutorialSpr.clearEntityModifiers();
		m_pSprModifier.reset();
				
		if ( m_iPage != iPage )
		{
			m_iPage = iPage;
			m_pTutorialSpr.setCurrentTileIndex(m_iPage);
		}
		
		m_pTutorialSpr.registerEntityModifier(m_pSprModifier);
	}	
}
