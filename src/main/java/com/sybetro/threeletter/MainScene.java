/*
 * Builds the title menu: a walled physics box holding two rows of letter tiles and one lighter
 * sprite that fall and slide under gravity, seven touch buttons, a tutorial overlay and an info
 * panel. The constructor creates everything with zero gravity. onEnterTransitionDidFinish starts
 * physics stepping and the accelerometer, InitMain puts gravity and every body back to its start,
 * and ReleaseMain stops both before another scene is shown. The buttons share m_iButtonClicked, so
 * an action runs only when press and release land on the same button. m_bShowTutorial and the info
 * panel's flag decide which code gets touches.
 */
package com.sybetro.threeletter;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

/**
 * The accelerometer listener drives the physics gravity, and the scene touch listener handles
 * touches that no button takes.
 */
public class MainScene extends MySceneBase implements IAccelerometerListener, Scene.IOnSceneTouchListener
{
	/**
	 * Steps only while it is registered as an update handler, which onEnterTransitionDidFinish
	 * does and ReleaseMain undoes.
	 */
	private PhysicsWorld mPhysicsWorld;
	
	/**
	 * Upper row of five tiles at y=121, lettered by SideLogoIndex.
	 */
	XylitolPhysic[]		m_pThreeXylitol;
	/**
	 * Lower row of six tiles at y=164, scaled to 0.85 and lettered by GameDYWHIndex.
	 */
	XylitolPhysic[]		m_pLetterXylitol;
	TiledSprite			m_pStartButton;
	TiledSprite			m_pFaceBookButton;
	TiledSprite			m_pHelpButton;
	TiledSprite			m_pSoundButton;
	TiledSprite			m_pLanguageButton;
	TiledSprite			m_pHighScoreButton;
	TiledSprite			m_pInfoButton;
	Sprite				m_pWestRiver;
	
	/**
	 * 0 means no button is held; each ACTION_DOWN branch stores its own id, 1 to 7 in creation
	 * order, and SetAllButtonUp clears it.
	 */
	int					m_iButtonClicked;
	
	Tutorial			m_pTutorial;
	Info				m_pInfo;
	/**
	 * While true, every scene touch only turns tutorial pages and every button refuses touches.
	 */
	boolean 			m_bShowTutorial;
	
	/**
	 * Pages run from 0 to 5; a press on page 5 closes the tutorial instead of opening page 6.
	 */
	static final int	MAX_TUTORIAL_PAGE = 6;

	/**
	 * Earth gravity, about 9.81, applied along +y by InitMain until the first accelerometer
	 * reading replaces it.
	 */
	static final float	MAIN_GRAVITY = SensorManager.GRAVITY_EARTH;
	/**
	 * The arguments are density, elasticity and friction; the sprite using FIXTURE_WESTRIVER has a
	 * density one hundredth of the tiles'.
	 */
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(10, 0.4f, 0.3f);
	private static final FixtureDef FIXTURE_WESTRIVER = PhysicsFactory.createFixtureDef(0.1f, 0.2f, 0.3f);
			
