/*
 * Plays a game to its end and checks the game-over dialog and what its OK button does.
 * PlayUntilGameOver can score 30 points with CAT, then cuts the clock to 0.2 s so that half a
 * second of idling runs it out. Ok presses the positive button and expects the main scene. A typed
 * name adds a rank in memory and in saved data, becomes the default name, and reaches the ranking
 * server, which WorldRanking polls. An empty name adds no rank, and a zero score gets a plain
 * message dialog with no name field.
 */
package com.sybetro.threeletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The clock runs out -> game over dialog, the name for the ranks, back to the main menu. */
public class GameOverTest extends GameTestBase
{
	GameScene m_pGame;

	/** From the main menu: Start, answer CAT (30 points) when bAnswer, then the clock runs out. */
	AlertDialog PlayUntilGameOver(boolean bAnswer)
	{
		// Needs Start to have run, since StartGame touches the main menu.
		m_pGame = StartGame();
		if (bAnswer)
		{
			for (int i = 0; i < 3; i++)
				m_pGame.m_pXylitol[i][0].SetAlphabetIndex("CAT".charAt(i) - 'A', false);
			for (int i = 0; i < 3; i++)
				Touch(34 + 50 * i, 116);
			Idle(0.3);
			assertEquals(30, GameActivity.s_pDataMgr.m_Score.GetInt());
		}
		// With 0.2 s left, 0.5 s of idling takes the clock past zero and opens the dialog.
		m_pGame.m_fBarTime = 0.2f;
		Idle(0.5);
		AlertDialog pDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(pDialog);
		assertTrue(pDialog.isShowing());
		assertEquals("Game Over", shadowOf(pDialog).getTitle().toString());
		return pDialog;
	}

	void Ok(AlertDialog pDialog)
	{
		pDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Idle(0.3);
		assertSame(GameActivity.s_pMainScene, m_pActivity.getEngine().getScene());
	}

	/**
	 * Fetches the ranking page through the proxy that GameTestBase set up, and returns its body as
	 * UTF-8 text.
	 */
	static String WorldRanking() throws Exception
	{
		try (InputStream pIn = URI.create("http://ranking.example/highscore/3letter/worldranking?serial=x").toURL().openStream())
		{
			return new String(pIn.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void NameGoesToTheLocalRanksAndTheServer() throws Exception
	{
		Start();
		AlertDialog pDialog = PlayUntilGameOver(true);
		TextView pScore = pDialog.findViewById(R.id.text_score);
		assertEquals("Score : 30\nMax Combo : 0", pScore.getText().toString());
		EditText pName = pDialog.findViewById(R.id.text_Edit);
		pName.setText("Tester");
		Ok(pDialog);

		assertEquals(1, GameActivity.s_pDataMgr.m_pArrayRank.size());
		DataMgr pSaved = new DataMgr();
		assertEquals(1, pSaved.m_pArrayRank.size());
		assertEquals("Tester", pSaved.m_pArrayRank.get(0).m_pName);
		assertEquals(30, pSaved.m_pArrayRank.get(0).m_iScore);
		assertEquals("Tester", pSaved.m_pDefaultUserName);

		String sRanking = WorldRanking();
		// The post runs on a background thread, so this polls up to 50 times, 100 ms apart, before
		// the final check, which prints the body if it fails.
		for (int i = 0; i < 50 && !sRanking.contains("<n>Tester</n>"); i++)
		{
			Wait(100);
			sRanking = WorldRanking();
		}
		assertTrue(sRanking, sRanking.contains("<n>Tester</n><t>0</t><s>30</s><c>0</c>"));
	}

	@Test
	public void EmptyNameAddsNothingAndZeroScoreGetsThePlainDialog()
	{
		Start();
		AlertDialog pDialog = PlayUntilGameOver(true);
		EditText pName = pDialog.findViewById(R.id.text_Edit);
		assertEquals("", pName.getText().toString());
		Ok(pDialog);
		assertEquals(0, GameActivity.s_pDataMgr.m_pArrayRank.size());
		assertEquals(0, new DataMgr().m_pArrayRank.size());

		AlertDialog pPlain = PlayUntilGameOver(false);
		// The second game builds its own dialog rather than reusing the first.
		assertNotSame(pDialog, pPlain);
		assertNull(pPlain.findViewById(R.id.text_Edit));
		// The plain message has a space after the score, unlike the score view in the name dialog.
		assertEquals("Score : 0 \nMax Combo : 0", shadowOf(pPlain).getMessage().toString());
		Ok(pPlain);
	}
}
