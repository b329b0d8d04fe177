// Stand-in for the AndEngine GLES1 engine (no renderer): a rectangle of a texture.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegion {
	protected final Texture mTexture;
	protected int mX, mY;
	protected final int mWidth, mHeight;

	public TextureRegion(Texture pTexture, int pX, int pY, int pWidth, int pHeight) {
		mTexture = pTexture; mX = pX; mY = pY; mWidth = pWidth; mHeight = pHeight;
	}

	public Texture getTexture() { return mTexture; }
	public int getTexturePositionX() { return mX; }
	public int getTexturePositionY() { return mY; }
	/**
	 * Only the stored position changes; AndEngine also recomputes the region's texture coordinates
	 * here.
	 */
	public void setTexturePosition(int pX, int pY) { mX = pX; mY = pY; }
	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }

	@Override
	public TextureRegion clone() { return new TextureRegion(mTexture, mX, mY, mWidth, mHeight); }
}
