// Stand-in for the AndEngine GLES1 engine (no renderer): a texture atlas that keeps its sources.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.source.ITextureSource;

public class Texture {
	private final int mWidth, mHeight;
	private final TextureOptions mOptions;
	private final ArrayList<ITextureSource> mSources = new ArrayList<ITextureSource>();

	public Texture(int pWidth, int pHeight, TextureOptions pOptions) { mWidth = pWidth; mHeight = pHeight; mOptions = pOptions; }

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public void addTextureSource(ITextureSource pSource, int pX, int pY) { mSources.add(pSource); }
	public void clearTextureSources() { mSources.clear(); }
}
