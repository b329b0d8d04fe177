/*
 * Loads six atlas textures from drawable resources and cuts fixed pixel rectangles out of them as
 * plain or tiled regions. Other classes read these regions through GameActivity.s_pTextureMgr, as
 * TimeBar, TimeParticle and Tutorial do, so this object has to be built before them and after
 * GameActivity.s_pGameActivity is set. Five atlas images are copied whole to each texture's origin
 * and then split by hand, while the six help images are placed on one shared texture in a grid.
 * The constructor ends by handing all six textures to the engine's texture manager in one call.
 */
package com.sybetro.threeletter;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureMgr
{
	// Xylitol
	Texture	m_pTextureXylitol = new Texture(128, 1024, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
	TextureRegion		m_pTR_Alphabet;
	TextureRegion		m_pTR_Xylitol;
	TextureRegion		m_pTR_XylitolSelect;
	TextureRegion		m_pTR_WestRiver;
	TiledTextureRegion	m_pTR_Bomb;
	// Button
	Texture		m_pTextureButton;
	// MainMenu
	TiledTextureRegion	m_pTR_StartButton;
	TiledTextureRegion	m_pTR_LanguageButton;
	TiledTextureRegion	m_pTR_FaceBookButton;
	TiledTextureRegion	m_pTR_HelpButton;
	TiledTextureRegion	m_pTR_SoundButton;
	TiledTextureRegion	m_pTR_HighScoreButton;
	TiledTextureRegion	m_pTR_InfoButton;
	TextureRegion		m_pTR_InfoBG;
	TiledTextureRegion	m_pTR_MoreAppsButton;
	// FaceBook
	TiledTextureRegion	m_pTR_FBackButton;
	TiledTextureRegion	m_pTR_WallPostButton;
	TiledTextureRegion	m_pTR_LogInButton;
	TiledTextureRegion	m_pTR_LogOutButton;
	TiledTextureRegion	m_pTR_PrevButton;
	TiledTextureRegion	m_pTR_NextButton;
	// Item
	Texture		m_pTextureItem;
	TextureRegion	m_pTR_Item;
	TextureRegion	m_pTR_ItemSelect;
	TextureRegion	m_pTR_ItemCover;
	TextureRegion	m_pTR_TimeBarRed;
	TextureRegion	m_pTR_TimeBarGreen;
	TextureRegion	m_pTR_TimeBarLightGreen;
	TextureRegion	m_pTR_ParticleTime;
	TextureRegion	m_pTR_ParticleBomb;
	// Help
	Texture		m_pTextureTutorial;
	TextureRegion	m_pTR_Tutorial1;
	TextureRegion	m_pTR_Tutorial2;
	TextureRegion	m_pTR_Tutorial3;
	TextureRegion	m_pTR_Tutorial4;
	TextureRegion	m_pTR_Tutorial5;
	TextureRegion	m_pTR_Tutorial6;
	TiledTextureRegion	m_pTR_TutorialTiledTexture;
	// HighScore
	Texture		m_pTextureHighScore;
	TextureRegion		m_pTR_RankBG;
	TextureRegion		m_pTR_MyRankBG;
	TextureRegion		m_pTR_MyRank;
	TextureRegion		m_pTR_Loading;
	TextureRegion		m_pTR_LocalTitle;
	TiledTextureRegion	m_pTR_WorldTitle;
	TiledTextureRegion	m_pTR_BackButton;
	TiledTextureRegion	m_pTR_LocalButton;
	TiledTextureRegion	m_pTR_GlobalButton;
	TiledTextureRegion	m_pTR_CountryButton;
	TiledTextureRegion	m_pTR_TodayButton;
	TiledTextureRegion	m_pTR_flags;
	TiledTextureRegion	m_pTR_ranking_num;	
	// GameInfo
	Texture			m_pTextureGameInfo;
	TextureRegion		m_pTR_GameInfoBG;
	TiledTextureRegion	m_pTR_ResumeButton;
	TiledTextureRegion	m_pTR_GSoundButton;
	TiledTextureRegion	m_pTR_LockOrientationButton;
	TiledTextureRegion	m_pTR_MainMenuButton;
	TiledTextureRegion	m_pTR_GameInfoButton;
	TiledTextureRegion	m_pTR_GameNum;
	TiledTextureRegion	m_pTR_ComboNum;
	TextureRegion		m_pTR_Combo;
	TextureRegion		m_pTR_Explain;
	
	public TextureMgr(Engine pEngine)
	{ 
		// GameBG
		TextureRegionFactory.createFromResource(m_pTextureXylitol, 
												GameActivity.s_pGameActivity, R.drawable.xylitol,
												0, 0);
		// Region arguments are x, y, width and height in atlas pixels. The image is copied to 0,
		// 0, so these coordinates match the image's own pixel layout.
		m_pTR_Alphabet		= new TextureRegion(m_pTextureXylitol,  0,0,    44,44);
		m_pTR_Xylitol		= new TextureRegion(m_pTextureXylitol, 45,353, 44,44);
		m_pTR_XylitolSelect	= new TextureRegion(m_pTextureXylitol, 45,398, 44,44);
		m_pTR_WestRiver		= new TextureRegion(m_pTextureXylitol, 45,443, 75,14);
		// The last two arguments of a tiled region are columns, then rows, so this 44 by 440 strip
		// splits into ten 44 by 44 frames stacked vertically.
		m_pTR_Bomb			= new TiledTextureRegion(m_pTextureXylitol, 45,458, 44, 440, 1, 10);
		
		// Button
		m_pTextureButton = new Texture(256, 1024, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.createFromResource(m_pTextureButton, 
												GameActivity.s_pGameActivity, R.drawable.button,
												0, 0);
		// MainMenu
		m_pTR_StartButton		 = new TiledTextureRegion(m_pTextureButton,   0,  0, 110,  84, 1, 2);
		// One column of 22 rows over 572 pixels gives tiles 102 wide and 26 high.
		m_pTR_LanguageButton	 = new TiledTextureRegion(m_pTextureButton,   0, 85, 102, 572, 1, 22);
		m_pTR_FaceBookButton	 = new TiledTextureRegion(m_pTextureButton, 164,  0,  92,  44, 2, 1);
		m_pTR_HelpButton		 = new TiledTextureRegion(m_pTextureButton, 164, 45,  92,  44, 2, 1);
		// Two columns and two rows over 92 by 88 give four tiles of 46 by 44.
		m_pTR_SoundButton		 = new TiledTextureRegion(m_pTextureButton, 164, 90,  92,  88, 2, 2);
		m_pTR_HighScoreButton	 = new TiledTextureRegion(m_pTextureButton, 164,179,  92,  44, 2, 1);
		m_pTR_InfoButton		 = new TiledTextureRegion(m_pTextureButton, 164,224,  92,  44, 2, 1);
		m_pTR_InfoBG			 = new TextureRegion(	  m_pTextureButton,   1,658, 249, 187);
		m_pTR_MoreAppsButton	 = new TiledTextureRegion(m_pTextureButton,   1,846, 184, 104, 1, 2);
		// FaceBook
		m_pTR_FBackButton		 = new TiledTextureRegion(m_pTextureButton, 103,626, 146,  31, 2, 1);
		m_pTR_WallPostButton	 = new TiledTextureRegion(m_pTextureButton, 103,563, 146,  62, 1, 2);
		m_pTR_LogInButton		 = new TiledTextureRegion(m_pTextureButton, 103,437,  90,  62, 1, 2);
		m_pTR_LogOutButton	     = new TiledTextureRegion(m_pTextureButton, 103,500,  90,  62, 1, 2);
		// Three columns across 150 by 50 give three 50 by 50 tiles; the next button uses the strip
		// directly below, at y 386.
		m_pTR_PrevButton		 = new TiledTextureRegion(m_pTextureButton, 103,335, 150,  50, 3, 1);
		m_pTR_NextButton		 = new TiledTextureRegion(m_pTextureButton, 103,386, 150,  50, 3, 1);
		
		// Item
		m_pTextureItem = new Texture(32, 1024, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.createFromResource(m_pTextureItem, 
				GameActivity.s_pGameActivity, R.drawable.item,
				0, 0);
		m_pTR_Item				 = new TextureRegion(m_pTextureItem,  0,  0, 32, 32);
		m_pTR_ItemSelect		 = new TextureRegion(m_pTextureItem,  0,289, 32, 32);
		m_pTR_ItemCover			 = new TextureRegion(m_pTextureItem,  0,578, 32, 32);
		// These three strips are one pixel wide and 11 high. TimeBar stretches them with
		// setScaleX, so the scale factor equals the drawn width in pixels.
		m_pTR_TimeBarRed		 = new TextureRegion(m_pTextureItem,  0,611,  1, 11);
		m_pTR_TimeBarGreen		 = new TextureRegion(m_pTextureItem,  2,611,  1, 11);
		m_pTR_TimeBarLightGreen	 = new TextureRegion(m_pTextureItem,  4,611,  1, 11);
		m_pTR_ParticleTime		 = new TextureRegion(m_pTextureItem,  0,624, 32, 32);
		m_pTR_ParticleBomb		 = new TextureRegion(m_pTextureItem,  0,657, 32, 32);
		// Tutorial
		m_pTextureTutorial = new Texture(1024, 1024, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// Unlike the atlas images above, each help image keeps the region the factory returns. The
		// images sit on a grid of 249 pixel columns and 357 pixel rows.
		m_pTR_Tutorial1 = TextureRegionFactory.createFromResource(m_pTextureTutorial, 
			 							   GameActivity.s_pGameActivity, R.drawable.help1,
			 							   0, 0);
		m_pTR_Tutorial2 = TextureRegionFactory.createFromResource(m_pTextureTutorial, 
				   GameActivity.s_pGameActivity, R.drawable.help2,
				   249, 0);
		m_pTR_Tutorial3 = TextureRegionFactory.createFromResource(m_pTextureTutorial, 
				   GameActivity.s_pGameActivity, R.drawable.help3,
				   498, 0);
		m_pTR_Tutorial4 = TextureRegionFactory.createFromResource(m_pTextureTutorial, 
				   GameActivity.s_pGameActivity, R.drawable.help4,
				   0, 357);
		m_pTR_Tutorial5 = TextureRegionFactory.createFromResource(m_pTextureTutorial, 
				   GameActivity.s_pGameActivity, R.drawable.help5,
				   249, 357);
		m_pTR_Tutorial6 = TextureRegionFactory.createFromResource(m_pTextureTutorial, 
				   GameActivity.s_pGameActivity, R.drawable.help6,
				   498, 357);
		// Covers the same six cells as a 3 by 2 grid of 249 by 357 tiles. AndEngine numbers tiles
		// row by row, so tile 0 is help1 at the origin and tile 3 is help4 at 0, 357.
		m_pTR_TutorialTiledTexture = new TiledTextureRegion(m_pTextureTutorial, 0,0, 747, 714, 3, 2);		
		
		// HighScore
		m_pTextureHighScore = new Texture(512, 512, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.createFromResource(m_pTextureHighScore, 
				GameActivity.s_pGameActivity, R.drawable.highscore,
				0, 0);
		m_pTR_RankBG		 = new TextureRegion(m_pTextureHighScore,  0,  0, 309, 390);
		m_pTR_MyRankBG		 = new TextureRegion(m_pTextureHighScore,  0,391, 309,  21);
		m_pTR_MyRank		 = new TextureRegion(m_pTextureHighScore,  0,413, 310,  15);
		m_pTR_Loading		 = new TextureRegion(m_pTextureHighScore,  0,429, 120,  28);
		m_pTR_LocalTitle	 = new TextureRegion(m_pTextureHighScore,311,  0, 200,  31);
		m_pTR_WorldTitle	 = new TiledTextureRegion(m_pTextureHighScore,311,32, 200,  93, 1, 3);
		m_pTR_BackButton  	 = new TiledTextureRegion(m_pTextureHighScore,311,128, 73,  62, 1, 2);
		m_pTR_LocalButton    = new TiledTextureRegion(m_pTextureHighScore,311,191, 53,  62, 1, 2);
		m_pTR_GlobalButton   = new TiledTextureRegion(m_pTextureHighScore,311,254, 53,  62, 1, 2);
		m_pTR_CountryButton  = new TiledTextureRegion(m_pTextureHighScore,311,317, 53,  62, 1, 2);
		m_pTR_TodayButton    = new TiledTextureRegion(m_pTextureHighScore,311,380, 53,  62, 1, 2);
		// Seven columns by 28 rows over 126 by 336 give 196 tiles of 18 by 12 pixels.
		m_pTR_flags			 = new TiledTextureRegion(m_pTextureHighScore,385,128,126,336, 7,28);
		// Ten columns in one row over 120 by 15 give tiles 12 by 15, selected by tile index 0 to
		// 9.
		m_pTR_ranking_num	 = new TiledTextureRegion(m_pTextureHighScore,121,429,120,15,10,1);

		// GameInfo
		m_pTextureGameInfo = new Texture(512, 1024, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.createFromResource(m_pTextureGameInfo, 
				GameActivity.s_pGameActivity, R.drawable.gameinfo,
				0, 0);
		m_pTR_GameInfoBG	  = new TextureRegion(	   m_pTextureGameInfo,  0,  0, 274, 366);
		// Two columns over 428 by 56 give two 214 by 56 tiles side by side; the sound and
		// orientation regions below add a second row of the same size.
		m_pTR_ResumeButton	  = new TiledTextureRegion(m_pTextureGameInfo,  0,367, 428,  56, 2, 1);
		m_pTR_GSoundButton	  = new TiledTextureRegion(m_pTextureGameInfo,  0,424, 428, 112, 2, 2);
		m_pTR_LockOrientationButton	 = new TiledTextureRegion(m_pTextureGameInfo,  0,537, 428, 112, 2, 2);
		m_pTR_MainMenuButton  = new TiledTextureRegion(m_pTextureGameInfo,  0,650, 428,  56, 2, 1);
		m_pTR_GameInfoButton  = new TiledTextureRegion(m_pTextureGameInfo,275,  0,  88, 26, 2, 1);
		m_pTR_GameNum	 	  = new TiledTextureRegion(m_pTextureGameInfo,  0,707,120, 15, 10,1);	
		// Ten tiles of 16 by 23, with m_pTR_Combo starting right after them at x 161.
		m_pTR_ComboNum  	  = new TiledTextureRegion(m_pTextureGameInfo,  0,723,160, 23, 10,1);
		m_pTR_Combo	 		  = new TextureRegion(	   m_pTextureGameInfo,161,723,  91, 23);
		m_pTR_Explain		  = new TextureRegion(	   m_pTextureGameInfo,  0,747, 254, 22);
		
		// All six textures are registered with the engine's texture manager in one call so they
		// are loaded for drawing; a texture added to this class must also be listed here.
		pEngine.getTextureManager().loadTextures(m_pTextureXylitol, m_pTextureButton, m_pTextureItem,
												m_pTextureTutorial, m_pTextureHighScore, m_pTextureGameInfo);
	}
}
