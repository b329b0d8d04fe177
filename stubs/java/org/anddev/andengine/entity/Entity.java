// Stand-in for the AndEngine GLES1 engine (no renderer): an entity: transform, colour, children, modifiers; no drawing.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX, mY, mRotation;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected int mBlendSource, mBlendDestination;
	protected boolean mVisible = true, mIgnoreUpdate;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mModifiers = new ArrayList<IEntityModifier>();

	public Entity() { }
	public Entity(float pX, float pY) { mX = pX; mY = pY; }

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public float getRotation() { return mRotation; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }
	public void setScale(float pScale) { mScaleX = mScaleY = pScale; }
	public void setScale(float pScaleX, float pScaleY) { mScaleX = pScaleX; mScaleY = pScaleY; }
	public void setScaleX(float pScaleX) { mScaleX = pScaleX; }
	public float getScaleCenterX() { return mScaleCenterX; }
	public float getScaleCenterY() { return mScaleCenterY; }
	public void setScaleCenter(float pX, float pY) { mScaleCenterX = pX; mScaleCenterY = pY; }
	public void setScaleCenterX(float pX) { mScaleCenterX = pX; }
	public float getAlpha() { return mAlpha; }
	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
	public void setColor(float pRed, float pGreen, float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getBlue() { return mBlue; }
	public void setBlendFunction(int pSource, int pDestination) { mBlendSource = pSource; mBlendDestination = pDestination; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public boolean isIgnoreUpdate() { return mIgnoreUpdate; }
	public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }

	// An entity may sit under several parents (the shared background); the last attach wins here.
	public IEntity getParent() { return mParent; }
	public void setParent(IEntity pParent) { mParent = pParent; }

	public void attachChild(IEntity pEntity) {
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) return false;
		if (pEntity.getParent() == this) pEntity.setParent(null);
		return true;
	}

	public IEntity getChild(int pIndex) { return mChildren.get(pIndex); }
	public int getChildCount() { return mChildren.size(); }
	public IEntity getFirstChild() { return mChildren.get(0); }
	public IEntity getLastChild() { return mChildren.get(mChildren.size() - 1); }

	public void registerEntityModifier(IEntityModifier pModifier) { mModifiers.add(pModifier); }
	public boolean unregisterEntityModifier(IEntityModifier pModifier) { return mModifiers.remove(pModifier); }
	public void clearEntityModifiers() { mModifiers.clear(); }

	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) onManagedUpdate(pSecondsElapsed);
	}

	// Lists may change from inside listeners: iterate snapshots, skip modifiers removed meanwhile.
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!mModifiers.isEmpty()) {
			for (IEntityModifier m : mModifiers.toArray(new IEntityModifier[0])) {
				if (!mModifiers.contains(m)) continue;
				m.onUpdate(pSecondsElapsed, this);
				// Drops each finished modifier at once, unlike AndEngine's modifier list, which
				// removes one only when its remove-when-finished flag is set.
				if (m.isFinished()) mModifiers.remove(m);
			}
		}
		// Only modifiers and children are updated here; AndEngine's Entity also runs its
		// registered update handlers at this step.
		if (!mChildren.isEmpty()) {
			for (IEntity child : mChildren.toArray(new IEntity[0])) child.onUpdate(pSecondsElapsed);
		}
	}
}
