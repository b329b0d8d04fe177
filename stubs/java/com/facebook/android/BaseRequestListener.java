// Stand-in for the old social-network Android SDK's BaseRequestListener: error callbacks do nothing.
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
	public void onIOException(IOException e, Object state) { }
	public void onFileNotFoundException(FileNotFoundException e, Object state) { }
	public void onMalformedURLException(MalformedURLException e, Object state) { }
	public void onFacebookError(FacebookError e, Object state) { }
}
