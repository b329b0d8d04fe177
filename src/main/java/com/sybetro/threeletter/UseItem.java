/*
 * Shows one collected item in an item slot as three stacked sprites: the item image, its selected
 * image and a cover that receives touches. EquipGetItem copies the type, slot and position from a
 * GetItem and shows the entity. Touch then deselects the item, uses a pause or clear item, or
 * selects any other type. Using an item fades all three sprites out over 0.5 s; when the cover's
 * fade ends, the slot is reported to the GameScene and Recycle runs. While m_iItemSlot is -1 the
 * entity holds no item and Touch ignores it.
 */
package com.sybetro.threeletter;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.FadeOutModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;

public class UseItem extends Entity
{
    //---------------------------------------------------
    // 변수
    //---------------------------------------------------
    GameScene  m_pGameScene;

    Sprite      m_pItem;
    Sprite      m_pItemSelect;
    Sprite      m_pItemCover;

    int         m_iType;    
    
    int         m_iItemSlot;
    
    boolean     m_bUseItem;
    boolean     m_bSelect;
    
    //---------------------------------------------------
    // 이펙트 변수
    //---------------------------------------------------
    FadeOutModifier    m_pCoverFadeOutModifier;
    FadeOutModifier    m_pSelectFadeOutModifier;
    FadeOutModifier    m_pItemFadeOutModifier;

