package com.sybetro.threeletter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Word list from the asset letter_data.txt: a line a word, the upper-case word then its meaning
 * in 11 languages (English, Korean, Japanese, Chinese simplified, Chinese traditional, French,
 * German, Spanish, Italian, Portuguese, Russian), tab-separated.
 */
public class LetterData
{
	final static int		LANGUAGE_COUNT		= 11;
	// 이 점수에서 글자 확률이 가장 평평해진다.
	final static float		FLAT_SCORE			= 3000.0f;
	
	public static class Letter
	{
		public String		sLetter;
		public String		sText;
		String[]			m_pText;
	}
	
	public Letter[]			m_pLetterData;
	int[]					m_pLetterCount		= new int[26];
	float					m_fAverageCount;
	
	public LetterData()
	{
		ArrayList<Letter> pList = new ArrayList<Letter>();
		
		try
		{
			BufferedReader pReader = new BufferedReader(new InputStreamReader(
					GameActivity.s_pGameActivity.getAssets().open("letter_data.txt"), "UTF-8"));
			String sLine;
			
			while ((sLine = pReader.readLine()) != null)
			{
				String[] pItem = sLine.split("\t");
				if (pItem.length < 1 + LANGUAGE_COUNT) continue;
				
				Letter pLetter = new Letter();
				pLetter.sLetter = pItem[0];
				pLetter.m_pText = new String[LANGUAGE_COUNT];
				System.arraycopy(pItem, 1, pLetter.m_pText, 0, LANGUAGE_COUNT);
				pList.add(pLetter);
				
				for (int i = 0; i < 3; i++)
					m_pLetterCount[pLetter.sLetter.charAt(i) - 'A']++;
			}
			pReader.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		m_pLetterData = pList.toArray(new Letter[pList.size()]);
		m_fAverageCount = m_pLetterData.length * 3 / 26.0f;
		
		SetLanguage(0);
	}
	
	public void SetLanguage(int iLanguage)
	{
		for (int i = 0; i < m_pLetterData.length; i++)
			m_pLetterData[i].sText = m_pLetterData[i].m_pText[iLanguage];
	}
	
	/**
	 * 0..25. Weight of a letter = its count in the words + average count * min(score / 3000, 1),
	 * so odds flatten toward even as the score grows.
	 */
	public int GetRandomLetter(int iScore)
	{
		float fFlat = m_fAverageCount * Math.min(iScore / FLAT_SCORE, 1.0f);
		float fRand = (float)Math.random() * (m_pLetterData.length * 3 + fFlat * 26);
		
		for (int i = 0; i < 25; i++)
		{
			fRand -= m_pLetterCount[i] + fFlat;
			if (fRand < 0) return i;
		}
		return 25;
	}
	
	/** The words starting with the two letters, comma-separated, "" when none. */
	public String FindLetter(char c1, char c2)
	{
		StringBuilder pWords = new StringBuilder();
		
		for (int i = 0; i < m_pLetterData.length; i++)
		{
			String sLetter = m_pLetterData[i].sLetter;
			if (sLetter.charAt(0) == c1 && sLetter.charAt(1) == c2)
			{
				if (pWords.length() > 0) pWords.append(", ");
				pWords.append(sLetter);
			}
		}
		return pWords.toString();
	}
	
	/** Index of the word in m_pLetterData, or -1. */
	public int IsLetter(char c1, char c2, char c3)
	{
		for (int i = 0; i < m_pLetterData.length; i++)
		{
			String sLetter = m_pLetterData[i].sLetter;
			if (sLetter.charAt(0) == c1 && sLetter.charAt(1) == c2 && sLetter.charAt(2) == c3)
				return i;
		}
		return -1;
	}
}
