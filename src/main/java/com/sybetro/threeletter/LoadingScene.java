/*
 * Loading screen that shows the background and starts the game's loading through a Handler
 * message. This means GameActivity.Loading runs in a later pass of the message loop rather than
 * inside the constructor. LoadingDone then waits two seconds before leaving for the main scene.
 */
package com.sybetro.threeletter;

import android.os.Handler;
import android.os.Message;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;

public class LoadingScene extends MySceneBase
{
	private Sprite					m_pSprite;
	
	public LoadingScene()
	{
		super(1);
		
		// The scene background is turned off, leaving the sprite as the backdrop.
		setBackgroundEnabled(false);
		
		m_pSprite			=	new Sprite(0, 0, s_pTR_Bg);
		getFirstChild().attachChild(m_pSprite);
		
		// The black rect on the last child draws above the sprite.
		getLastChild().attachChild(m_BlackRect);

		// m_Handler is a field initializer, so it is already set when this line runs.
		m_Handler.sendEmptyMessage(0);
	}
	
	public void LoadingDone()
	{
		// After a 2-second delay, plays the start sound, switches to the main scene, then shows the
		// interstitial ad.
		m_pSprite.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_START);
				GameActivity.s_pGameActivity.ChangeMainScene();
				GameActivity.s_pGameActivity.ShowInterstitialAd();
			}
			
		}, new DelayModifier(2)));
	}
	
	/**
	 * Created with the no-argument constructor, it is bound to the looper of the thread that
	 * builds the scene.
	 */
	public Handler m_Handler 	= new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			GameActivity.s_pGameActivity.Loading();
        }
	};
}
