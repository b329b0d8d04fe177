// Stand-in for the AndEngine GLES1 engine (no renderer): physics extension, the list of connectors.
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.Shape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	public Body findBodyByShape(Shape pShape) {
		for (PhysicsConnector c : this) if (c.mShape == pShape) return c.mBody;
		return null;
	}
}
