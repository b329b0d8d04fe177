// Stand-in for the AndEngine GLES1 engine (no renderer): a font: typeface and size.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final Texture mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;

	public Font(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mTexture = pTexture; mTypeface = pTypeface; mSize = pSize; mAntiAlias = pAntiAlias; mColor = pColor;
	}

	public Typeface getTypeface() { return mTypeface; }
	public float getSize() { return mSize; }
}
