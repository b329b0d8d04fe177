/*
 * Animates one item icon from a board block to its destination and applies its effect when it
 * arrives. MoveSlot and MoveTimeBar each call Recycle and pick the texture row with SetType. Each
 * then places the sprite at an offset from the block chosen by Xylitol.s_iRotation, and runs a
 * rotation, a scale and the shared Bezier curve together. When the curve ends, its listener calls
 * Arrive, which passes time items to the GameScene as time particles and other items to an item
 * slot, or drifts and fades the icon when the slot position is past 6. SetGameScene must be called
 * before any flight ends, because Arrive uses m_pGameScene.
 */
package com.sybetro.threeletter;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.BezierModifier;
import org.anddev.andengine.entity.modifier.FadeOutModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class GetItem extends Sprite
{
	/**
	 * Type codes; SetType multiplies them by 32 to choose the texture row, so their order must
	 * match the rows of the item texture.
	 */
	public static final int ITEM_PAUSE			=	0;
	public static final int ITEM_ADD_10			=	1;
	public static final int ITEM_ADD_20			=	2;
	public static final int ITEM_ADD_30			=	3;
	public static final int ITEM_ADD_ALL		=	4;
	public static final int ITEM_CLEAR			=	5;
	public static final int ITEM_BOMB			=	6;
	public static final int ITEM_COL			=	7;
	public static final int ITEM_ROW			=	8;
	
	/**
	 * Count of the type codes above.
	 */
	public static final int ITEM_MAX			=	9;
	
	/**
	 * Current type; it starts as ITEM_PAUSE and decides what Arrive does.
	 */
	int					m_iType;
	/**
	 * Target slot from MoveSlot; values above 6 send the icon to x 276 and make Arrive fade it
	 * away instead of filling a slot.
	 */
	int					m_iItemSlotPos;
	
	/**
	 * These three are reused across flights, and Recycle resets them so they can be registered
	 * again.
	 */
	BezierModifier		m_pBezier;
	ScaleModifier		m_pScaleModifier;
	FadeOutModifier		m_pFadeOutModifier;
	
	GameScene			m_pGameScene;
	
	public GetItem(float pX, float pY, TextureRegion pTR)
	{
		super(pX, pY, pTR);
		
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
		
		m_iType								=	ITEM_PAUSE;
		
		SetShow(false);
		
		m_pScaleModifier					=	new ScaleModifier(0.3f, 1.65f, 1.0f);
		
		m_pFadeOutModifier					=	new FadeOutModifier(0.8f);
		
		// The end point is left at zero here and set for each flight; when the 0.8 second curve
		// finishes it triggers Arrive.
		m_pBezier							=	new BezierModifier(0.8f, 0, 0, 0, 0, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				Arrive();
			}
		});
	}
	
	public void SetType(int iType)
	{
		// An unchanged type leaves the texture region untouched.
		if(m_iType == iType)
		{
			return;
		}
		
		m_iType								=	iType;
		// Each type is a 32 pixel row; for example ITEM_BOMB (6) moves the region to y 192.
		getTextureRegion().setTexturePosition(0, (iType * 32));
	}
	
	public void SetShow(boolean bShow)
	{
		// A hidden item is skipped by updates as well as drawing, so its modifiers do not advance
		// while hidden.
		setIgnoreUpdate(!bShow);
		setVisible(bShow);
	}
	
	public void SetGameScene(GameScene pGameScene)
	{
		m_pGameScene						=	pGameScene;
	}
	
	public void MoveSlot(int iType, float fBlockX, float fBlockY, int iItemSlotPos)
	{
		// Clears modifiers from any earlier flight before the new ones are registered.
		Recycle();
		
		m_iItemSlotPos						=	iItemSlotPos;
		
		SetType(iType);
		
		float	fStartX, fStartY;
		
		// The start offset depends on the rotation; at rotation 0 a block at (100, 200) starts the
		// icon at (121, 191).
		if(Xylitol.s_iRotation == 270)
		{
			fStartX							=	fBlockX - 9;
			fStartY							=	fBlockY - 9;
		}
		else if(Xylitol.s_iRotation == 180)
		{
			fStartX							=	fBlockX - 9;
			fStartY							=	fBlockY + 21;
		}
		else if(Xylitol.s_iRotation == 90)
		{
			fStartX							=	fBlockX + 21;
			fStartY							=	fBlockY + 21;
		}
		else
		{
			fStartX							=	fBlockX + 21;
			fStartY							=	fBlockY - 9;
		}
		
		setPosition(fStartX, fStartY);
		setScale(0.65f);
		// The modifier below turns the icon from the board rotation to 0 over 0.3 seconds, while
		// the scale modifier takes it from 1.65 to 1.0.
		setRotation(Xylitol.s_iRotation);
		
		RotationModifier pRotationModifier			=	new RotationModifier(0.3f, Xylitol.s_iRotation, 0.0f);
		m_pBezier.SetStartPosition(fStartX, fStartY);
		// Both control points lie above the start, 70 and 20 pixels up, so the icon arcs upward
		// first.
		m_pBezier.SetControlPoint_1(fStartX, fStartY - 70);
		m_pBezier.SetControlPoint_2(fStartX, fStartY - 20);
		
		// Slots 0 to 6 sit 40 apart from x 36 on y 407, so slot 3 ends at (156, 407); any higher
		// position uses 276, the x of slot 6.
		if(m_iItemSlotPos <= 6)
		{
			m_pBezier.SetEndPosition(36 + (m_iItemSlotPos * 40), 407);
		}
		else
		{
			m_pBezier.SetEndPosition(276, 407);
		}
		
		registerEntityModifier(pRotationModifier);
		registerEntityModifier(m_pScaleModifier);
		registerEntityModifier(m_pBezier);	
		
		SetShow(true);
	}
	
	public void MoveTimeBar(int iType, float fBlockX, float fBlockY, float fEndX, float fEndY)
	{
		Recycle();
		
		SetType(iType);
		
		float	fStartX, fStartY;
		
		if(Xylitol.s_iRotation == 270)
		{
			fStartX							=	fBlockX - 9;
			fStartY							=	fBlockY - 9;
		}
		else if(Xylitol.s_iRotation == 180)
		{
			fStartX							=	fBlockX - 9;
			fStartY							=	fBlockY + 21;
		}
		else if(Xylitol.s_iRotation == 90)
		{
			fStartX							=	fBlockX + 21;
			fStartY							=	fBlockY + 21;
		}
		else
		{
			fStartX							=	fBlockX + 21;
			fStartY							=	fBlockY - 9;
		}
		
		setPosition(fStartX, fStartY);
		setScale(0.65f);
		setRotation(Xylitol.s_iRotation);
		
		RotationModifier pRotationModifier			=	new RotationModifier(0.3f, Xylitol.s_iRotation, 0.0f);
		
		// Only the time items get a new end point; for the other types the curve keeps the end
		// point it was last given.
		if(iType == ITEM_ADD_10 || iType == ITEM_ADD_20 || iType == ITEM_ADD_30 || iType == ITEM_ADD_ALL)
		{
			m_pBezier.SetEndPosition(fEndX, fEndY);
		}
		
		m_pBezier.SetStartPosition(fStartX, fStartY);
		// Here the control points lie below the start, so the curve dips down before heading to
		// the end point.
		m_pBezier.SetControlPoint_1(fStartX, fStartY + 70);
		m_pBezier.SetControlPoint_2(fStartX, fStartY + 20);
		
		registerEntityModifier(pRotationModifier);
		registerEntityModifier(m_pScaleModifier);
		registerEntityModifier(m_pBezier);
		
		SetShow(true);
	}
	
	public void Arrive()
	{
		// Runs from the Bezier listener with the sprite at the curve's end, so getX and getY give
		// the arrival point for the particle.
		switch(m_iType)
		{
			case ITEM_ADD_10:
				m_pGameScene.AddTimeParticle(10.0f, getX(), getY());
				SetShow(false);
				break;
			case ITEM_ADD_20:
				m_pGameScene.AddTimeParticle(20.0f, getX(), getY());
				SetShow(false);
				break;
			case ITEM_ADD_30:
				m_pGameScene.AddTimeParticle(30.0f, getX(), getY());
				SetShow(false);
				break;
			case ITEM_ADD_ALL:
				// ITEM_ADD_ALL passes 180 to AddTimeParticle.
				m_pGameScene.AddTimeParticle(180.0f, getX(), getY());
				SetShow(false);
				break;
			default:
				// Uses m_iItemSlotPos as it was left by the last MoveSlot call.
				if(m_iItemSlotPos <= 6)
				{
					// The scene receives this sprite itself, and the sprite is hidden afterwards.
					m_pGameScene.SetUseItemSlot(this);
					SetShow(false);
				}
				else
				{
					// No free slot: drift away while fading out
					MoveModifier pMoveModifier		=	new MoveModifier(0.8f, getX(), getX() + 50.0f, getY(), getY() + 50.0f, new IEntityModifier.IEntityModifierListener(){

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							SetShow(false);
						}
					});
					
					// The move and the fade each run for 0.8 seconds, and the move's listener
					// hides the sprite when done.
					registerEntityModifier(pMoveModifier);
					registerEntityModifier(m_pFadeOutModifier);
				}
				break;
		}		
	}
	
	public void Recycle()
	{
		clearEntityModifiers();
		m_pScaleModifier.reset();
		m_pBezier.reset();
		m_pFadeOutModifier.reset();
		// The fade-out can leave alpha at 0, so it is restored for the next flight.
		setAlpha(1);
	}
}
