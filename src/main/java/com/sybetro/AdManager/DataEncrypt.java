package com.sybetro.AdManager;

import java.util.Random;

public class DataEncrypt {
	int					m_iKey			= 0;
	int					m_iValue		= 0;
	
	public DataEncrypt(AdManager pManager)
	{
		// A key of its own per instance masks the value in memory.
		m_iKey = new Random().nextInt() ^ pManager.m_strAppID.hashCode();
		m_iValue = m_iKey;
	}
	
	public void SetInt(int iValue)
	{
		m_iValue = iValue ^ m_iKey;
	}
	
	public int GetInt()
	{
		return m_iValue ^ m_iKey;
	}
}
