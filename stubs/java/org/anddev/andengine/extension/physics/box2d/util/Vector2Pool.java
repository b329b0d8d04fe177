// Stand-in for the AndEngine GLES1 engine (no renderer): physics extension, a pool of Vector2.
package org.anddev.andengine.extension.physics.box2d.util;

import java.util.ArrayDeque;

import com.badlogic.gdx.math.Vector2;

public class Vector2Pool {
	private static final ArrayDeque<Vector2> POOL = new ArrayDeque<Vector2>();

	public static synchronized Vector2 obtain() {
		final Vector2 v = POOL.poll();
		return v != null ? v : new Vector2();
	}

	public static Vector2 obtain(float pX, float pY) { return obtain().set(pX, pY); }

	public static synchronized void recycle(Vector2 pVector) { POOL.push(pVector); }
}
