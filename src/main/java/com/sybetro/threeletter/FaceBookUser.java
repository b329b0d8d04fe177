/*
 * Shows one player's entry in a ranking: a name, a score and a max-combo label, each drawn black
 * over a white copy shifted one pixel, plus a "Loading..." text and a profile picture sprite. The
 * flag given to the constructor picks between a large layout and a small layout. SetName makes the
 * entry visible, centres the name, stores the ID and then fetches the score and combo with a
 * blocking HTTP request. The picture arrives either through SetUrlTexture, whose background thread
 * calls onImageReceived, which posts texture creation to the engine's update thread, or through
 * GetUrlImage, which does the same work on the caller's thread. In both paths the old sprite and
 * texture are released by ClearSprite before new ones are made.
 */
package com.sybetro.threeletter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.source.BitmapTextureSource;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.opengl.texture.source.ImageReceivedCallback;

public class FaceBookUser extends Entity implements ImageReceivedCallback
{
	/**
	 * True selects the large layout (128x128 texture, picture scaled to 118 px, labels centred at
	 * x+208); false selects the small one (64x64 texture, 54 px picture, labels around x+30).
	 */
	boolean m_bMyFaceBook;		//MyFaceBook 여부.

	/**
	 * Origin of the entry; every label, the loading text and the sprite are placed relative to it,
	 * and recentering measures from it again.
	 */
	float m_fX;
	float m_fY;
	/**
	 * ID formatted into the score query; "0" marks an empty entry.
	 */
	String m_strID;

	/**
	 * Each label has a BG twin one pixel right and down, coloured white, so the black text gets a
	 * light edge.
	 */
	ChangeableText m_pNameLabel, m_pNameLabelBG;
	ChangeableText m_pScoreLabel, m_pScoreLabelBG;
	ChangeableText m_pMaxComboLabel, m_pMaxComboLabelBG;
	/**
	 * Texture and region belong to this entity alone and are released in ClearSprite.
	 */
	Texture m_pTexture;
	TextureRegion m_pTR_User;
	
	Sprite m_pUserSpr;
	
	Text m_pLoadingText;
	
	FaceBookUser(boolean bMyFaceBook, float fX, float fY)
	{
		m_bMyFaceBook = bMyFaceBook;
		m_fX = fX;
		m_fY = fY;
		m_strID = "0";
		
		m_pTexture= null;
		m_pTR_User = null;
		m_pUserSpr = null;
		
		if(m_bMyFaceBook)
		{
			// The last argument caps the text length: 20 characters for the name, 10 for the
			// score, 6 for the combo.
			m_pNameLabel = new ChangeableText(m_fX+208, m_fY+18, GameActivity.s_pRankFont_White, "", 20);	//Name
			m_pNameLabelBG = new ChangeableText(m_fX+209, m_fY+19, GameActivity.s_pRankFont_White, "", 20);
			
			m_pScoreLabel = new ChangeableText(m_fX+208, m_fY+60, GameActivity.s_pRankFont_White, "", 10);	//Score
			m_pScoreLabelBG = new ChangeableText(m_fX+209, m_fY+61, GameActivity.s_pRankFont_White, "", 10);
			
			m_pMaxComboLabel = new ChangeableText(m_fX+208, m_fY+100, GameActivity.s_pRankFont_White, "", 6);	//MaxCombo
			m_pMaxComboLabelBG = new ChangeableText(m_fX+209, m_fY+101, GameActivity.s_pRankFont_White, "", 6);

			m_pLoadingText = new Text(m_fX+30, m_fY+50, GameActivity.s_pRankFont_White, "Loading...");			
		}
		else
		{
			m_pNameLabel = new ChangeableText(m_fX+28, m_fY-20, GameActivity.s_pRankFont_White, "", 20);	//Name
			m_pNameLabelBG = new ChangeableText(m_fX+29, m_fY-19, GameActivity.s_pRankFont_White, "", 20);

			m_pScoreLabel = new ChangeableText(m_fX+30, m_fY+62, GameActivity.s_pRankFont_White, "", 10);	//Score
			m_pScoreLabelBG = new ChangeableText(m_fX+31, m_fY+63, GameActivity.s_pRankFont_White, "", 10);
			
			m_pMaxComboLabel = new ChangeableText(m_fX+30, m_fY+82, GameActivity.s_pRankFont_White, "", 6);	//MaxCombo
			m_pMaxComboLabelBG = new ChangeableText(m_fX+31, m_fY+83, GameActivity.s_pRankFont_White, "", 6);
			
			m_pLoadingText = new Text(m_fX+2, m_fY+20, GameActivity.s_pRankFont_White, "Loading...");

		}
		
		m_pNameLabel.setColor(0, 0, 0);
		m_pNameLabelBG.setColor(1, 1, 1);
		
		m_pScoreLabel.setColor(0, 0, 0);
		m_pScoreLabelBG.setColor(1, 1, 1);

		m_pMaxComboLabel.setColor(0, 0, 0);
		m_pMaxComboLabelBG.setColor(1, 1, 1);
		
		m_pLoadingText.setColor(0, 0, 0);
		
		// Each white copy is attached before its black label so it is drawn underneath.
		attachChild(m_pNameLabelBG);
		attachChild(m_pNameLabel);

		attachChild(m_pScoreLabelBG);
		attachChild(m_pScoreLabel);

		attachChild(m_pMaxComboLabelBG);
		attachChild(m_pMaxComboLabel);
		
		attachChild(m_pLoadingText);
		
		// The entry stays hidden until SetName fills it.
		setVisible(false);
	}

