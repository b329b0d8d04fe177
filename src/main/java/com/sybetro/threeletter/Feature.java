package com.sybetro.threeletter;

/**
 * Build-wide switches and push messaging constants.
 */
public class Feature 
{
	static final boolean IS_TSTORE = false;
	static final boolean USES_NOTICE = true;

	static final String ID_REGISTRATION_URL = "http://game.example/GCM_Manager/setgcmid.php";
	static final String PUSH_SETTING_URL = "http://game.example/GCM_Manager/setsendflag.php";
	/**
	 * Placeholder values that must be replaced before push registration can work.
	 */
	static final String SENDER_ID = "YOUR_SENDER_ID";	// Place your `Sender ID` here //
	static final String APP_ID = "YOUR_APP_ID";
	
	/**
	 * Values for how a received push is shown.
	 */
	static final int PUSH_TYPE_NOTIFICATION_ONLY = 0;	// Received notification Only
	static final int PUSH_TYPE_TOAST = 1;

	static final String EXTRA_MESSAGE = "push_message"; 	// Do not change this //
	static final String EXTRA_MESSAGE_LINK = "push_message_link"; 	// Do not change this //
	static final String EXTRA_MESSAGE_ID = "push_message_id";		// Do not change this //
	static final String EXTRA_UI_TYPE = "push_ui_type";	// Do not change this //
}
