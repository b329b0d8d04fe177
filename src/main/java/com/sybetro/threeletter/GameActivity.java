/*
 * AndEngine calls onLoadEngine, then onLoadResources, then onLoadScene. The LoadingScene built
 * there later calls Loading, which creates the managers and the four other scenes. Everything is
 * held in static fields, so scenes and managers reach each other through GameActivity without
 * passing references. m_pNowScene tracks the scene on screen and steers both the Back key and
 * onPause. Every scene switch goes through ChangeScene.
 */
package com.sybetro.threeletter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;

import com.sybetro.AdManager.AdManager;
import com.sybetro.AdManager.Notice;

import java.util.UUID;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The start. Builds the engine, the shared background and fonts, every manager and scene, and
 * switches between the scenes.
 */
public class GameActivity extends BaseGameActivity
{
	/**
	 * All scene coordinates use this logical 320x480 portrait space. RatioResolutionPolicy scales
	 * it to the screen and keeps the 2:3 ratio.
	 */
	static final int				CAMERA_WIDTH		= 320;
	static final int				CAMERA_HEIGHT		= 480;

	/**
	 * Set at the top of onLoadResources, so code that runs before then sees null.
	 */
	public static GameActivity		s_pGameActivity;
	public static TextureMgr		s_pTextureMgr;
	public static DataMgr			s_pDataMgr;
	public static SoundModule		s_pSound;
	public static Font				s_pGameFont;
	public static Font				s_pRankFont_White;
	public static LetterData		s_pLetter_Data;
	public static AdManager			s_pAdManager;

	public static LoadingScene		s_pLoadingScene;
	public static MainScene			s_pMainScene;
	public static GameScene			s_pGameScene;
	public static HighScoreScene	s_pHighScoreScene;
	public static FaceBookScene		s_pFaceBookScene;

	// 현재 보여주고 있는 씬
	MySceneBase						m_pNowScene;

	@Override
	public Engine onLoadEngine()
	{
		Camera pCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument turns on full screen. setNeedsSound must be set here for the engine
		// to be able to load sounds.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), pCamera).setNeedsSound(true));
	}

	@Override
	public void onLoadResources()
	{
		s_pGameActivity = this;

		// The shared background starts as the loading image; each scene's ChangeBg swaps it.
		MySceneBase.s_pTextureBg = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		MySceneBase.s_pTR_Bg = TextureRegionFactory.createFromResource(MySceneBase.s_pTextureBg, this, R.drawable.loading, 0, 0);
		MySceneBase.s_pSpriteBg = new Sprite(0, 0, MySceneBase.s_pTR_Bg);

		Texture pGameFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture pRankFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		s_pGameFont = new Font(pGameFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 18, true, Color.WHITE);
		s_pRankFont_White = new Font(pRankFontTexture, Typeface.DEFAULT, 13, true, Color.WHITE);
		mEngine.getTextureManager().loadTextures(MySceneBase.s_pTextureBg, pGameFontTexture, pRankFontTexture);

		// Before DataMgr: its DataEncrypt fields take the manager.
		s_pAdManager = new AdManager(this, Feature.APP_ID, Feature.IS_TSTORE);
		// With the flag off no Notice is built. The one that is built is not kept in any field.
		if (Feature.USES_NOTICE)
			new Notice(s_pAdManager);
	}

	@Override
	public Scene onLoadScene()
	{
		// LoadingScene's handler calls Loading once this returns.
		s_pLoadingScene = new LoadingScene();
		m_pNowScene = s_pLoadingScene;
		return s_pLoadingScene;
	}

	@Override
	public void onLoadComplete()
	{
	}

	///매니저와 씬 생성. TextureMgr는 스프라이트보다, DataMgr는 소리 재생보다 먼저.
	public void Loading()
	{
		s_pTextureMgr = new TextureMgr(mEngine);
		s_pDataMgr = new DataMgr();
		s_pLetter_Data = new LetterData();
		// The LetterData constructor has already chosen language 0; this switches the meanings to
		// the language DataMgr loaded.
		s_pLetter_Data.SetLanguage(s_pDataMgr.m_iLanguage);
		s_pSound = new SoundModule(mEngine);

		s_pMainScene = new MainScene();
		s_pGameScene = new GameScene();
		// Only GameScene has a separate Loading step, and it runs once here rather than on every
		// InitGame.
		s_pGameScene.Loading();
		s_pHighScoreScene = new HighScoreScene();
		s_pFaceBookScene = new FaceBookScene();

		s_pLoadingScene.LoadingDone();
	}

