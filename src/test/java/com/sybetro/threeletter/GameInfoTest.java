/*
 * Drives the game scene's info panel as a player would, after Start and StartGame have run, with
 * m_pGame holding the scene under test. AssertShown checks that the panel's flag and its
 * visibility agree, then waits so the grow-in finishes before the next touch. One test checks that
 * the panel freezes the clock and blocks tile touches until Resume, that Back reopens it, and that
 * Main menu leaves the scene. The other toggles sound and orientation lock twice, reading a fresh
 * DataMgr each time to prove that each change was saved.
 */
package com.sybetro.threeletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The in-game info (pause) panel. */
public class GameInfoTest extends GameTestBase
{
	GameScene m_pGame;

	void AssertShown(boolean bShown)
	{
		assertEquals(bShown, m_pGame.m_pGameInfo.m_bShowGameInfo);
		assertEquals(bShown, m_pGame.m_pGameInfo.isVisible());
		Idle(0.4);	// the panel grows in
	}

	@Test
	public void InfoButtonAndBackOpenThePanelThatPausesPlay()
	{
		Start();
		m_pGame = StartGame();
		AssertShown(false);
		Touch(292, 463);
		AssertShown(true);

		// The bar time must stay exactly equal over two idle seconds while paused, so the
		// comparison uses a delta of 0.
		float fTime = m_pGame.m_fBarTime;
		Idle(2);
		assertEquals(fTime, m_pGame.m_fBarTime, 0);
		Touch(34, 116);
		assertFalse(m_pGame.m_pXylitol[0][0].m_bSelect);
		assertEquals(0, m_pGame.m_iNowSelectCount);

		Touch(160, 155);	// Resume
		AssertShown(false);
		// After Resume, at least 0.45 s has run (0.05 for the touch and 0.4 in AssertShown), so a
		// drop of more than 0.3 s shows that the clock is running again.
		assertTrue(m_pGame.m_fBarTime < fTime - 0.3f);
		Touch(34, 116);
		assertTrue(m_pGame.m_pXylitol[0][0].m_bSelect);

		Back();
		AssertShown(true);
		Touch(160, 365);	// Main menu
		Idle(0.2);
		assertSame(GameActivity.s_pMainScene, m_pActivity.getEngine().getScene());
	}

	@Test
	public void SoundAndLockButtonsToggleAndSaveTheirFlags()
	{
		Start();
		m_pGame = StartGame();
		DataMgr pData = GameActivity.s_pDataMgr;
		assertTrue(pData.m_bSound);
		assertFalse(pData.m_bLock_Orientation);
		Touch(292, 463);
		AssertShown(true);
		assertEquals(0, m_pGame.m_pGameInfo.m_pGSoundButton.getCurrentTileIndex());
		assertEquals(2, m_pGame.m_pGameInfo.m_pLockOrientationButton.getCurrentTileIndex());

		// Sound starts on and lock starts off, so round 0 turns sound off and lock on, and round 1
		// puts both back.
		for (int iRound = 0; iRound < 2; iRound++)
		{
			boolean bOn = iRound == 1;
			Touch(160, 225);	// Sound
			assertEquals(bOn, pData.m_bSound);
			assertEquals(bOn ? 0 : 2, m_pGame.m_pGameInfo.m_pGSoundButton.getCurrentTileIndex());
			// A new DataMgr reads the stored flags, so this fails if the toggle only changed
			// memory.
			assertEquals(bOn, new DataMgr().m_bSound);

			Touch(160, 295);	// Lock
			assertEquals(!bOn, pData.m_bLock_Orientation);
			assertEquals(bOn ? 2 : 0, m_pGame.m_pGameInfo.m_pLockOrientationButton.getCurrentTileIndex());
			assertEquals(!bOn, new DataMgr().m_bLock_Orientation);
		}
		AssertShown(true);
	}
}
