// Stand-in for the old social-network Android SDK's AsyncFacebookRunner: logout and requests on a background thread.
package com.facebook.android;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {
	public interface RequestListener {
		void onComplete(String response, Object state);
		void onIOException(IOException e, Object state);
		void onFileNotFoundException(FileNotFoundException e, Object state);
		void onMalformedURLException(MalformedURLException e, Object state);
		void onFacebookError(FacebookError e, Object state);
	}

	private final Facebook fb;

	public AsyncFacebookRunner(Facebook fb) {
		this.fb = fb;
	}

	/**
	 * Only clears the token and expiry and reports "true", with no server call; the SDK's logout
	 * also asks the server to end the session.
	 */
	public void logout(Context context, final RequestListener listener) {
		new Thread() {
			public void run() {
				fb.setAccessToken(null);
				fb.setAccessExpires(0);
				listener.onComplete("true", null);
			}
		}.start();
	}

	public void request(final String graphPath, final RequestListener listener) {
		new Thread() {
			public void run() {
				try {
					listener.onComplete(fb.request(graphPath), null);
				} catch (FacebookError e) {
					listener.onFacebookError(e, null);
				}
			}
		}.start();
	}
}