	/**
	 * Centres the name on a fixed x: a name 100 px wide in the large layout starts at m_fX+158.
	 * The shadow uses the main label's width, so the pair stays exactly one pixel apart.
	 */
	public void SetName(String strName, String strID)
	{
		// Must come before GetScore, which returns at once while the entry is hidden.
		setVisible(true);
		m_pLoadingText.setVisible(true);
		
		m_pNameLabel.setText(strName, true);
		m_pNameLabelBG.setText(strName, true);

		if(m_bMyFaceBook)
		{
			m_pNameLabel.setPosition(m_fX+208-m_pNameLabel.getWidth()/2, m_fY+18);
			m_pNameLabelBG.setPosition(m_fX+209-m_pNameLabel.getWidth()/2, m_fY+19);
		}
		else
		{
			m_pNameLabel.setPosition(m_fX+28-m_pNameLabel.getWidth()/2, m_fY-20);
			m_pNameLabelBG.setPosition(m_fX+29-m_pNameLabel.getWidth()/2, m_fY-19);
		}

		// Stored before GetScore, which puts this ID into the request.
		m_strID = strID;
		
		GetScore();
	}

	/**
	 * Hides and empties the entry but keeps the texture loaded; ClearSprite is the method that
	 * frees the picture.
	 */
	public void ClearUser()
	{
		setVisible(false);
		
		if(m_pUserSpr != null)
			m_pUserSpr.setVisible(false);
		
		m_pNameLabel.setText("");
		m_pNameLabelBG.setText("");
		
		m_pScoreLabel.setText("");
		m_pScoreLabelBG.setText("");

		m_pMaxComboLabel.setText("");
		m_pMaxComboLabelBG.setText("");

		m_strID = "0";
	}

	/**
	 * Detaches the sprite, drops the texture's sources and unloads it from the engine, nulling
	 * each reference so a second call does nothing.
	 */
	public void ClearSprite()
	{
		//Texture는 따로 관리해야 한다. Simple Sprite일경우...

		//Sprite Clear
		if(m_pUserSpr != null)
		{
			this.detachChild(m_pUserSpr);			
			m_pUserSpr = null;			
		}
		
		
		//Texture Clear
		if(m_pTexture != null)
		{
			m_pTexture.clearTextureSources();
			GameActivity.s_pGameActivity.getEngine().getTextureManager().unloadTexture(m_pTexture);
			m_pTexture = null;			
		}
		
		m_pTR_User = null;
	}

	/**
	 * Returns at once; the picture arrives later through onImageReceived on the receiver thread.
	 */
	public void SetUrlTexture(String strURL)
	{
		new ImageReceiver(strURL,this);
	}
	
