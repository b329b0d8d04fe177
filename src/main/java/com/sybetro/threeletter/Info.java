/*
 * Info panel sprite with a version label and a button that opens an external page. The label is a
 * black copy set one pixel right and down and added first, under a white copy, and both show "Ver"
 * plus the package versionName. ShowInfo toggles visibility and updates together and, when
 * showing, replays a pop-in scale sequence. The button answers touches only while the panel is
 * shown.
 */
package com.sybetro.threeletter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Info extends Sprite
{
	int								m_iButtonClicked;
	
	ChangeableText					m_pVersionLabel;
	ChangeableText					m_pVersionLabelBG;
	TiledSprite						m_pMoreAppsButton;
	
	/**
	 * Set only by ShowInfo; while it is false the button returns false, so its touches are not
	 * consumed.
	 */
	boolean							m_bShowInfo;
		
	SequenceEntityModifier			m_pSprModifier;
	
	public Info(float pX, float pY, TextureRegion pTR)
	{
		super(pX, pY, pTR);
		
		m_pMoreAppsButton	=	new TiledSprite(32, 108, GameActivity.s_pTextureMgr.m_pTR_MoreAppsButton){	
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{	
				if(m_bShowInfo == false)
				{
					// Returning false lets the touch pass on to other touch areas.
					return false;
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					m_iButtonClicked		=	1;
					setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					// Opens the page only when the press started on this button.
					if(m_iButtonClicked == 1)
					{
						MoreAppsButton();
					}
					SetAllButtonUp();
				}
				
				return true;
			}
		};
		
		attachChild(m_pMoreAppsButton);
		
		// The text holds at most 10 characters, and "Ver " leaves six of them for the version
		// name.
		m_pVersionLabelBG			=	new ChangeableText(161, 77, GameActivity.s_pGameFont, "", 10);
		m_pVersionLabelBG.setColor(0, 0, 0);
		attachChild(m_pVersionLabelBG);
		
		m_pVersionLabel				=	new ChangeableText(160, 76, GameActivity.s_pGameFont, "", 10);
		m_pVersionLabel.setColor(1.0f, 1.0f, 1.0f);
		attachChild(m_pVersionLabel);
		
		try
		{
			PackageInfo pkginfo = GameActivity.s_pGameActivity.getPackageManager().getPackageInfo(GameActivity.s_pGameActivity.getPackageName(), 0);
		    String gameVersion = pkginfo.versionName;
			
			String version				=	String.format("Ver %s", gameVersion);	
			
			m_pVersionLabelBG.setText(version);
			m_pVersionLabel.setText(version);
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			// If the package lookup fails, both labels fall back to "Ver 1.0".
			m_pVersionLabelBG.setText("Ver 1.0");
			m_pVersionLabel.setText("Ver 1.0");
			
			e.printStackTrace();
		}
		
		// Pops in from 0 to 1.05, back down to 0.95, then settles at 1.0, taking 0.35 seconds in
		// total.
		m_pSprModifier			=	new SequenceEntityModifier(new ScaleModifier(0.15f, 0.0f, 1.05f), new ScaleModifier(0.1f, 1.05f, 0.95f), new ScaleModifier(0.1f, 0.95f, 1.0f));

	}
	
	public void SetAllButtonUp()
	{
		m_iButtonClicked		=	0;
		
		m_pMoreAppsButton.setCurrentTileIndex(0);
	}
	
	public void MoreAppsButton()
	{
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		
		// Opens the link with an ACTION_VIEW intent started from the game activity.
		GameActivity.s_pGameActivity.startActivity(new Intent(Intent.ACTION_VIEW, 
				Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio")));
	}
	
	public void ShowInfo(boolean bShow)
	{
		m_bShowInfo			=	bShow;
		
		setVisible(m_bShowInfo);
		setIgnoreUpdate(!m_bShowInfo);
		
		if(m_bShowInfo)
		{
			SetAllButtonUp();
			// A scale of 0 keeps the panel unseen until the first scale step runs.
			setScale(0.0f);
			
			clearEntityModifiers();
			// The single sequence is reused, so it is reset after the old modifiers are cleared,
			// before each show.
			m_pSprModifier.reset();
			
			registerEntityModifier(m_pSprModifier);
		}
	}
}
