// Stand-in for the AndEngine GLES1 engine (no renderer): error log.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void e(String pMessage, Throwable pThrowable) { Log.e("Engine", pMessage, pThrowable); }
}
