// Stand-in for the old social-network Android SDK's BaseDialogListener: error callbacks do nothing.
package com.facebook.android;

public abstract class BaseDialogListener implements Facebook.DialogListener {
	public void onFacebookError(FacebookError e) { }
	public void onError(DialogError e) { }
	public void onCancel() { }
}
