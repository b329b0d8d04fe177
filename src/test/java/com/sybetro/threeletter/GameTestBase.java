package com.sybetro.threeletter;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import standin.GameServers;

/** Starts the game the way a device does, with the servers' stand-in on loopback, and drives it like a player. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
	static GameServers s_pServers;
	ActivityController<GameActivity> m_pController;
	GameActivity m_pActivity;
	Sensor m_pSensor;

	@BeforeClass
	public static void StartServers()
	{
		s_pServers = GameServers.start();
		s_pServers.useAsProxy();
	}

	@AfterClass
	public static void StopServers()
	{
		s_pServers.stop();
	}

	@Before
	public void AddSensor()
	{
		SensorManager pManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		m_pSensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(pManager).addSensor(m_pSensor);
		Xylitol.s_iRotation = 0;
	}

	/** Starts GameActivity and waits past the loading screen. */
	GameActivity Start()
	{
		m_pController = Robolectric.buildActivity(GameActivity.class).setup();
		m_pActivity = m_pController.get();
		Idle(2.5);
		return m_pActivity;
	}

	/** Start on the main menu: the game scene shows. */
	GameScene StartGame()
	{
		Touch(160, 320);
		Idle(0.5);
		assertSame(GameActivity.s_pGameScene, m_pActivity.getEngine().getScene());
		return GameActivity.s_pGameScene;
	}

	static void Idle(double fSec)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (fSec * 1000)));
	}

	/** Waits for a background thread (network) and lets the main looper run what it posted. */
	static void Wait(long lMillis)
	{
		try { Thread.sleep(lMillis); } catch (InterruptedException e) { }
		Idle(0.1);
	}

	View RenderView()
	{
		return ((ViewGroup) m_pActivity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A finger going down and up at (x, y) in the 320x480 camera, then one frame. */
	void Touch(float x, float y)
	{
		TouchAction(x, y, MotionEvent.ACTION_DOWN);
		TouchAction(x, y, MotionEvent.ACTION_UP);
		Idle(0.05);
	}

	void TouchAction(float x, float y, int iAction)
	{
		View pView = RenderView();
		float fX = pView.getWidth() > 0 ? x * pView.getWidth() / 320 : x;
		float fY = pView.getHeight() > 0 ? y * pView.getHeight() / 480 : y;
		long lNow = SystemClock.uptimeMillis();
		pView.dispatchTouchEvent(MotionEvent.obtain(lNow, lNow, iAction, fX, fY, 0));
	}

	void Back()
	{
		m_pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		m_pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Idle(0.05);
	}

	void Tilt(float x, float y, float z)
	{
		SensorManager pManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(pManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(m_pSensor)
				.setValues(new float[]{x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}
}