	public void ChangeMainScene()
	{
		ChangeScene(s_pMainScene);
	}

	public void ChangeGameScene()
	{
		ChangeScene(s_pGameScene);
	}

	public void ChangeHighScoreScene()
	{
		ChangeScene(s_pHighScoreScene);
	}

	public void ChangeFaceBookScene()
	{
		ChangeScene(s_pFaceBookScene);
	}

	/**
	 * Runs on the update thread, so the clean-up the old scene queued there (ReleaseMain,
	 * ReleaseGame) runs first and does not undo the new scene's sensor and handlers.
	 */
	void ChangeScene(final MySceneBase pScene)
	{
		runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The old scene stops taking touches first, and the new one takes them only after
				// setScene and onEnterTransitionDidFinish, so no scene gets touches while half set
				// up.
				m_pNowScene.SetUseTouchEvent(false);
				pScene.ChangeBg();

				// Each scene's Init runs before setScene, so its first drawn frame already shows
				// the reset state. A scene not listed here gets no Init.
				if (pScene == s_pMainScene)				s_pMainScene.InitMain();
				else if (pScene == s_pGameScene)		s_pGameScene.InitGame();
				else if (pScene == s_pHighScoreScene)	s_pHighScoreScene.InitRankScene();
				else if (pScene == s_pFaceBookScene)	s_pFaceBookScene.InitFaceBook();

				mEngine.setScene(pScene);
				m_pNowScene = pScene;
				pScene.onEnterTransitionDidFinish();
				pScene.SetUseTouchEvent(true);
			}
		});
	}

	public void ShowInterstitialAd()
	{
		s_pAdManager.ShowInterstitial();
	}

	/**
	 * A random id made on the first call and kept in the preferences, so it stays the same on
	 * the device. The notice thread calls this too.
	 */
	public synchronized String GetUniqueId()
	{
		// MODE_PRIVATE limits the file to this app. commit writes synchronously, and the method is
		// synchronized, so two first calls cannot store two different ids.
		SharedPreferences sp = getSharedPreferences("UniqueId", MODE_PRIVATE);
		String strID = sp.getString("id", null);
		if (strID == null)
		{
			strID = UUID.randomUUID().toString();
			sp.edit().putString("id", strID).commit();
		}
		return strID;
	}

	public void SetAccelerometerSensor(IAccelerometerListener pListener)
	{
		enableAccelerometerSensor(pListener);
	}

	public void UnableAccelerometerSensor()
	{
		disableAccelerometerSensor();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Keys other than Back get the default handling. Back is always consumed by returning
		// true, so it never closes the activity directly, even in a scene not listed below.
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);

		if (m_pNowScene == s_pMainScene)				ShowExitDialog();
		else if (m_pNowScene == s_pGameScene)			s_pGameScene.HomeButton();
		else if (m_pNowScene == s_pHighScoreScene)		s_pHighScoreScene.BackButton();
		else if (m_pNowScene == s_pFaceBookScene)		s_pFaceBookScene.BackButton();

		return true;
	}

	///종료 확인. 메인 화면을 어둡게 하고 묻는다.
	void ShowExitDialog()
	{
		s_pMainScene.m_BlackRect.setVisible(true);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you want to quit?");
		// Not cancelable, so Back or a touch outside cannot dismiss the dialog and leave the
		// screen dark.
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Saves before finish starts closing the activity. onPause saves again, so the
				// data is written twice.
				s_pDataMgr.SaveData();
				finish();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				s_pMainScene.m_BlackRect.setVisible(false);
			}
		});
		builder.create().show();
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// Nothing is built yet while the loading scene shows.
		if (s_pDataMgr == null)
			return;

		// A running game is sent through HomeButton, the same path the Back key takes in that
		// scene, before the data is saved.
		if (m_pNowScene == s_pGameScene)
			s_pGameScene.HomeButton();
		s_pDataMgr.SaveData();
	}
}
