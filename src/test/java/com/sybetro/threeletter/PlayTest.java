/*
 * Tests word play on the game scene: selecting tiles, the preview of candidate words, the delayed
 * check, scoring, combo, caps and tilt rotation. Lay writes letters straight onto row j, columns 0
 * to 2, and Answer also touches those tiles and waits for the check. Shown rebuilds a number from
 * a label's visible digit tiles, so it checks what the player sees, while Score reads the value
 * kept in DataMgr. Each test calls Start and then StartGame, except the first, which switches the
 * language between the two calls.
 */
package com.sybetro.threeletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Test;

/** Selecting tiles, the preview, checking the word, score and combo, tilt. */
public class PlayTest extends GameTestBase
{
	GameScene m_pGame;

	/** Lays the word on tiles [0..2][j] without items. */
	void Lay(String sWord, int j)
	{
		// The letter index is the offset from 'A', so "CAT" gives 2, 0 and 19.
		for (int i = 0; i < 3; i++)
			m_pGame.m_pXylitol[i][j].SetAlphabetIndex(sWord.charAt(i) - 'A', false);
	}

	/** Lays the word, touches its three tiles and waits past the 0.3 s check. */
	void Answer(String sWord, int j)
	{
		Lay(sWord, j);
		// Tile [i][j] is centred at (34 + 50i, 116 + 50j); for example, [2][1] is touched at (134,
		// 166).
		for (int i = 0; i < 3; i++)
			Touch(34 + 50 * i, 116 + 50 * j);
		Idle(0.3);
	}

	/** The number the label's visible digit tiles show. */
	static int Shown(GameScore pLabel)
	{
		// Hidden leading digits are skipped, so visible tiles 6 and 1 give 0*10+6 = 6, then 6*10+1
		// = 61.
		int iNum = 0;
		for (TiledSprite pDigit : pLabel.m_pNum)
			if (pDigit.isVisible())
				iNum = iNum * 10 + pDigit.getCurrentTileIndex();
		return iNum;
	}

	int Score()
	{
		return GameActivity.s_pDataMgr.m_Score.GetInt();
	}

	void AssertNothingSelected()
	{
		assertEquals(0, m_pGame.m_iNowSelectCount);
		for (Xylitol[] pColumn : m_pGame.m_pXylitol)
			for (Xylitol pTile : pColumn)
				assertFalse(pTile.m_bSelect);
	}

	@Test
	public void RightWordScoresAndShowsItsMeaningWrongWordIsCleared() throws Exception
	{
		Start();
		Touch(259, 247);	// Language: English -> Korean
		assertEquals(1, GameActivity.s_pDataMgr.m_iLanguage);
		m_pGame = StartGame();

		Lay("CAT", 0);
		Touch(34, 116);
		Touch(84, 116);
		assertEquals(2, m_pGame.m_iNowSelectCount);
		String sPreview = m_pGame.m_pSelectLabel.getText();
		assertEquals(GameActivity.s_pLetter_Data.FindLetter('C', 'A'), sPreview);
		// After two touches the preview holds the words that start with C and A, so both CAT and
		// CAR appear in it.
		assertTrue(sPreview, sPreview.contains("CAT") && sPreview.contains("CAR"));

		Touch(134, 116);
		assertTrue(m_pGame.m_pXylitol[2][0].m_bSelect);
		assertEquals(0, Score());	// checked only 0.3 s after the third tile
		Idle(0.3);
		assertEquals(30, Score());
		assertEquals(30, Shown(m_pGame.m_pScoreLabel));
		String sKorean = null;
		// Each line of the assets file is tab-separated, and the meaning used for Korean is its
		// third field.
		for (String sLine : Files.readAllLines(Paths.get("src/main/assets/letter_data.txt"), StandardCharsets.UTF_8))
			if (sLine.startsWith("CAT\t"))
				sKorean = sLine.split("\t")[2];
		assertEquals("CAT: " + sKorean, m_pGame.m_pSelectLabel.getText());
		assertEquals(0, m_pGame.m_iNowSelectCount);

		// Not a word: the selection is dropped, the score stays.
		Answer("QXZ", 1);
		AssertNothingSelected();
		assertEquals(30, Score());
	}

