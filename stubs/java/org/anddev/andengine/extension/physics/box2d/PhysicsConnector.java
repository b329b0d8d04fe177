// Stand-in for the AndEngine GLES1 engine (no renderer): physics extension, copies a body's place onto its shape.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.util.MathUtils;

public class PhysicsConnector {
	final Shape mShape;
	final Body mBody;
	private final boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(Shape pShape, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
		mShape = pShape; mBody = pBody; mUpdatePosition = pUpdatePosition; mUpdateRotation = pUpdateRotation;
	}

	void onUpdate() {
		// The default ratio of 32 pixels a metre is always used; AndEngine's connector can also be
		// given its own ratio.
		final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		if (mUpdatePosition) {
			final Vector2 p = mBody.getPosition();
			mShape.setPosition(p.x * ratio - mShape.getWidth() / 2, p.y * ratio - mShape.getHeight() / 2);
		}
		if (mUpdateRotation) mShape.setRotation(MathUtils.radToDeg(mBody.getAngle()));
	}
}
