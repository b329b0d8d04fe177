// Stand-in for the AndEngine GLES1 engine (no renderer): a texture region cut into columns x rows tiles.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TiledTextureRegion extends TextureRegion {
	private final int mColumns, mRows;

	public TiledTextureRegion(Texture pTexture, int pX, int pY, int pWidth, int pHeight, int pColumns, int pRows) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mColumns = pColumns;
		mRows = pRows;
	}

	public int getTileCount() { return mColumns * mRows; }
	public int getTileWidth() { return mWidth / mColumns; }
	public int getTileHeight() { return mHeight / mRows; }

	@Override
	public TiledTextureRegion clone() { return new TiledTextureRegion(mTexture, mX, mY, mWidth, mHeight, mColumns, mRows); }
}
