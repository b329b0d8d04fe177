// Stand-in for the AndEngine GLES1 engine (no renderer): a sized entity that can be a touch area.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements Scene.ITouchArea {
	protected float mWidth, mHeight;

	public Shape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		setScaleCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getWidthScaled() { return mWidth * mScaleX; }
	public float getHeightScaled() { return mHeight * mScaleY; }

	// Scene = a * local + b per axis: each level adds its position, scaled about its scale centre
	// (rotation ignored). Returns {ax, bx, ay, by}.
	private float[] sceneTransform() {
		float ax = 1, bx = 0, ay = 1, by = 0;
		for (IEntity e = this; e != null; e = e.getParent()) {
			final float sx = e.getScaleX(), sy = e.getScaleY();
			ax *= sx; bx = bx * sx + e.getX() + e.getScaleCenterX() * (1 - sx);
			ay *= sy; by = by * sy + e.getY() + e.getScaleCenterY() * (1 - sy);
		}
		return new float[] { ax, bx, ay, by };
	}

	public boolean contains(float pX, float pY) {
		final float[] t = sceneTransform();
		final float x0 = t[1], x1 = t[0] * mWidth + t[1], y0 = t[3], y1 = t[2] * mHeight + t[3];
		return pX >= Math.min(x0, x1) && pX <= Math.max(x0, x1) && pY >= Math.min(y0, y1) && pY <= Math.max(y0, y1);
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		final float[] t = sceneTransform();
		return new float[] { t[0] == 0 ? 0 : (pX - t[1]) / t[0], t[2] == 0 ? 0 : (pY - t[3]) / t[2] };
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
