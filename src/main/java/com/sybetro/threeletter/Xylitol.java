/*
 * Drives one letter tile on the board: a sprite with child sprites for the selection highlight,
 * the letter, a small item icon and a bomb animation. The static s_iRotation is the resting angle
 * that every tile shares; selecting a tile wobbles it around that angle, and UpdateRotation turns
 * it there by the shortest way. A new letter arrives in stages. NewXylitol waits 0.4 s.
 * NewXylitolSchedule1 picks a score-based letter, may roll an item and scales the tile up over 0.6
 * s. NewXylitolSchedule2 settles the angle, then releases m_bSelectLock. ClearXylitol and
 * BombXylitol play a removal animation, then start the same stages without the delay. While
 * m_bSelectLock is set, SetSelect and UpdateRotation do nothing.
 */
package com.sybetro.threeletter;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.LoopModifier;

public class Xylitol extends Sprite 
{
    /**
     * A single generator shared by all tiles for both item rolls in MakeItem.
     */
    static Random s_pRnd = new Random();  

    //---------------------------------------------------
    // 변수
    //---------------------------------------------------    
    static int      s_iRotation;

    int             m_iAlphabet;
    /**
     * -1 means no item; any other value picks the icon row in SetItem.
     */
    int             m_iItemType;
    boolean         m_bSelect;
    /**
     * Set while a new-letter, clear or bomb animation runs; without it, SetSelect(false) or
     * UpdateRotation would clear those modifiers midway.
     */
    boolean         m_bSelectLock;

    TextureRegion   m_pTR_Alphabet;
    
    Sprite          m_pXylitolSelect;
    Sprite          m_pAlphabet;
    
    Sprite          m_pItem;
    TextureRegion   m_pTR_Item;

    TiledSprite     m_pBomb;

    /**
     * Both are built once and reused for every new letter, so Recycle must reset them before they
     * are registered again.
     */
    DelayModifier   m_pNewModifier;
    ScaleModifier   m_pScaleModifier;
    
