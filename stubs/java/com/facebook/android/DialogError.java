// Stand-in for the old social-network Android SDK's DialogError.
package com.facebook.android;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