	/**
	 * Builds the large picture: the bitmap sits at (0,0) in a 128x128 texture and is scaled to 118
	 * px, so a 100x100 picture gets scale 1.18. It runs on the update thread when reached through
	 * onImageReceived.
	 */
	private void SetMyTexture(ITextureSource pBitmapTextureSource)
	{
		ClearSprite();	//기존 Texture를 클리어한다.
		
		m_pTexture = new Texture(128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		m_pTR_User = TextureRegionFactory.createFromSource(m_pTexture,  pBitmapTextureSource, 0, 0);
					
		GameActivity.s_pGameActivity.getEngine().getTextureManager().loadTexture(m_pTexture);
		m_pUserSpr = new Sprite(m_fX, m_fY, m_pTR_User);
		
		float fScaleX, fScaleY;
		
		fScaleX = 118f / m_pTR_User.getWidth();
		fScaleY = 118f / m_pTR_User.getHeight();

		// Scaling about the top-left corner keeps the picture's corner at (m_fX, m_fY).
		m_pUserSpr.setScaleCenter(0.0f, 0.0f);
		m_pUserSpr.setScale(fScaleX, fScaleY);

		attachChild(m_pUserSpr);
		
		m_pLoadingText.setVisible(false);
		m_pUserSpr.setVisible(true);		
	}

	/**
	 * Same steps as SetMyTexture, but a 50x50 picture in a 64x64 texture scales by 54/50 = 1.08.
	 */
	private void SetFriendTexture(ITextureSource pBitmapTextureSource)
	{
		ClearSprite();	//기존 Texture를 클리어한다.
		
		m_pTexture = new Texture(64, 64, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		m_pTR_User = TextureRegionFactory.createFromSource(m_pTexture,  pBitmapTextureSource, 0, 0);
					
		GameActivity.s_pGameActivity.getEngine().getTextureManager().loadTexture(m_pTexture);
		m_pUserSpr = new Sprite(m_fX, m_fY, m_pTR_User);
		
		float fScaleX, fScaleY;
		
		fScaleX = 54f / m_pTR_User.getWidth();
		fScaleY = 54f / m_pTR_User.getHeight();

		m_pUserSpr.setScaleCenter(0.0f, 0.0f);
		m_pUserSpr.setScale(fScaleX, fScaleY);

		attachChild(m_pUserSpr);
		
		m_pLoadingText.setVisible(false);
		m_pUserSpr.setVisible(true);		
	}

	
	/**
	 * Synchronous variant: downloads, decodes and builds the texture directly on the calling
	 * thread, with no posting to the update thread.
	 */
	public void GetUrlImage(String strURL)
	{
		URL u = null;
	    try 
	    {
	        u = new URL(strURL);
	    } catch (MalformedURLException ee)
	    {
	        ee.printStackTrace();
	    }

	    HttpURLConnection con;
	    
	    try
	    {
	        con = (HttpURLConnection) u.openConnection();
	        con.setDoInput(true);
	        con.connect();

	        InputStream is = con.getInputStream();
	        
	        // decodeStream yields null when the data is not a readable image.
	        Bitmap bitmap = BitmapFactory.decodeStream(is);
	        is.close();
	        
	        // As in onImageReceived, a picture that does not decode leaves the entry as it is.
	        if(bitmap == null)
	        {
	        	m_pLoadingText.setVisible(false);
	        	return;
	        }
	                    
			BitmapTextureSource pBitmapTextureSource = new BitmapTextureSource(u, bitmap);

			if(m_bMyFaceBook)
				SetMyTexture(pBitmapTextureSource);
			else
				SetFriendTexture(pBitmapTextureSource);	        
	    }
	    catch (IOException e1)
	    {
	        e1.printStackTrace();
	    }	    
	}

	/**
	 * Invoked from the ImageReceiver thread, so texture work is handed to the update thread
	 * instead of being done here.
	 */
	@Override
	public void onImageReceived(URL url, Bitmap bitmap)
	{
		// A null bitmap means the download or decoding failed. The loading text is hidden and any
		// earlier picture stays as it is.
		if(bitmap == null)
		{
			//이미지가 제대로 안왔다없음.
			m_pLoadingText.setVisible(false);
			return;
		}
		
		// Final so the posted Runnable can capture it.
		final BitmapTextureSource pBitmapTextureSource = new BitmapTextureSource(url, bitmap);
		
		// Textures must be created on the engine's update thread
		GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run() 
			{
				if(m_bMyFaceBook)
					SetMyTexture(pBitmapTextureSource);				
				else
					SetFriendTexture(pBitmapTextureSource);					

			}
		});
		
	}
	
