/*
 * Base for the game's scenes. It keeps a background texture, region and sprite in static fields
 * shared by all scenes, a full-camera black rectangle that subclasses attach to dim the screen,
 * and a switch that blocks all scene touch dispatch until SetUseTouchEvent(true) is called.
 * ChangeBg and onEnterTransitionDidFinish are empty hooks that subclasses override.
 */
package com.sybetro.threeletter;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MySceneBase extends Scene
{
	public static TextureRegion	s_pTR_Bg;
	public static Texture		s_pTextureBg;
	public static Sprite		s_pSpriteBg;

	// 툭지 않고 사용할 것이 아니면 TRUE로
	boolean	m_bUseTouchEvent = false;
	
	// 화면을 덮는다.
	// Back키로 나가거나 할 때 화면이 어둡게
	Rectangle 	m_BlackRect;	
	
	public MySceneBase(int pLayerCount) 
	{
		super(pLayerCount);
		
		// The camera's size covers the whole screen.
		m_BlackRect = new Rectangle(0, 0, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
		m_BlackRect.setColor(0, 0, 0);
		m_BlackRect.setVisible(false);
	}
	
	public void SetUseTouchEvent(boolean bUse)
	{
		m_bUseTouchEvent = bUse;	
	}
	
	/**
	 * With the switch off, this returns false before Scene passes the touch to its touch areas or
	 * scene touch listener.
	 */
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
	{
		if(m_bUseTouchEvent == false)
			return false;
		
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
	
	public void ChangeBg(){};
	public void onEnterTransitionDidFinish(){};	
}
