// Stand-in for the AndEngine GLES1 engine (no renderer): the game activity base: engine, touch view, accelerometer.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private SensorEventListener mSensorListener;

	public abstract Engine onLoadEngine();
	public abstract void onLoadResources();
	public abstract Scene onLoadScene();
	public abstract void onLoadComplete();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		setContentView(new TouchView(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// In this stub the resources, the scene and onLoadComplete are all loaded here in
		// onCreate, whereas AndEngine's GLES1 activity loads them once, on the first resume that
		// has window focus, just before it starts the engine.
		onLoadResources();
		mEngine.setScene(onLoadScene());
		onLoadComplete();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	public Engine getEngine() { return mEngine; }
	public void runOnUpdateThread(Runnable pRunnable) { mEngine.runOnUpdateThread(pRunnable); }

	public boolean enableAccelerometerSensor(final IAccelerometerListener pListener) {
		final SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		final Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) return false;
		disableAccelerometerSensor();
		mSensorListener = new SensorEventListener() {
			public void onSensorChanged(SensorEvent pEvent) {
				pListener.onAccelerometerChanged(new AccelerometerData(pEvent.values[0], pEvent.values[1], pEvent.values[2]));
			}
			public void onAccuracyChanged(Sensor pSensor, int pAccuracy) { }
		};
		return sm.registerListener(mSensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerometerSensor() {
		if (mSensorListener == null) return false;
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(mSensorListener);
		mSensorListener = null;
		return true;
	}

	// Draws nothing; turns its touches into camera-coordinate TouchEvents for the shown scene.
	private class TouchView extends View {
		TouchView(Context pContext) { super(pContext); }

		@Override
		public boolean onTouchEvent(MotionEvent pEvent) {
			final Scene scene = mEngine.getScene();
			if (scene != null) {
				final Camera camera = mEngine.getCamera();
				final float w = getWidth() == 0 ? camera.getWidth() : getWidth();
				final float h = getHeight() == 0 ? camera.getHeight() : getHeight();
				scene.onSceneTouchEvent(TouchEvent.obtain(pEvent.getX() * camera.getWidth() / w, pEvent.getY() * camera.getHeight() / h, pEvent.getActionMasked()));
			}
			return true;
		}
	}
}
