// Stand-in for the AndEngine GLES1 engine (no renderer): something run every frame.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
	void reset();
}
