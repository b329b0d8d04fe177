package com.sybetro.threeletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main menu's logo physics, help, info and sound buttons, and the Back key there. */
public class MenuTest extends GameTestBase
{
	static float MeanX(XylitolPhysic[] pBlocks)
	{
		float fSum = 0;
		for (XylitolPhysic pBlock : pBlocks)
			fSum += pBlock.getX();
		return fSum / pBlocks.length;
	}

	@Test
	public void TiltMovesTheLogoBlocks()
	{
		Start();
		MainScene pMain = GameActivity.s_pMainScene;
		Idle(1);
		float fX = MeanX(pMain.m_pLetterXylitol);

		// The device lowered to the left: the blocks slide toward the left wall (x 6).
		Tilt(9.8f, 0, 0);
		Idle(1.5);
		float fLeft = MeanX(pMain.m_pLetterXylitol);
		assertTrue(fLeft < fX - 30);

		Tilt(-9.8f, 0, 0);
		Idle(1.5);
		assertTrue(MeanX(pMain.m_pLetterXylitol) > fLeft + 60);
	}

	@Test
	public void HelpInfoAndSoundButtons()
	{
		Start();
		MainScene pMain = GameActivity.s_pMainScene;

		// Help: six pages, a touch turns a page, the one on the last page closes it.
		Touch(96, 450);
		assertTrue(pMain.m_bShowTutorial);
		for (int i = 1; i < 6; i++)
		{
			Touch(160, 200);
			assertEquals(i, pMain.m_pTutorial.GetPage());
			assertEquals(i, pMain.m_pTutorial.m_pTutorialSpr.getCurrentTileIndex());
		}
		// Buttons are dead while it shows.
		Touch(160, 320);
		assertFalse(pMain.m_bShowTutorial);
		assertSame(pMain, m_pActivity.getEngine().getScene());

		// Info shows the version; More Apps opens the store page; a touch outside closes it.
		Touch(291, 450);
		assertTrue(pMain.m_pInfo.m_bShowInfo);
		assertEquals("Ver 1.0", pMain.m_pInfo.m_pVersionLabel.getText());
		Idle(0.5);
		Touch(160, 280);
		Intent pIntent = shadowOf(m_pActivity).getNextStartedActivity();
		assertNotNull(pIntent);
		assertEquals(Intent.ACTION_VIEW, pIntent.getAction());
		Touch(160, 60);
		assertFalse(pMain.m_pInfo.m_bShowInfo);

		// Sound: off, and its tile shows it; on again.
		Touch(161, 450);
		assertFalse(GameActivity.s_pDataMgr.m_bSound);
		assertEquals(2, pMain.m_pSoundButton.getCurrentTileIndex());
		Touch(161, 450);
		assertTrue(GameActivity.s_pDataMgr.m_bSound);
		assertEquals(0, pMain.m_pSoundButton.getCurrentTileIndex());
	}

	@Test
	public void BackKeyDimsAndAsksToExit()
	{
		Start();
		MainScene pMain = GameActivity.s_pMainScene;

		Back();
		assertTrue(pMain.m_BlackRect.isVisible());
		AlertDialog pDialog = ShadowAlertDialog.getLatestAlertDialog();
		pDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Idle(0.1);
		assertFalse(pMain.m_BlackRect.isVisible());
		assertFalse(m_pActivity.isFinishing());

		// Yes saves and finishes.
		GameActivity.s_pDataMgr.m_iLanguage = 4;
		Back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Idle(0.1);
		assertTrue(m_pActivity.isFinishing());
		assertEquals(4, new DataMgr().m_iLanguage);
	}
}
