// Stand-in for the old social-network Android SDK's Facebook class: signs in the one stand-in user (facebook-standin.json), no network.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);
		void onFacebookError(FacebookError e);
		void onError(DialogError e);
		void onCancel();
	}

	private final String appId;
	private String accessToken;
	private long accessExpires;
	private int postCount;

	public Facebook(String appId) {
		this.appId = appId;
	}

	/**
	 * Signs in at once with no dialog, using a made-up token that never expires, and passes an
	 * empty Bundle; the SDK's authorize shows a login and returns the token in that Bundle.
	 */
	public void authorize(Activity activity, String[] permissions, final DialogListener listener) {
		accessToken = "standin-" + appId + "-" + Util.me().optString("id");
		accessExpires = 0;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() { listener.onComplete(new Bundle()); }
		});
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String getAccessToken() { return accessToken; }
	public void setAccessToken(String token) { accessToken = token; }
	public long getAccessExpires() { return accessExpires; }
	public void setAccessExpires(long time) { accessExpires = time; }

	/** "me": the signed-in user's {"id","name"} (an error JSON when signed out); any other id: {"id":id}. */
	public String request(String graphPath) {
		try {
			if (!graphPath.equals("me")) return new JSONObject().put("id", graphPath).toString();
			if (!isSessionValid()) return "{\"error\":{\"type\":\"OAuthException\",\"message\":\"Not signed in\"}}";
			JSONObject me = Util.me();
			return new JSONObject().put("id", me.getString("id")).put("name", me.getString("name")).toString();
		} catch (Exception e) {
			throw new FacebookError(e.getMessage());
		}
	}

	/** "stream.publish": a post is made; onComplete gets its post_id. */
	public void dialog(Context context, String action, Bundle parameters, final DialogListener listener) {
		// Shows nothing and ignores the action and parameters, so every call reads as a published
		// post; the SDK opens a web dialog for the action.
		final Bundle values = new Bundle();
		values.putString("post_id", Util.me().optString("id") + "_" + (++postCount));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() { listener.onComplete(values); }
		});
	}
}
