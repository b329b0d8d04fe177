/*
 * Fetches a notice from a server and shows it in a dialog, unless the user already pressed one of
 * its buttons earlier that calendar day. The constructor checks a per-app preference file and,
 * when allowed, starts NoticeThread. The thread posts the app version, device serial and store
 * flag, then streams the XML reply into NoticeHandler. When a notice element was parsed,
 * endDocument posts the dialog to the manager's Handler, and either button calls StopShowingToday,
 * which keeps IsNoticeUse false until GetDay changes.
 */
package com.sybetro.AdManager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.sybetro.threeletter.GameActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class Notice {
	AdManager			m_pManager		= null;
	
	public Notice(AdManager pManager)
	{
		m_pManager = pManager;
		
		if (IsNoticeUse() == true)
		{
			// The NoticeThread constructor calls start() itself, so creating it is enough to run
			// the request off the calling thread.
			new NoticeThread();
		}
	}
	
	/**
	 * Returns false only when the suppression flag is set and its stored day equals GetDay(). A
	 * flag left from an earlier day is cleared here, so later calls skip the day check.
	 */
	public boolean IsNoticeUse()
	{
        // The file name is the app ID plus "notice", the same name StopShowingToday writes to;
        // both must match or the suppression is never seen.
        String strPName = m_pManager.m_strAppID + "notice";

		SharedPreferences sp = m_pManager.m_pActivity.getSharedPreferences(strPName, Context.MODE_PRIVATE);
		
		boolean bUse = sp.getBoolean("NoticeToday_Bool", false);
		if (bUse == true)
		{
			int iDay = sp.getInt("NoticeToday_Day", 0);
			if (iDay == GetDay())
			{
				return false;
			}
			else
			{
				SharedPreferences.Editor ed = sp.edit();
				ed.putBoolean("NoticeToday_Bool", false);
				ed.commit();
			}
		}
		
		return true;
	}
	
	public void StopShowingToday()
	{
        String strPName = m_pManager.m_strAppID + "notice";

		SharedPreferences sp = m_pManager.m_pActivity.getSharedPreferences(strPName, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		
		ed.putBoolean("NoticeToday_Bool", true);
		ed.putInt("NoticeToday_Day", GetDay());
		ed.commit();
	}
	
	public int GetDay()
	{
		GregorianCalendar gc = new GregorianCalendar();  
		// Day of year is at most 366, so multiplying the year by 1000 keeps each day's value
		// unique and increasing; year Y, day 45 gives Y*1000+45.
		return gc.get(Calendar.YEAR) * 1000 + gc.get(Calendar.DAY_OF_YEAR);
	}
	
	class NoticeHandler extends DefaultHandler {
		// <notice>TEST</notice>
		// <link>http://google.com</link>
		
		String m_strData = "";
		String m_strNotice = "";
		/**
		 * The flags record presence, not content, so an element with empty text still produces a
		 * dialog or a button.
		 */
		boolean m_bNotice = false;
		String m_strLink = "";
		boolean m_bLink = false;
		
		/** 
		 * 문서 파싱을 시작할 때 
		 */
		public void startDocument() {}
		/** 
		 * 문서 파싱을 끝냈을 때 
		 */
		public void endDocument() {
			if (m_bNotice == true)
			{
				// The dialog is built inside a Runnable posted to the manager's Handler, not shown
				// from the parser's own thread.
				m_pManager.m_Handler.post(new Runnable() { 
					public void run() {
						try { Thread.sleep(800); } catch (InterruptedException e) { }
						
						AlertDialog.Builder builder = new AlertDialog.Builder(m_pManager.m_pActivity);
						builder.setMessage(m_strNotice);
						
						m_pManager.m_pActivity.getResources().getConfiguration().locale.getDisplayLanguage();
						// Download exists only when a link element arrived; it suppresses the
						// notice for today and then opens the link with ACTION_VIEW.
						if (m_bLink == true)
						{
							builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									
									StopShowingToday();
									
									m_pManager.m_pActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(m_strLink)));
								}
							});
						}
						
						// Close also calls StopShowingToday, so a press on either button hides the
						// notice until the next day; dismissing the dialog without a button leaves
						// it enabled.
						builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
								StopShowingToday();
							}
						});
						
						AlertDialog ad = builder.create();
						ad.show();
					} 
				});
			}
		}
		/** 
		 * 엘리먼트를 읽기 시작할 때 호출되는 메서드 
		 */
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			// Text is reset at each element start, so endElement sees only the text after the most
			// recent start tag.
			m_strData = "";
		}
		/** 
		 * 엘리먼트를 다 읽었을 때 호출되는 메서드 
		 */
		public void endElement(String uri, String localName, String qName) {
			// localName is filled because the factory is namespace-aware; with namespace awareness
			// off, SAX may pass an empty localName and neither branch would match.
			if (localName.equals("notice") == true)
			{
				m_strNotice = m_strData;
				m_bNotice = true;
			}
			else if (localName.equals("link") == true)
			{
				m_strLink = m_strData;
				m_bLink = true;
			}
		}
		/** 
		 * 텍스트 노드를 만났을 때 호출되는 메서드 
		 */
		public void characters(char[] ch, int start, int length) {
			// 해당 엘리먼트의 내용 전체를 포함한 문자배열이 넘어오는 경우가 있다. 
			// String형으로의 변환 작업이 일어나지 않을 수 없는 입장이기에... 
			// 문자열이 연결될때마다 String 객체가 하나씩 생기게 된다는 점에 주의한다. 
			m_strData += new String(ch, start, length); 
		}
	}
	
	public class NoticeThread extends Thread {
		public NoticeThread()
		{
			start();
		}
		
		public void run()
		{
			// m_pActivity must be a GameActivity, because the serial comes from its GetUniqueId.
			String strUniqueID = ((GameActivity)m_pManager.m_pActivity).GetUniqueId();
			int iVersion = 0;
			// If the package lookup throws, the version sent stays 0.
			try { iVersion = m_pManager.m_pActivity.getPackageManager().getPackageInfo(m_pManager.m_pActivity.getPackageName(), 0).versionCode; }
			catch(Exception e) { }
			
			int iTStore = ((m_pManager.m_bTStore == true) ? 1 : 0);
			String strURL = String.format("http://ads.example/ads/%s/notice.php", m_pManager.m_strAppID);
			String strMessage = String.format("ver=%d&serial=%s&tstore=%d", iVersion, strUniqueID, iTStore);
			
			HttpURLConnection urlConnection = null;
			try {
		        urlConnection = (HttpURLConnection)(new java.net.URL(strURL)).openConnection();
		        if (urlConnection == null) return;
		        
				urlConnection.setConnectTimeout(10000);
				urlConnection.setReadTimeout(10000);
				urlConnection.setRequestMethod("POST");
				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);
				urlConnection.setUseCaches(false);
				urlConnection.setDefaultUseCaches(false);
				
				// The body is written and closed before getInputStream, which sends the request
				// and waits for the reply.
				String strPOSTMessage = SendRecvHTTPMessageEncode.GetEncode(strMessage);
				BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream()));
			 	bw.write(strPOSTMessage);
				bw.flush();
				bw.close();
		        
				// The reply is decoded as UTF-8 and given to the parser as characters, so the
				// XML's own encoding declaration plays no part in decoding.
				BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"), 8192);
				
				InputSource rssInputSource = new InputSource(br);
			    
			    NoticeHandler noticeHandler = new NoticeHandler();
			    SAXParserFactory rssFactory = SAXParserFactory.newInstance(); 
			    rssFactory.setNamespaceAware(true);
			    // External entities are not needed and are disabled where the parser supports it
			    try {
			    	rssFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			    	rssFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			    }
			    catch(Exception e) { }
			    SAXParser rssParser = rssFactory.newSAXParser();
			    XMLReader rssXMLReader = rssParser.getXMLReader();
			    rssXMLReader.setContentHandler(noticeHandler);	/** 파서에 핸들러를 등록시킨다. */
			    rssXMLReader.parse(rssInputSource); 					/** XML문서를 파싱한다. 파싱은 InputSource를 통해 처리된다. */
				
				br.close();
			    
			    urlConnection.disconnect();
			}
			catch(Exception e)
			{
				// Any network, HTTP or parse failure ends here silently; endDocument is never
				// reached, so no dialog appears.
				if (urlConnection != null) urlConnection.disconnect();
			}
		}
	}
}
