/*
 * Robolectric tests that drive the real GameActivity through GameTestBase's Start, Touch, Idle and
 * m_pController. Saved state is checked by constructing fresh DataMgr objects, which read back
 * what was last saved. Expected meanings come straight from the asset through Words, so the checks
 * hold for any word list of 12-column lines.
 */
package com.sybetro.threeletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sybetro.AdManager.SendRecvHTTPMessageEncode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Settings and ranks kept in SaveData.dat across starts; the top-20 rules; the POST body; the 11 languages. */
public class DataTest extends GameTestBase
{
	/**
	 * AddRankData takes only the name and reads the score and combo from m_Score and m_MaxCombo,
	 * so those must be set first.
	 */
	static void AddRank(DataMgr pData, String strName, int iScore, int iCombo)
	{
		pData.m_Score.SetInt(iScore);
		pData.m_MaxCombo.SetInt(iCombo);
		pData.AddRankData(strName);
	}

	/** The word list asset's lines: the word, then its meaning in each language. */
	List<String[]> Words() throws Exception
	{
		List<String[]> pWords = new ArrayList<String[]>();
		BufferedReader pReader = new BufferedReader(new InputStreamReader(m_pActivity.getAssets().open("letter_data.txt"), "UTF-8"));
		for (String strLine; (strLine = pReader.readLine()) != null; )
			if (strLine.split("\t").length == 12)
				pWords.add(strLine.split("\t"));
		pReader.close();
		return pWords;
	}

	@Test
	public void SettingsAndRanksPersistAcrossARestart() throws Exception
	{
		Start();
		AddRank(GameActivity.s_pDataMgr, "Ann", 300, 2);
		AddRank(GameActivity.s_pDataMgr, "Bob", 700, 5);

		// Language is saved at once; Sound only when the activity pauses.
		Touch(259, 247);
		assertEquals(1, new DataMgr().m_iLanguage);
		Touch(161, 450);
		assertFalse(GameActivity.s_pDataMgr.m_bSound);
		// A fresh DataMgr still reads sound as on, because the toggle stays only in memory until
		// the pause saves it.
		assertTrue(new DataMgr().m_bSound);
		m_pController.pause();
		assertFalse(new DataMgr().m_bSound);

		// A new start reads them back.
		m_pActivity = Robolectric.buildActivity(GameActivity.class).setup().get();
		Idle(2.5);
		DataMgr pData = GameActivity.s_pDataMgr;
		assertEquals(1, pData.m_iLanguage);
		assertFalse(pData.m_bSound);
		assertEquals(2, pData.m_pArrayRank.size());
		assertEquals("Bob", pData.m_pArrayRank.get(0).m_pName);
		assertEquals(700, pData.m_pArrayRank.get(0).m_iScore);
		assertEquals(5, pData.m_pArrayRank.get(0).m_iMaxCombo);
		assertEquals("Ann", pData.m_pArrayRank.get(1).m_pName);
		// Language 1 uses tile 2 (the language times 2), and sound tile 2 matches the off state.
		assertEquals(2, GameActivity.s_pMainScene.m_pLanguageButton.getCurrentTileIndex());
		assertEquals(2, GameActivity.s_pMainScene.m_pSoundButton.getCurrentTileIndex());
		assertEquals(Words().get(0)[2], GameActivity.s_pLetter_Data.m_pLetterData[0].sText);
	}