	/**
	 * Thread that starts itself in its constructor and reports its result to the callback; an
	 * IOException is reported as (null, null).
	 */
	public class ImageReceiver extends Thread
	{
		String strUrl;
		ImageReceivedCallback callback;
		
		public ImageReceiver(String strUrl, ImageReceivedCallback callback)
		{
			this.strUrl = strUrl;
			this.callback = callback;

			start();
		}

		@Override
		public void run()
		{
			try
			{
				URL aURL = new URL(strUrl);
				InputStream is = aURL.openConnection().getInputStream();
				Bitmap bmImg = BitmapFactory.decodeStream(is);
				is.close();
				// bmImg may be null when decoding fails; onImageReceived treats that as no
				// picture.
				callback.onImageReceived(aURL, bmImg);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// No picture: the callback hides the loading text.
				callback.onImageReceived(null, null);
			}
		}
	};
	
	
	/**
	 * Blocks the calling thread for up to 5 s to connect and 5 s to read. A response line
	 * "1500,12" sets the score to 1500 and the combo to 12; a missing second token leaves the
	 * combo at 0. Any exception leaves the labels unchanged.
	 */
	public void GetScore() 
	{
		
		if(!isVisible())
			return;
		
	 	final String strURL = "http://ranking1.game.example/highscore/3letter/facebook?facebookid=%s";

		HttpURLConnection urlConnection = null;
		try
		{
			URL url = new URL(String.format(strURL,m_strID));

			urlConnection = (HttpURLConnection) url.openConnection();

			if (urlConnection != null)
			{
				urlConnection.setConnectTimeout(5000);
				urlConnection.setReadTimeout(5000);
				urlConnection.setUseCaches(false);

				// Any status other than 200 leaves the labels untouched; the connection is still
				// disconnected below.
				if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
				{
					// Response line: "score,maxCombo"
					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"), 8192);
					String line = bufferedReader.readLine();
					StringTokenizer st = new StringTokenizer(line, ",");

					int nScore = 0;
					int nMaxCombo = 0;

					if (st.hasMoreTokens())
						nScore = Integer.parseInt(st.nextToken());

					if (st.hasMoreTokens())
						nMaxCombo = Integer.parseInt(st.nextToken());

					m_pScoreLabel.setText(String.format("%d", nScore));
					m_pScoreLabelBG.setText(String.format("%d", nScore));

					m_pMaxComboLabel.setText(String.format("%d", nMaxCombo));
					m_pMaxComboLabelBG.setText(String.format("%d", nMaxCombo));

					// Widths change with the text, so each label is recentred on the same x used
					// by the constructor.
					if(m_bMyFaceBook)
					{
						m_pScoreLabel.setPosition(m_fX+208-m_pScoreLabel.getWidth()/2, m_fY+60);
						m_pScoreLabelBG.setPosition(m_fX+209-m_pScoreLabel.getWidth()/2, m_fY+61);

						m_pMaxComboLabel.setPosition(m_fX+208-m_pMaxComboLabel.getWidth()/2, m_fY+100);
						m_pMaxComboLabelBG.setPosition(m_fX+209-m_pMaxComboLabel.getWidth()/2, m_fY+101);						
					}
					else
					{
						m_pScoreLabel.setPosition(m_fX+30-m_pScoreLabel.getWidth()/2, m_fY+62);
						m_pScoreLabelBG.setPosition(m_fX+31-m_pScoreLabel.getWidth()/2, m_fY+63);
	
						m_pMaxComboLabel.setPosition(m_fX+30-m_pMaxComboLabel.getWidth()/2, m_fY+82);
						m_pMaxComboLabelBG.setPosition(m_fX+31-m_pMaxComboLabel.getWidth()/2, m_fY+83);						
					}

					bufferedReader.close();
				}

				urlConnection.disconnect();
			}

		}
		catch(Exception ex)
		{
			// On failure the score labels are left unchanged
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		
		
	}
	

}
