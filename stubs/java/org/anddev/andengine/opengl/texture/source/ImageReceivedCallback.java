// Stand-in for the AndEngine GLES1 engine (no renderer): told when an image has been downloaded.
package org.anddev.andengine.opengl.texture.source;

import java.net.URL;

import android.graphics.Bitmap;

public interface ImageReceivedCallback {
	void onImageReceived(URL pURL, Bitmap pBitmap);
}