    //---------------------------------------------------
    // 생성자
    //---------------------------------------------------
    public Xylitol( float fPosX, float fPosY, TextureRegion pTR )
    {
        super( fPosX, fPosY, pTR );
        
        setBlendFunction  ( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
        
        m_iAlphabet = 0;
        m_iItemType = -1;
        
        m_pXylitolSelect = new Sprite( 0, 0, GameActivity.s_pTextureMgr.m_pTR_XylitolSelect );
        attachChild( m_pXylitolSelect );

        // Cloned so that moving this tile's letter texture does not move the letter on other
        // tiles.
        m_pTR_Alphabet = GameActivity.s_pTextureMgr.m_pTR_Alphabet.clone();
        m_pAlphabet = new Sprite( 0, 0, m_pTR_Alphabet );
        attachChild( m_pAlphabet );
        
        m_pTR_Item = GameActivity.s_pTextureMgr.m_pTR_Item.clone();
        m_pItem = new Sprite( 18.0f, -6.0f, m_pTR_Item );
        m_pItem.setBlendFunction  ( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
        m_pItem.setScale( 0.5f );
        m_pItem.setAlpha( 0.8f );
        attachChild( m_pItem );
        
        m_pBomb = new TiledSprite( 0, 0, GameActivity.s_pTextureMgr.m_pTR_Bomb.clone() );
        attachChild( m_pBomb );

        m_pNewModifier= new DelayModifier( 0.4f, new IEntityModifier.IEntityModifierListener(){
            @Override
            public void onModifierFinished( IModifier<IEntity> pModifier, IEntity pEntity  )
            {
                NewXylitolSchedule1();
            }} );
        
        m_pScaleModifier = new ScaleModifier( 0.6f, 0, 1.0f, new IEntityModifier.IEntityModifierListener(){
            @Override
            public void onModifierFinished( IModifier<IEntity> pModifier, IEntity pEntity  )
            {
                NewXylitolSchedule2();
            }} );
        
        // m_iItemType is -1 here, so this hides the icon.
        SetItem();
    }

    //---------------------------------------------------
    // 알파벳 텍스쳐 인덱스 변경
    //---------------------------------------------------
    public void SetAlphabetIndex( int iIndex, boolean bMakeItem )
    {
        // 회전각 초기화
        setRotation  ( s_iRotation );
        
        // InitSelect clears the selection without checking m_bSelectLock or touching modifiers.
        // Further down, an unchanged index keeps its texture; otherwise the letter moves to x =
        // index / 23 * 44, y = (index % 23) * 44, e.g. index 25 gives x 44, y 88.
        InitSelect( false );
        DeleteBombAni();

        // With bMakeItem the item is rolled anew; otherwise any existing item is dropped.
        if ( bMakeItem )
        {
            MakeItem();
        }
        else
        {
            m_iItemType = -1;
            SetItem();
        }
        
        // 만들려는 알파벳이 현재 알파벳과 같을 경우
        if ( m_iAlphabet == iIndex ) return;
        
        // 일단 백업
        m_iAlphabet = iIndex;
        
        // 텍스쳐 변경 ( 한 줄에 23개, 44 크기 )
        m_pTR_Alphabet.setTexturePosition  ( m_iAlphabet / 23 * 44, ( m_iAlphabet % 23 ) * 44 );
    }
    
    public int GetAlphabetIndex()
    {
        return m_iAlphabet;
    }
    
    public char GetAlphabet()
    {
        // Maps index 0 to 'A', index 2 to 'C', and so on by character code.
        return ( char )( 'A' + m_iAlphabet );
    }
    
    //---------------------------------------------------
    // 선택 이펙트 설정 ( 회전 상관없음 )
    //---------------------------------------------------
    public void InitSelect( boolean bSelect )
    {
        m_bSelect = bSelect;
        
        m_pXylitolSelect.setVisible( m_bSelect );
    }
    
    //---------------------------------------------------
    // 선택 이펙트 설정 ( 회전고려 )
    //---------------------------------------------------
    public void SetSelect( boolean bSelect )
    {
        if ( m_bSelectLock ) return;
        
        m_bSelect = bSelect;
        
        m_pXylitolSelect.setVisible( m_bSelect );
        
        // Selecting loops two 0.1 s turns, rest to rest + 4 and then rest + 4 to rest - 4, so the
        // tile keeps swinging around the shared angle.
        if ( m_bSelect )registerEntityModifier(  new LoopEntityModifier( new SequenceEntityModifier( 
                new RotationModifier( 0.1f, s_iRotation, s_iRotation + 4 ),
                new RotationModifier( 0.1f, s_iRotation + 4, s_iRotation - 4 ) ) ) );
        else
        {
            // Deselecting clears every modifier, the wobble loop included, then turns back to rest
            // in 0.1 s.
            clearEntityModifiers(); 
            registerEntityModifier( new RotationModifier( 0.1f, getRotation(), s_iRotation ) );
        }
    }
    
    //---------------------------------------------------
    // 재사용 전 초기화
    //---------------------------------------------------
    public void Recycle()
    {
        // Stops running modifiers, resets the two reused ones and hides the bomb at frame 0;
        // alpha, scale and the lock are left as they are.
        clearEntityModifiers();

        m_pNewModifier.reset();
        m_pScaleModifier.reset();
        
        m_pBomb.clearEntityModifiers();
        DeleteBombAni();
    }
    
    //---------------------------------------------------
    // 터치 체크
    //---------------------------------------------------
    public boolean Touch( float fX, float fY )
    {
        if ( contains( fX, fY ) )
        {
            return true;
        }
        
        return false;
    }
    
    //---------------------------------------------------
    // 회전각 최단각 기준으로 동기화
    //---------------------------------------------------
    public void UpdateRotation()
    {
        if ( m_bSelectLock ) return;
    	
        clearEntityModifiers(); 
        
        float fRot = getRotation();

        // Picks the equivalent target within 180 degrees of the current angle, so the turn never
        // goes the long way round.
        fRot = GetRotNearAngle( fRot, s_iRotation );

        // A selected tile turns for 0.3 s, waits 0.1 s, then SetSelect(true) restarts the wobble
        // around the new resting angle, because clearEntityModifiers stopped the old wobble.
        if ( m_bSelect )
        {
            registerEntityModifier( new SequenceEntityModifier( new IEntityModifier.IEntityModifierListener()
            {
                @Override
                public void onModifierFinished( IModifier<IEntity> pModifier, IEntity pItem )
                {
                    SetSelect( true );
                }
            }, new RotationModifier( 0.3f, getRotation(), fRot ), new DelayModifier( 0.1f ) ) );
        }
        else
        {
            registerEntityModifier( new RotationModifier( 0.3f, getRotation(), fRot ) );
        }
    }

    //---------------------------------------------------
    // 보이기 안보이기
    //---------------------------------------------------
    public void SetShow( boolean bShow )
    {
        setIgnoreUpdate( !bShow );
        setVisible( bShow );
    }
    
    //---------------------------------------------------
    // 복사
    //---------------------------------------------------
    public void CopyXylitol( Xylitol pXylitol )
    {
        // Alpha and scale are restored because the removal animations leave a tile at scale 0.
        SetShow( true );
        
        setAlpha( 1.0f );
        m_pAlphabet.setAlpha( 1.0f );
        setScale( 1.0f );
        setPosition( pXylitol.getX(), pXylitol.getY() );
        
        SetAlphabetIndex( pXylitol.GetAlphabetIndex(), false );
        setRotation( s_iRotation );

        // The item is copied only after SetAlphabetIndex, because that call with false drops the
        // item.
        m_iItemType = pXylitol.m_iItemType;
        SetItem();
    }
    
    //---------------------------------------------------
    // 즉시 새로운 알파벳으로 변경
    //---------------------------------------------------
    public void NewXylitolNoDelay()
    {
        // Skips the 0.4 s delay and Recycle; ClearXylitol and BombXylitol have already recycled
        // before their animations.
        m_bSelectLock = true;
        
        setRotation  ( s_iRotation );
        setScale( 0 );
        
        NewXylitolSchedule1();
    }
    
    //---------------------------------------------------
    // 새로운 알파벳으로 변경
    //---------------------------------------------------
    public void NewXylitol()
    {
        m_bSelectLock = true;
        
        Recycle();

        setRotation  ( s_iRotation );
        setScale( 0 );
        
        registerEntityModifier( m_pNewModifier );
    }

    //---------------------------------------------------
    // 스케쥴
    //---------------------------------------------------
    public void NewXylitolSchedule1()
    {
        // 스코어로부터 랜덤 떨어지는 알파벳
        SetAlphabetIndex( GameActivity.s_pLetter_Data.GetRandomLetter( GameActivity.s_pDataMgr.m_Score.GetInt() ), true );
        
        // The 0.1 s turn to rest and the 0.6 s scale-up from 0 to 1 run together; the scale-up's
        // listener then calls NewXylitolSchedule2.
        registerEntityModifier( new RotationModifier( 0.1f, getRotation(), s_iRotation ) );
        registerEntityModifier( m_pScaleModifier );
    }
    
    public void NewXylitolSchedule2()
    {
        registerEntityModifier( 
                new RotationModifier( 0.1f, getRotation(), s_iRotation, new IEntityModifier.IEntityModifierListener(){
                    @Override
                    public void onModifierFinished( IModifier<IEntity> pModifier, IEntity pEntity )
                    {
                        // The lock is released on the engine's update thread after the final 0.1 s
                        // turn, which ends the new-letter sequence.
                        GameActivity.s_pGameActivity.runOnUpdateThread( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                m_bSelectLock = false;
                            }} );
                    }} ) );
    }

