package com.sybetro.threeletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;

import ads.standin.AdBanner;

/** The high score screen from the main menu: local ranks, the server's world/country/today rankings paged by taps, Back. */
public class HighScoreTest extends GameTestBase
{
	/** Posts a rank to the ranking server (through the proxy), the way DataMgr.SendRankData does. */
	static void Post(String strName, int iScore, int iCombo, String strFaceBookId, String strSerial) throws Exception
	{
		HttpURLConnection pConnection = (HttpURLConnection) new URL("http://ranking.example/highscore/3letter/ranking").openConnection();
		pConnection.setDoOutput(true);
		try (OutputStream pOut = pConnection.getOutputStream())
		{
			pOut.write(("name=" + URLEncoder.encode(strName, "UTF-8") + "&score=" + iScore + "&combo=" + iCombo
					+ "&facebookid=" + strFaceBookId + "&serial=" + strSerial).getBytes("UTF-8"));
		}
		assertEquals(200, pConnection.getResponseCode());
	}

	View Banner()
	{
		ViewGroup pContent = (ViewGroup) m_pActivity.findViewById(android.R.id.content);
		for (int i = 0; i < pContent.getChildCount(); i++)
			if (pContent.getChildAt(i) instanceof AdBanner)
				return pContent.getChildAt(i);
		throw new AssertionError("no banner");
	}

	/** The rank a row shows in its digit tiles (leading zeros hidden). */
	static int Rank(RankDataNode pNode)
	{
		int iRank = 0;
		for (int i = 0; i < RankDataNode.RANK_DIGITS; i++)
			if (pNode.m_pRankNum.m_pNum[i].isVisible())
				iRank = iRank * 10 + pNode.m_pRankNum.m_pNum[i].getCurrentTileIndex();
		return iRank;
	}

	/** Checks the row is shown with this rank, name and score. */
	static void AssertRow(RankDataNode pNode, int iRank, String strName, int iScore)
	{
		assertTrue("row " + iRank + " shown", pNode.isVisible());
		assertEquals(iRank, Rank(pNode));
		assertEquals(strName, pNode.m_pNameLabel.getText());
		assertEquals(String.valueOf(iScore), pNode.m_pScoreLabel.getText());
	}

	static int ShownRows()
	{
		int n = 0;
		for (RankDataNode pNode : GameActivity.s_pHighScoreScene.m_pRankData)
			if (pNode.isVisible())
				n++;
		return n;
	}

	@Test
	public void LocalTabShowsSavedRanksAndBackReturnsToTheMenu()
	{
		Start();
		DataMgr pData = GameActivity.s_pDataMgr;
		for (int i = 0; i < 3; i++)
		{
			DataMgr.RankData pRank = pData.new RankData();
			pRank.m_pName = "Local" + i;
			pRank.m_iScore = 900 - i * 100;
			pRank.m_iMaxCombo = 3 - i;
			pData.m_pArrayRank.add(pRank);
		}
		assertEquals(View.VISIBLE, Banner().getVisibility());

		Touch(226, 450);
		Idle(1);
		HighScoreScene pScene = GameActivity.s_pHighScoreScene;
		assertSame(pScene, m_pActivity.getEngine().getScene());
		assertEquals(View.GONE, Banner().getVisibility());
		assertTrue(pScene.m_pRankLocalLayer.isVisible());
		assertFalse(pScene.m_pRankWorldLayer.isVisible());
		for (int i = 0; i < 3; i++)
		{
			AssertRow(pScene.m_pRankData[i], i + 1, "Local" + i, 900 - i * 100);
			assertEquals(String.valueOf(3 - i), pScene.m_pRankData[i].m_pComboLabel.getText());
			assertFalse(pScene.m_pRankData[i].m_pFlag.isVisible());
		}
		assertEquals(3, ShownRows());
		assertFalse(pScene.m_pMyData.isVisible());

		// Back button: the menu and its banner again.
		Touch(42, 461);
		Idle(0.5);
		assertSame(GameActivity.s_pMainScene, m_pActivity.getEngine().getScene());
		assertEquals(View.VISIBLE, Banner().getVisibility());

		// The Back key does the same.
		Touch(226, 450);
		Idle(1);
		assertSame(pScene, m_pActivity.getEngine().getScene());
		Back();
		Idle(0.5);
		assertSame(GameActivity.s_pMainScene, m_pActivity.getEngine().getScene());
	}