    //---------------------------------------------------
    // 생성자
    //---------------------------------------------------
    public UseItem( GameScene pGameScene )
    {
        this.m_pGameScene = pGameScene;
        
        m_iType   = 0;

        // The item and selected regions are cloned because SetType moves their texture position
        // for this entity alone; the cover region is shared and never moved.
        m_pItem = new Sprite( 0, 0, GameActivity.s_pTextureMgr.m_pTR_Item.clone() );
        attachChild( m_pItem );
        
        m_pItemSelect = new Sprite( 0, 0, GameActivity.s_pTextureMgr.m_pTR_ItemSelect.clone() );
        attachChild( m_pItemSelect );

        m_pItemCover = new Sprite( 0, 0, GameActivity.s_pTextureMgr.m_pTR_ItemCover );
        attachChild( m_pItemCover );
        
        m_pItem.setBlendFunction  ( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
        m_pItemSelect.setBlendFunction  ( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
        m_pItemCover.setBlendFunction   ( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );

        // 아이템이 사라지는데 걸리는 시간, 끝나면 슬롯 사용 후 재사용 초기화
        m_pCoverFadeOutModifier = new FadeOutModifier( 0.5f, new IEntityModifier.IEntityModifierListener()
        {
             public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
             {
                // Only the cover's fade has a listener, so the scene hears of the slot once per
                // use; Recycle then restores alpha and resets the three fades so they can be
                // registered again.
                m_pGameScene.UseItemSlot( m_iItemSlot );
                Recycle();
             }
        } );
        
        m_pSelectFadeOutModifier = new FadeOutModifier( 0.5f );        
        m_pItemFadeOutModifier = new FadeOutModifier( 0.5f );        

        // Starts hidden and unselected, with slot -1, until EquipGetItem fills it.
        Recycle();
    }

    public void SetType( int iType )
    {
    	// An unchanged type skips the texture move. Each type is a row 32 units lower, e.g. type 3
    	// puts the item at y 96 and the selected image at y 96 + 289 = 385.
    	if ( m_iType == iType ) return;
        
        m_iType = iType;

        m_pItem.getTextureRegion().setTexturePosition  ( 0, m_iType * 32 );
        m_pItemSelect.getTextureRegion().setTexturePosition  ( 0, m_iType * 32 + 289 );
    }
    
    public void SetShow( boolean bShow )
    {
        // Hiding also sets ignore-update, so modifiers on the entity and its children stop
        // advancing while it is hidden.
        setIgnoreUpdate( !bShow );
        setVisible( bShow );
    }
    
    public void EquipGetItem( GetItem pGetItem )
    {
        SetType( pGetItem.m_iType );
        m_iItemSlot = pGetItem.m_iItemSlotPos;
        setPosition( pGetItem.getX(), pGetItem.getY() );
        SetShow( true );
    }
    
    //---------------------------------------------------
    // 재사용 전 초기화
    //---------------------------------------------------
    public void Recycle()
    {
        // Clears every running modifier, then resets the reused fades, which end with the sprites
        // at alpha 0, so the next UseItemSlot can fade from full opacity again.
        clearEntityModifiers();

        m_pItem.clearEntityModifiers();
        m_pItemSelect.clearEntityModifiers();
        m_pItemCover.clearEntityModifiers();

        m_pCoverFadeOutModifier.reset();
        m_pSelectFadeOutModifier.reset();
        m_pItemFadeOutModifier.reset();

        m_pItem.setAlpha     ( 1.0f );
        m_pItemSelect.setAlpha     ( 1.0f );
        m_pItemCover.setAlpha      ( 1.0f );
              
        m_bUseItem = false;

        SetShow( false );
        SetSelect( false );
        
        m_iItemSlot = -1;
    }
    
    public void SetSelect( boolean bSelect )
    {
        m_bSelect = bSelect;
        
        // The item and selected images swap, so exactly one of them is visible and updated at a
        // time.
        m_pItem.setIgnoreUpdate( m_bSelect );        
        m_pItem.setVisible( !m_bSelect );
        
        m_pItemSelect.setIgnoreUpdate( !m_bSelect );
        m_pItemSelect.setVisible( m_bSelect );
    }
    
    public void Touch( float fX, float fY )
    {
        if ( m_iItemSlot == -1 ) return;
        
        if ( m_pItemCover.contains(fX, fY) )
        {
            // A touch on the cover of an item that is already selected only deselects it, whatever
            // its type.
            if ( m_bSelect )
            {
                SetSelect( false );
                return;
            }
            
            switch( m_iType )
            {
            case GetItem.ITEM_PAUSE:
            	
                 // The pause item is used only while the game is not paused, and using it pauses the game.
                 if ( m_pGameScene.IsPause() ) return;
                 
                 UseItemSlot();
                 
                 m_pGameScene.Pause();
                 break;
                 
            case GetItem.ITEM_CLEAR:
            	 // The clear item clears every letter and sets the scene's item lock. It is refused while
            	 // that lock is held.
            	 if ( m_pGameScene.IsUseItemLock() ) return;
            	
            	 UseItemSlot();
            	 
            	 m_pGameScene.AllClearXylitol();
            	 m_pGameScene.UseItemLock();
            	 break;
                
            // Other types are not used here. They only become selected, with the select sound.
            default:
                 GameActivity.s_pSound.Play( GameActivity.s_pSound.SND_SELECT );
            	 SetSelect( true );
            	 break;
            }
            
            return;
        }
        
        // A touch outside the cover drops the selection.
        if ( m_bSelect ) SetSelect( false );
    }

    public void UseItemSlot()
    {
    	m_bUseItem = true;
        
        m_pItem.registerEntityModifier(m_pItemFadeOutModifier);
        m_pItemSelect.registerEntityModifier( m_pSelectFadeOutModifier );
        m_pItemCover.registerEntityModifier ( m_pCoverFadeOutModifier );
    }
    
    public void SetSlotPos( int iSlotPos )
    {
        if ( m_iItemSlot == iSlotPos ) return;
    	
    	m_iItemSlot = iSlotPos;
    	
        // Slides from the current x to slot * 40 + 36 over 0.7 s, e.g. slot 2 gives 116; an
        // unchanged slot starts no slide.
        registerEntityModifier( new MoveXModifier( 0.7f, getX(), m_iItemSlot * 40 + 36 ) );
    }
}
