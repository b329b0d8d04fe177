// Stand-in for the old social-network Android SDK's Util: answers the game's two FQL queries from facebook-standin.json, parses JSON.
package com.facebook.android;

import android.os.Bundle;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Util {
	private static final Pattern PIC = Pattern.compile("select pic from profile where id=(\\w+);");
	private static final Pattern FRIENDS = Pattern.compile("SELECT uid,name,pic_square FROM user WHERE has_added_app=1 and uid IN \\(select uid2 from friend where uid1 == (\\w+)\\)");
	private static JSONObject data;

	/** The stand-in's data file on the class path. */
	static synchronized JSONObject data() {
		if (data == null) {
			try (InputStream in = Util.class.getClassLoader().getResourceAsStream("facebook-standin.json");
					Scanner scanner = new Scanner(in, "UTF-8")) {
				data = new JSONObject(scanner.useDelimiter("\\A").next());
			} catch (Exception e) {
				throw new IllegalStateException("facebook-standin.json: " + e, e);
			}
		}
		return data;
	}

	static JSONObject me() {
		return data().optJSONObject("me");
	}

	static String picUrl(String id) {
		return "http://profile.example/pic/" + id + ".png";
	}

	/**
	 * Answers from the data file with no HTTP request: only the profile-picture query and the
	 * friends-with-the-app query for the data file's own user give rows, and any other query gives
	 * "[]".
	 */
	public static String openUrl(String url, String method, Bundle params) {
		String query = params.getString("query");
		if (query == null) return "[]";
		try {
			Matcher m = PIC.matcher(query);
			if (m.matches()) return new JSONArray().put(new JSONObject().put("pic", picUrl(m.group(1)))).toString();
			m = FRIENDS.matcher(query);
			JSONArray rows = new JSONArray();
			if (m.matches() && m.group(1).equals(me().optString("id"))) {
				JSONArray friends = data().getJSONArray("friends");
				for (int i = 0; i < friends.length(); i++) {
					JSONObject f = friends.getJSONObject(i);
					if (!f.optBoolean("has_added_app")) continue;
					String uid = f.getString("uid");
					rows.put(new JSONObject().put("uid", uid).put("name", f.getString("name")).put("pic_square", picUrl(uid)));
				}
			}
			return rows.toString();
		} catch (JSONException e) {
			return "[]";
		}
	}

	/**
	 * Unlike the SDK's parseJson, "true" and "false" get no special case, so a "true" response
	 * throws JSONException here.
	 */
	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			JSONObject error = json.optJSONObject("error");
			throw new FacebookError(error != null ? error.optString("message") : json.optString("error"));
		}
		return json;
	}
}