	@Test
	public void RankRulesSaveLoadAndPostBody()
	{
		Start();
		DataMgr pData = GameActivity.s_pDataMgr;

		// IsAddScore: 0 never; under 20 ranks always.
		pData.m_Score.SetInt(0);
		assertFalse(pData.IsAddScore());
		pData.m_Score.SetInt(1);
		assertTrue(pData.IsAddScore());

		// Twenty ranks 100..2000 added out of order are kept best first.
		for (int i = 0; i < 20; i++)
		{
			// (i * 7) % 20 visits 0..19 once each because 7 and 20 share no factor, so the scores
			// arrive scrambled: 100, 800, 1500, 200 and so on.
			int iScore = ((i * 7) % 20 + 1) * 100;
			AddRank(pData, "R" + iScore, iScore, iScore / 100);
		}
		assertEquals(20, pData.m_pArrayRank.size());
		for (int i = 0; i < 20; i++)
		{
			assertEquals((20 - i) * 100, pData.m_pArrayRank.get(i).m_iScore);
			assertEquals("R" + (20 - i) * 100, pData.m_pArrayRank.get(i).m_pName);
			assertEquals(20 - i, pData.m_pArrayRank.get(i).m_iMaxCombo);
		}

		// With 20: only a score >= the last one (100) gets in; the 21st drops the lowest.
		pData.m_Score.SetInt(99);
		assertFalse(pData.IsAddScore());
		pData.m_Score.SetInt(100);
		assertTrue(pData.IsAddScore());
		AddRank(pData, "New", 150, 1);
		assertEquals(20, pData.m_pArrayRank.size());
		// 150 falls between 200 and 100, so 100 drops out, R200 stays at index 18 and New takes
		// index 19.
		assertEquals("R200", pData.m_pArrayRank.get(18).m_pName);
		assertEquals("New", pData.m_pArrayRank.get(19).m_pName);
		pData.m_Score.SetInt(149);
		assertFalse(pData.IsAddScore());

		// Save and load give back every field and rank.
		pData.m_iLanguage = 7;
		pData.m_bSound = false;
		pData.m_bLock_Orientation = true;
		pData.m_pDefaultUserName = "Ann Lee";
		pData.m_strFaceBookID = "1001";
		pData.SaveData();
		DataMgr pLoaded = new DataMgr();
		assertEquals(7, pLoaded.m_iLanguage);
		assertFalse(pLoaded.m_bSound);
		assertTrue(pLoaded.m_bLock_Orientation);
		assertEquals("Ann Lee", pLoaded.m_pDefaultUserName);
		assertEquals("1001", pLoaded.m_strFaceBookID);
		assertEquals(20, pLoaded.m_pArrayRank.size());
		for (int i = 0; i < 20; i++)
		{
			assertEquals(pData.m_pArrayRank.get(i).m_pName, pLoaded.m_pArrayRank.get(i).m_pName);
			assertEquals(pData.m_pArrayRank.get(i).m_iScore, pLoaded.m_pArrayRank.get(i).m_iScore);
			assertEquals(pData.m_pArrayRank.get(i).m_iMaxCombo, pLoaded.m_pArrayRank.get(i).m_iMaxCombo);
		}

		// The POST body: values URL-encoded.
		assertEquals("name=Ann+Lee&city=Z%C3%BCrich&score=5", SendRecvHTTPMessageEncode.GetEncode("name=Ann Lee&city=Z\u00fcrich&score=5"));
	}

	@Test
	public void LanguageButtonCyclesElevenLanguages() throws Exception
	{
		Start();
		List<String[]> pWords = Words();
		LetterData pLetters = GameActivity.s_pLetter_Data;
		int iLast = pLetters.m_pLetterData.length - 1;
		// The count of valid asset lines matches the loaded list, so no line was dropped or added.
		assertEquals(pWords.size() - 1, iLast);
		assertEquals(pWords.get(iLast)[0], pLetters.m_pLetterData[iLast].sLetter);

		// Eleven presses step through languages 1 to 10 and then wrap to 0, checking the first and
		// last words each time.
		for (int i = 1; i <= 11; i++)
		{
			Touch(259, 247);
			int iLanguage = i % 11;
			assertEquals(iLanguage, GameActivity.s_pDataMgr.m_iLanguage);
			assertEquals(iLanguage * 2, GameActivity.s_pMainScene.m_pLanguageButton.getCurrentTileIndex());
			assertEquals(pWords.get(0)[iLanguage + 1], pLetters.m_pLetterData[0].sText);
			assertEquals(pWords.get(iLast)[iLanguage + 1], pLetters.m_pLetterData[iLast].sText);
		}
	}
}
