package com.sybetro.threeletter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.util.function.Consumer;

import org.junit.Test;

/** The Facebook screen: log in, own name, picture and best score, friends with the game (6 a page), wall post, log out, Back. */
public class FaceBookTest extends GameTestBase
{
	volatile String m_strPostId;
	volatile String m_strRequested;
	boolean m_bMeInLogInCallback;

	static String[] Names(FaceBookScene pScene)
	{
		String[] pNames = new String[FaceBookScene.MAX_SHOW_FRIEND];
		for (int i = 0; i < pNames.length; i++)
			pNames[i] = pScene.m_pFaceBookFriend[i].isVisible() ? pScene.m_pFaceBookFriend[i].m_pNameLabel.getText() : null;
		return pNames;
	}

	/** Hands a dialog's answers on to the game's listener; on completion pAfter then runs. */
	static Facebook.DialogListener Then(final Facebook.DialogListener pListener, final Consumer<Bundle> pAfter)
	{
		return new Facebook.DialogListener()
		{
			public void onComplete(Bundle pValues) { pListener.onComplete(pValues); pAfter.accept(pValues); }
			public void onFacebookError(FacebookError e) { pListener.onFacebookError(e); }
			public void onError(DialogError e) { pListener.onError(e); }
			public void onCancel() { pListener.onCancel(); }
		};
	}

	@Test
	public void LogInFriendsPagesWallPostAndLogOut() throws Exception
	{
		HighScoreTest.Post("Alex", 4321, 9, "1001", "other");
		HighScoreTest.Post("Alex", 1200, 3, "1001", "other");
		Start();
		FaceBookScene pScene = GameActivity.s_pFaceBookScene;
		// Watches the login callback (it runs on the UI thread, where no network request may run),
		// the wall post's post id and the game's request for that post.
		pScene.m_pFaceBook = new Facebook(FaceBookScene.APP_ID)
		{
			@Override
			public void authorize(Activity pActivity, String[] pPermissions, DialogListener pListener)
			{
				super.authorize(pActivity, pPermissions, Then(pListener, v -> m_bMeInLogInCallback = pScene.m_pFaceBookMe.isVisible()));
			}

			@Override
			public void dialog(Context pContext, String strAction, Bundle pParams, DialogListener pListener)
			{
				assertEquals("stream.publish", strAction);
				super.dialog(pContext, strAction, pParams, Then(pListener, v -> m_strPostId = v.getString("post_id")));
			}

			@Override
			public String request(String strPath)
			{
				if (!strPath.equals("me"))
					m_strRequested = strPath;
				return super.request(strPath);
			}
		};

		Touch(31, 450);
		Idle(0.5);
		assertSame(pScene, m_pActivity.getEngine().getScene());
		assertFalse(pScene.m_bLogIn);
		assertTrue(pScene.m_pLogInButton.isVisible());
		assertFalse(pScene.m_pLogOutButton.isVisible());
		assertFalse(pScene.m_pFaceBookMe.isVisible());
		// Signed out, Wall post answers nothing.
		Touch(153, 460);
		Idle(0.1);
		assertEquals(null, m_strPostId);

		// Log in: own name and best score from the server, then the picture from a background download.
		Touch(273, 460);
		Idle(0.1);
		assertFalse("own info fetched inside the UI thread's login callback", m_bMeInLogInCallback);
		assertTrue(pScene.m_bLogIn);
		assertFalse(pScene.m_pLogInButton.isVisible());
		assertTrue(pScene.m_pLogOutButton.isVisible());
		assertEquals("1001", GameActivity.s_pDataMgr.m_strFaceBookID);
		assertTrue(pScene.m_pFaceBookMe.isVisible());
		assertEquals("Alex Kim", pScene.m_pFaceBookMe.m_pNameLabel.getText());
		assertEquals("4321", pScene.m_pFaceBookMe.m_pScoreLabel.getText());
		assertEquals("9", pScene.m_pFaceBookMe.m_pMaxComboLabel.getText());
		for (int i = 0; i < 50 && pScene.m_pFaceBookMe.m_pUserSpr == null; i++)
			Wait(100);
		assertNotNull(pScene.m_pFaceBookMe.m_pUserSpr);
		assertTrue(pScene.m_pFaceBookMe.m_pUserSpr.isVisible());
		assertFalse(pScene.m_pFaceBookMe.m_pLoadingText.isVisible());

		// 8 friends have the game: 6 on page 1, Prev disabled and dead.
		String[] pPage1 = {"Ben Park", "Chloe Lee", "Eva Jung", "Finn Kang", "Grace Yoon", "Ian Shin"};
		String[] pPage2 = {"June Han", "Kai Oh", null, null, null, null};
		assertEquals(8, pScene.m_pArrayFriend.size());
		assertEquals(2, pScene.m_iShowFriendPageMax);
		assertArrayEquals(pPage1, Names(pScene));
		assertEquals("0", pScene.m_pFaceBookFriend[0].m_pScoreLabel.getText());
		assertEquals(2, pScene.m_pPrevButton.getCurrentTileIndex());
		assertEquals(0, pScene.m_pNextButton.getCurrentTileIndex());
		Touch(27, 315);
		assertEquals(1, pScene.m_iShowFriendPage);
		assertEquals(2, pScene.m_pPrevButton.getCurrentTileIndex());

		// Next: the 2 others; Next is then disabled and dead; Prev goes back.
		Touch(295, 315);
		assertEquals(2, pScene.m_iShowFriendPage);
		assertArrayEquals(pPage2, Names(pScene));
		assertEquals(0, pScene.m_pPrevButton.getCurrentTileIndex());
		assertEquals(2, pScene.m_pNextButton.getCurrentTileIndex());
		Touch(295, 315);
		assertEquals(2, pScene.m_iShowFriendPage);
		assertArrayEquals(pPage2, Names(pScene));
		Touch(27, 315);
		assertEquals(1, pScene.m_iShowFriendPage);
		assertArrayEquals(pPage1, Names(pScene));
		assertEquals(2, pScene.m_pPrevButton.getCurrentTileIndex());
		assertEquals(0, pScene.m_pNextButton.getCurrentTileIndex());

		// Wall post: a post id comes back and the game asks for that post.
		Touch(153, 460);
		Idle(0.1);
		assertNotNull(m_strPostId);
		for (int i = 0; i < 50 && m_strRequested == null; i++)
			Wait(100);
		assertEquals(m_strPostId, m_strRequested);

		// Log out (a background thread): the user and friends clear, Log in shows again.
		Touch(273, 460);
		for (int i = 0; i < 50 && !pScene.m_pLogInButton.isVisible(); i++)
			Wait(100);
		Wait(100);
		assertFalse(pScene.m_bLogIn);
		assertTrue(pScene.m_pLogInButton.isVisible());
		assertFalse(pScene.m_pLogOutButton.isVisible());
		assertFalse(pScene.m_pFaceBookMe.isVisible());
		assertEquals("", pScene.m_pFaceBookMe.m_pNameLabel.getText());
		assertArrayEquals(new String[6], Names(pScene));
		assertEquals(0, pScene.m_pArrayFriend.size());
		assertEquals(2, pScene.m_pPrevButton.getCurrentTileIndex());
		assertEquals(2, pScene.m_pNextButton.getCurrentTileIndex());

		// Back: the main menu.
		Touch(41, 460);
		Idle(0.5);
		assertSame(GameActivity.s_pMainScene, m_pActivity.getEngine().getScene());
	}
}
