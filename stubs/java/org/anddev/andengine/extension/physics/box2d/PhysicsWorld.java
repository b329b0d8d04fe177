// Stand-in for the AndEngine GLES1 engine (no renderer): physics extension, a Box2D World stepped each frame.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	private final World mWorld;
	private final PhysicsConnectorManager mConnectors = new PhysicsConnectorManager();

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) { mWorld = new World(pGravity, pAllowSleep); }

	public void setGravity(Vector2 pGravity) { mWorld.setGravity(pGravity); }
	public Body createBody(BodyDef pBodyDef) { return mWorld.createBody(pBodyDef); }
	public void registerPhysicsConnector(PhysicsConnector pConnector) { mConnectors.add(pConnector); }
	public PhysicsConnectorManager getPhysicsConnectorManager() { return mConnectors; }

	public void onUpdate(float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, 8, 8);
		for (PhysicsConnector c : mConnectors) c.onUpdate();
	}

	public void reset() { }
}