	@Test
	public void ComboBonusLastsTenSecondsOfPlay()
	{
		Start();
		m_pGame = StartGame();
		Answer("CAT", 0);
		assertEquals(30, Score());
		Idle(2);
		Answer("DOG", 1);
		// The first word scored 30; DOG, answered 2 s later, adds 31, one more than a plain word,
		// and raises the max combo to 1.
		assertEquals(61, Score());
		assertEquals(1, GameActivity.s_pDataMgr.m_MaxCombo.GetInt());
		assertEquals(1, Shown(m_pGame.m_pMaxComboLabel));
		assertEquals(61, Shown(m_pGame.m_pScoreLabel));

		Idle(10.2);
		Answer("SUN", 2);
		// After 10.2 s the combo has lapsed, so SUN adds only 30 (91 - 61) and the max combo stays
		// 1.
		assertEquals(91, Score());
		assertEquals(1, Shown(m_pGame.m_pMaxComboLabel));
	}

	@Test
	public void ScoreAndComboAreCapped()
	{
		Start();
		m_pGame = StartGame();
		GameActivity.s_pDataMgr.m_Score.SetInt(99999990);
		Answer("CAT", 0);
		// 99999990 plus 30 would be 100000020, so the score stops at 99999999, the most eight
		// digits can show.
		assertEquals(99999999, Score());
		assertEquals(99999999, Shown(m_pGame.m_pScoreLabel));

		m_pGame.m_ComboCount.SetInt(9999);
		Answer("DOG", 1);
		// A combo already at 9999 does not go higher on the next word, and the score stays at its
		// cap.
		assertEquals(9999, GameActivity.s_pDataMgr.m_MaxCombo.GetInt());
		assertEquals(9999, Shown(m_pGame.m_pMaxComboLabel));
		assertEquals(99999999, Score());
	}

	@Test
	public void TouchingASelectedTileClearsTheSelection()
	{
		Start();
		m_pGame = StartGame();
		Lay("CAT", 0);
		Touch(34, 116);
		Touch(84, 116);
		assertTrue(m_pGame.m_pXylitol[0][0].m_bSelect && m_pGame.m_pXylitol[1][0].m_bSelect);

		Touch(34, 116);
		AssertNothingSelected();
		// Clearing the selection also empties the preview label.
		assertEquals("", m_pGame.m_pSelectLabel.getText());

		// The next touch starts a new word.
		Touch(84, 116);
		assertEquals(1, m_pGame.m_iNowSelectCount);
		assertSame(m_pGame.m_pXylitol[1][0], m_pGame.m_pSelectXylitol[0]);
	}

	void AssertRotation(int iRotation)
	{
		// Waits for the turn to finish before reading the tile's angle.
		Idle(0.4);
		assertEquals(iRotation, Xylitol.s_iRotation);
		float fRot = m_pGame.m_pXylitol[3][3].getRotation();
		// Brings any angle into 0 to 360, so -90 becomes (-90 + 360) % 360 = 270.
		assertEquals(iRotation, ((fRot % 360) + 360) % 360, 0.01);
	}

	@Test
	public void TiltRotatesTheBoardUnlessLocked()
	{
		Start();
		m_pGame = StartGame();
		Tilt(9.8f, 0, 0);
		AssertRotation(90);
		Tilt(-9.8f, 0, 0);
		AssertRotation(270);
		Tilt(0, -9.8f, 0);
		AssertRotation(180);
		Tilt(7, 7, 0);	// 135 degrees: between the bands, no change
		AssertRotation(180);
		Tilt(0, 9.8f, 0);
		AssertRotation(0);

		// Lock orientation in the info panel, then tilt.
		Touch(292, 463);
		Idle(0.4);	// the panel grows in
		// The Lock button, then Resume at (160, 155), to close the panel before tilting.
		Touch(160, 295);
		Touch(160, 155);
		assertTrue(GameActivity.s_pDataMgr.m_bLock_Orientation);
		Tilt(9.8f, 0, 0);
		AssertRotation(0);
	}
}
