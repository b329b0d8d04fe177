/*
 * Runs the game's Facebook screen: it shows the signed-in player's own entry and a paged 3-by-2
 * grid of friends who also have the app, with buttons to go back, log in or out, post to the wall
 * and page through friends. The constructor builds every sprite and restores any saved session.
 * Login and logout results pass through SessionEvents to SessionListener, which saves or clears
 * the session and calls InitFaceBook to sync m_bLogIn and which login or logout button is visible.
 * Once logged in, GetFaceBookUser makes blocking requests for the user, their picture and their
 * friends, fills m_pArrayFriend and shows page 1. All buttons share m_iClicked: a press records
 * which button went down, and a release acts only if it matches.
 */
package com.sybetro.threeletter;

import android.os.Bundle;
import android.util.Log;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseDialogListener;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;
import com.facebook.android.Util;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public class FaceBookScene extends MySceneBase
							implements Scene.IOnSceneTouchListener 
{
	/**
	 * One listener serves both auth and logout events; the constructor registers it for both.
	 */
	private SessionListener	mSessionListener = new SessionListener();
	private static final String[] PERMISSIONS = new String[] {};
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	
	FaceBookUser			m_pFaceBookMe;								//自分のユーザ情報
	static final int		MAX_SHOW_FRIEND = 6;						//表示出来る件数最大値
	FaceBookUser[]          m_pFaceBookFriend;							//友達一覧表示用ユーザ
	Facebook 				m_pFaceBook;								//フェースブック本体クラス
	boolean					m_bLogIn;									//ログイン状態
	
	/**
	 * Pages are 1-based; 0 means no page is shown yet, as after logout.
	 */
	int						m_iShowFriendPage;							//ユーザ一覧表示のページ位置
	/**
	 * Page count is the friend count divided by MAX_SHOW_FRIEND, rounded up; it is 0 when the list
	 * is empty, which disables both paging buttons.
	 */
	int						m_iShowFriendPageMax;						//ユーザ一覧表示のページ最大値
	/**
	 * Holds every fetched friend across all pages; the six slots only ever show one page of it.
	 */
	ArrayList<FriendData>	m_pArrayFriend;
	
	final TiledSprite       m_pBackButton;								//戻るボタン
	final TiledSprite       m_pLogInButton;								//ログインボタン
	final TiledSprite       m_pLogOutButton;							//ログアウトボタン
	final TiledSprite       m_pWallPostButton;							//ウォールに投稿ボタン
	final TiledSprite       m_pPrevButton;								//前へボタン
	final TiledSprite       m_pNextButton;								//次へボタン


	/**
	 * 0 means no button is pressed; 1 back, 2 login, 3 logout, 4 wall post, 5 previous, 6 next.
	 * Each button sets its value on ACTION_DOWN and checks it on ACTION_UP, and SetAllButtonUp
	 * resets it to 0.
	 */
	int						m_iClicked;									//ボタンのクリック状態（ボタンの種類）
	
	@Override
	public void ChangeBg(){
		// The texture swap is queued on the engine's update thread instead of running on the
		// caller's thread.
		GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable(){
			@Override
            public void run()
            {
				// The texture's sources are cleared first so the facebook drawable becomes its
				// only source, placed at 0,0.
				s_pTextureBg.clearTextureSources();
				TextureRegionFactory.createFromResource(s_pTextureBg, GameActivity.s_pGameActivity, R.drawable.facebook, 0,0);
            }
        });
	}

	
	/**
	 * One friend row from the friend query: display name, user id and square picture URL.
	 */
	public class FriendData
	{
		FriendData(String name,String id,String pic){
			m_strName = name;
			m_strID = id;
			m_strPic = pic;
		}
		String m_strName;
		String m_strID;
		String	m_strPic;
	}
	
	public FaceBookScene()
	{
		super(2);
		setBackgroundEnabled(false);
		// Content goes on the first child layer; the dark cover m_BlackRect goes on the last child
		// layer so it draws above everything.
		this.getFirstChild().attachChild(s_pSpriteBg);//背景画像描画

		//自分の情報用ユーザ情報インスタンス平生
		m_pFaceBookMe = new FaceBookUser(true,22,50);
		this.getFirstChild().attachChild( m_pFaceBookMe);
		
		//友達表示用ユーザーインスタンス作成
		m_pFaceBookFriend = new FaceBookUser[MAX_SHOW_FRIEND];
		m_pArrayFriend = new ArrayList<FriendData>();
		
		for( int iCounter = 0;iCounter < MAX_SHOW_FRIEND;iCounter++){
			// Slots form 3 columns 101 px apart from x 32 and rows 129 px apart from y 209; slot
			// 4, for example, lands at x 1*101+32 = 133, y 1*129+209 = 338.
			m_pFaceBookFriend[iCounter] = new FaceBookUser(false,
					   iCounter%3*101+32,
					   iCounter/3*129+209
					   );
			this.getFirstChild().attachChild( m_pFaceBookFriend[iCounter]);
		}
		
		//フェースブック本体生成
		m_pFaceBook = new Facebook(APP_ID);
		// Restores a stored token into the Facebook object. m_bLogIn stays false until
		// InitFaceBook runs.
		SessionStore.restore(m_pFaceBook,GameActivity.s_pGameActivity);
		SessionEvents.addAuthListener(mSessionListener);
		SessionEvents.addLogoutListener(mSessionListener);
		
		m_bLogIn = false;
		m_iShowFriendPage = 0;
		m_iShowFriendPageMax = 0;
		
		//各ボタンイメージ生成
		m_pBackButton = new TiledSprite( 5, 445, GameActivity.s_pTextureMgr.m_pTR_FBackButton ){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				// Unlike the other buttons, back is not gated on login state, and every release
				// resets all buttons.
				if( pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(1);
					m_iClicked = 1;
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					// Acts only if the press also began on this button, so dragging onto it and
					// releasing does nothing.
					if(m_iClicked == 1){
						BackButton();
					}
					SetAllButtonUp();
				}

				return true;
			}
		};
		registerTouchArea( m_pBackButton);
		this.getFirstChild().attachChild(m_pBackButton);
		
		m_pLogInButton = new TiledSprite( 228, 445, GameActivity.s_pTextureMgr.m_pTR_LogInButton ){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				// While logged in, this button is hidden, and returning false leaves the touch
				// unhandled.
				if(m_bLogIn){
					return false;
				}
				if( pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(1);
					m_iClicked = 2;
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					if(m_iClicked == 2){
						// LogInButton resets the buttons itself, so only the non-matching release
						// needs SetAllButtonUp here.
						LogInButton();
					}
					else{
						SetAllButtonUp();
					}
				}

				return true;
			}
		};
		registerTouchArea( m_pLogInButton);
		this.getFirstChild().attachChild(m_pLogInButton);
		
		// Sits at the same spot as the login button; InitFaceBook keeps exactly one of the two
		// visible.
		m_pLogOutButton = new TiledSprite( 228, 445, GameActivity.s_pTextureMgr.m_pTR_LogOutButton ){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if(!m_bLogIn){
					return false;
				}
				if( pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(1);
					m_iClicked = 3;
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					if(m_iClicked == 3){
						LogOutButton();
					}
					else{
						SetAllButtonUp();
					}
				}

				return true;
			}
		};
		registerTouchArea( m_pLogOutButton);
		this.getFirstChild().attachChild(m_pLogOutButton);
		
		m_pWallPostButton = new TiledSprite( 80, 445, GameActivity.s_pTextureMgr.m_pTR_WallPostButton ){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if(!m_bLogIn){
					return false;
				}
				if( pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(1);
					m_iClicked = 4;
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					if(m_iClicked == 4){
						WallPostButton();
					}
					else{
						SetAllButtonUp();
					}
				}

				return true;
			}
		};
		registerTouchArea( m_pWallPostButton);
		this.getFirstChild().attachChild(m_pWallPostButton);
		
		m_pPrevButton = new TiledSprite( 2, 290, GameActivity.s_pTextureMgr.m_pTR_PrevButton ){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if(!m_bLogIn){
					return false;
				}
				// Tile 2 is the disabled look that SetAllButtonUp sets on page 1 or with no
				// friends, so touches are ignored then.
				if(m_pPrevButton.getCurrentTileIndex() == 2){
					return false;
				}
				if( pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(1);
					m_iClicked = 5;
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					if(m_iClicked == 5){
						PrevButton();
					}
					else{
						SetAllButtonUp();
					}
				}

				return true;
			}
		};
		registerTouchArea( m_pPrevButton);
		this.getFirstChild().attachChild(m_pPrevButton);
		
		m_pNextButton = new TiledSprite( 270, 290, GameActivity.s_pTextureMgr.m_pTR_NextButton ){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if(!m_bLogIn){
					return false;
				}
				// Tile 2 here means the last page is shown or the list is empty.
				if(m_pNextButton.getCurrentTileIndex() == 2){
					return false;
				}
				if( pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(1);
					m_iClicked = 6;
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					if(m_iClicked == 6){
						NextButton();
					}
					else{
						SetAllButtonUp();
					}
				}

				return true;
			}
		};
		registerTouchArea( m_pNextButton);
		this.getFirstChild().attachChild(m_pNextButton);
		
		//暗幕を描画する為にオーバーレイレイヤーに貼る
		this.getLastChild().attachChild(m_BlackRect);
		m_BlackRect.setVisible(false);
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		// A release anywhere resets every button and m_iClicked, so a press dragged off a button
		// does not stay highlighted or fire later.
		if(event.getAction() == TouchEvent.ACTION_UP){
			SetAllButtonUp();
		}
		return true;
	}
	
	@Override
	public void onEnterTransitionDidFinish()
	{
		// The scene touch listener is attached only once the transition into this scene has
		// finished.
		setOnSceneTouchListener(this);

		// Fetches user data the first time the scene is entered logged in; otherwise only the
		// scores are refreshed.
		if(m_bLogIn && !m_pFaceBookMe.isVisible()){			/*ログインしているが自分の情報を表示していない場合*/
			GetFaceBookUser();
		}
		else{												/*ログインしていない、しているが既に名前を表示済みの場合*/
			UpdateScore();
		}

		
	}
	
	/**
	 * Calls GetScore on the own entry and on all six friend slots, including slots cleared of any
	 * user.
	 */
	void UpdateScore(){
		m_pFaceBookMe.GetScore();
		for( int iCounter = 0;iCounter < MAX_SHOW_FRIEND;iCounter++){
			m_pFaceBookFriend[iCounter].GetScore();
		}
	}
	
	private void SetAllButtonUp(){
		m_pBackButton.setCurrentTileIndex(0);
		m_pLogInButton.setCurrentTileIndex(0);
		m_pLogOutButton.setCurrentTileIndex(0);
		m_pWallPostButton.setCurrentTileIndex(0);
		// Example with 8 friends: max is 2; on page 1 previous is disabled and next is normal; on
		// page 2 previous is normal and next is disabled.
		if(m_iShowFriendPageMax == 0){			//友達リストが空の場合
			m_pPrevButton.setCurrentTileIndex(2);	//前のページに戻るボタン、次のページへ進むボタンが押せない状態表示に
			m_pNextButton.setCurrentTileIndex(2);
		}
		else{									//ページ総数が１ページ以上の場合
			if(m_iShowFriendPage > 1){				//現在のページが２ページ目以上の場合
				m_pPrevButton.setCurrentTileIndex(0);	//前のページに戻るボタンは通常状態に
			}
			else{									//現在のページが１ページ目の場合は前のページに戻るボタンは押せない状態に
				m_pPrevButton.setCurrentTileIndex(2);
			}
			if(m_iShowFriendPage < m_iShowFriendPageMax){	//現在のページが最大ページ未満の場合は次のページに進むボタンは通常状態に
				m_pNextButton.setCurrentTileIndex(0);
			}
			else{											//現在のページが最大ページの場合は次のページに進むボタンは押せない状態に
				m_pNextButton.setCurrentTileIndex(2);
			}


		}
		
		// Cleared so that a later release without a fresh press on a button triggers nothing.
		m_iClicked = 0;
	}
	
	void BackButton(){
		GameActivity.s_pGameActivity.ChangeMainScene();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
	}
	
	void LogInButton(){
		SetAllButtonUp();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		// Opens the Facebook login; its result arrives in LoginDialogListener.
		m_pFaceBook.authorize(GameActivity.s_pGameActivity, PERMISSIONS, new LoginDialogListener());
	}
	
	void LogOutButton(){
		SetAllButtonUp();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		// Logout begin is announced before the asynchronous logout starts; LogoutRequestListener
		// reports completion.
		SessionEvents.onLogoutBegin();
		AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(m_pFaceBook);
		asyncRunner.logout(GameActivity.s_pGameActivity, new LogoutRequestListener());
		
	}
	
	void WallPostButton(){
		SetAllButtonUp();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
        Bundle params = new Bundle();
        // Parameters for the stream.publish dialog: a prompt, plus an attachment given as a JSON
        // string with name, link, caption, description, one image media item and a properties
        // link.
        params.putString("user_message_prompt", "What do you think of 3Letter?");
        
        params.putString("attachment", "{\"name\":\"3Letter\"," +  
                "\"href\":\"https://market.android.com/details?id=com.sybetro.threeletter\"," + 
                "\"caption\":\"It's free. Get it now!\"," + 
                "\"description\":\"3letter is an easy and fun game of finding wordsCheck your vocabulary power with this.\"," + 
                "\"media\":[{\"type\":\"image\"," + 
                		"\"src\":\"http://studio.example/facebook/3letter/facebookicon.jpg\"," +
                		"\"href\":\"https://market.android.com/details?id=com.sybetro.threeletter\"" 
                + "}]," + 
                "\"properties\":{" +
                	"\"studio's link\":{" +
                			"\"text\":\"www.studio.example\"," +
                			"\"href\":\"http://www.studio.example\"}"+      
                "}}");
        
        //stream.publishという名前付きのダイアログを取得
        m_pFaceBook.dialog(GameActivity.s_pGameActivity, "stream.publish", params, new WallPostDialogListener());        
		
	}

	void PrevButton(){
		SetAllButtonUp();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		// ShowPageFaceBookFriend ignores out-of-range pages, so moving back from page 1 (page 0)
		// changes nothing.
		ShowPageFaceBookFriend( m_iShowFriendPage - 1 );
	}
	
	void NextButton(){
		SetAllButtonUp();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		ShowPageFaceBookFriend( m_iShowFriendPage + 1 );
	}
	
	private class SessionListener implements SessionEvents.AuthListener, SessionEvents.LogoutListener {

		@Override
		public void onAuthSucceed() {
			// Saving the token lets the constructor restore the session when the scene is next
			// built.
			SessionStore.save(m_pFaceBook,GameActivity.s_pGameActivity);
			InitFaceBook();

		}

		@Override
		public void onAuthFail(String error) {
			// A failed login is only logged; m_bLogIn and the buttons stay as they were.
			Log.v("LogTest", "SampleAuthListener onAuthFail");
		}
		
		@Override
		public void onLogoutBegin() {
		}
		
		@Override
		public void onLogoutFinish() {
			// Clears the stored session, every slot and the paging state; InitFaceBook then finds
			// the session invalid, shows the login button and, with max 0, disables both paging
			// buttons.
			SessionStore.clear(GameActivity.s_pGameActivity);
			m_pFaceBookMe.ClearUser();
			for( int iCounter = 0;iCounter < MAX_SHOW_FRIEND;iCounter++){
				m_pFaceBookFriend[iCounter].ClearUser();
			}
			m_iShowFriendPage = 0;
			m_iShowFriendPageMax = 0;
			m_pArrayFriend.clear();
			InitFaceBook();
		}
	}
	
	void InitFaceBook(){
		// The session's validity decides login state; this is the only place m_bLogIn is assigned
		// after construction.
		m_bLogIn = m_pFaceBook.isSessionValid();
		if(m_bLogIn){
			m_pLogInButton.setVisible(false);
			m_pLogOutButton.setVisible(true);
		}
		else{
			m_pLogInButton.setVisible(true);
			m_pLogOutButton.setVisible(false);
		}
		
		SetAllButtonUp();

	}
	
	/**
	 * Makes blocking network calls, so LoginDialogListener runs it on the update thread. Any
	 * failure is printed and swallowed, leaving the screen unchanged.
	 */
	public void GetFaceBookUser(){

		Log.d("Tests", "Testing request for 'me'");
		try {
			JSONObject jsonObject = Util.parseJson(m_pFaceBook.request("me"));
			String strName = jsonObject.getString("name");
			String strID = jsonObject.getString("id");
			m_pFaceBookMe.SetName(strName,strID);
			
			// Stores the user id in the shared data manager for use outside this scene.
			GameActivity.s_pDataMgr.m_strFaceBookID = strID;
			// Two FQL queries follow: the user's own picture, then the friends whose has_added_app
			// is 1.
			requestQuery( String.format("select pic from profile where id=%s;",strID) );
			getFriendList( String.format("SELECT uid,name,pic_square FROM user WHERE has_added_app=1 and uid IN (select uid2 from friend where uid1 == %s)",jsonObject.getString("id")) );
			

		} catch (Throwable t) {
			t.printStackTrace();
		}

	}
	
	public void requestQuery(String query) throws FacebookError
	{
	    Bundle parameters = new Bundle();
	    try
	    {
	        parameters.putString("format", "json");
	        String accessToken = m_pFaceBook.getAccessToken();
	        parameters.putString("access_token", accessToken);
	        parameters.putString("query", query);
	        // Both callers pass a non-null query, so the FQL query endpoint is chosen.
	        String url = (query != null) ? "https://api.facebook.com/method/fql.query" : "https://api.facebook.com/restserver.php";
	      String response = Util.openUrl(url, "GET", parameters);

	        // The FQL reply is a JSON array; parsing from the first '{' reads the first row as a
	        // single object.
	        int index = response.indexOf('{');
	        response = response.substring(index);

	        JSONObject json =  Util.parseJson(response);
	        
	        // The first row's pic field becomes the own entry's picture.
	        m_pFaceBookMe.SetUrlTexture(json.getString("pic"));
	        
	    }
	    catch(Exception ex)
	    {
	      ex.printStackTrace();
	    }
	}
	
	public void getFriendList(String query) throws FacebookError
	{
		System.out.println("I am in getFriendList()");
	    Bundle parameters = new Bundle();
	    
	        String accessToken = m_pFaceBook.getAccessToken();
	    try
	    {
	     parameters.putString("format", "json");
	     parameters.putString("access_token", accessToken);
	     parameters.putString("query", query);
	     String url = (query != null) ? "https://api.facebook.com/method/fql.query" : "https://api.facebook.com/restserver.php";
	     String response = Util.openUrl(url, "GET", parameters);           
	     // The reply is a bare JSON array, so it is wrapped as the value of "data" to parse it as
	     // an object.
	     response = "{\"data\":"+response+"}";
	     JSONObject json = Util.parseJson(response);
	     JSONArray jArrayData = json.optJSONArray("data"); 
	     if (jArrayData != null)          
	     {   
	      for(int i=0;i<jArrayData.length();i++)
	      {   
	       JSONObject eachFriendObject = jArrayData.getJSONObject(i);
	       String strName = eachFriendObject.getString("name");
	       String strPic = eachFriendObject.getString("pic_square");
	       String strID = eachFriendObject.getString("uid");
	       m_pArrayFriend.add( new FriendData(strName,strID,strPic));
	      }
	      int iFriendCount = m_pArrayFriend.size();
	      // The page is reset before showing page 1; with zero friends, the max is 0 and
	      // ShowPageFaceBookFriend(1) returns without changes.
	      m_iShowFriendPage = 0;
	      // Ceiling division: 13 friends give (13+5)/6 = 3 pages, 6 give 1, and 0 give 0.
	      m_iShowFriendPageMax = ( iFriendCount + MAX_SHOW_FRIEND - 1) / MAX_SHOW_FRIEND;
	      ShowPageFaceBookFriend(1);
	     }         
	    } catch (Exception e) {
	     e.printStackTrace();
	    } 
	}
	
	//ユーザ情報一覧の表示
	void ShowPageFaceBookFriend(int iPage){
		
		// Out-of-range requests are ignored, such as previous from page 1 (0) or next from the
		// last page (max+1).
		if( iPage > m_iShowFriendPageMax ){
			return;
		}
		if( iPage < 1 ){
			return;
		}
		
		m_iShowFriendPage = iPage;
		SetAllButtonUp();
		
		int iAllFriendCount = m_pArrayFriend.size();
		// Example with 13 friends and page 3: from 12, to 18 clamped to 13, so slot 0 shows friend
		// 12 and slots 1 to 5 stay empty.
		int iFriendFrom = ( iPage - 1 )*MAX_SHOW_FRIEND;
		int iFriendTo = iFriendFrom + MAX_SHOW_FRIEND;

		if( iFriendTo > iAllFriendCount ){
			iFriendTo = iAllFriendCount;
		}
	      
		// Every slot is cleared first so that a short last page shows no leftovers from the
		// previous page.
		for( int iCounter = 0;iCounter < MAX_SHOW_FRIEND;iCounter++){
			m_pFaceBookFriend[iCounter].ClearUser();
		}
		
		for( int iCounter = iFriendFrom;iCounter < iFriendTo;iCounter++){
			FriendData pFriendData = m_pArrayFriend.get(iCounter);

			// Maps the list position to the slot 0 to 5 on screen.
			int iFaceBookFriendIndex = iCounter - iFriendFrom;
			m_pFaceBookFriend[iFaceBookFriendIndex].SetName(pFriendData.m_strName,pFriendData.m_strID);

			m_pFaceBookFriend[iFaceBookFriendIndex].SetUrlTexture(pFriendData.m_strPic);
		}
	}
	
	   private final class LoginDialogListener implements Facebook.DialogListener {
	        public void onComplete(Bundle values) {
	        	// Notifies the auth listeners, including mSessionListener, which saves the session
	        	// and sets m_bLogIn before the user data is fetched. The fetch blocks on the network,
	        	// so it runs on the update thread and not on this UI thread.
	        	SessionEvents.onLoginSuccess();
	        	// The user fetch is queued on the update thread, after the auth listeners have
	        	// already set m_bLogIn.
	        	GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable(){
	        		@Override
	        		public void run() {
	        			GetFaceBookUser();
	        		}
	        	});
	        }

	        public void onFacebookError(FacebookError error) {
	        	SessionEvents.onLoginError(error.getMessage());
	        }
	    	
			public void onError(DialogError error) {
		    	SessionEvents.onLoginError(error.getMessage());
			}

			public void onCancel() {
		    	SessionEvents.onLoginError("Action Canceled");
			}
	    }
	   
	
	   public class WallPostDialogListener extends BaseDialogListener {

	        @Override
	        public void onComplete(Bundle values) {
	            // post_id is present only when a post was actually made; it is absent when the
	            // user skips the dialog.
	            final String postId = values.getString("post_id");
	            if (postId != null) 
	            {
	                AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(m_pFaceBook);
	                // Requests the new post by id; WallPostRequestListener ignores the reply.
	                mAsyncRunner.request(postId, new WallPostRequestListener());
	            } 
	            else 
	            {
	                Log.v("LogTest", "No wall post made");
	            }
	        }
	    }
	   
	   public class WallPostRequestListener extends BaseRequestListener {

	        @Override
	        public void onComplete(String response, final Object state) {
	        }

	    }
	   
	   private class LogoutRequestListener extends BaseRequestListener {
		   
		        @Override
		        public void onComplete(String response, final Object state) {
		            //ログアウト完了を通知し、ユーザ情報の消去はSessionListenerで行う
		            // This runs on the runner's thread, so the notice is handed to the update thread.
		            GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable(){
		            	@Override
		            	public void run() {
		            		SessionEvents.onLogoutFinish();
		            	}
		            });
		        }
		    }

}