	@Test
	public void WorldTabsPageTheServersRankingWithTheOwnRow() throws Exception
	{
		Start();
		String strSerial = GameActivity.s_pGameActivity.GetUniqueId();
		// 43 others in country 1 (10000, 9900, ... 5800); the device's rows and one other in country 2.
		s_pServers.setFlag("1");
		for (int i = 0; i < 43; i++)
			Post("P" + (i + 1), 10000 - 100 * i, i % 7, "0", "other" + i);
		s_pServers.setFlag("2");
		Post("Me", 7650, 12, "0", strSerial);	// world rank 25
		Post("Kim", 3000, 4, "0", "other-kim");	// world rank 45
		Post("Me", 100, 1, "0", strSerial);		// world rank 46
		s_pServers.setFlag("0");

		Touch(226, 450);
		Idle(1);
		HighScoreScene pScene = GameActivity.s_pHighScoreScene;
		RankWorldLayer pWorld = pScene.m_pRankWorldLayer;
		Touch(178, 461);
		Idle(1);
		assertTrue(pWorld.isVisible());
		assertFalse(pScene.m_pRankLocalLayer.isVisible());
		assertEquals(0, pWorld.m_pWorldTitle.getCurrentTileIndex());
		assertFalse(pWorld.m_pLoadingSpr.isVisible());

		// Page 1: ranks 1..20 best first; the own row (rank 25) below the list, no highlight on this page.
		assertEquals(20, ShownRows());
		AssertRow(pScene.m_pRankData[0], 1, "P1", 10000);
		assertEquals(1, pScene.m_pRankData[0].m_pFlag.getCurrentTileIndex());
		AssertRow(pScene.m_pRankData[19], 20, "P20", 8100);
		AssertRow(pScene.m_pMyData, 25, "Me", 7650);
		assertEquals("12", pScene.m_pMyData.m_pComboLabel.getText());
		assertFalse(pWorld.m_pMyRankingSpr.isVisible());

		// A tap: page 2 shows ranks 21..40, the own row highlighted in its place (row 5).
		Touch(160, 240);
		Idle(0.1);
		assertEquals(20, ShownRows());
		AssertRow(pScene.m_pRankData[0], 21, "P21", 8000);
		AssertRow(pScene.m_pRankData[4], 25, "Me", 7650);
		assertEquals(2, pScene.m_pRankData[4].m_pFlag.getCurrentTileIndex());
		AssertRow(pScene.m_pRankData[19], 40, "P39", 6200);
		assertTrue(pWorld.m_pMyRankingSpr.isVisible());
		assertEquals(63 + 4 * 18, pWorld.m_pMyRankingSpr.getY(), 0.01);

		// Page 3: ranks 41..46, the other rows hidden; then back to page 1.
		Touch(160, 240);
		Idle(0.1);
		assertEquals(6, ShownRows());
		AssertRow(pScene.m_pRankData[0], 41, "P40", 6100);
		AssertRow(pScene.m_pRankData[4], 45, "Kim", 3000);
		AssertRow(pScene.m_pRankData[5], 46, "Me", 100);
		Touch(160, 240);
		Idle(0.1);
		AssertRow(pScene.m_pRankData[0], 1, "P1", 10000);
		assertFalse(pWorld.m_pMyRankingSpr.isVisible());

		// Country: only the rows of the device's country (2); the own best is first and highlighted.
		Touch(233, 461);
		Idle(1);
		assertEquals(1, pWorld.m_pWorldTitle.getCurrentTileIndex());
		assertEquals(3, ShownRows());
		AssertRow(pScene.m_pRankData[0], 1, "Me", 7650);
		AssertRow(pScene.m_pRankData[1], 2, "Kim", 3000);
		AssertRow(pScene.m_pRankData[2], 3, "Me", 100);
		AssertRow(pScene.m_pMyData, 1, "Me", 7650);
		assertTrue(pWorld.m_pMyRankingSpr.isVisible());
		assertEquals(63, pWorld.m_pMyRankingSpr.getY(), 0.01);

		// Today: every row was posted today.
		Touch(288, 461);
		Idle(1);
		assertEquals(2, pWorld.m_pWorldTitle.getCurrentTileIndex());
		assertEquals(20, ShownRows());
		AssertRow(pScene.m_pRankData[0], 1, "P1", 10000);
		AssertRow(pScene.m_pMyData, 25, "Me", 7650);

		// Local again: the world rows give way to the saved ranks (none).
		Touch(123, 461);
		Idle(1);
		assertTrue(pScene.m_pRankLocalLayer.isVisible());
		assertFalse(pWorld.isVisible());
		assertEquals(0, ShownRows());
		assertFalse(pScene.m_pMyData.isVisible());
	}

	@Test
	public void WorldTabStopsLoadingWhenTheServerFailsAndLocalStillWorks() throws Exception
	{
		Start();
		Touch(226, 450);
		Idle(1);
		HighScoreScene pScene = GameActivity.s_pHighScoreScene;
		RankWorldLayer pWorld = pScene.m_pRankWorldLayer;
		// The ranking server answers 503 to every request.
		HttpServer pDown = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		pDown.createContext("/", ex -> { ex.sendResponseHeaders(503, -1); ex.close(); });
		pDown.start();
		System.setProperty("http.proxyPort", String.valueOf(pDown.getAddress().getPort()));
		try
		{
			Touch(178, 461);
			Idle(1);
		}
		finally
		{
			s_pServers.useAsProxy();
			pDown.stop(0);
		}
		assertTrue(pWorld.isVisible());
		assertFalse(pWorld.m_pLoadingSpr.isVisible());
		assertEquals(0, ShownRows());

		Touch(123, 461);
		Idle(1);
		assertTrue(pScene.m_pRankLocalLayer.isVisible());
		assertFalse(pWorld.isVisible());
	}
}
