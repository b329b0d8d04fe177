/*
 * Panel of the high-score screen that slides in from the right and shows a loading sprite during
 * the slide. It then fills the high-score scene's rank nodes from DataMgr's rank list, and Out
 * slides it off again only once it is fully in.
 */
package com.sybetro.threeletter;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseLinear;

public class RankLocalLayer extends Entity
{
	Sprite	m_pRankBG;
	Sprite	m_pBgTitle;
	Sprite	m_pLoadingSpr;
	
	public RankLocalLayer() 
	{
		m_pRankBG = new Sprite(5, 31, GameActivity.s_pTextureMgr.m_pTR_RankBG);
		m_pRankBG.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(m_pRankBG);
				
		m_pBgTitle = new Sprite(60, 0, GameActivity.s_pTextureMgr.m_pTR_LocalTitle);
		m_pBgTitle.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);		
		this.attachChild(m_pBgTitle);
		
		m_pLoadingSpr = new Sprite(100, 225, GameActivity.s_pTextureMgr.m_pTR_Loading.clone());
		m_pLoadingSpr.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);		
		this.attachChild(m_pLoadingSpr);
	}
	
	public void InitScene()
	{
		this.setVisible(true);
		UpdateData();
	}
	
	// 이걸 업데이트가 아니고 뭐로.
	public void UpdateData()
	{
		m_pLoadingSpr.setVisible(false);
		
		// The count is capped at RANK_SHOW_ONE_PAGE, and m_pRankData must hold at least that many
		// nodes; an empty list writes nothing.
		int iRankCount = GameActivity.s_pDataMgr.m_pArrayRank.size();
		
		if (iRankCount > DataMgr.RANK_SHOW_ONE_PAGE)
			iRankCount = DataMgr.RANK_SHOW_ONE_PAGE;
		
		for (int i=0; i<iRankCount; ++i)
		{
			DataMgr.RankData Rank = GameActivity.s_pDataMgr.m_pArrayRank.get(i);			
			RankDataNode RankNode = GameActivity.s_pHighScoreScene.m_pRankData[i];
			RankNode.SetData(Rank.m_pName, i+1, Rank.m_iScore, Rank.m_iMaxCombo, "");
		}
	}
	
	public void In()
	{		
		this.setVisible(true);
		m_pLoadingSpr.setVisible(true);
		
		// Starts 340 px to the right. After a 0.2 s delay it overshoots to -10, bounces to 10 and
		// settles at 0; only then does UpdateData hide the loading sprite and fill the rows.
		this.setPosition(340, 0);
		registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){
	        @Override
	        public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) 
	        {
	        	UpdateData();
			}
		}, 
		new DelayModifier(0.2f), 
		new MoveXModifier(0.15f, 340, -10, EaseLinear.getInstance()),
		new MoveXModifier(0.1f, -10, 10, EaseLinear.getInstance()),
		new MoveXModifier(0.1f, 10, 0, EaseLinear.getInstance())
		));		
	}
	
	public void Out()
	{	
		// IsIn compares x exactly with 0, which holds only after In's last modifier lands, so Out
		// during the slide is ignored; the layer hides at once, so the slide back is never seen.
		if (IsIn())
		{
			InvisibleNode();
			registerEntityModifier(new MoveXModifier(0.15f, 0, 340, EaseLinear.getInstance()));
		}
	}
	
	public void InvisibleNode()
	{
		this.setVisible(false);
	}
	
	boolean IsIn()
	{
		return getX() == 0;
	}
}
