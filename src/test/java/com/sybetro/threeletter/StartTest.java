/*
 * Starts the game with a server notice set, then checks that the engine shows the main menu scene
 * and that an alert dialog carries the notice text with a visible positive button. It closes that
 * dialog with its negative button, builds a second GameActivity and expects no dialog from it.
 */
package com.sybetro.threeletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The README's start: loading leads to the main menu; the notice shows once a day. */
public class StartTest extends GameTestBase
{
	/**
	 * Polls up to 50 times, calling Wait(100) between checks, until Robolectric has recorded an
	 * alert dialog; gives the latest one, or null if none came.
	 */
	static AlertDialog WaitForNotice()
	{
		for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++)
			Wait(100);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void LoadingShowsMainMenuAndTheNoticeOnceADay()
	{
		s_pServers.setNotice("Ten new words this week", "http://store.example/3letter");
		Start();

		assertSame(GameActivity.s_pMainScene, m_pActivity.getEngine().getScene());
		AlertDialog pNotice = WaitForNotice();
		assertNotNull(pNotice);
		String strNotice = shadowOf(pNotice).getMessage().toString();
		System.out.println("Scene shown: " + m_pActivity.getEngine().getScene().getClass().getSimpleName());
		System.out.println("Notice: " + strNotice);
		assertEquals("Ten new words this week", strNotice);
		assertTrue(pNotice.getButton(DialogInterface.BUTTON_POSITIVE).isShown());

		// Close marks today as seen: the next start the same day asks for no notice.
		pNotice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Idle(0.1);
		// Forgets the first dialog, so the null check below can only see a dialog opened by the
		// second activity.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(GameActivity.class).setup();
		// Both waits give a late notice from the second start time to appear before the check.
		Idle(2.5);
		Wait(1500);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		// Leaves the shared server with no notice once the test has passed.
		s_pServers.setNotice(null, null);
	}
}
