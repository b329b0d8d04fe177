/*
 * A fixed set of child entities built once and refilled by SetData, so one node can be reused for
 * any rank. It stays hidden until it is given data.
 */
package com.sybetro.threeletter;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;

/**
 * One rank row, 314 x 18 px: rank digits, country flag, name, score and max combo.
 */
public class RankDataNode extends Entity
{
	/**
	 * Five digits cover ranks up to 99999. A larger rank shows only its last five digits; for
	 * example 123456 shows 23456.
	 */
	final static int		RANK_DIGITS			= 5;
	
	GameScore				m_pRankNum;
	TiledSprite				m_pFlag;
	ChangeableText			m_pNameLabel;
	ChangeableText			m_pScoreLabel;
	ChangeableText			m_pComboLabel;
	
	public RankDataNode(float pX, float pY)
	{
		super(pX, pY);
		
		// 순위 숫자 (x 2 ~ 62)
		m_pRankNum = new GameScore(2, 1, RANK_DIGITS, GameActivity.s_pTextureMgr.m_pTR_ranking_num);
		attachChild(m_pRankNum);
		
		// 국기 18x12
		m_pFlag = new TiledSprite(66, 3, GameActivity.s_pTextureMgr.m_pTR_flags.clone());
		attachChild(m_pFlag);
		
		// The last argument sets the most characters a label can hold: 20 for the name, 10 for the
		// score and 6 for the combo.
		m_pNameLabel = new ChangeableText(88, 1, GameActivity.s_pRankFont_White, "", 20);
		attachChild(m_pNameLabel);
		
		m_pScoreLabel = new ChangeableText(204, 1, GameActivity.s_pRankFont_White, "", 10);
		attachChild(m_pScoreLabel);
		
		m_pComboLabel = new ChangeableText(272, 1, GameActivity.s_pRankFont_White, "", 6);
		attachChild(m_pComboLabel);
		
		Invisible();
	}
	
	public void SetData(String strName, int iRank, int iScore, int iMaxCombo, String strCountry)
	{
		setVisible(true);
		
		// 앞자리 0은 숨김
		m_pRankNum.SetScore(iRank);
		
		// 국가 문자열이 국기 타일 번호, 비어 있으면 국기 없음
		if (strCountry.length() > 0)
		{
			// strCountry must be a decimal tile index for the flag region, otherwise parseInt
			// throws.
			m_pFlag.setCurrentTileIndex(Integer.parseInt(strCountry));
			m_pFlag.setVisible(true);
		}
		else
		{
			m_pFlag.setVisible(false);
		}
		
		m_pNameLabel.setText(strName);
		m_pScoreLabel.setText(String.valueOf(iScore));
		m_pComboLabel.setText(String.valueOf(iMaxCombo));
	}
	
	public void Invisible()
	{
		setVisible(false);
	}
}
