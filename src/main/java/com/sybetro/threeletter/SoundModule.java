/*
 * Loads twelve sound effects into an array indexed by the SND_* values and plays them through an
 * Android Handler, so each play() runs on the thread whose looper the handler is bound to. Play()
 * drops a request when sound is off in the data manager or the index is out of range, and
 * otherwise throttles: a sound starts only if more than 150 ms have passed since the last accepted
 * one. Five sounds (end, wrong, timebar, game popup, start) always pass and reset that clock.
 */
package com.sybetro.threeletter;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.util.Debug;

public class SoundModule
{
	/**
	 * Instance constants used as indices into sound; SND_MAX is its length.
	 */
	public final int SND_START			= 0;
	public final int SND_BUTTON			= 1;
	public final int SND_LANG			= 2;
	public final int SND_GAME_POPUP		= 3;
	public final int SND_SELECT			= 4;
	public final int SND_TIMEBAR		= 5;
	public final int SND_ITEM			= 6;
	public final int SND_BOMB			= 7;
	public final int SND_ERASE			= 8;
	public final int SND_PAUSE			= 9;
	public final int SND_WRONG			= 10;
	public final int SND_END			= 11;
	public final int SND_MAX			= 12;
	
	/**
	 * Time in milliseconds of the last accepted Play request.
	 */
	long m_lSoundPlayTime				= 0;

	public Sound[] sound;
	public SoundModule(Engine mEngine)
	{
		sound = new Sound[SND_MAX];
		
		// All loads share one try, so the first IOException stops loading and every later entry
		// stays null.
		try {
			sound[SND_START]		= 	SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "sound/start.ogg");
			sound[SND_BUTTON]		= 	SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "sound/button.ogg");
			sound[SND_LANG]			= 	SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "sound/lang.ogg");
			sound[SND_GAME_POPUP]	= 	SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "sound/gamepopup.ogg");
			sound[SND_SELECT]		= 	SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "sound/select.ogg");
			sound[SND_TIMEBAR]		= 	SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "sound/timebar.ogg");
			sound[SND_ITEM]			= 	SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "sound/item.ogg");
			sound[SND_BOMB]			= 	SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "sound/bomb.ogg");
			sound[SND_ERASE]		= 	SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "sound/erase.ogg");
			sound[SND_PAUSE]		= 	SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "sound/pause.ogg");
			sound[SND_WRONG]		= 	SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "sound/wrong.ogg");
			sound[SND_END]			= 	SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), GameActivity.s_pGameActivity, "sound/end.ogg");

	    } 
	    catch (IOException e) 
	    {
            Debug.e("Error", e);
	    }
     }
	
	/**
	 * Created without a looper, so it binds to the looper of the thread that builds this
	 * SoundModule; msg.what carries the sound index.
	 */
	public Handler m_PlayHandler = new Handler() 
	{
	    public void handleMessage(Message msg) 
	    {
	        sound[msg.what].play();
	    }
	};	
	
	/**
	 * Synchronized so the check and update of m_lSoundPlayTime happen together when several
	 * threads call it.
	 */
	public synchronized void Play(int index)
	{
		if ( GameActivity.s_pDataMgr.m_bSound == false ) return;
		
		if ( index >= SND_MAX ) return;
		
		boolean bPlay = false;
		
		if         ( index == SND_END 		) bPlay = true;
		else if	   ( index == SND_WRONG 	) bPlay = true;
		else if	   ( index == SND_TIMEBAR 	) bPlay = true;
		else if	   ( index == SND_GAME_POPUP) bPlay = true;
		else if	   ( index == SND_START 	) bPlay = true;
		    
		long lTick = System.currentTimeMillis();
		// Example: a button sound accepted at 1000 ms; a select at 1100 fails (1000 is not below
		// 950) and is dropped; one at 1200 passes (1000 below 1050).
		if ( m_lSoundPlayTime < lTick - 150 || bPlay == true )
		{
			m_lSoundPlayTime = lTick;
			Message msg = new Message();
			msg.what = index;
			
			m_PlayHandler.sendMessage(msg);
		}
	}
}
