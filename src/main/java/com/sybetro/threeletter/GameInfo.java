/*
 * A pause panel owned by a GameScene. It is built once, starts hidden, and is toggled by
 * ShowGameInfo and HideGameInfo. Each of the four buttons stores its number in m_iButtonClicked on
 * touch-down and acts on touch-up only if the number still matches, so pressing one button and
 * lifting on another does nothing. SetAllButtonUp clears the number and redraws every tile from
 * DataMgr's flags. Sound and lock flip a DataMgr flag and save at once; Resume and Main menu hand
 * control back to the GameScene.
 */
package com.sybetro.threeletter;

import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * In-game info (pause) panel: Resume, Sound on/off, Lock orientation on/off, Main menu.
 * Sound and lock tiles: 0 on-up, 1 on-down, 2 off-up, 3 off-down.
 */
public class GameInfo extends Sprite
{
	GameScene						m_pGameScene;
	
	/**
	 * 0 when no press is pending, otherwise 1 to 4 for Resume, Sound, Lock and Main menu, set by
	 * that button's ACTION_DOWN.
	 */
	int								m_iButtonClicked;
	
	TiledSprite						m_pResumeButton;
	TiledSprite						m_pGSoundButton;
	TiledSprite						m_pLockOrientationButton;
	TiledSprite						m_pMainMenuButton;
	
	/**
	 * Gates every button. While it is false each handler returns false, so touches pass through
	 * the hidden panel.
	 */
	boolean							m_bShowGameInfo;
	
	/**
	 * Built once and reset on every show, because a finished modifier would not run again just by
	 * being registered again.
	 */
	SequenceEntityModifier			m_pSprModifier;
	
	public GameInfo(GameScene pGameScene)
	{
		// 320x480 화면 가운데
		super((GameActivity.CAMERA_WIDTH - GameActivity.s_pTextureMgr.m_pTR_GameInfoBG.getWidth()) / 2,
			  (GameActivity.CAMERA_HEIGHT - GameActivity.s_pTextureMgr.m_pTR_GameInfoBG.getHeight()) / 2,
			  GameActivity.s_pTextureMgr.m_pTR_GameInfoBG);
		
		m_pGameScene = pGameScene;
		
		// Buttons sit at x 30, spaced 70 px apart at y 70, 140, 210 and 280, in the panel's local
		// space.
		m_pResumeButton = new TiledSprite(30, 70, GameActivity.s_pTextureMgr.m_pTR_ResumeButton){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (m_bShowGameInfo == false) return false;
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					m_iButtonClicked = 1;
					setCurrentTileIndex(1);
				}
				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					if (m_iButtonClicked == 1) ResumeButton();
					SetAllButtonUp();
				}
				return true;
			}
		};
		attachChild(m_pResumeButton);
		
		m_pGSoundButton = new TiledSprite(30, 140, GameActivity.s_pTextureMgr.m_pTR_GSoundButton){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (m_bShowGameInfo == false) return false;
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					m_iButtonClicked = 2;
					// Shows the pressed form of the current state: sound on gives tile 1, sound
					// off gives tile 3.
					setCurrentTileIndex(GameActivity.s_pDataMgr.m_bSound ? 1 : 3);
				}
				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					if (m_iButtonClicked == 2) SoundButton();
					SetAllButtonUp();
				}
				return true;
			}
		};
		attachChild(m_pGSoundButton);
		
		m_pLockOrientationButton = new TiledSprite(30, 210, GameActivity.s_pTextureMgr.m_pTR_LockOrientationButton){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (m_bShowGameInfo == false) return false;
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					m_iButtonClicked = 3;
					setCurrentTileIndex(GameActivity.s_pDataMgr.m_bLock_Orientation ? 1 : 3);
				}
				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					if (m_iButtonClicked == 3) LockOrientationButton();
					SetAllButtonUp();
				}
				return true;
			}
		};
		attachChild(m_pLockOrientationButton);
		
		m_pMainMenuButton = new TiledSprite(30, 280, GameActivity.s_pTextureMgr.m_pTR_MainMenuButton){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (m_bShowGameInfo == false) return false;
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					m_iButtonClicked = 4;
					setCurrentTileIndex(1);
				}
				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					if (m_iButtonClicked == 4) MainMenuButton();
					SetAllButtonUp();
				}
				return true;
			}
		};
		attachChild(m_pMainMenuButton);
		
		// Info 팝업과 같은 등장 애니메이션
		m_pSprModifier = new SequenceEntityModifier(new ScaleModifier(0.15f, 0.0f, 1.05f), new ScaleModifier(0.1f, 1.05f, 0.95f), new ScaleModifier(0.1f, 0.95f, 1.0f));
		
		HideGameInfo();
	}
	
	public void InitGameInfo()
	{
		HideGameInfo();
		SetAllButtonUp();
	}
	
	public void SetAllButtonUp()
	{
		m_iButtonClicked = 0;
		
		m_pResumeButton.setCurrentTileIndex(0);
		m_pGSoundButton.setCurrentTileIndex(GameActivity.s_pDataMgr.m_bSound ? 0 : 2);
		m_pLockOrientationButton.setCurrentTileIndex(GameActivity.s_pDataMgr.m_bLock_Orientation ? 0 : 2);
		m_pMainMenuButton.setCurrentTileIndex(0);
	}
	
	public void ShowGameInfo()
	{
		m_bShowGameInfo = true;
		setVisible(true);
		// Without setIgnoreUpdate(false) the registered modifier would never advance, and the
		// panel would stay at scale 0.
		setIgnoreUpdate(false);
		SetAllButtonUp();
		
		// Scale resets to 0 and old modifiers are cleared, so every show starts the pop from
		// nothing rather than from where an earlier one stopped.
		setScale(0.0f);
		clearEntityModifiers();
		m_pSprModifier.reset();
		registerEntityModifier(m_pSprModifier);
	}
	
	public void HideGameInfo()
	{
		m_bShowGameInfo = false;
		setVisible(false);
		setIgnoreUpdate(true);
	}
	
	public void ResumeButton()
	{
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		m_pGameScene.ShowGameInfo(false);
	}
	
	public void SoundButton()
	{
		// The flag is flipped and saved before the click sound plays. The button's tile is redrawn
		// afterwards by SetAllButtonUp in the touch handler.
		GameActivity.s_pDataMgr.m_bSound = !GameActivity.s_pDataMgr.m_bSound;
		GameActivity.s_pDataMgr.SaveData();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
	}
	
	public void LockOrientationButton()
	{
		GameActivity.s_pDataMgr.m_bLock_Orientation = !GameActivity.s_pDataMgr.m_bLock_Orientation;
		GameActivity.s_pDataMgr.SaveData();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
	}
	
	public void MainMenuButton()
	{
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		// 터치는 업데이트 스레드에서 오므로 바로 호출
		m_pGameScene.BackMainScene(false);
	}
}