    //---------------------------------------------------
    // 아이템 생성 ( 점수가 높을수록 확률 감소 )
    //---------------------------------------------------
    public void MakeItem()
    {
        // Starts with no item, so a failed roll leaves the icon hidden. The first roll, 0 to 99,
        // must fall below a percent that drops as the score rises: 15 below 1500, 14 from 1500 to
        // 2999, down to 6 from 700000 on. For example, score 4000 gives 13, so 13% of new letters
        // carry an item.
        m_iItemType = -1;
        
        int iRnd = s_pRnd.nextInt(100); 
        
        int iPercent = 0;
        
        int iScore = GameActivity.s_pDataMgr.m_Score.GetInt();
        
        if ( iScore < 1500 )
        {
            iPercent = 15;
        }
        else if ( iScore < 3000 )
        {
            iPercent = 14;
        }
        else if ( iScore < 5000 )
        {
            iPercent = 13;
        }
        else if ( iScore < 100000 )
        {
            iPercent = 12;
        }
        else if ( iScore < 150000 )
        {
            iPercent = 11;
        }
        else if ( iScore < 300000 )
        {
            iPercent = 10;
        }
        else if ( iScore < 350000 )
        {
            iPercent = 9;
        }
        else if ( iScore < 500000 )
        {
            iPercent = 8;
        }
        else if ( iScore < 700000 )
        {
            iPercent = 7;
        }
        else
        {
            iPercent = 6;
        }
        
        if ( iRnd < iPercent )
        {
            // A second roll picks the type: pause, add 20 and add 30 at 10% each; add 10, bomb,
            // column and row at 15% each; clear at 7%; add all at 3%. At score 2000, add all
            // appears on 0.14 * 0.03 = 0.42% of new tiles.
            iPercent = s_pRnd.nextInt(100);

            if ( iPercent < 10 )
            {
            	m_iItemType = GetItem.ITEM_PAUSE;
            }
            else if ( iPercent < 25 )
            {
            	m_iItemType = GetItem.ITEM_ADD_10;
            }
            else if ( iPercent < 35 )
            {
            	m_iItemType = GetItem.ITEM_ADD_20;
            }
            else if ( iPercent < 45 )
            {
            	m_iItemType = GetItem.ITEM_ADD_30;
            }
            else if ( iPercent < 48 )
            {
            	m_iItemType = GetItem.ITEM_ADD_ALL;
            }
            else if ( iPercent < 55 )
            {
            	m_iItemType = GetItem.ITEM_CLEAR;
            }
            else if ( iPercent < 70 )
            {
            	m_iItemType = GetItem.ITEM_BOMB;
            }
            else if ( iPercent < 85 )
            {
            	m_iItemType = GetItem.ITEM_COL;
            }
            else
            {
            	m_iItemType = GetItem.ITEM_ROW;
            }
        }
        
        SetItem();
    }