	public MainScene()
	{
		// Two layers: the first holds the background, walls, tiles, buttons and overlays, and the
		// last holds only the black cover, so it draws above everything.
		super(2);

		this.setBackgroundEnabled(false);
		
		getFirstChild().attachChild(s_pSpriteBg);
		
		// 물리연산 월드 생성
		mPhysicsWorld = new PhysicsWorld(new Vector2(0.0f, 0), false);
		
		// Pixel bounds of the box that holds the tiles.
		float StartX = 3;
		float EndX = 314;
		float StartY = 54;
		float EndY = 226;
		
		// TopWall sits at y=EndY (226), the lower edge on screen since y grows downward, and
		// BottomWall sits at StartY-3 (51), just above the box; both are 3 px thick and 312 px
		// wide (314-3+1).
		Rectangle TopWall = new Rectangle(StartX, EndY, EndX - StartX + 1, 3);
		Rectangle BottomWall = new Rectangle(StartX, StartY-3, EndX - StartX + 1, 3);
		Rectangle LeftWall = new Rectangle(StartX, StartY, 3, EndY - StartY);
		// The right wall is 2 px wide from x=312, so its outer edge lands on EndX=314.
		Rectangle RightWall = new Rectangle(EndX - 2, StartY, 2, EndY - StartY);
		
		// Box2D mixes friction by multiplying, so the zero friction here lets tiles slide freely
		// along the walls.
		FixtureDef WallFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
		// Static bodies take the rectangles' size and place at creation, and no connector is
		// registered because walls never move.
		PhysicsFactory.createBoxBody(mPhysicsWorld, TopWall, BodyDef.BodyType.StaticBody, WallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, BottomWall, BodyDef.BodyType.StaticBody, WallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, LeftWall, BodyDef.BodyType.StaticBody, WallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, RightWall, BodyDef.BodyType.StaticBody, WallFixtureDef);
		
		getFirstChild().attachChild(TopWall);
		getFirstChild().attachChild(BottomWall);
		getFirstChild().attachChild(LeftWall);
		getFirstChild().attachChild(RightWall);
		
		// Side Logo
		m_pThreeXylitol = new XylitolPhysic[5];
		// Letter index for each tile position, passed to SetAlphabetIndex.
		int[] SideLogoIndex = new int[]{30, 27, 29, 26, 26};
		
		for (int i = 0; i < 5; ++i)
		{
			// Tiles start at x=100, 24 px apart; InitMain rebuilds the same positions and must be
			// kept in step with this formula.
			m_pThreeXylitol[i] = new XylitolPhysic(100 + (24 * i), 121, GameActivity.s_pTextureMgr.m_pTR_Xylitol);
			m_pThreeXylitol[i].SetAlphabetIndex(SideLogoIndex[i]);
			// The body is sized from the tile and centred on it; the connector then copies the
			// body's position and rotation onto the sprite on each physics step.
			Body Logo = PhysicsFactory.createBoxBody(mPhysicsWorld, m_pThreeXylitol[i], BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(m_pThreeXylitol[i], Logo, true, true));
			
			this.getFirstChild().attachChild(m_pThreeXylitol[i]);
		}
	
		// GameDYWH
		m_pLetterXylitol = new XylitolPhysic[6];
		int[] GameDYWHIndex = new int[]{28, 26, 30, 30, 26, 29};
		
		for (int i=0; i<6; ++i)
		{
			m_pLetterXylitol[i] = new XylitolPhysic(100 + (24 * i), 164, GameActivity.s_pTextureMgr.m_pTR_Xylitol);
			m_pLetterXylitol[i].SetAlphabetIndex(GameDYWHIndex[i]);
			// Scale is set before createBoxBody, which reads the shape's scaled size, so the body
			// matches the smaller tile.
			m_pLetterXylitol[i].setScale(0.85f);
			Body GameDYWR = PhysicsFactory.createBoxBody(mPhysicsWorld, m_pLetterXylitol[i], BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(m_pLetterXylitol[i], GameDYWR, true, true));
			
			getFirstChild().attachChild(m_pLetterXylitol[i]);
		}			
		
		// WR
		m_pWestRiver = new Sprite(220, 61, GameActivity.s_pTextureMgr.m_pTR_WestRiver);
		// The light fixture lets the tiles push this sprite around easily.
		Body WestRiver = PhysicsFactory.createBoxBody(mPhysicsWorld, m_pWestRiver, BodyDef.BodyType.DynamicBody, FIXTURE_WESTRIVER);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(m_pWestRiver, WestRiver, true, true));
		
		getFirstChild().attachChild(m_pWestRiver);
		
		
		// Language Button
		m_pLanguageButton = new TiledSprite(208, 234, GameActivity.s_pTextureMgr.m_pTR_LanguageButton)
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				// Touches are refused while the info panel or tutorial is up; returning false lets
				// the release reach onSceneTouchEvent, which closes the info panel.
				if (m_pInfo.m_bShowInfo)
					return false;
				
