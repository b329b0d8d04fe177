// Stand-in for the AndEngine GLES1 engine (no renderer): an entity of the scene tree.
package org.anddev.andengine.entity;

import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Declares only what this stub's Entity implements; AndEngine's IEntity also declares members such
 * as update-handler registration.
 */
public interface IEntity {
	float getX();
	float getY();
	void setPosition(float pX, float pY);
	float getRotation();
	void setRotation(float pRotation);
	float getScaleX();
	float getScaleY();
	void setScale(float pScale);
	void setScale(float pScaleX, float pScaleY);
	void setScaleX(float pScaleX);
	float getScaleCenterX();
	float getScaleCenterY();
	void setScaleCenter(float pX, float pY);
	void setScaleCenterX(float pX);
	float getAlpha();
	void setAlpha(float pAlpha);
	void setColor(float pRed, float pGreen, float pBlue);
	float getRed();
	float getGreen();
	float getBlue();
	void setBlendFunction(int pSource, int pDestination);
	boolean isVisible();
	void setVisible(boolean pVisible);
	boolean isIgnoreUpdate();
	void setIgnoreUpdate(boolean pIgnoreUpdate);
	IEntity getParent();
	void setParent(IEntity pParent);
	void attachChild(IEntity pEntity);
	boolean detachChild(IEntity pEntity);
	IEntity getChild(int pIndex);
	int getChildCount();
	IEntity getFirstChild();
	IEntity getLastChild();
	void registerEntityModifier(IEntityModifier pModifier);
	boolean unregisterEntityModifier(IEntityModifier pModifier);
	void clearEntityModifiers();
	void onUpdate(float pSecondsElapsed);
}
