package com.sybetro.threeletter;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A number in digit tiles, m_pTR_GameNum unless another region is given (12 px apart,
 * right-aligned, leading zeros hidden).
 */
public class GameScore extends Entity
{
	TiledSprite[]			m_pNum;
	int						m_iDigits;
	
	public GameScore(float pX, float pY, int iDigits)
	{
		this(pX, pY, iDigits, GameActivity.s_pTextureMgr.m_pTR_GameNum);
	}
	
	public GameScore(float pX, float pY, int iDigits, TiledTextureRegion pTR_Num)
	{
		super(pX, pY);
		
		m_iDigits = iDigits;
		m_pNum = new TiledSprite[iDigits];
		
		for (int i = 0; i < iDigits; i++)
		{
			m_pNum[i] = new TiledSprite(i * 12, 0, pTR_Num.clone());
			attachChild(m_pNum[i]);
		}
		
		SetScore(0);
	}
	
	public void SetScore(int iScore)
	{
		int iCount = 1;
		for (int i = 1; i < m_iDigits; i++)
			iCount *= 10;
		
		// 앞자리 0은 숨기고, 0점이면 마지막 자리 "0" 하나만 보인다.
		boolean bStart = false;
		
		for (int i = 0; i < m_iDigits; i++)
		{
			int iNum = (iScore / iCount) % 10;
			
			if (iNum != 0 || i == m_iDigits - 1)
				bStart = true;
			
			m_pNum[i].setVisible(bStart);
			m_pNum[i].setCurrentTileIndex(iNum);
			
			iCount /= 10;
		}
	}
}
