package com.sybetro.threeletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Items carried by answered tiles, the item slots and what each item does; the clock's bounds. */
public class ItemTest extends GameTestBase
{
	GameScene m_pGame;

	/** Lays the word on tiles [0..2][j], item iItems[i] on tile i (-1: none), touches them, waits past the check. */
	void Answer(String sWord, int j, int... iItems)
	{
		for (int i = 0; i < 3; i++)
		{
			Xylitol pTile = m_pGame.m_pXylitol[i][j];
			pTile.SetAlphabetIndex(sWord.charAt(i) - 'A', false);
			pTile.m_iItemType = iItems[i];
			pTile.SetItem();
		}
		for (int i = 0; i < 3; i++)
			Touch(34 + 50 * i, 116 + 50 * j);
		Idle(0.3);
		assertEquals(0, m_pGame.m_iNowSelectCount);
	}

	/** The item in slot p (by the packed index). */
	UseItem Slot(int p)
	{
		return m_pGame.m_pUseItemPool[m_pGame.m_pIndexItem[p]];
	}

	void TouchSlot(int p)
	{
		Touch(52 + 40 * p, 423);
	}

	/** The board's exploding tiles, a line a row (j), 'X' = bomb shown. */
	String Bombed()
	{
		StringBuilder s = new StringBuilder();
		for (int j = 0; j < 6; j++)
		{
			for (int i = 0; i < 6; i++)
				s.append(m_pGame.m_pXylitol[i][j].m_pBomb.isVisible() ? 'X' : '.');
			s.append('\n');
		}
		return s.toString();
	}

	/** Selects slot p, touches tile [i][j]: checks the score gained and the tiles bombed, then lets them settle. */
	void UseOn(int p, int i, int j, int iPoints, String sBombed)
	{
		int iScore = GameActivity.s_pDataMgr.m_Score.GetInt();
		TouchSlot(p);
		assertTrue(Slot(p).m_bSelect);
		assertFalse(Bombed().contains("X"));
		Touch(34 + 50 * i, 116 + 50 * j);
		assertTrue(Slot(p).m_bUseItem);
		assertEquals(iPoints, GameActivity.s_pDataMgr.m_Score.GetInt() - iScore);
		assertEquals(sBombed, Bombed());
		Idle(1.5);
	}

