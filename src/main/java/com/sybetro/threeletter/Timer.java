/*
 * Shows a text timer with a black copy one pixel lower as a drop shadow. On pause it blinks the
 * timer for a fixed time and then tells the GameScene to end the pause. SetText updates both
 * copies, and ReleaseTimer cancels a running blink.
 */
package com.sybetro.threeletter;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.LoopModifier;

public class Timer extends Entity
{
	ChangeableText m_pTimerBG;
	ChangeableText m_pTimer;
	GameScene m_pGameScene;
	
	Timer(GameScene pScene)
	{
		m_pGameScene = pScene;
		
		// Both texts hold at most 6 characters. The black one is attached first and sits one pixel
		// lower, so it draws as a shadow under the white one.
		m_pTimerBG = new ChangeableText(278, 51, GameActivity.s_pGameFont, "", 6);
		m_pTimerBG.setColor(0, 0, 0);
		attachChild(m_pTimerBG);
		
		m_pTimer = new ChangeableText(278, 50, GameActivity.s_pGameFont, "", 6);
		m_pTimer.setColor(1, 1, 1);
		attachChild(m_pTimer);
	}
	
	public void SetText(String strText)
	{
		m_pTimer.setText(strText);
		m_pTimerBG.setText(strText);
	}
	
	public void InitTimer()
	{
		// Restores visibility, since a blink stopped by ReleaseTimer can leave the timer hidden.
		setVisible(true);
	}
	
	public void ReleaseTimer()
	{
		clearEntityModifiers();
	}
	
	public void PauseTimer()
	{
		// Clearing first keeps a repeated pause from stacking two loops and calling PauseEnd
		// twice.
		ReleaseTimer();		
		
		// Blink the timer for 19 half-second loops, then end the pause
		registerEntityModifier( new LoopEntityModifier(
			new IEntityModifier.IEntityModifierListener()
			{
				@Override
				public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
					m_pGameScene.PauseEnd();
				}
			},
			19,
			new LoopEntityModifier.ILoopEntityModifierListener() {
				@Override
				public void onLoopFinished(
					LoopModifier<IEntity> pLoopModifier, int pLoop) {
					if ( pLoop % 2 == 1 )
					{
						setVisible(false);
					}
					else
					{
						setVisible(true);
					}
				}},
			new DelayModifier(0.5f) ));		
	}
}
