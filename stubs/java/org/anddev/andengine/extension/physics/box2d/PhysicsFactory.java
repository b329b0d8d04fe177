// Stand-in for the AndEngine GLES1 engine (no renderer): physics extension, fixtures and box bodies (32 px a metre).
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.shape.Shape;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
		final FixtureDef fd = new FixtureDef();
		fd.density = pDensity;
		fd.restitution = pElasticity;
		fd.friction = pFriction;
		return fd;
	}

	// A box of the shape's scaled size, centred at the shape's centre.
	public static Body createBoxBody(PhysicsWorld pWorld, Shape pShape, BodyDef.BodyType pType, FixtureDef pFixtureDef) {
		final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		final BodyDef bd = new BodyDef();
		bd.type = pType;
		bd.position.set((pShape.getX() + pShape.getWidth() / 2) / ratio, (pShape.getY() + pShape.getHeight() / 2) / ratio);
		bd.angle = (float) Math.toRadians(pShape.getRotation());
		final Body body = pWorld.createBody(bd);
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidthScaled() / 2 / ratio, pShape.getHeightScaled() / 2 / ratio);
		pFixtureDef.shape = box;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = null;
		box.dispose();
		return body;
	}
}