	@Test
	public void TimeItemsFlyToTheBarAndTheClockStaysInItsBounds()
	{
		Start();
		m_pGame = StartGame();
		m_pGame.m_fBarTime = 60;
		Answer("CAT", 0, 1, -1, -1);
		Idle(1.5);
		GetItem pFlying = m_pGame.m_pGetItem[0];
		assertTrue(pFlying.isVisible());
		assertEquals(1, pFlying.m_iType);
		float fTime = m_pGame.m_fBarTime;
		Idle(0.6);
		assertFalse(pFlying.isVisible());
		assertEquals(43, pFlying.getY(), 0.01);	// it landed on the time bar
		assertEquals(fTime - 0.6f + 10, m_pGame.m_fBarTime, 0.05);
		assertEquals(0, m_pGame.m_iUseItemCount);
		// The bar rises to the clock over time, never past it.
		assertTrue(m_pGame.m_pTimeBar.m_pTimeBarLightGreen.isVisible());
		Idle(1.5);
		assertEquals(m_pGame.m_fBarTime, m_pGame.m_pTimeBar.m_fBarNowPos, 0.001);
		assertFalse(m_pGame.m_pTimeBar.m_pTimeBarLightGreen.isVisible());

		// 180 s more is capped at 120.
		Answer("DOG", 1, 4, -1, -1);
		Idle(2.1);
		assertTrue(m_pGame.m_fBarTime <= 120 && m_pGame.m_fBarTime > 119.5f);

		// The clock stops at 0: game over, once.
		int iDialogs = ShadowDialog.getShownDialogs().size();
		m_pGame.m_fBarTime = 0.5f;
		Idle(1);
		assertTrue(m_pGame.m_bGameOver);
		assertEquals(0, m_pGame.m_fBarTime, 0);
		assertTrue(m_pGame.m_pTimeBar.m_pTimeBarRed.isVisible());
		Idle(1);
		assertEquals(0, m_pGame.m_fBarTime, 0);
		assertEquals(iDialogs + 1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void SlotItemsBombAColumnARowAndThreeByThree()
	{
		Start();
		m_pGame = StartGame();
		Answer("CAT", 0, 6, 7, 8);
		Answer("DOG", 1, 6, -1, -1);
		Idle(2.5);
		assertEquals(4, m_pGame.m_iUseItemCount);
		int[] iTypes = {6, 7, 8, 6};
		for (int p = 0; p < 4; p++)
		{
			assertEquals(iTypes[p], Slot(p).m_iType);
			assertEquals(p, Slot(p).m_iItemSlot);
			assertEquals(36 + 40 * p, Slot(p).getX(), 0.01);
			assertTrue(Slot(p).isVisible());
		}
		UseItem pRow = Slot(2), pLast = Slot(3);

		// Column from the middle slot: the later slots move down, the index stays packed.
		UseOn(1, 3, 2, 6, "...X..\n...X..\n...X..\n...X..\n...X..\n...X..\n");
		assertEquals(3, m_pGame.m_iUseItemCount);
		assertEquals(-1, m_pGame.m_pIndexItem[3]);
		assertSame(pRow, Slot(1));
		assertSame(pLast, Slot(2));
		assertEquals(1, pRow.m_iItemSlot);
		assertEquals(76, pRow.getX(), 0.01);
		assertEquals(116, pLast.getX(), 0.01);

		UseOn(1, 2, 4, 6, "......\n......\n......\n......\nXXXXXX\n......\n");
		UseOn(0, 2, 2, 9, "......\n.XXX..\n.XXX..\n.XXX..\n......\n......\n");
		UseOn(0, 5, 5, 4, "......\n......\n......\n......\n....XX\n....XX\n");
		assertEquals(0, m_pGame.m_iUseItemCount);

		// A touch on a selected slot only deselects it.
		Answer("SUN", 0, 6, -1, -1);
		Idle(2.5);
		TouchSlot(0);
		TouchSlot(0);
		assertFalse(Slot(0).m_bSelect);
		Touch(184, 216);
		assertFalse(Slot(0).m_bUseItem);
		assertTrue(m_pGame.m_pXylitol[3][2].m_bSelect);
	}

	@Test
	public void PauseItemStopsTheClockForNineAndAHalfSeconds()
	{
		Start();
		m_pGame = StartGame();
		Answer("CAT", 0, 0, -1, -1);
		Idle(2.3);
		float fTime = m_pGame.m_fBarTime;
		TouchSlot(0);
		assertTrue(m_pGame.IsPause());
		Idle(1.15);
		assertFalse(m_pGame.m_pTimer.isVisible());
		Idle(0.5);
		assertTrue(m_pGame.m_pTimer.isVisible());
		Idle(0.5);
		assertFalse(m_pGame.m_pTimer.isVisible());
		Idle(7.2);
		assertTrue(m_pGame.IsPause());
		assertEquals(fTime, m_pGame.m_fBarTime, 0);
		Idle(0.4);
		assertFalse(m_pGame.IsPause());
		assertTrue(m_pGame.m_pTimer.isVisible());
		assertTrue(m_pGame.m_fBarTime < fTime - 0.1f);
		assertEquals(0, m_pGame.m_iUseItemCount);
	}

	@Test
	public void ClearItemRenewsTheBoardAndBlocksItemsForAMoment()
	{
		Start();
		m_pGame = StartGame();
		Answer("CAT", 0, 5, 5, -1);
		Idle(2.3);
		Touch(234, 366);
		assertEquals(1, m_pGame.m_iNowSelectCount);

		TouchSlot(1);
		assertTrue(Slot(1).m_bUseItem);
		assertEquals(0, m_pGame.m_iNowSelectCount);
		for (Xylitol[] pColumn : m_pGame.m_pXylitol)
			for (Xylitol pTile : pColumn)
				assertTrue(pTile.m_bSelectLock && !pTile.m_bSelect);

		// The other clear item is refused for 0.6 s.
		TouchSlot(0);
		assertFalse(Slot(0).m_bUseItem);
		Idle(0.45);
		TouchSlot(0);
		assertFalse(Slot(0).m_bUseItem);
		Idle(0.1);
		TouchSlot(0);
		assertTrue(Slot(0).m_bUseItem);

		// The tiles come back unlocked at full size.
		Idle(1.5);
		for (Xylitol[] pColumn : m_pGame.m_pXylitol)
			for (Xylitol pTile : pColumn)
				assertTrue(!pTile.m_bSelectLock && pTile.getScaleX() == 1);
	}
}
