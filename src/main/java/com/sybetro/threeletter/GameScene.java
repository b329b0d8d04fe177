/*
 * Runs one timed round of a three-letter word game on a 6x6 grid of tiles. Touches select up to
 * three tiles; 0.3 s after the third, CheckLetter tests them against the word list. A match scores
 * points, extends a combo and flies copies of the tiles away while NewXylitol is called on the
 * grid tiles. Every frame, onManagedUpdate calls Tick, which drains the 120-second time bar,
 * expires the combo and the item lock, and redraws the clock and score labels. Collected items
 * either fly to the time bar or fill a seven-slot tray, and a selected tray item turns the next
 * grid touch into a bomb, row or column clear. Loading must run once before InitGame; when time
 * runs out, GameOver posts to a Handler that shows a dialog and leaves through BackMainScene.
 */
package com.sybetro.threeletter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.AdManager.DataEncrypt;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.BezierModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.FadeOutModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class GameScene extends MySceneBase implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	/** --------------------------------------------------------------------------------------
	 *  - Constant member																	-
	 ---------------------------------------------------------------------------------------*/
	final int MAX_XYLITOL_WORD = 3;		//단어의 최대 길이
	/**
	 * Grid width and height; Loading places the tiles 50 px apart starting at (12,94).
	 */
	final int XYLITOL_COUNT = 6;		//세로 및 가로 크기
	final int USE_ITEM_MAX = 7;			//아이템 슬롯 최대 개수
	final float MAX_TIMER = 120.0f;		//타임바의 맥스값
	
	/** --------------------------------------------------------------------------------------
	 *  - Product member																		-
	 ---------------------------------------------------------------------------------------*/
	Xylitol[][] m_pXylitol;						
	Xylitol[] m_pSelectXylitol;					//선택한 자일리톨 저장할 배열
	/**
	 * Two banks of three answer tiles, indexed m_iAnswerIndex * 3 + letter. A new match can
	 * therefore animate in one bank while the previous match finishes in the other.
	 */
	Xylitol[] m_pAnswerXylitol;					//정답 후 이동한 자일리톨 저장할 배열
	BezierModifier[] m_pBezier;					//베지어 이동 모디파이어
	SequenceEntityModifier[] m_pAnswerModifier; //정답 후 애니메이션 모디파이어
	SequenceEntityModifier[] m_pAlphaModifier;	//정답 후 알파벳을 보여주는 모디파이어
	GetItem[] m_pGetItem;						//자일리톨이 아이템 갖고 있을 때의 스프라이트
	DelayModifier m_pCheckModifier;				//글자 체크 딜레이용 모디파이어
	/**
	 * Either 0 or 1. AnswerCopy flips it after each match to choose the bank of m_pAnswerXylitol
	 * to use.
	 */
	int m_iAnswerIndex;							
	int m_iNowSelectCount;					//현재 선택한 자일리톨의 갯수
	TimeParticle[] m_pTimeParticle;			//타임 파티클
	TimeBar m_pTimeBar;						//타임바
	float m_fBarTime;						//타임바 남은 시간(초 단위)
	GameInfo m_pGameInfo;					//게임 인포 창
	Sprite m_pExplain;						//단어 설명 스프라이트
	ChangeableText m_pSelectLabel;			//가운데 떠다니는 텍스트
	ChangeableText m_pSelectLabelBG;		//가운데 떠다니는 텍스트 백그라운드
	TiledSprite m_pGameInfoButton;			//인포 버튼
	Timer m_pTimer;							//타이머 글씨
	UseItem[] m_pUseItemPool;				//아이템 슬롯
	DelayModifier m_pLabelDeleteModifier;	//텍스트 삭제용 모디파이어
	/**
	 * Tray order. Entry k holds the m_pUseItemPool index of the item shown at slot position k, or
	 * -1. UseItemSlot keeps the filled entries packed at the front.
	 */
	int[] m_pIndexItem;						//아이템 풀의 인덱스 배열
	int m_iUseItemCount;					//현재 사용자가 갖고 있는 아이템 수
	/**
	 * Slot number passed to GetItem.MoveSlot as the fly-to target. ItemGetAnimation caps it at 7
	 * and UseItemSlot lowers it when an item is spent.
	 */
	int m_iTickGetItemCount;				//현재까지 틱으로 돌려받은 아이템 갯수
	int m_iButtonClicked;					//클릭된 버튼
	boolean m_bUseTouch;					//터치 가능 여부
	boolean m_bGameOver;					//게임 오버 여부
	boolean m_bPause;						//일시 정지 여부
	/**
	 * Set once the game-over dialog has returned to the main scene, so the OK click and the
	 * dismiss listener together call BackMainScene only once.
	 */
	boolean m_bSendMessage;
	float m_fTimeUseItem;					//아이템 사용 직후 일정 시간만 다른 아이템을 사용 못하게 하기 위한 타이머
	boolean m_bUseItemLock;					//아이템을 일정 시간 못 사용하게 만드는 로크
	GameScore m_pScoreLabel;				//점수라벨
	GameScore m_pMaxComboLabel;				//맥스 콤보 라벨
	Combo[] m_pCombo;						//콤보 스프라이트
	/**
	 * Current combo length, read and written only through GetInt and SetInt.
	 */
	DataEncrypt m_ComboCount;				//콤보용 카운트
	boolean m_bCombo;						//콤보용 불린 값
	/**
	 * Seconds left before the combo breaks. CheckLetter resets it to 10 on every match and Tick
	 * counts it down.
	 */
	float m_fComboTimer;					//콤보용 타이머
	/**
	 * Score and max combo seen on the last Tick, so the labels are redrawn only when the values
	 * change.
	 */
	int m_iMemScore;						//전 틱에 점수를 기록
	int m_iMemMaxCombo;						//전 틱에 Max Combo를 기록
	
	/** --------------------------------------------------------------------------------------
	 *  - Contstructer																		-
	 ---------------------------------------------------------------------------------------*/
	///게임 씬 생성
	GameScene(){
		super(3);
	}
	
	///텍스쳐와 스프라이트 생성
	public void Loading(){
		this.setBackgroundEnabled(false);
		m_ComboCount = new DataEncrypt(GameActivity.s_pAdManager);
		
		//단어 설명
		m_pExplain = new Sprite(8, 449, GameActivity.s_pTextureMgr.m_pTR_Explain);
		// Loading builds every sprite and modifier once. InitGame and RecycleXylitol later reset
		// and reuse them instead of allocating new ones.
		getFirstChild().attachChild(m_pExplain);
		
		//가운데 떠다니는 텍스트 백그라운드
		m_pSelectLabelBG = new ChangeableText(21, 453, GameActivity.s_pRankFont_White, "", 120 /*maximum characters*/);
		// This black copy of the label sits one pixel right and below the yellow one at (20,452)
		// and is attached first. It therefore shows as a shadow under the same text.
		m_pSelectLabelBG.setColor(0, 0, 0);
		getFirstChild().attachChild(m_pSelectLabelBG);
		
		//가운데 떠다니는 텍스트
		m_pSelectLabel = new ChangeableText(20, 452, GameActivity.s_pRankFont_White, "", 120 /*maximum characters*/);
		m_pSelectLabel.setColor(1, 1, 0.5f);
		getFirstChild().attachChild(m_pSelectLabel);
		
		//백그라운드
		getFirstChild().attachChild(s_pSpriteBg);
		
		//점수판 표시
		m_pScoreLabel = new GameScore(84,70,8);
		getFirstChild().attachChild(m_pScoreLabel);
		m_pMaxComboLabel = new GameScore(245,70,4);
		getFirstChild().attachChild(m_pMaxComboLabel);
		
		//시간 표시 바 생성
		m_pTimeBar = new TimeBar();
		getFirstChild().attachChild(m_pTimeBar);
		
		//타이머 표시 창 생성
		m_pTimer = new Timer(this);
		getFirstChild().attachChild(m_pTimer);
		
		//자일리톨 생성
		m_pXylitol = new Xylitol[XYLITOL_COUNT][XYLITOL_COUNT];
		for(int i = 0; i < XYLITOL_COUNT; i++){
			for(int j = 0; j < XYLITOL_COUNT; j++){
				// Tile (i,j) sits at x = 12 + 50i, y = 94 + 50j, so the first index moves along x.
				// For example, (5,5) lands at (262,344).
				m_pXylitol[i][j] = new Xylitol(12 + i * 50, 94 + j * 50,GameActivity.s_pTextureMgr.m_pTR_Xylitol);
				getFirstChild().attachChild(m_pXylitol[i][j]);
			}
		}
		
		//선택한 자일리톨 저장 배열 생성
		m_pSelectXylitol = new Xylitol[MAX_XYLITOL_WORD];
		
		//정답 애니메이션 자일리톨 및 모디파이어 배열 생성
		m_pAnswerXylitol = new Xylitol[MAX_XYLITOL_WORD * 2];
		m_pBezier = new BezierModifier[MAX_XYLITOL_WORD * 2];
		m_pAnswerModifier = new SequenceEntityModifier[MAX_XYLITOL_WORD * 2];
		m_pAlphaModifier = new SequenceEntityModifier[MAX_XYLITOL_WORD * 2];
		m_pGetItem = new GetItem[MAX_XYLITOL_WORD * 2];
		for(int i = 0; i < MAX_XYLITOL_WORD * 2; i++){
			m_pAnswerXylitol[i] = new Xylitol(0, 0,GameActivity.s_pTextureMgr.m_pTR_Xylitol);
			getFirstChild().attachChild(m_pAnswerXylitol[i]);
			m_pBezier[i] = new BezierModifier(0.7f, 0, 0, 0, 0);
			// Each GetItem gets its own clone of the item texture region rather than sharing one
			// region object.
			m_pGetItem[i] = new GetItem(0, 0, GameActivity.s_pTextureMgr.m_pTR_Item.clone());
			m_pGetItem[i].SetGameScene(this);
			getChild(1).attachChild(m_pGetItem[i]);
			
			// A final copy of the loop index is needed because the listeners below run long after
			// the loop has ended.
			final int iIdx = i;
			m_pAnswerModifier[i] = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					m_pAnswerXylitol[iIdx].SetShow(false);
				}
			},new SequenceEntityModifier.ISubSequenceShapeModifierListener() {
				
				@Override
				public void onSubSequenceFinished(IModifier<IEntity> pModifier,
						IEntity pItem, int pIndex) {
					// Sub-sequence 1 is the 0.5 s delay, so the item sound plays 1.2 s in (0.7 s
					// scale plus 0.5 s hold). The tile is hidden when the 0.8 s fade ends at 2.0
					// s.
					if(pIndex == 1){
						GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_ITEM);
					}
				}
			},
			new ScaleModifier(0.7f,1.0f,1.3f),
			new DelayModifier(0.5f),
			new FadeOutModifier(0.8f));
			
			// The letter stays for 1.2 s, then fades over 0.8 s, so it vanishes together with its
			// tile at 2.0 s.
			m_pAlphaModifier[i] = new SequenceEntityModifier(
					new DelayModifier(1.2f),
					new FadeOutModifier(0.8f));
		}
		
		//아이템 슬롯 생성
		m_pUseItemPool = new UseItem[USE_ITEM_MAX];
		m_pIndexItem = new int[USE_ITEM_MAX];
		for(int i = 0; i < USE_ITEM_MAX; i++){
			m_pUseItemPool[i] = new UseItem(this);
			getFirstChild().attachChild(m_pUseItemPool[i]);
			m_pIndexItem[i] = -1;
		}
		
		//콤보 스프라이트 생성
		m_pCombo = new Combo[MAX_XYLITOL_WORD];
		m_pTimeParticle = new TimeParticle[MAX_XYLITOL_WORD];
		for(int i = 0; i < MAX_XYLITOL_WORD; i++){
			m_pCombo[i] = new Combo(0,0,GameActivity.s_pTextureMgr.m_pTR_Combo);
			getFirstChild().attachChild(m_pCombo[i]);
			m_pTimeParticle[i] = new TimeParticle();
			getFirstChild().attachChild(m_pTimeParticle[i]);
		}
		
		//옵션버튼
		m_pGameInfoButton = new TiledSprite(270, 450, GameActivity.s_pTextureMgr.m_pTR_GameInfoButton){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// While the info popup is up, this button swallows touches without acting. After
				// game over it returns false so the touch is not consumed. A click counts only if
				// the down event also landed here (m_iButtonClicked == 1).
				if(m_pGameInfo.m_bShowGameInfo) return true;
				if(m_bGameOver) return false;
				if (pSceneTouchEvent.isActionDown()) {
					m_iButtonClicked = 1;
					this.setCurrentTileIndex(1);
				}
				else if (pSceneTouchEvent.isActionUp()) {
					if(m_iButtonClicked == 1)
						GameInfoButton();
					SetAllButtonUp();
				}
				return true;	
			}
		};
		registerTouchArea(m_pGameInfoButton);
		getFirstChild().attachChild(m_pGameInfoButton);
		
		//게임 인포 레이어 초기화
		m_pGameInfo = new GameInfo(this);
		registerTouchArea(m_pGameInfo.m_pResumeButton);
		registerTouchArea(m_pGameInfo.m_pGSoundButton);
		registerTouchArea(m_pGameInfo.m_pLockOrientationButton);
		registerTouchArea(m_pGameInfo.m_pMainMenuButton);
		getChild(1).attachChild(m_pGameInfo);
		
		//검정 레이어 생성
		getLastChild().attachChild(m_BlackRect);
		m_BlackRect.setVisible(false);
		
		//글자 체크 딜레이 모디파이어
		m_pCheckModifier = new DelayModifier(0.3f,new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				CheckLetter();	
			}
		});
	}
	
	///배경 텍스쳐를 게임 화면용으로 변경
	@Override
	public void ChangeBg(){
		// The texture swap is queued onto the engine's update thread instead of running on the
		// calling thread.
		GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				s_pTextureBg.clearTextureSources();
				TextureRegionFactory.createFromResource(s_pTextureBg, GameActivity.s_pGameActivity, R.drawable.game, 0, 0);
			}
		});
	}
	
	@Override
	public void onEnterTransitionDidFinish() {
		// Touch and accelerometer input are hooked up only after the entry transition finishes, so
		// no input reaches the scene while it plays.
		this.setOnSceneTouchListener(this);
		GameActivity.s_pGameActivity.SetAccelerometerSensor(this);
	}
	
	/** --------------------------------------------------------------------------------------
	 *  - Update Override																	-
	 ---------------------------------------------------------------------------------------*/
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Tick runs before super, so game state for this frame changes before the children's
		// modifiers are updated.
		Tick(pSecondsElapsed);
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	/** --------------------------------------------------------------------------------------
	 *  - Init and Recycle																	-
	 ---------------------------------------------------------------------------------------*/
	///게임 초기화
	public void InitGame(){
		// Undoes ShowGameInfo(true), which stops layer 0 from updating while the popup is open.
		getChild(0).setIgnoreUpdate(false);
		m_pGameInfo.InitGameInfo();
		SetAllButtonUp();
		m_bGameOver = false;
		m_bPause = false;
		m_bUseTouch = true;
		m_bUseItemLock = false;
		m_iNowSelectCount = 0;
		m_iUseItemCount = 0;
		m_iTickGetItemCount = 0;
		m_bCombo = false;
		m_ComboCount.SetInt(0);
		m_fComboTimer = 0;
		m_iMemScore = 0;
		m_iMemMaxCombo = 0;
		m_pScoreLabel.SetScore(0);
		m_pMaxComboLabel.SetScore(0);
		// The score must be zero before InitXylitol, because the letters are drawn using the
		// current score.
		GameActivity.s_pDataMgr.m_Score.SetInt(0);
		GameActivity.s_pDataMgr.m_MaxCombo.SetInt(0);
		
		m_fBarTime = MAX_TIMER;
		m_pTimeBar.SetBarSize(m_fBarTime);
		m_pTimer.InitTimer();
		for(int i = 0; i < MAX_XYLITOL_WORD; i++)
			m_pSelectXylitol[i] = null;
		m_iAnswerIndex = 0;
		
		for(int i = 0; i < MAX_XYLITOL_WORD * 2; i++){
			m_pAnswerXylitol[i].SetShow(false);
		}
		// InitXylitol draws fresh letters for all 36 tiles and unlocks them.
		InitXylitol();
		m_pLabelDeleteModifier = null;
	}
	
	///자일리톨 초기화 및 랜덤박스 배치
	public void InitXylitol(){
		for(int i = 0; i < XYLITOL_COUNT; i++){
			for(int j = 0; j < XYLITOL_COUNT; j++){
				m_pXylitol[i][j].setScale(1.0f);
				// GetRandomLetter receives the current score, so the letter choice can depend on
				// progress.
				m_pXylitol[i][j].SetAlphabetIndex(GameActivity.s_pLetter_Data.GetRandomLetter(GameActivity.s_pDataMgr.m_Score.GetInt()),true);
				m_pXylitol[i][j].m_bSelectLock = false;
			}
		}
	}
	
	///자일리톨을 다 리사이클해준다. 게임 다시 할 때나 타이틀로 돌아갔을 때 사용하는 함수
	public void RecycleXylitol(){
		for(int i = 0; i < XYLITOL_COUNT; i++){
			for(int j = 0; j < XYLITOL_COUNT; j++){
				m_pXylitol[i][j].Recycle();
			}
		}
		for(int i = 0; i < MAX_XYLITOL_WORD * 2; i++){
			m_pAnswerXylitol[i].Recycle();
			m_pAnswerXylitol[i].m_pAlphabet.clearEntityModifiers();
			m_pBezier[i].reset();
			m_pAnswerModifier[i].reset();
			m_pAlphaModifier[i].reset();
			m_pGetItem[i].Recycle();
			m_pGetItem[i].SetShow(false);
		}
		
		for(int i = 0; i < USE_ITEM_MAX; i++){
			m_pUseItemPool[i].Recycle();
			m_pIndexItem[i] = -1;
		}
		
		for(int i = 0; i < MAX_XYLITOL_WORD; i++){
			m_pCombo[i].Recycle();
			m_pTimeParticle[i].Recycle();
		}
	}
	
	///메모리 릴리즈
	public void ReleaseGame(boolean bLoading){
		// With true, the cleanup is queued to the update thread, which is how the game-over
		// dialogs call it from their click handlers. With false, it runs immediately on the
		// caller's thread.
		if(bLoading){
			GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					m_pTimer.ReleaseTimer();
					m_pSelectLabelBG.clearEntityModifiers();
					m_pSelectLabel.clearEntityModifiers();
					m_pSelectLabelBG.setText("");
					m_pSelectLabel.setText("");
					m_pExplain.clearEntityModifiers();
					m_pCheckModifier.reset();
					RecycleXylitol();
					GameActivity.s_pGameActivity.UnableAccelerometerSensor();
				}
			});
		}else{
			m_pTimer.ReleaseTimer();
			m_pSelectLabelBG.clearEntityModifiers();
			m_pSelectLabel.clearEntityModifiers();
			m_pSelectLabelBG.setText("");
			m_pSelectLabel.setText("");
			m_pExplain.clearEntityModifiers();
			m_pCheckModifier.reset();
			RecycleXylitol();
			GameActivity.s_pGameActivity.UnableAccelerometerSensor();
		}
	}
	
	public void BackMainScene(boolean bLoading){
		ReleaseGame(bLoading);
		GameActivity.s_pGameActivity.ChangeMainScene();
	}
	
	/** --------------------------------------------------------------------------------------
	 *  - Listener																	-
	 ---------------------------------------------------------------------------------------*/
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
    	//게임오버 되면 터치 불가능
    	if(m_bGameOver) return true;
    	//터치 락이 걸리면 터치 불가능
    	if(!m_bUseTouch) return true;
    	
    	//게임인포 화면이 켜지면 처리
    	if(m_pGameInfo.m_bShowGameInfo){
    		// While the popup is open, only action-up is handled, and it just resets the popup's
    		// buttons.
    		if(pSceneTouchEvent.isActionUp()){
    			m_pGameInfo.SetAllButtonUp();
    		}
    		return true;
    	}
    	
    	// Only action-down selects tiles or taps tray items; move and up events are consumed
    	// without effect.
    	if (pSceneTouchEvent.isActionDown()) {
    		float x = pSceneTouchEvent.getX();
    		float y = pSceneTouchEvent.getY();
    		
    		//현재 선택한 아이템이 있으면 사용
			int iSel = IsSelectItem();
			
			for(int i = 0; i < XYLITOL_COUNT; i ++){
				for(int j = 0; j < XYLITOL_COUNT; j ++){
					if(m_pXylitol[i][j].Touch(x,y)){
    					// Touching a locked tile does nothing. With no item selected, a touch
    					// toggles the tile. Selecting appends it, but deselecting clears the whole
    					// selection rather than only that tile.
    					if(!m_pXylitol[i][j].m_bSelectLock){
	    					//아이템 선택한게 없으면 자일리톨 터치 가능
	    					if(iSel == -1){
	    						m_pXylitol[i][j].SetSelect(!m_pXylitol[i][j].m_bSelect);
	    						if(m_pXylitol[i][j].m_bSelect){
	    							SelectXylitol(m_pXylitol[i][j]);
	    						}else{
	    							ClearSelectXylitol();
	    						}
	    					}else{
	    						// With a tray item selected, the touch spends the item at grid
	    						// cell (i,j) instead of selecting the tile.
	    						UseItem(iSel, i, j);
	    					}
    					}
    					break;
    				}
				}
			}
			
			//아이템 터치 처리
			if(x >= 32 && x <= 313 && y >= 402 && y <= 442){
				for(int i = 0; i < USE_ITEM_MAX; i++){
					if(m_pIndexItem[i] != -1){
						m_pUseItemPool[m_pIndexItem[i]].Touch(x,y);
					}
				}
			}
		}
		return true;
    }
    
    ///화면 회전을 위한 가속도 센서의 콜백함수
	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		// Tiles follow the device tilt unless the orientation lock is on or the popup is open.
		if(GameActivity.s_pDataMgr.m_bLock_Orientation) return;
		if(m_pGameInfo.m_bShowGameInfo) return;
		// The tilt angle is atan2(x, -y) in degrees, folded into the range 0 to 360.
		float fAngle = MathUtils.radToDeg(((float)Math.atan2(pAccelerometerData.getX(), -pAccelerometerData.getY())));
		if(fAngle < 0)
			fAngle += 360.0f;
		if(fAngle > 360)
			fAngle -= 360.0f;
		
		boolean bMove = true;
		int iGroundType = 0;
		
		// Only windows of 15° either side of 0, 90, 180 and 270 change the rotation; any angle
		// between them keeps the current one. For example, 100° gives 90, while 40° sets bMove
		// false and nothing changes.
		if(fAngle >= 345 || fAngle <= 15)
			iGroundType = 180;
		else if(fAngle >= 75 && fAngle <= 105)
			iGroundType = 90;
		else if(fAngle >= 165 && fAngle <= 195)
			iGroundType = 0;
		else if(fAngle >= 255 && fAngle <= 285)
			iGroundType = 270;
		else
			bMove = false;
		
		// Every tile is redrawn only when the rotation actually changes, not on every sensor
		// reading.
		if(bMove && Xylitol.s_iRotation != iGroundType){
			Xylitol.s_iRotation = iGroundType;
			for(int i = 0; i < XYLITOL_COUNT; i ++){
				for(int j = 0; j < XYLITOL_COUNT; j ++){
					m_pXylitol[i][j].UpdateRotation();
				}
			}
		}
	}
	
	/** --------------------------------------------------------------------------------------
	 *  - Select Xylitol																	-
	 ---------------------------------------------------------------------------------------*/
	///선택한 자일리톨 전부 삭제
	 public void ClearSelectXylitol(){
		 // Deselects every chosen tile, empties the selection and refreshes the floating label.
		 for(int i = 0; i < MAX_XYLITOL_WORD; i++){
			 if(m_pSelectXylitol[i] != null){
				 m_pSelectXylitol[i].SetSelect(false);
				 m_pSelectXylitol[i] = null;
			 }
		 }
		 m_iNowSelectCount = 0;
		 UpdateSelectLabel();
	 }
	 
	 /// 자일리톨 선택 인덱스 증가하면서 자일리톨을 집어넣어줌.
	 public void SelectXylitol(Xylitol pXylitol){
		 // Selections beyond the third are ignored.
		 if(m_iNowSelectCount >= MAX_XYLITOL_WORD) return;
		 m_pSelectXylitol[m_iNowSelectCount] = pXylitol;
		 m_iNowSelectCount++;
		 UpdateSelectLabel();
		 GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_SELECT);
		 // After the third tile, touch stays off until CheckLetter turns it back on, so no tile
		 // can change during the 0.3 s check delay.
		 if(m_iNowSelectCount >= MAX_XYLITOL_WORD){
			 m_bUseTouch = false;
			 m_pExplain.clearEntityModifiers();
			 m_pCheckModifier.reset();
			 m_pExplain.registerEntityModifier(m_pCheckModifier);
		 }
	 }
	
	 /// 선택 중인 상태일 때 중앙에 떠다니는 텍스트 업데이트
	 public void UpdateSelectLabel(){
		// With exactly two tiles selected, the label shows what FindLetter returns for those two
		// letters. Any other count blanks it, unless a timed result label is still showing. That
		// check keeps a match's definition visible after ClearSelectXylitol runs.
		if(m_iNowSelectCount == 2){
			SetSelectLabel(GameActivity.s_pLetter_Data.FindLetter(m_pSelectXylitol[0].GetAlphabet(),m_pSelectXylitol[1].GetAlphabet()),false);
		}else{
			if(m_pLabelDeleteModifier == null)
				SetSelectLabel("", false);
		}
	 }
	 
	 /**
	  * 중앙에 떠다니는 텍스트를 세팅 하는 함수
	  * @param sLabel : 문구 세팅
	  * @param bDelete : 문구 세팅하고 일정 시간 이후에 없어질지 말지
	  */
	 public void SetSelectLabel(String sLabel, boolean bDelete){
		 // Old scroll and delete modifiers are cancelled and both labels moved back home, so a new
		 // text never inherits a half-finished scroll.
		 m_pSelectLabelBG.clearEntityModifiers();
		 m_pSelectLabel.clearEntityModifiers();
		 
		 m_pSelectLabelBG.setText(sLabel);
		 m_pSelectLabel.setText(sLabel);
		 m_pSelectLabelBG.setPosition(21, 453);
		 m_pSelectLabel.setPosition(20, 452);
		 
		 float fDelayTime = 0.0f;
		 
		 //추출된 단어가 너무 길때 일정 주기로 왔다갔다
		 float fTxtW = m_pSelectLabel.getWidth();
		 // Texts 240 px or wider scroll back and forth. The overflow is width minus 230, and each
		 // move lasts 0.015 s per pixel. For example, 330 px gives 100 px of overflow, and the
		 // label travels from 20 to -80 and back in 1.5 s moves separated by 0.8 s pauses.
		 if(fTxtW >= 240){
			 fTxtW -= 230;
			 float fMoveDelay = fTxtW * 0.015f;
			 float fEndPos = 20 - fTxtW;
			 
			 // The shadow follows the same path one pixel further right (21 to -79 in the 330 px
			 // example), keeping its offset.
			 SequenceEntityModifier pBGModifier = new SequenceEntityModifier(
					 new DelayModifier(0.8f),
					 new MoveXModifier(fMoveDelay, 21, 20 - fTxtW + 1),
					 new DelayModifier(0.8f),
					 new MoveXModifier(fMoveDelay, 20 - fTxtW + 1, 21)
					 );
			 
			 SequenceEntityModifier pLabelModifier = new SequenceEntityModifier(
					 new DelayModifier(0.8f),
					 new MoveXModifier(fMoveDelay, 20, fEndPos),
					 new DelayModifier(0.8f),
					 new MoveXModifier(fMoveDelay, fEndPos, 20)
					 );
			 
			 fDelayTime = fMoveDelay;
			 
			 m_pSelectLabelBG.registerEntityModifier(pBGModifier);
			 m_pSelectLabel.registerEntityModifier(pLabelModifier);
		 }
		 
		 m_pLabelDeleteModifier = null;		//시간차 삭제 모디파이어 초기화
		 if(bDelete){
			 // The label is removed after one full scroll cycle plus 1.2 s. For example, 1.5 s
			 // moves give (1.5 + 0.8) * 2 + 1.2 = 5.8 s, and a short text gives 2.8 s. Because
			 // this modifier lives on m_pSelectLabel, the next SetSelectLabel call cancels it.
			 m_pLabelDeleteModifier = new DelayModifier((fDelayTime + 0.8f) * 2 + 1.2f, new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					m_pSelectLabelBG.setText("");
					m_pSelectLabel.setText("");
					m_pLabelDeleteModifier = null;
				}
			 });
			 m_pSelectLabel.registerEntityModifier(m_pLabelDeleteModifier);
		 }
	 }
	 
	 /**
	  * 글자 매치하는 함수
	  */
	 public void CheckLetter(){
		 // Reached only through m_pCheckModifier after three tiles are chosen, so all three
		 // selection entries are set. IsLetter returns -1 when the letters form no word.
		 int iLetterIndex = GameActivity.s_pLetter_Data.IsLetter(
							m_pSelectXylitol[0].GetAlphabet(),
						 	m_pSelectXylitol[1].GetAlphabet(),
						 	m_pSelectXylitol[2].GetAlphabet());
		 
		 if(iLetterIndex != -1){
			 //Letter 매치됐을 때 정답 애니메이션으로 이동
			 AnswerCopy();
			 // AnswerCopy has already cleared the selection and blanked the label; the definition
			 // is then set with timed removal.
			 SetSelectLabel(String.format("%s: %s",
					 GameActivity.s_pLetter_Data.m_pLetterData[iLetterIndex].sLetter,
					 GameActivity.s_pLetter_Data.m_pLetterData[iLetterIndex].sText),
					 true);

			 // Each word is worth 30 points. While a combo is live, the combo count also rises by
			 // one (capped at 9999) and is added on top. For example, three quick matches score
			 // 30, then 31, then 32.
			 int iTempScore = GameActivity.s_pDataMgr.m_Score.GetInt();
			 iTempScore += 30;
			 if(m_bCombo){
				 int iTempCombo = m_ComboCount.GetInt();
				 iTempCombo++;
				 if(iTempCombo > 9999)
					 iTempCombo = 9999;
				 //콤보가 이어지는 중이면 콤보 스프라이트 보여줌
				 for(int i = 0; i < MAX_XYLITOL_WORD; i++){
					 if(!m_pCombo[i].m_bUse){
						 m_pCombo[i].SetComboCount(iTempCombo);
						 break;
					 }
				 }
				 if(iTempCombo > GameActivity.s_pDataMgr.m_MaxCombo.GetInt())
					 GameActivity.s_pDataMgr.m_MaxCombo.SetInt(iTempCombo);
				 iTempScore += iTempCombo;
				 m_ComboCount.SetInt(iTempCombo);
			 }
			 // The cap keeps the score within eight digits, the size the score label was created
			 // with.
			 if(iTempScore > 99999999)
				 iTempScore = 99999999;
			 GameActivity.s_pDataMgr.m_Score.SetInt(iTempScore);
			 m_bCombo = true;
			 // The first match starts a combo without a bonus, and each match within the next 10 s
			 // continues it.
			 m_fComboTimer = 10;
		 }else{
			 //Letter 매치 안됐고 자일리톨 카피 되지 않았을 때
			 GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_WRONG);
			 // On a miss, the selection is dropped. Touch is re-enabled below in both cases.
			 ClearSelectXylitol();
		 }
		 m_bUseTouch = true; 
	 }
	 
	 /**
	  * 정답이 맞았을 때 애니메이션 실행
	  */
	 public void AnswerCopy(){
		for(int i = 0; i < m_iNowSelectCount; i++){
			// Bank 0 uses slots 0 to 2 and bank 1 uses slots 3 to 5. The reused modifiers in a
			// slot are cleared and reset before that slot is animated again.
			final int iAnswerPos = m_iAnswerIndex * 3 + i;
			//이미 돌아가고 있는 모디파이어 전부 지워줌
			m_pAnswerXylitol[iAnswerPos].clearEntityModifiers();
			m_pAnswerXylitol[iAnswerPos].m_pAlphabet.clearEntityModifiers();
			m_pBezier[iAnswerPos].reset();
			m_pAnswerModifier[iAnswerPos].reset();
			m_pAlphaModifier[iAnswerPos].reset();
			
			//자일리톨 카피 후 에니메이션
			m_pAnswerXylitol[iAnswerPos].CopyXylitol(m_pSelectXylitol[i]);
			// The curve starts where the copy stands after CopyXylitol.
			m_pBezier[iAnswerPos].SetStartPosition(
					m_pAnswerXylitol[iAnswerPos].getX(),
					m_pAnswerXylitol[iAnswerPos].getY());
			
			//회전에 따라서 베지어 이동할 위치 정해줌
			if(Xylitol.s_iRotation == 270){
				m_pBezier[iAnswerPos].SetControlPoint_1(278, m_pAnswerXylitol[iAnswerPos].getY());
				m_pBezier[iAnswerPos].SetControlPoint_2(278, 278 - 60 * i);
				m_pBezier[iAnswerPos].SetEndPosition(138, 278 - 60 * i);
			}else if(Xylitol.s_iRotation == 180){
				m_pBezier[iAnswerPos].SetControlPoint_1(m_pAnswerXylitol[iAnswerPos].getX(), 78);
				m_pBezier[iAnswerPos].SetControlPoint_2(198 - 60 * i, 78);
				m_pBezier[iAnswerPos].SetEndPosition(198 - 60 * i, 218);
			}else if(Xylitol.s_iRotation == 90){
				m_pBezier[iAnswerPos].SetControlPoint_1(20, m_pAnswerXylitol[iAnswerPos].getY());
				m_pBezier[iAnswerPos].SetControlPoint_2(20, 180 + 60 * i - 22);
				m_pBezier[iAnswerPos].SetEndPosition(138, 180 + 60 * i - 22);
			}else{
				m_pBezier[iAnswerPos].SetControlPoint_1(m_pAnswerXylitol[iAnswerPos].getX(), 78);
				m_pBezier[iAnswerPos].SetControlPoint_2(78 + 60 * i, 78);
				m_pBezier[iAnswerPos].SetEndPosition(78 + 60 * i, 218);
			}
			
			m_pAnswerXylitol[iAnswerPos].registerEntityModifier(m_pBezier[iAnswerPos]);
			m_pAnswerXylitol[iAnswerPos].registerEntityModifier(m_pAnswerModifier[iAnswerPos]);
			m_pAnswerXylitol[iAnswerPos].m_pAlphabet.registerEntityModifier(m_pAlphaModifier[iAnswerPos]);
			
			//아이템 날아오는 에니메이션
			if(m_pAnswerXylitol[iAnswerPos].m_iItemType >= 0){
				m_pAnswerXylitol[iAnswerPos].registerEntityModifier(
						new DelayModifier(1.2f + i * 0.1f, new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier,
									IEntity pItem) {
								ItemGetAnimation(iAnswerPos);
							}
						}));
			}
			// The grid tile is renewed only after its look has been copied into the answer slot.
			m_pSelectXylitol[i].NewXylitol();
		}
		
		m_iAnswerIndex = 1 - m_iAnswerIndex;
		ClearSelectXylitol();
	}

	/** --------------------------------------------------------------------------------------
	 *  - Item 관련 함수																	-
	 ---------------------------------------------------------------------------------------*/
	///아이템 획득 애니메이션 실행
	public void ItemGetAnimation(int index){
		// Time items fly to the current end of the time bar; every other item flies to the next
		// tray slot.
		if(	m_pAnswerXylitol[index].m_iItemType == GetItem.ITEM_ADD_10 ||
			m_pAnswerXylitol[index].m_iItemType == GetItem.ITEM_ADD_20 ||
			m_pAnswerXylitol[index].m_iItemType == GetItem.ITEM_ADD_30 ||
			m_pAnswerXylitol[index].m_iItemType == GetItem.ITEM_ADD_ALL){		//1,2,3,4번 아이템은 타임바 쪽으로 이동이 가능하게
			// The time items fly to the current end of the time bar. Example: 60 s left gives 5 +
			// 60/120 * 260 = 135, and the sprite is centred 16 px left of that.
			float fGoal_X = 5 + m_fBarTime / MAX_TIMER * 260;
			m_pGetItem[index].MoveTimeBar(m_pAnswerXylitol[index].m_iItemType,
					m_pAnswerXylitol[index].getX(),
					m_pAnswerXylitol[index].getY(),
					fGoal_X-16,
					43);
		}else{
			m_pGetItem[index].MoveSlot(m_pAnswerXylitol[index].m_iItemType,
					m_pAnswerXylitol[index].getX(),
					m_pAnswerXylitol[index].getY(),
					m_iTickGetItemCount);
			if(m_iTickGetItemCount >= 7)
				m_iTickGetItemCount = 7;
			else
				m_iTickGetItemCount++;
		}
		// The item is cleared from the answer tile so it cannot be collected a second time.
		m_pAnswerXylitol[index].m_iItemType = -1;
		m_pAnswerXylitol[index].SetItem();
	}
	
	/**
	 * Puts a landed item into a free pool entry and appends that entry to the end of the tray
	 * order. When the pool is full, the item is dropped without sound.
	 */
	public void SetUseItemSlot(GetItem pItem){
		//빈 슬롯 찾아서 세팅
		int iEmptySlot = GetUseItemPool();
		if(iEmptySlot == -1) return;
		
		m_pUseItemPool[iEmptySlot].EquipGetItem(pItem);
		m_pIndexItem[m_iUseItemCount] = iEmptySlot;
		m_iUseItemCount++;
		
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_ITEM);
	}
	
	/**
	 * UseItemPool의 빈 풀 찾아주는 함수
	 * @return 빈 풀의 인덱스
	 */
	public int GetUseItemPool(){
		// A pool entry counts as free while its m_iItemSlot is -1.
		for(int i = 0; i < USE_ITEM_MAX; i++){
			if(m_pUseItemPool[i].m_iItemSlot == -1)
				return i;
		}
		return -1;
	}
	
	/** --------------------------------------------------------------------------------------
	 *  - 매 프레임마다 업데이트를 해주는 곳이다.											-
	 ---------------------------------------------------------------------------------------*/
	public void Tick(float fSec){
		// Everything freezes while the popup is open or after game over. While paused, the bar,
		// clock, tray and scores still redraw, but no timer advances.
		if(m_pGameInfo.m_bShowGameInfo) return;
		if(m_bGameOver) return;
		
		//일시 정지가 아닐때 실행
		if(!m_bPause){
			m_fBarTime-=fSec;
			// Time is clamped at zero and GameOver runs once; m_bGameOver makes later ticks return
			// early.
			if(m_fBarTime < 0){
				m_fBarTime = 0;
				GameOver();
			}
			
			//콤보 체크
			if(m_bCombo){
				m_fComboTimer-= fSec;
				if(m_fComboTimer < 0){
					m_ComboCount.SetInt(0);
					m_fComboTimer = 0;
					m_bCombo = false;
				}
			}
			
			//아이템 사용 제한
			if(m_bUseItemLock){
				// Item use stays locked until more than 0.6 s of unpaused time has passed since
				// UseItemLock.
				m_fTimeUseItem += fSec;
				if(m_fTimeUseItem > 0.6f) m_bUseItemLock = false;
			}
		}
		
		//업데이트 타임 바
		m_pTimeBar.SetPos(m_fBarTime, fSec);
		
		//텍스트 업데이트
		int iBarTime = (int)(m_fBarTime + 0.85f);
		int iBarSec = iBarTime % 60;
		int iBarMin = iBarTime / 60;
		String sFormat = String.format("%d:%02d", iBarMin, iBarSec);
		m_pTimer.SetText(sFormat);
		
		UpdateItemPos();
		
		//점수판 업데이트
		int iScore = GameActivity.s_pDataMgr.m_Score.GetInt();
		int iMaxCombo = GameActivity.s_pDataMgr.m_MaxCombo.GetInt();
		// Labels are redrawn only when the stored value differs from the last one drawn.
		if(iScore != m_iMemScore){
			m_pScoreLabel.SetScore(iScore);
			m_iMemScore = iScore;
		}
		if(iMaxCombo != m_iMemMaxCombo){
			m_pMaxComboLabel.SetScore(iMaxCombo);
			m_iMemMaxCombo = iMaxCombo;
		}
	}
	
	/** --------------------------------------------------------------------------------------
	 *  - Set TimeParticle 																	-
	 ---------------------------------------------------------------------------------------*/
	///타임바를 원하는 사이즈 만큼 올려 준다. 그리고 파티클 세팅
	public void AddTimeParticle(float fValue, float fX, float fY){
		// Added time is capped at the 120 s maximum. The particle uses the first idle one of
		// three, and the sound plays even if none is idle.
		m_fBarTime += fValue;
		if(m_fBarTime > MAX_TIMER)
			m_fBarTime = MAX_TIMER;
		
		for(int i = 0; i < MAX_XYLITOL_WORD; i++){
			if(!m_pTimeParticle[i].m_bShow){
				m_pTimeParticle[i].ShowParticle(fX, fY);
				break;
			}
		}
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_TIMEBAR);
	}
	
	/**
	 * 일시 정지 시 해줌
	 */
	public void Pause(){
		m_bPause = true;
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_PAUSE);
		m_pTimer.PauseTimer();
	}
	
	/**
	 * 일시 정지 해제
	 */
	public void PauseEnd(){
		m_bPause = false;
	}
	
	/**
	 * 일시 정지인지 아닌지 반환
	 * @return 불린값
	 */
	public boolean IsPause(){
		return m_bPause;
	}
	
	/**
	 * 아이템 사용 제한 중인지 반환
	 */
	public boolean IsUseItemLock(){
		return m_bUseItemLock;
	}
	
	/**
	 * 아이템 사용을 일정 시간 제한 걸어주는 함수(true)
	 */
	public void UseItemLock(){
		// Restarting the counter at zero means each use gets a full 0.6 s lockout from that
		// moment.
		m_fTimeUseItem = 0.0f;
		m_bUseItemLock = true;
	}
	
	/**
	 * Clear All Xylitol.
	 */
	public void AllClearXylitol(){
		ClearSelectXylitol();
		for(int i = 0; i < XYLITOL_COUNT; i++){
			for(int j = 0; j < XYLITOL_COUNT; j++){
				m_pXylitol[i][j].ClearXylitol();
			}
		}
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_ERASE);
	}
	
	/**
	 * 아이템 위치 배열값을 정해주는 함수
	 */
	public void UpdateItemPos(){
		// Gives each occupied tray entry consecutive slot positions 0, 1, 2 and so on, every
		// frame.
		int iCount = 0;
		for(int i = 0; i < USE_ITEM_MAX; i++){
			if(m_pIndexItem[i]!= -1){
				m_pUseItemPool[m_pIndexItem[i]].SetSlotPos(iCount);
				iCount++;
			}
		}
	}
	
	/**
	 * 아이템 위치 배열값을 실제로 한칸씩 옮겨주는 함수
	 * @param idx : 삭제할 아이템이 있는 인덱스
	 */
	public void UseItemSlot(int idx){
		// Removes entry idx by shifting the later entries left and repositioning them. For
		// example, [4,1,6,-1,...] with idx 1 becomes [4,6,-1,...], and item 6 moves to position 1.
		int iCount = idx;
		for(int i = idx; i < USE_ITEM_MAX - 1; i++){
			m_pIndexItem[i] = m_pIndexItem[i + 1];
			if(m_pIndexItem[i] != -1){
				m_pUseItemPool[m_pIndexItem[i]].SetSlotPos(iCount);
				iCount++;
			}
		}
		m_pIndexItem[USE_ITEM_MAX - 1] = -1;
		m_iUseItemCount--;
		m_iTickGetItemCount--;
	}
	
	/**
	 * 현재 선택된 아이템 있는지 찾아주고, 어떤 아이템인지 반환하는 함수
	 * @return 아이템 타입.(없으면 -1)
	 */
	public int IsSelectItem(){
		// Returns the type of the first selected tray item. If that item is already mid-use, it
		// returns -1, so the grid touch selects a tile instead.
		for(int i = 0; i < USE_ITEM_MAX; i++){
			if(m_pIndexItem[i] != -1){
				UseItem pSelItem = m_pUseItemPool[m_pIndexItem[i]];
				if(pSelItem.m_bSelect){
					if(pSelItem.m_bUseItem) return -1;
					return pSelItem.m_iType;
				}
			}
		}
		return -1;
	}
	
	/** --------------------------------------------------------------------------------------
	 *  - Use Item Function 																-
	 ---------------------------------------------------------------------------------------*/
	/**
	 * 아이템을 사용해 주는 함수
	 * @param iType : 아이템 번호
	 * @param iRow : 아이템을 사용한 위치
	 * @param iCol : 아이템을 사용한 위치
	 */
	public void UseItem(int iType, int iRow, int iCol){
		// The first selected tray item is spent through its own UseItemSlot before the effect
		// applies.
		ClearSelectXylitol();
		for(int i = 0; i < USE_ITEM_MAX; i++){
			if(m_pIndexItem[i] != -1){
				UseItem pSelItem = m_pUseItemPool[m_pIndexItem[i]];
				if(pSelItem.m_bSelect){
					pSelItem.UseItemSlot();
					break;
				}
			}
		}
		switch(iType){
		// Hits the 3x3 block around the cell, clipped to the grid, and adds 1 point per tile hit.
		// A corner cell hits 4 tiles for +4.
		case GetItem.ITEM_BOMB:		//주변 3x3 폭파
			for(int i = iRow - 1; i <= iRow + 1; i++){
				for(int j = iCol - 1; j <= iCol + 1; j++){
					if(i < 0 || j < 0 || i >= XYLITOL_COUNT || j >= XYLITOL_COUNT) continue;
					m_pXylitol[i][j].BombXylitol();
					GameActivity.s_pDataMgr.m_Score.SetInt(GameActivity.s_pDataMgr.m_Score.GetInt() + 1); 
				}
			}
			GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BOMB);
			break;
		// Keeps the first index at iRow and walks the second, adding 6 points in total.
		case GetItem.ITEM_COL:
			for(int i = 0; i < XYLITOL_COUNT; i++){
				m_pXylitol[iRow][i].BombXylitol();
				GameActivity.s_pDataMgr.m_Score.SetInt(GameActivity.s_pDataMgr.m_Score.GetInt() + 1); 
			}
			GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BOMB);
			break;
		// Keeps the second index at iCol and walks the first, adding 6 points in total.
		case GetItem.ITEM_ROW:
			for(int i = 0; i < XYLITOL_COUNT; i++){
				m_pXylitol[i][iCol].BombXylitol();
				GameActivity.s_pDataMgr.m_Score.SetInt(GameActivity.s_pDataMgr.m_Score.GetInt() + 1); 
			}
			GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BOMB);
		default:
			break;
		}
	}
	
	/**
	 * 게임오버 되면 실행되는 함수
	 */
	public void GameOver(){
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_END);
		// The flag stops Tick, grid touches and the info button. Each Handler is bound to the
		// Looper of the thread that built the scene, so the dialog is built there instead of on
		// the thread that called GameOver.
		m_bGameOver = true;
		if(GameActivity.s_pDataMgr.IsAddScore())
			m_Handler.sendEmptyMessage(0);
		else
			m_HandlerNoAdd.sendEmptyMessage(0);
	}
	
	public void SetAllButtonUp(){
		m_iButtonClicked = 0;
		m_pGameInfoButton.setCurrentTileIndex(0);
	}
	
	public void GameInfoButton(){
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_GAME_POPUP);
		ShowGameInfo(true);
	}
	
	public void ShowGameInfo(boolean bShow){
		// The popup freezes layer 0, which pauses everything attached to it, including the grid
		// and labels.
		getChild(0).setIgnoreUpdate(bShow);
		if(bShow) m_pGameInfo.ShowGameInfo();
		else m_pGameInfo.HideGameInfo();
	}
	
	/**
	 * Ignored after game over so the popup cannot open over the result dialog.
	 */
	public void HomeButton(){
		if(m_bGameOver) return;
		ShowGameInfo(true);
	}
	
	public Handler m_Handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	// Cleared for each new dialog. Pressing OK also dismisses the dialog, and this flag
        	// makes the dismiss listener skip a second BackMainScene.
        	m_bSendMessage = false;
        	String sGameOverString = String.format("Score : %d\nMax Combo : %d",
        			GameActivity.s_pDataMgr.m_Score.GetInt(),
        			GameActivity.s_pDataMgr.m_MaxCombo.GetInt());
        	
        	LinearLayout linear = (LinearLayout)LayoutInflater.from(GameActivity.s_pGameActivity).inflate(R.layout.input_popup, null);
        	TextView score_txt = linear.findViewById(R.id.text_score);
        	score_txt.setText(sGameOverString);
        	final EditText edit_txt = linear.findViewById(R.id.text_Edit);
        	edit_txt.setText(GameActivity.s_pDataMgr.m_pDefaultUserName);
        	
        	AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.s_pGameActivity);
        	builder.setTitle("Game Over");
        	builder.setCancelable(false);
        	builder.setView(linear);
        	builder.setPositiveButton("Ok",new DialogInterface.OnClickListener(){

        		@Override
        		public void onClick(DialogInterface di, int i) {
        			if(!m_bSendMessage){
        				String sUserName = edit_txt.getText().toString();
        				// An empty name skips saving a rank but still returns to the main scene. A
        				// non-empty name is also kept as the default for the next game.
        				if(sUserName.length() > 0){
        					GameActivity.s_pDataMgr.m_pDefaultUserName = sUserName;
        					GameActivity.s_pDataMgr.AddRankData(sUserName);
        				}
        				BackMainScene(true);
        				m_bSendMessage = true;
        			}
        		}
        	});
        	
        	AlertDialog inputDlg = builder.create();
        	inputDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if(!m_bSendMessage){
						BackMainScene(true);
						m_bSendMessage = true;
					}
				}
			});
        	inputDlg.show();
        }
	};
	
	public Handler m_HandlerNoAdd = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	// This variant saves no rank and has no name field; OK is the only way back to the
        	// main scene.
        	AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.s_pGameActivity);
        	builder.setTitle("Game Over");
        	builder.setMessage(String.format("Score : %d \nMax Combo : %d", GameActivity.s_pDataMgr.m_Score.GetInt(), GameActivity.s_pDataMgr.m_MaxCombo.GetInt()));
        	builder.setCancelable(false);
        	builder.setPositiveButton("Ok",new DialogInterface.OnClickListener(){

        		@Override
        		public void onClick(DialogInterface di, int i) {
        			BackMainScene(true);
        		}
        	});
        	AlertDialog dialog = builder.create();
        	dialog.show();
        }
	};
}
