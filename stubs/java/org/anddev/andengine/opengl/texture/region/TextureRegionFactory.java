// Stand-in for the AndEngine GLES1 engine (no renderer): places images on textures and returns their regions.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.source.ITextureSource;

public class TextureRegionFactory {
	// A region of the drawable's real pixel size (decoded bounds only, unscaled).
	public static TextureRegion createFromResource(Texture pTexture, Context pContext, int pDrawableResId, int pX, int pY) {
		final BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		o.inScaled = false;
		BitmapFactory.decodeResource(pContext.getResources(), pDrawableResId, o);
		final int w = o.outWidth, h = o.outHeight;
		return createFromSource(pTexture, new ITextureSource() {
			public int getWidth() { return w; }
			public int getHeight() { return h; }
		}, pX, pY);
	}

	public static TextureRegion createFromSource(Texture pTexture, ITextureSource pSource, int pX, int pY) {
		pTexture.addTextureSource(pSource, pX, pY);
		return new TextureRegion(pTexture, pX, pY, pSource.getWidth(), pSource.getHeight());
	}
}