    //---------------------------------------------------
    // 아이템 데이터 설정
    //---------------------------------------------------
    public void SetItem()
    {
        // -1 hides and freezes the icon; any other type moves the icon's texture to y = type * 32,
        // e.g. type 4 gives 128.
        if ( m_iItemType == -1 )
        {
            m_pItem.setIgnoreUpdate( true );        
            m_pItem.setVisible( false );
        }
        else
        {
            m_pTR_Item.setTexturePosition  ( 0, m_iItemType * 32 );
            m_pItem.setIgnoreUpdate( false );
            m_pItem.setVisible( true );
        }
    }
    
    //---------------------------------------------------
    // 전체 삭제
    //---------------------------------------------------
    void ClearXylitol()
    {
        m_bSelectLock = true;
        
        Recycle();
        
        // The spin from the resting angle to 1800 degrees takes 0.5 s. Alongside it, the tile
        // waits 0.3 s, then shrinks to 0 in 0.3 s; only when the shrink ends does
        // NewXylitolNoDelay bring in a new letter.
        registerEntityModifier( new RotationModifier( 0.5f, s_iRotation, 1800.0f ) );
        
        registerEntityModifier( new SequenceEntityModifier(
                new IEntityModifier.IEntityModifierListener(){
                    @Override
                    public void onModifierFinished( IModifier<IEntity> pModifier, IEntity pEntity )
                    {
                        NewXylitolNoDelay();
                    }},
                new DelayModifier( 0.3f ),
                new ScaleModifier( 0.3f, getScaleX(), 0.0f ) ) );
    }
    
    //---------------------------------------------------
    // 폭탄으로 전체 삭제
    //---------------------------------------------------
    public void BombXylitol()
    {
        m_bSelectLock = true;
        
        Recycle();
        
        // Repeats a 0.05 s delay nine times and advances the bomb frame as each loop ends; after
        // the ninth loop, 0.45 s in, the tile drops to scale 0 and the bomb is hidden.
        LoopEntityModifier loopEntityModifier = new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                setScale(0);
                DeleteBombAni();
            }
         }, 9,
          new LoopEntityModifier.ILoopEntityModifierListener() {
          @Override
            public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop) {
              m_pBomb.nextTile();
          }
          }, 
          new DelayModifier( 0.05f ) );
        
        m_pBomb.setIgnoreUpdate( false );
        m_pBomb.setVisible( true );
        m_pBomb.registerEntityModifier( loopEntityModifier );
        
        // Meanwhile the tile shakes by up to 10 degrees either way, six times at 0.1 s each, 0.6 s
        // in all, so the new letter starts after the bomb animation has ended.
        registerEntityModifier( new LoopEntityModifier( new IEntityModifier.IEntityModifierListener(){
            @Override
            public void onModifierFinished( IModifier<IEntity> pModifier, IEntity pEntity )
            {
                NewXylitolNoDelay();
            }}, 6, new SequenceEntityModifier(
                new RotationModifier( 0.05f, s_iRotation, s_iRotation + 10 ),
                new RotationModifier( 0.05f, s_iRotation + 10, s_iRotation - 10 ) ) ) );
    }
    
    //---------------------------------------------------
    // 폭탄 애니 지우기
    //---------------------------------------------------
    public void DeleteBombAni()
    {
        // Rewinding to frame 0 makes the next BombXylitol start from the first frame.
        m_pBomb.setCurrentTileIndex( 0 );
        m_pBomb.setIgnoreUpdate( true );
        m_pBomb.setVisible( false );
    }

    //---------------------------------------------------
    // 동기화 회전각
    //---------------------------------------------------
    float GetRotNearAngle( float fCurrentAngle, float fRotation )
    {
        // Brings the difference into -180 to 180 with a single 360 step, e.g. current 10 and
        // target 350: 340 becomes -20, so the result is -10.
        float fSub = fRotation - fCurrentAngle;
        
        if (  fSub > 180.0f )
        {
            fSub -= 360.0f;
        }
        else if ( fSub < -180.0f )
        {
            fSub += 360.0f;
        }
        
        return fCurrentAngle + fSub;
    }
}
