// Stand-in for the AndEngine GLES1 engine (no renderer): a touch in camera coordinates.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;

	private final float mX, mY;
	private final int mAction;

	private TouchEvent(float pX, float pY, int pAction) { mX = pX; mY = pY; mAction = pAction; }

	/**
	 * Each call allocates a new event, whereas AndEngine takes its touch events from a pool and
	 * recycles them.
	 */
	public static TouchEvent obtain(float pX, float pY, int pAction) { return new TouchEvent(pX, pY, pAction); }

	public int getAction() { return mAction; }
	public boolean isActionDown() { return mAction == ACTION_DOWN; }
	public boolean isActionUp() { return mAction == ACTION_UP; }
	public boolean isActionMove() { return mAction == ACTION_MOVE; }
	public float getX() { return mX; }
	public float getY() { return mY; }
}
