/*
 * Rank screen with a back button, four tab buttons and two sliding rank layers, one for local
 * scores and one for world, country or today lists. All five buttons share one press rule.
 * ACTION_DOWN records the button in m_iClicked and shows tile 1, and ACTION_UP acts only if the
 * same button was pressed, after which SetAllButtonUp redraws every tile from the selected tab.
 * The scene touch listener resets the buttons on any ACTION_UP, so a press released elsewhere is
 * cancelled. An ACTION_DOWN while the world layer is visible turns its page. InitRankScene returns
 * the screen to its start state: local tab selected, ranking rows hidden and both layers at their
 * start positions.
 */
package com.sybetro.threeletter;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class HighScoreScene extends MySceneBase implements Scene.IOnSceneTouchListener
{
	private TiledSprite				m_pBackButton;
	private TiledSprite				m_pLocalButton;
	private TiledSprite				m_pWorldButton;
	private TiledSprite				m_pCountryButton;
	private TiledSprite				m_pTodayButton;
	
	RankLocalLayer					m_pRankLocalLayer;
	RankWorldLayer					m_pRankWorldLayer;
	
	/**
	 * Selected button code: 1 back, 2 local, 3 world, 4 country, 5 today. Code 1 is set only after
	 * back is pressed, and it makes the back button swallow further touches.
	 */
	private int						m_iSelected;
	/**
	 * Button pressed on ACTION_DOWN, or 0 when there is none; ACTION_UP acts only if this still
	 * matches.
	 */
	private int						m_iClicked;
	
	/**
	 * One row per entry of a page, at y 63 + i * 18; the third row (i = 2) sits at y 99.
	 */
	RankDataNode					m_pRankData[];
	/**
	 * Row for the player's own entry, placed below the page rows at y 425.
	 */
	RankDataNode					m_pMyData;
	
	HighScoreScene()
	{
		super(2);
		
		getFirstChild().attachChild(s_pSpriteBg);
		
		m_pBackButton		=	new TiledSprite(6, 446, GameActivity.s_pTextureMgr.m_pTR_BackButton){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{		
				// Once back has been pressed, further touches on it are swallowed.
				if(m_iSelected == 1)
				{
					return true;
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
					m_iClicked		=	1;
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					if(m_iClicked == 1)
					{
						BackButton();
						// Passing m_iClicked (1) selects back, so no tab stays highlighted.
						SetAllButtonUp(m_iClicked);
					}
					else
					{
						SetAllButtonUp(m_iSelected);
					}
				}						
				
				return true;
			}
		};
		
		registerTouchArea(m_pBackButton);
		getFirstChild().attachChild(m_pBackButton);
		
		m_pBackButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
		
		m_pLocalButton		=	new TiledSprite(97, 446, GameActivity.s_pTextureMgr.m_pTR_LocalButton){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{		
				// Touching the tab that is already selected only redraws the buttons on release.
				if(m_iSelected == 2)
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						SetAllButtonUp(m_iSelected);
					}
					
					return true;
				}
					
				// Local can be picked only while the world layer is in.
				if(m_pRankWorldLayer.IsIn())
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						setCurrentTileIndex(1);
						m_iClicked		=	2;
					}
					else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						if(m_iClicked == 2)
						{
							LocalButton();
							SetAllButtonUp(m_iClicked);
						}
						else
						{
							SetAllButtonUp(m_iSelected);
						}
					}
				}
				
				return true;
			}
		};
		
		registerTouchArea(m_pLocalButton);
		getFirstChild().attachChild(m_pLocalButton);
		
		m_pWorldButton		=	new TiledSprite(152, 446, GameActivity.s_pTextureMgr.m_pTR_GlobalButton){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{		
				if(m_iSelected == 3)
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						SetAllButtonUp(m_iSelected);
					}
					
					return true;
				}
				
				// Enabled when the local layer is in, or when the world layer shows another type.
				if(m_pRankLocalLayer.IsIn() || (m_pRankWorldLayer.IsIn() && m_pRankWorldLayer.GetRankWorldType() != RankWorldLayer.RANK_TYPE_WORLD))
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						setCurrentTileIndex(1);
						m_iClicked		=	3;
					}
					else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						if(m_iClicked == 3)
						{
							WorldButton(RankWorldLayer.RANK_TYPE_WORLD);
							SetAllButtonUp(m_iClicked);
						}
						else
						{
							SetAllButtonUp(m_iSelected);
						}
					}
				}
				
				return true;
			}
		};
		
		registerTouchArea(m_pWorldButton);
		getFirstChild().attachChild(m_pWorldButton);
		
		m_pCountryButton		=	new TiledSprite(207, 446, GameActivity.s_pTextureMgr.m_pTR_CountryButton){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{		
				if(m_iSelected == 4)
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						SetAllButtonUp(m_iSelected);
					}
					
					return true;
				}
				
				// Same rule as the world button, but for the country type.
				if(m_pRankLocalLayer.IsIn() || (m_pRankWorldLayer.IsIn() && m_pRankWorldLayer.GetRankWorldType() != RankWorldLayer.RANK_TYPE_COUNTRY))
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						setCurrentTileIndex(1);
						m_iClicked		=	4;
					}
					else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						if(m_iClicked == 4)
						{
							WorldButton(RankWorldLayer.RANK_TYPE_COUNTRY);
							SetAllButtonUp(m_iClicked);
						}
						else
						{
							SetAllButtonUp(m_iSelected);
						}
					}
				}
				
				return true;
			}
		};
		
		registerTouchArea(m_pCountryButton);
		getFirstChild().attachChild(m_pCountryButton);
		
		m_pTodayButton		=	new TiledSprite(262, 446, GameActivity.s_pTextureMgr.m_pTR_TodayButton){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{		
				if(m_iSelected == 5)
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						SetAllButtonUp(m_iSelected);
					}
					
					return true;
				}
					
				// Same rule again, for the today type.
				if(m_pRankLocalLayer.IsIn() || (m_pRankWorldLayer.IsIn() && m_pRankWorldLayer.GetRankWorldType() != RankWorldLayer.RANK_TYPE_TODAY))
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						setCurrentTileIndex(1);
						m_iClicked		=	5;
					}
					else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						if(m_iClicked == 5)
						{
							WorldButton(RankWorldLayer.RANK_TYPE_TODAY);
							SetAllButtonUp(m_iClicked);
						}
						else
						{
							SetAllButtonUp(m_iSelected);
						}
					}
				}	
				
				return true;
			}
		};
		
		registerTouchArea(m_pTodayButton);
		getFirstChild().attachChild(m_pTodayButton);
		
		m_pRankLocalLayer		=	new RankLocalLayer();
		getFirstChild().attachChild(m_pRankLocalLayer);
		
		m_pRankWorldLayer		=	new RankWorldLayer();
		getFirstChild().attachChild(m_pRankWorldLayer);
		
		// The page rows are created once here and reused; InvisibleRankingData hides them all.
		m_pRankData				=	new RankDataNode[RankWorldLayer.RANK_SHOW_PAGE];
		
		for(int i = 0 ; i < RankWorldLayer.RANK_SHOW_PAGE ; i++)
		{
			m_pRankData[i]		=	new RankDataNode(3, 63 + (i * 18));
			getFirstChild().attachChild(m_pRankData[i]);
		}
		
		m_pMyData				=	new RankDataNode(3.0f, 425);
		getFirstChild().attachChild(m_pMyData);
		
		// The black rect goes on the last child, above the content, and starts hidden.
		getLastChild().attachChild(m_BlackRect);
		m_BlackRect.setVisible(false);
	}
	
	@Override
	public void ChangeBg()
	{
		// The texture swap is posted to the engine update thread rather than run on the caller's
		// thread.
		GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable(){

			@Override
			public void run() {
				// Clears the shared background texture, then loads the rank image into it at (0,
				// 0).
				s_pTextureBg.clearTextureSources();
				TextureRegionFactory.createFromResource(s_pTextureBg, GameActivity.s_pGameActivity, R.drawable.rank, 0, 0);
			}
			
		});
	}
	
	//##################################################
	// func : 모든 버튼들 정보를 Up 상태로 초기화
	//##################################################
	private void SetAllButtonUp(int iSelected)
	{		
		m_pBackButton.setCurrentTileIndex(0);
		m_pLocalButton.setCurrentTileIndex(0);
		m_pWorldButton.setCurrentTileIndex(0);
		m_pCountryButton.setCurrentTileIndex(0);
		m_pTodayButton.setCurrentTileIndex(0);
		
		// Only codes 2 to 5 get the pressed tile, so with 1 (back) or 0 every button is drawn up.
		switch(iSelected)
		{
			case 2:
				m_pLocalButton.setCurrentTileIndex(1);
				break;
			case 3:
				m_pWorldButton.setCurrentTileIndex(1);
				break;
			case 4:
				m_pCountryButton.setCurrentTileIndex(1);
				break;
			case 5:
				m_pTodayButton.setCurrentTileIndex(1);
				break;
		}
		
		m_iSelected		=	iSelected;
		// Clearing m_iClicked means a later ACTION_UP without a new ACTION_DOWN triggers no
		// button.
		m_iClicked		=	0;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) 
	{
		// Fires for every release on the scene, so a press released off its button still has its
		// tile reset.
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		{
			SetAllButtonUp(m_iSelected);
		}
		else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		{
			if(m_pRankWorldLayer.isVisible() == true)
			{
				// Each touch moves the page through 0, 1, 2 and back, so page 2 is followed by
				// page 0.
				m_pRankWorldLayer.m_iPage			=	(m_pRankWorldLayer.m_iPage + 1) % 3;
				m_pRankWorldLayer.SetWorldRankPage();
			}
		}
		
		return true;
	}
	
	@Override
	public void onEnterTransitionDidFinish() 
	{
		// onSceneTouchEvent receives no touches until the enter transition has finished.
		setOnSceneTouchListener(this);
	}
	
	public void InitRankScene()
	{
		// The screen starts on the local tab with every ranking row hidden.
		SetAllButtonUp(2);
		InvisibleRankingData();
		
		m_pRankLocalLayer.setPosition(0, 0);
		// The world layer starts 340 pixels to the right of the local layer.
		m_pRankWorldLayer.setPosition(340, 0);
		
		m_pRankLocalLayer.InitScene();
		m_pRankWorldLayer.InvisibleNode();
	}
	
	public void InvisibleRankingData()
	{
		for(int i = 0 ; i < RankWorldLayer.RANK_SHOW_PAGE ; i++)
		{
			m_pRankData[i].Invisible();
		}
		
		// Reaches the own-score row through GameActivity.s_pHighScoreScene rather than through
		// this instance.
		GameActivity.s_pHighScoreScene.m_pMyData.Invisible();
	}
	
	public void BackButton()
	{
		GameActivity.s_pGameActivity.ChangeMainScene();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
	}
	
	public void LocalButton()
	{
		// Unless the world layer is in, only the sound plays.
		if(m_pRankWorldLayer.IsIn())
		{
			InvisibleRankingData();
			
			m_pRankLocalLayer.In();
			m_pRankWorldLayer.Out();
		}
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
	}
	
	public void WorldButton(int iType)
	{
		// From the local layer, it slides that layer out and brings the world layer in with the
		// chosen type.
		if(m_pRankLocalLayer.IsIn())
		{
			InvisibleRankingData();
			
			m_pRankLocalLayer.Out();
			m_pRankWorldLayer.In(iType);
		}
		else if(m_pRankWorldLayer.IsIn() && m_pRankWorldLayer.GetRankWorldType() != iType)
		{
			InvisibleRankingData();
			
			m_pRankWorldLayer.Out();
			m_pRankWorldLayer.In(iType);
		}
		
		// The button sound plays even when neither branch runs.
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
	}
}
