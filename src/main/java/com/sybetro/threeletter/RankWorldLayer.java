/*
 * A slide-in ranking panel that downloads a score list over HTTP and shows it one page at a time
 * in the high score scene's row slots. In() resets state, picks the rank type and starts a
 * slide-in animation whose end calls UpdateData(), which streams the XML reply through
 * RankHandler. At document end the handler calls SetWorldRankPage(), which fills the rows on the
 * engine's update thread. m_bEndParsing stays false while a request is pending and turns true on
 * failure or once a page is drawn; IsIn() needs it true, so Out() does nothing during a load.
 */
package com.sybetro.threeletter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseLinear;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class RankWorldLayer extends Entity
{
	public static final int	RANK_TYPE_WORLD			= 0;
	public static final int	RANK_TYPE_COUNTRY		= 1;
	public static final int	RANK_TYPE_TODAY			= 2;
	
	/**
	 * Rows per page, matching the 20 row slots that SetWorldRankPage clears; RANK_DATA_MAX caps
	 * how many parsed rows are kept.
	 */
	public static final int	RANK_SHOW_PAGE			= 20;
	public static final int	RANK_DATA_MAX			= 60;
	
	/**
	 * One stored ranking row; m_iRank is 1-based, set from the parse order.
	 */
	public class WorldRankData
	{
		/** Name.*/
		String			m_pName;
		int				m_iRank;
		String			m_strCountry;
		int				m_iScore;
		int				m_iMaxCombo;
		
		public void SetData(String strName, int iRank, int iScore, int iMaxCombo, String strCountry)
		{
			m_pName		= strName;
			m_strCountry = strCountry;
			m_iRank		= iRank;
			m_iScore	= iScore;
			m_iMaxCombo	= iMaxCombo;
		}
	};
	
	/**
	 * Chooses which endpoint UpdateData queries and which tile of m_pWorldTitle is shown, so the
	 * title tiles must follow the order of the RANK_TYPE_* values.
	 */
	int					m_iRankType	= RANK_TYPE_WORLD;
	Sprite				m_pRankBG	= new Sprite(5, 31, GameActivity.s_pTextureMgr.m_pTR_RankBG );
	TiledSprite			m_pWorldTitle;
	Sprite				m_pBgMyRankSpr;
	Sprite				m_pLoadingSpr;
	Sprite				m_pMyRankingSpr;
	
	ArrayList<WorldRankData>	m_pWorldRankData;
	int					m_iPage;
	int					m_iMyRank;
	/**
	 * False from the start of UpdateData until the request fails or a page has been drawn.
	 */
	boolean				m_bEndParsing;
	
	public RankWorldLayer()
	{
		m_pRankBG.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(m_pRankBG);
		
		// Built on a clone of the manager's tiled region rather than the shared region itself.
		m_pWorldTitle		= new TiledSprite(60, 0, GameActivity.s_pTextureMgr.m_pTR_WorldTitle.clone());
		m_pWorldTitle.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(m_pWorldTitle);
		
		m_pBgMyRankSpr = new Sprite(5, 422, GameActivity.s_pTextureMgr.m_pTR_MyRankBG);
		m_pBgMyRankSpr.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(m_pBgMyRankSpr);
		
		m_pLoadingSpr = new Sprite(100, 225, GameActivity.s_pTextureMgr.m_pTR_Loading);
		m_pLoadingSpr.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(m_pLoadingSpr);
		m_pLoadingSpr.setVisible(false);
		
		m_pMyRankingSpr = new Sprite(5, 422, GameActivity.s_pTextureMgr.m_pTR_MyRank);
		attachChild(m_pMyRankingSpr);
		m_pMyRankingSpr.setVisible(false);
		
		// Parks the panel hidden at x = 340; In() slides it to x = 0.
		setPosition(340f, -2f);
		
		setVisible(false);
		
		m_pWorldRankData		= new ArrayList<WorldRankData>();
		m_iPage					= 0;
		m_iMyRank				= 0;
		m_bEndParsing			= true;
	}
	
	public int GetRankWorldType()
	{
		return m_iRankType;
	}
	
	/**
	 * Blocks the calling thread for the whole connect, read and parse, with up to 5 s for connect
	 * and 5 s per read. On a non-OK reply or any exception, including a number-parse error thrown
	 * out of the handler, it hides the loading sprite and sets m_bEndParsing; on success that flag
	 * is set later by SetWorldRankPage.
	 */
	public void UpdateData()
	{
		m_bEndParsing			= false;
		
		String serial = GameActivity.s_pGameActivity.GetUniqueId();
		
		// The world URL is the default and is replaced only for the country and today types.
		String strUrl = String.format("http://ranking.example/highscore/3letter/worldranking?serial=%s",serial);
		if ( m_iRankType == RANK_TYPE_COUNTRY )	strUrl = String.format("http://ranking.example/highscore/3letter/countryranking?serial=%s",serial);
		else if ( m_iRankType == RANK_TYPE_TODAY)	strUrl = String.format("http://ranking.example/highscore/3letter/todayranking?serial=%s",serial);
		
		HttpURLConnection http = null;
		try {
			URL url = new URL(strUrl);
			http = (HttpURLConnection) url.openConnection();
			if ( http != null ) 
			{
        		http.setConnectTimeout(5000);
        		http.setReadTimeout(5000);
        		http.setUseCaches(false);
        		
    			int response = http.getResponseCode();
    			if ( response == HttpURLConnection.HTTP_OK )
    			{			
					BufferedReader br = new BufferedReader(new InputStreamReader(http.getInputStream(), "UTF-8"), 8192);
					InputSource is = new InputSource(br);
					RankHandler rh = new RankHandler();
					
					SAXParserFactory spf = SAXParserFactory.newInstance();
					spf.setNamespaceAware(true);
					SAXParser sp = spf.newSAXParser();
					
					XMLReader xr = sp.getXMLReader();
					// Do not resolve external entities; ignore parsers that don't support these features
					try {
						xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception e2) {
					}
					xr.setContentHandler(rh);
					xr.parse(is);
					
					br.close();
    			}
    			else
    			{
    				m_pLoadingSpr.setVisible(false);
    				m_bEndParsing = true;
    			}
			
				http.disconnect();
			}
		} catch (Exception e1) {
			if ( http != null )	http.disconnect();
			m_pLoadingSpr.setVisible(false);
			m_bEndParsing = true;
		} 
	}
	
	/**
	 * Clears the previous list, page and own rank before a new fetch, so an earlier rank type's
	 * rows cannot mix in. The sequence waits 0.2 s, slides from x 340 to -10, bounces to 10 and
	 * settles at 0 (0.55 s in all); only then does the listener start the download.
	 */
	public void In( int iRankType )
	{ 
		m_iMyRank = 0;
		m_iPage = 0;
		m_pWorldRankData.clear();
		m_iRankType = iRankType;
		m_pWorldTitle.setCurrentTileIndex(m_iRankType);
		setVisible(true);
		m_pLoadingSpr.setVisible(true);
		m_pMyRankingSpr.setVisible(false);
		setPosition(340f, 0f);
		
		registerEntityModifier( new SequenceEntityModifier
				(new IEntityModifier.IEntityModifierListener() 
					{
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
						{
							UpdateData();
						}
					},
				new DelayModifier(0.2f),
				new MoveXModifier(0.15f, 340, -10, EaseLinear.getInstance() ),
				new MoveXModifier(0.10f, -10, 10, EaseLinear.getInstance() ),
				new MoveXModifier(0.10f, 10, 0, EaseLinear.getInstance() )
                )
		);
	}
	
	/**
	 * Acts only when the panel is fully in and not loading, then hides it and puts it back at the
	 * start x.
	 */
	public void Out()
	{
		if ( IsIn() )
		{
			InvisibleNode();
			setPosition(340f, 0f);
		}
	}
	
	public void InvisibleNode()
	{
		setVisible(false);
	}
	
	/**
	 * SAX handler that builds rows from flat elements: n, t and s fill the current name, country
	 * and score, and c closes a row. Elements mn, mr, mt, ms and mc carry the player's own row.
	 * m_strData holds the text of the element being read.
	 */
	class RankHandler extends DefaultHandler 
	{
		String 		   m_pName			= "";
		int 		   m_iRank			= 0;
		String 		   m_strCountry		= "";
		String		   m_strData		= "";
		int 		   m_iScore			= 0;
		int 		   m_iMaxCombo		= 0;
		
		public RankHandler( ) {}
		public void startDocument() throws SAXException 
		{
		}
		public void endDocument() throws SAXException 
		{
			SetWorldRankPage();
			m_pLoadingSpr.setVisible(false);
		}
		
		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException 
		{
			// Every element start clears the text buffer, so only the text of the innermost
			// element is seen at its end.
			m_strData   = "";
		}
		
		public void endElement(String namespaceURI, String localName, String qName) throws SAXException 
		{
			if ( localName.equals("n") )
			{
				m_pName = m_strData;
			}
			else if ( localName.equals("t") )
			{
				m_strCountry = m_strData;
			}
			else if ( localName.equals("s") )
			{
				m_iScore = Integer.parseInt(m_strData);
			}
			else if ( localName.equals("c") )
			{
				m_iMaxCombo = Integer.parseInt(m_strData);
				
				// m_iRank counts every closed row, kept or not; with a cap of 60, the 61st row
				// (counter 60) is dropped but still counted.
				if ( m_iRank < RANK_DATA_MAX )
				{
				    WorldRankData pNewData = new WorldRankData();
				    // The counter is 0-based, so the first row gets rank 1.
				    pNewData.SetData(m_pName, m_iRank+1, m_iScore, m_iMaxCombo, m_strCountry );
				    
				    m_pWorldRankData.add(pNewData);
				}
				
				++m_iRank;
			}
			
			// me ======================================
			if ( localName.equals("mn") )
			{
				m_pName = m_strData;
			}
			else if ( localName.equals("mr") )
			{
				m_iMyRank = Integer.parseInt(m_strData);
			}
			else if ( localName.equals("mt") )
			{
				m_strCountry = m_strData;
			}
			else if ( localName.equals("ms") )
			{
				m_iScore = Integer.parseInt(m_strData);
			}
			else if ( localName.equals("mc") )
			{
				m_iMaxCombo = Integer.parseInt(m_strData);
				
				// The own row is passed to the scene only if at least one ranking row came before
				// mc; otherwise m_iMyRank is reset to 0, which keeps the marker hidden.
				if ( m_iRank != 0 )		GameActivity.s_pHighScoreScene.m_pMyData.SetData(m_pName, m_iMyRank, m_iScore, m_iMaxCombo, m_strCountry );
				else					m_iMyRank = 0;
			}
		}
		
		public void characters(char ch[], int start, int length ) 
		{
			// Text may arrive in several chunks, so chunks are appended rather than assigned.
			m_strData += new String(ch, start, length);
		}
	}
	
	/**
	 * Posts the page update to the engine's update thread so the scene's sprites are changed there
	 * and not on the thread that parsed.
	 */
	void SetWorldRankPage()
	{
		GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
		 		// Page 0 covers indices 0 to 19; with 13 rows stored, iEnd is clamped to 13.
		 		int iStart = m_iPage * RANK_SHOW_PAGE;
		 		int iEnd   = iStart + RANK_SHOW_PAGE;
		 		
		 		if ( iEnd >= m_pWorldRankData.size() ) iEnd = m_pWorldRankData.size();
		 		
		 		int iIndex;
		 		
		 		m_pMyRankingSpr.setVisible(false);
		 		// Row offset of the player on this page: rank 5 on page 0 gives 5, placing the
		 		// marker at y = 63 + 4 * 18 = 135; rank 25 on page 0 gives 25, over 20, so it
		 		// stays hidden.
		 		int iMyrank = m_iMyRank - iStart;
		 		if ( m_iMyRank > 0 && iMyrank <= RANK_SHOW_PAGE )
		 		{
		 			m_pMyRankingSpr.setVisible(true);
		 			m_pMyRankingSpr.setPosition(5, 63+(iMyrank-1)*18 );
		 		}
		 		
		 		// Hides all slots first so rows left from a longer earlier page do not stay on
		 		// screen.
		 		for ( iIndex=0; iIndex<RANK_SHOW_PAGE; ++iIndex )
		 		{
		 			GameActivity.s_pHighScoreScene.m_pRankData[iIndex].Invisible();
		 		}
		 		
		 		for ( iIndex=iStart; iIndex<iEnd; ++iIndex )
		 		{
		 			WorldRankData pRankData = m_pWorldRankData.get(iIndex);
		 			GameActivity.s_pHighScoreScene.m_pRankData[iIndex-iStart].SetData( pRankData.m_pName, 
		 																			   pRankData.m_iRank, 
		 																			   pRankData.m_iScore, 
		 																			   pRankData.m_iMaxCombo, 
		 																			   pRankData.m_strCountry);
		 			
		 		}
		 		
		 		m_bEndParsing			= true;
			}
		}
		);
	}
	
	/**
	 * True only when the panel sits at x = 0 and no request is pending.
	 */
	boolean IsIn()
	{
		if ( getX() == 0 && m_bEndParsing )         return true;
		
		return false;
	}
}
