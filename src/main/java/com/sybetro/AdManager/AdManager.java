/*
 * Shows a bottom banner and an interstitial for one activity, and sends form-encoded POST
 * messages. The constructor adds the banner to the activity's content straight away. Show, Hide
 * and ShowInterstitial only post Runnables to a main-looper Handler, so callers on the game's
 * update thread never touch views themselves. SendHTTPMessageEncode runs each request on a new
 * thread and builds the body with SendRecvHTTPMessageEncode.GetEncode.
 */
package com.sybetro.AdManager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;

import ads.standin.AdBanner;
import ads.standin.Interstitial;

public class AdManager {
	public Activity		m_pActivity		= null;
	public String		m_strAppID		= "";
	public boolean		m_bTStore		= false;
	/**
	 * Bound to the main looper, because Android requires view changes to run on that thread.
	 */
	public Handler		m_Handler		= new Handler(Looper.getMainLooper());
	
	AdBanner			m_pBanner		= null;
	Interstitial		m_pInterstitial	= null;
	
	public AdManager(Activity pActivity, String strAppID, boolean bTStore)
	{
		m_pActivity = pActivity;
		m_strAppID = strAppID;
		m_bTStore = bTStore;
		
		// The banner sits at the bottom centre, hidden until Show().
		m_pBanner = new AdBanner(m_pActivity);
		m_pBanner.setVisibility(View.GONE);
		// addContentView adds to the existing content rather than replacing it, so the banner
		// floats above the game surface.
		m_pActivity.addContentView(m_pBanner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		
		m_pInterstitial = new Interstitial();
	}
	
	public void Show()
	{
		m_Handler.post(new Runnable() {
			public void run() {
				m_pBanner.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public void Hide()
	{
		m_Handler.post(new Runnable() {
			public void run() {
				m_pBanner.setVisibility(View.GONE);
			}
		});
	}
	
	public void ShowInterstitial()
	{
		m_Handler.post(new Runnable() {
			public void run() {
				m_pInterstitial.show(m_pActivity);
			}
		});
	}
	
	/**
	 * Returns at once. Any exception, including a timeout or an error status thrown by
	 * getInputStream, ends the thread after disconnecting, and the caller gets no result.
	 */
	public void SendHTTPMessageEncode(final String strURL, final String strMessage)
	{
		new Thread() {
			public void run() {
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
					urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					
					// The body is written and closed before getInputStream, which sends the
					// request and waits for the reply.
					BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8"));
					bw.write(SendRecvHTTPMessageEncode.GetEncode(strMessage));
					bw.flush();
					bw.close();
					
					BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"), 8192);
					while (br.readLine() != null) { }
					br.close();
					
					urlConnection.disconnect();
				}
				catch(Exception e)
				{
					if (urlConnection != null) urlConnection.disconnect();
				}
			}
		}.start();
	}
}
