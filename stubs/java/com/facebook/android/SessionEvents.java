// Stand-in for the old social-network Android SDK's SessionEvents: static auth and logout listener lists.
package com.facebook.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionEvents {
	public interface AuthListener {
		void onAuthSucceed();
		void onAuthFail(String error);
	}

	public interface LogoutListener {
		void onLogoutBegin();
		void onLogoutFinish();
	}

	private static final List<AuthListener> authListeners = new CopyOnWriteArrayList<AuthListener>();
	private static final List<LogoutListener> logoutListeners = new CopyOnWriteArrayList<LogoutListener>();

	public static void addAuthListener(AuthListener listener) { authListeners.add(listener); }
	public static void addLogoutListener(LogoutListener listener) { logoutListeners.add(listener); }

	public static void onLoginSuccess() { for (AuthListener l : authListeners) l.onAuthSucceed(); }
	public static void onLoginError(String error) { for (AuthListener l : authListeners) l.onAuthFail(error); }
	public static void onLogoutBegin() { for (LogoutListener l : logoutListeners) l.onLogoutBegin(); }
	public static void onLogoutFinish() { for (LogoutListener l : logoutListeners) l.onLogoutFinish(); }
}
