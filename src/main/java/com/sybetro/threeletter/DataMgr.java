/*
 * Holds game settings, the current score and max combo, and a local high-score list, and keeps
 * them in a private file. The constructor loads the file. AddRankData turns the current score into
 * a list entry, sends it to the ranking server, sorts and trims the list to 20 entries and saves
 * it. IsAddScore tells callers whether the current score would qualify. The layout SaveData writes
 * must match what LoadData reads, field by field.
 */
package com.sybetro.threeletter;

import android.content.Context;

import com.sybetro.AdManager.DataEncrypt;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DataMgr {

	boolean					m_bSound					= true;
	boolean					m_bTweets					= false;
	boolean 				m_bLock_Orientation 		= false;
	
	int						m_iLanguage					= 0;
	
	public class RankData	{
		String	m_pName;
		int		m_iScore;
		int		m_iMaxCombo;
	}

	ArrayList<RankData>		m_pArrayRank				= new ArrayList<RankData>();
	String					m_pDefaultUserName			= "";
	
	String					m_strFaceBookID				= "0";
	
	/**
	 * Score and max combo live in DataEncrypt objects built with GameActivity.s_pAdManager, so
	 * that must be set before a DataMgr is created.
	 */
	DataEncrypt				m_Score						= new DataEncrypt(GameActivity.s_pAdManager);
	DataEncrypt				m_MaxCombo;
	
	/**
	 * Maximum number of kept entries, and the list size at which IsAddScore starts comparing
	 * scores.
	 */
	public final static int RANK_SHOW_ONE_PAGE			= 20;
	
	/**
	 * Orders by score, highest first. Equal scores compare as 0, and Collections.sort is stable,
	 * so an entry added later stays below earlier entries with the same score.
	 */
	private final static Comparator<RankData> m_pComparator = new Comparator<RankData>(){
		@Override
		public int compare(RankData object1, RankData object2) {
			if (object1.m_iScore > object2.m_iScore)
			{
				return -1;
			}
			else if (object1.m_iScore == object2.m_iScore)
			{
				return 0;
			}
			else
			{
				return 1;
			}
		}
	};
	
	public DataMgr()
	{
		m_Score.SetInt(0);
		m_MaxCombo = new DataEncrypt(GameActivity.s_pAdManager);
		m_MaxCombo.SetInt(0);
		
		// Loading needs GameActivity.s_pGameActivity to be set; a missing or unreadable file
		// leaves the defaults above.
		LoadData();
	}
	
	public void LoadData()
	{
		FileInputStream pInputStream = null;
		
		try
		{
			pInputStream = GameActivity.s_pGameActivity.openFileInput("SaveData.dat");
			ObjectInputStream pObjectInputStream = new ObjectInputStream(pInputStream);
			
			int iHeader = pObjectInputStream.readInt();
			// Only header 1 or higher is read; otherwise every field keeps its default.
			if (iHeader >= 1)
			{
				m_bSound = pObjectInputStream.readBoolean();
				m_bTweets = pObjectInputStream.readBoolean();
				m_bLock_Orientation = pObjectInputStream.readBoolean();
				
				m_iLanguage = pObjectInputStream.readInt();
				
				// Each string is stored as a byte count followed by the bytes, decoded here as
				// UTF-8.
				int iLen = pObjectInputStream.readInt();
				byte[] aByte = new byte[iLen];
				pObjectInputStream.readFully(aByte);
				m_pDefaultUserName = new String(aByte, "UTF-8");

				iLen = pObjectInputStream.readInt();
				byte[] aByte1 = new byte[iLen];
				pObjectInputStream.readFully(aByte1);
				m_strFaceBookID = new String(aByte1, "UTF-8");
				
				int iRankSize = pObjectInputStream.readInt();
				for (int i = 0; i < iRankSize; i++) {
					RankData pRankData = new RankData();
					iLen = pObjectInputStream.readInt();
					byte[] aByte2 = new byte[iLen];
					pObjectInputStream.readFully(aByte2);
					pRankData.m_pName = new String(aByte2, "UTF-8");
					pRankData.m_iScore = pObjectInputStream.readInt();
					pRankData.m_iMaxCombo = pObjectInputStream.readInt();
					
					// Entries are appended to the list; if an exception stops reading partway,
					// fields and entries read so far are kept.
					m_pArrayRank.add(pRankData);
				}
			}
			
			pObjectInputStream.close();
			pInputStream.close();
		}
		catch(Exception e)
		{
			
		}
		finally
		{
			try { if (pInputStream != null) pInputStream.close(); } catch(Exception e) { }
		}
	}
	
	public void SaveData()
	{
		FileOutputStream pOutputStream = null;
		
		try
		{
			pOutputStream = GameActivity.s_pGameActivity.openFileOutput("SaveData.dat", Context.MODE_PRIVATE);
			ObjectOutputStream pObjectOutputStream = new ObjectOutputStream(pOutputStream);
			
			// The header value 1 passes LoadData's check, and the write order below mirrors its
			// read order.
			pObjectOutputStream.writeInt(1);	// Header
			pObjectOutputStream.writeBoolean(m_bSound);
			pObjectOutputStream.writeBoolean(m_bTweets);
			pObjectOutputStream.writeBoolean(m_bLock_Orientation);

			pObjectOutputStream.writeInt(m_iLanguage);
			
			byte[] aByte = m_pDefaultUserName.getBytes();
			pObjectOutputStream.writeInt(aByte.length);
			pObjectOutputStream.write(aByte);

			byte[] aByte1 = m_strFaceBookID.getBytes();
			pObjectOutputStream.writeInt(aByte1.length);
			pObjectOutputStream.write(aByte1);
			
			int iRankSize = m_pArrayRank.size();
			pObjectOutputStream.writeInt(iRankSize);
			for (int i = 0; i < iRankSize; i++) {
				RankData pRankData = m_pArrayRank.get(i);
				byte[] aByte2 = pRankData.m_pName.getBytes();
				pObjectOutputStream.writeInt(aByte2.length);
				pObjectOutputStream.write(aByte2);
				pObjectOutputStream.writeInt(pRankData.m_iScore);
				pObjectOutputStream.writeInt(pRankData.m_iMaxCombo);
			}
			
			pObjectOutputStream.close();
			pOutputStream.close();
		}
		catch(Exception e)
		{
			
		}
		finally
		{
			try { if (pOutputStream != null) pOutputStream.close(); } catch(Exception e) { }
		}
	}
	
	/**
	 * The entry takes the current m_Score and m_MaxCombo, not values passed in.
	 */
	public void AddRankData(String p_pName)
	{
		RankData pRankData = new RankData();
		pRankData.m_pName = p_pName;
		pRankData.m_iScore = m_Score.GetInt();
		pRankData.m_iMaxCombo = m_MaxCombo.GetInt();
		
		m_pArrayRank.add(pRankData);
		
		// The entry is sent before sorting and trimming, so it is submitted even if it then drops
		// off the local list.
		SendRankData(p_pName);
		
		Collections.sort(m_pArrayRank, m_pComparator);
		
		// After sorting, index 20 holds the lowest score; with 20 stored entries plus the new one,
		// removing it keeps the top 20.
		if (m_pArrayRank.size() > RANK_SHOW_ONE_PAGE)
		{
			m_pArrayRank.remove(RANK_SHOW_ONE_PAGE);
		}
		
		SaveData();
	}
	
	public void ClearRankData()
	{
		// Only the in-memory list is cleared; the file keeps the old entries until SaveData runs.
		m_pArrayRank.clear();
	}
	
	public void SendRankData(String p_pName)
	{
		String strUniqueID = GameActivity.s_pGameActivity.GetUniqueId();
		
		try {
			String strScoreMessage = String.format("&score=%d&combo=%d", m_Score.GetInt(), m_MaxCombo.GetInt());
			String strPOSTMessage = 
	    			URLEncoder.encode("name", "UTF-8") + "=" + p_pName + 
	    			strScoreMessage +
	    			"&" + URLEncoder.encode("facebookid", "UTF-8") + "=" + m_strFaceBookID +
	    			"&" + URLEncoder.encode("serial", "UTF-8") + "=" + URLEncoder.encode(strUniqueID, "UTF-8");
			
			// Encoding and sending are left to the ad manager; any exception while building the
			// body is swallowed and nothing is sent.
			GameActivity.s_pAdManager.SendHTTPMessageEncode("http://ranking1.example/highscore/3letter/ranking", strPOSTMessage);
		}
		catch(Exception e)
		{
			
		}
	}
	
	public boolean IsAddScore()
	{
		// A zero or negative score never qualifies.
		if (m_Score.GetInt() <= 0) return false;
		
		int n = m_pArrayRank.size();
		
		// With fewer than 20 entries, any positive score qualifies.
		if (n < RANK_SHOW_ONE_PAGE) return true;
		
		// Otherwise the score must be at least the last entry's, the lowest once the list is
		// sorted; a score of 500 qualifies when the lowest is 500.
		return m_pArrayRank.get(n - 1).m_iScore <= m_Score.GetInt();
	}
}