				// 도움말을 보여주고 있을 때 예외처리
				if (m_bShowTutorial)
					return false;				
				
				// ACTION_DOWN arms this button; ACTION_UP fires it only if m_iButtonClicked still
				// holds 1, so a press that began on another button does nothing here.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)  // 버튼 누름
				{
					m_iButtonClicked = 1;
					// Each language owns two tiles, released at 2*lang and pressed at 2*lang+1;
					// for language 3 the pressed tile is 7.
					this.setCurrentTileIndex(1+(GameActivity.s_pDataMgr.m_iLanguage*2));
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)  // 눌렀던 버튼 올림
				{
					if (m_iButtonClicked == 1)
						LanguageButton();
					
					SetAllButtonUp();
				}					
				return true;
			}
		};
		// Registering makes onAreaTouched fire; attaching alone only draws the button.
		this.registerTouchArea(m_pLanguageButton);
		this.getFirstChild().attachChild(m_pLanguageButton);
	
		
		// Start Button
		m_pStartButton = new TiledSprite(105, 299, GameActivity.s_pTextureMgr.m_pTR_StartButton) 
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (m_pInfo.m_bShowInfo)
					return false;
				
				// 도움말을 보여주고 있을 때 예외처리
				if (m_bShowTutorial)
					return false;				
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)  // Start 버튼 누름
				{
					// Uses the same arm-on-press, fire-on-release pattern as the language button,
					// with id 2.
					m_iButtonClicked = 2;
					this.setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)  // 눌렀던 버튼 올림
				{
					if (m_iButtonClicked == 2)
						StartButton();
					
					SetAllButtonUp();
				}					
				return true;
			}
		};
		this.registerTouchArea(m_pStartButton);
		this.getFirstChild().attachChild(m_pStartButton);
		
		m_pFaceBookButton = new TiledSprite(8, 428, GameActivity.s_pTextureMgr.m_pTR_FaceBookButton)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (m_pInfo.m_bShowInfo)
					return false;
				
				// 도움말을 보여주고 있을 때 예외처리
				if (m_bShowTutorial)
					return false;				
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)  // 버튼 누름
				{
					m_iButtonClicked = 3;
					this.setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)  // 눌렀던 버튼 올림
				{
					if (m_iButtonClicked == 3)
						FaceBookButton();
					
					SetAllButtonUp();
				}					
				return true;
			}
		};
		this.registerTouchArea(m_pFaceBookButton);
		this.getFirstChild().attachChild(m_pFaceBookButton);		
		
		// Help Button
		m_pHelpButton = new TiledSprite(73,428, GameActivity.s_pTextureMgr.m_pTR_HelpButton)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (m_pInfo.m_bShowInfo)
					return false;
				
				// 도움말을 보여주고 있을 때 예외처리
				if (m_bShowTutorial)
					return false;				
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)  // 버튼 누름
				{
					m_iButtonClicked = 4;
					this.setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)  // 눌렀던 버튼 올림
				{
					if (m_iButtonClicked == 4)
						HelpButton();
					
					SetAllButtonUp();
				}					
				return true;
			}
		};
		this.registerTouchArea(m_pHelpButton);
		this.getFirstChild().attachChild(m_pHelpButton);				

		// Sound Button
		m_pSoundButton = new TiledSprite(138,428, GameActivity.s_pTextureMgr.m_pTR_SoundButton)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (m_pInfo.m_bShowInfo)
					return false;
				
				// 도움말을 보여주고 있을 때 예외처리
				if (m_bShowTutorial)
					return false;				
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)  // 버튼 누름
				{
					// Sound tiles are 0 for on, 1 for on and pressed, 2 for off and 3 for off and
					// pressed, matching SetAllButtonUp.
					m_iButtonClicked = 5;
					// On/Off 가능하도록 하기 위해서 두 개로 나눔
					if (GameActivity.s_pDataMgr.m_bSound)
						m_pSoundButton.setCurrentTileIndex(1);
					else 
						m_pSoundButton.setCurrentTileIndex(3);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)  // 눌렀던 버튼 올림
				{
					// SoundButton flips m_bSound before SetAllButtonUp runs, so the released tile
					// shows the new state.
					if (m_iButtonClicked == 5)
						SoundButton();
					
					SetAllButtonUp();
				}					
				return true;
			}
		};
		
		this.registerTouchArea(m_pSoundButton);
		this.getFirstChild().attachChild(m_pSoundButton);						
		
		// High Score
		m_pHighScoreButton = new TiledSprite(203,428, GameActivity.s_pTextureMgr.m_pTR_HighScoreButton)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (m_pInfo.m_bShowInfo)
					return false;
				
				// 도움말을 보여주고 있을 때 예외처리
				if (m_bShowTutorial)
					return false;				
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)  // 버튼 누름
				{
					m_iButtonClicked = 6;
					this.setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)  // 눌렀던 버튼 올림
				{
					if (m_iButtonClicked == 6)
						HighScoreButton();
					
					SetAllButtonUp();
				}					
				return true;
			}
		};
		this.registerTouchArea(m_pHighScoreButton);
		this.getFirstChild().attachChild(m_pHighScoreButton);									

		// Info Button
		m_pInfoButton = new TiledSprite(268,428, GameActivity.s_pTextureMgr.m_pTR_InfoButton)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (m_pInfo.m_bShowInfo)
					return false;
				
				// 도움말을 보여주고 있을 때 예외처리
				if (m_bShowTutorial)
					return false;				
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)  // 버튼 누름
				{
					m_iButtonClicked = 7;
					this.setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)  // 눌렀던 버튼 올림
				{
					if (m_iButtonClicked == 7)
						InfoButton();
					
					SetAllButtonUp();
				}					
				return true;
			}
		};
		this.registerTouchArea(m_pInfoButton);
		this.getFirstChild().attachChild(m_pInfoButton);											
		
		// m_bShowTutorial is false after construction; InitMain calls ShowTutorial(false) to hide
		// and freeze this overlay.
		m_pTutorial = new Tutorial();
		this.getFirstChild().attachChild(m_pTutorial);
		
		// 게임 정보
		m_pInfo = new Info(36, 147, GameActivity.s_pTextureMgr.m_pTR_InfoBG);
		// Only the panel's more-apps button is a touch area; the panel itself is dismissed by
		// onSceneTouchEvent.
		this.registerTouchArea(m_pInfo.m_pMoreAppsButton);		
		this.getFirstChild().attachChild(m_pInfo);
		
		// 검은 화면(포즈, 게임오버 등등)
		getLastChild().attachChild(m_BlackRect);
		// The cover starts hidden even though it is already attached to the top layer.
		m_BlackRect.setVisible(false);
	}
		
	/**
	 * runOnUpdateThread defers the texture work to the engine's update thread. The shared
	 * s_pTextureBg is emptied and R.drawable.main is loaded at texel (0,0), so s_pSpriteBg shows
	 * the new image in every scene that uses it.
	 */
	public void ChangeBg()
	{
		GameActivity.s_pGameActivity.runOnUpdateThread
		(
			new Runnable() {

				@Override
				public void run()
				{
					s_pTextureBg.clearTextureSources();
					
					TextureRegionFactory.createFromResource(s_pTextureBg, GameActivity.s_pGameActivity, R.drawable.main, 0, 0);
				}
			}
		);
	}
	
	@Override 
	public void onEnterTransitionDidFinish() 
	{ 
		// The listener is set only after the transition ends, so taps during the transition never
		// reach onSceneTouchEvent.
		this.setOnSceneTouchListener(this); 
		
		GameActivity.s_pGameActivity.SetAccelerometerSensor(this);
		
		// Physics starts stepping here, and the tiles stay frozen without it; each entry registers
		// again after ReleaseMain has unregistered it.
		this.registerUpdateHandler(mPhysicsWorld);
		
		GameActivity.s_pAdManager.Show();
	} 
		
	// 터치이벤트를 잡을수 있는 함수.
	public boolean onSceneTouchEvent (Scene pScene, TouchEvent pSceneTouchEvent) {
		// 도움말을 보여주고 있는 경우 처리한다.
		if (m_bShowTutorial)
		{
			// Only ACTION_DOWN turns pages. On page 4 a press opens page 5; on page 5, 5+1 equals
			// 6, so the tutorial closes.
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)  // 다음 페이지로 넘김
			{
				if (m_pTutorial.GetPage() + 1 == MAX_TUTORIAL_PAGE)
				{
					ShowTutorial(false);
				}
				else 
				{
					GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_GAME_POPUP);
					m_pTutorial.SetPage(m_pTutorial.GetPage() + 1);
				}				
			}
			// Every tutorial touch is consumed here, so nothing else reacts while it shows.
			return true;
		}		
		
		// Reached for a release no button took: it closes the info panel if it is open, or else
		// clears a button left pressed when the finger slid off it.
		if (pSceneTouchEvent.isActionUp())
		{
			if (m_pInfo.m_bShowInfo)
				m_pInfo.ShowInfo(false);
			else if (m_iButtonClicked != 0)
				SetAllButtonUp();
		}
							 
		return true;
	}	
	

	/**
	 * Clears the armed id and resets every button to its released tile; the language and sound
	 * tiles depend on the current settings.
	 */
	private void SetAllButtonUp()
	{
		m_iButtonClicked=0;
		m_pLanguageButton.setCurrentTileIndex(0+(GameActivity.s_pDataMgr.m_iLanguage*2));
		m_pStartButton.setCurrentTileIndex(0);
		m_pFaceBookButton.setCurrentTileIndex(0);
		m_pHelpButton.setCurrentTileIndex(0);
		m_pSoundButton.setCurrentTileIndex(GameActivity.s_pDataMgr.m_bSound?0:2);
		m_pHighScoreButton.setCurrentTileIndex(0);
		m_pInfoButton.setCurrentTileIndex(0);
	}
	
	/**
	 * Restores the start layout: overlays hidden, buttons up, gravity straight down and every body
	 * moved back. Bodies are placed with setTransform in meters at 32 px per meter, aimed at the
	 * sprite's centre. For example, top-row tile 0 gets x=(100+0+22)/32=3.8125 and y=4.46875,
	 * which is 143 px = 121+22.
	 */
	public void InitMain()
	{
		// 도움말 창 안보이게.
		ShowTutorial(false);
		m_pInfo.ShowInfo(false);

		m_pInfo.SetAllButtonUp();
		
		SetAllButtonUp();
		
		// One pooled vector serves first as gravity and then as the target of each setTransform;
		// it is recycled once, at the end.
		final Vector2 Vector = Vector2Pool.obtain(0, MAIN_GRAVITY);
        mPhysicsWorld.setGravity(Vector);		
		
		// 원래 자리로
        for (int i=0; i<5; ++i)
        {
        	// Both the sprite and its body are reset, with rotation 0; on later steps the
        	// connector copies the body onto the sprite.
        	m_pThreeXylitol[i].setPosition(100+(24*i), 121);
        	m_pThreeXylitol[i].setRotation(0);
        	Vector.x = (100.0f+(24*i)+22.0f)/32.0f;
        	Vector.y = 4.46875f;
        	mPhysicsWorld.getPhysicsConnectorManager().findBodyByShape(m_pThreeXylitol[i]).setTransform(Vector, 0);
        }

        for (int i=0; i<6; ++i)
        {
        	m_pLetterXylitol[i].setPosition(100+(24*i), 164);
        	m_pLetterXylitol[i].setRotation(0);
    		Vector.x = (100.0f+(24*i)+22.0f)/32.0f;
        	Vector.y = 5.8125f;
        	mPhysicsWorld.getPhysicsConnectorManager().findBodyByShape(m_pLetterXylitol[i]).setTransform(Vector, 0);
		}		
        
        m_pWestRiver.setPosition(220, 61);
    	m_pWestRiver.setRotation(0);
    	
    	// 8.046875*32=257.5 and 2.125*32=68, so this body's centre sits 37.5 px right of and 7 px
    	// below the sprite's corner at (220,61).
    	Vector.x = 8.046875f;
    	Vector.y = 2.125f;
    	mPhysicsWorld.getPhysicsConnectorManager().findBodyByShape(m_pWestRiver).setTransform(Vector, 0);
    	
    	Vector2Pool.recycle(Vector);
	}
	
	/**
	 * Undoes onEnterTransitionDidFinish on the update thread: it turns the accelerometer off and
	 * unregisters the physics world from the scene held in GameActivity.s_pMainScene.
	 */
	public void ReleaseMain()
	{
		
		GameActivity.s_pGameActivity.runOnUpdateThread
		(
			new Runnable() {
				
				@Override
				public void run() 
				{
					GameActivity.s_pGameActivity.UnableAccelerometerSensor();
					GameActivity.s_pMainScene.unregisterUpdateHandler(mPhysicsWorld);
				}
			}
		);
	}

	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) 
	{
		// Sensor x is negated and y is kept, so a reading of x=2, y=9 sets gravity to (-2, 9).
		final Vector2 Vector = Vector2Pool.obtain(-pAccelerometerData.getX(), pAccelerometerData.getY());
        mPhysicsWorld.setGravity(Vector);
        Vector2Pool.recycle(Vector);		
	}	

	
	public void LanguageButton()
	{
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		GameActivity.s_pDataMgr.m_iLanguage++;
		// There are eleven languages, 0 to 10, and the count wraps from 10 back to 0.
		if (GameActivity.s_pDataMgr.m_iLanguage >= 11)
			GameActivity.s_pDataMgr.m_iLanguage = 0;
		
		GameActivity.s_pLetter_Data.SetLanguage(GameActivity.s_pDataMgr.m_iLanguage);

		// Saved right away so the chosen language persists.
		GameActivity.s_pDataMgr.SaveData();
	}
	
	public void StartButton()
	{
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		// Stops physics and the accelerometer before switching scenes.
		ReleaseMain();
		GameActivity.s_pGameActivity.ChangeGameScene();
	}
	
	public void FaceBookButton()
	{
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		ReleaseMain();
		GameActivity.s_pGameActivity.ChangeFaceBookScene();
	}
	
	public void HelpButton()
	{
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_GAME_POPUP);
		ShowTutorial(true);
		// The page is set after the tutorial is shown; the next scene press moves to page 1.
		m_pTutorial.SetPage(0);
	}
	
	public void SoundButton()
	{
		GameActivity.s_pDataMgr.m_bSound = !GameActivity.s_pDataMgr.m_bSound;
		
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
	}	
	
	public void HighScoreButton()
	{
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		ReleaseMain();
		// Unlike the start and Facebook buttons, this one also hides s_pAdManager, which
		// onEnterTransitionDidFinish showed.
		GameActivity.s_pAdManager.Hide();
		GameActivity.s_pGameActivity.ChangeHighScoreScene();				
	}
	
	public void InfoButton()
	{
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_GAME_POPUP);		
		m_pInfo.ShowInfo(true);		
	}	
	
	// 도움말 보여주기
	void ShowTutorial(boolean bShow)
	{
		// The flag is read by every button handler and by onSceneTouchEvent; setIgnoreUpdate keeps
		// the hidden tutorial from updating.
		m_bShowTutorial = bShow;
		
		m_pTutorial.setIgnoreUpdate(!bShow);
		m_pTutorial.setVisible(bShow);
	}		
}
