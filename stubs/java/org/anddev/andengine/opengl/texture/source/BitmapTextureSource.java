// Stand-in for the AndEngine GLES1 engine (no renderer): a downloaded bitmap as a texture source.
package org.anddev.andengine.opengl.texture.source;

import java.net.URL;

import android.graphics.Bitmap;

public class BitmapTextureSource implements ITextureSource {
	private final URL mURL;
	private final Bitmap mBitmap;

	public BitmapTextureSource(URL pURL, Bitmap pBitmap) { mURL = pURL; mBitmap = pBitmap; }

	public int getWidth() { return mBitmap.getWidth(); }
	public int getHeight() { return mBitmap.getHeight(); }
}
