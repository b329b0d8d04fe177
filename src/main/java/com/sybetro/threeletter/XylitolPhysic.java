/*
 * Draws a single letter tile with no item, selection or animation: a sprite with a letter child
 * whose region is cloned, so each instance can show its own letter. SetAlphabetIndex sets the
 * rotation to 0 and moves the letter texture on the same grid as Xylitol, 23 letters per column in
 * 44-unit cells; it skips the move when the index is unchanged.
 */
package com.sybetro.threeletter;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class XylitolPhysic extends Sprite 
{
    //---------------------------------------------------
    // 변수
    //---------------------------------------------------  
    int             m_iAlphabet;
    TextureRegion   m_pTR_Alphabet;    
    Sprite          m_pAlphabet;

    //---------------------------------------------------
    // 생성자
    //---------------------------------------------------
    public XylitolPhysic( float fPosX, float fPosY, TextureRegion pTR )
    {
        super( fPosX, fPosY, pTR );
        
        setBlendFunction  ( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
        
        m_iAlphabet = 0;
        
        m_pTR_Alphabet = GameActivity.s_pTextureMgr.m_pTR_Alphabet.clone();
        
        m_pAlphabet = new Sprite( 0, 0, m_pTR_Alphabet );
        attachChild( m_pAlphabet );
    }

    //---------------------------------------------------
    // 알파벳 텍스쳐 인덱스 변경
    //---------------------------------------------------
    public void SetAlphabetIndex( int iIndex )
    {
        // 회전각 초기화
        setRotation( 0 );
        
        // 만들려는 알파벳이 현재 알파벳과 같을 경우
        if ( m_iAlphabet == iIndex ) return;
        
        // 일단 백업
        m_iAlphabet = iIndex;
        
        // 텍스쳐 변경 ( 한 줄에 23개, 44 크기 )
        m_pTR_Alphabet.setTexturePosition  ( m_iAlphabet / 23 * 44, ( m_iAlphabet % 23 ) * 44 );
    }
}
