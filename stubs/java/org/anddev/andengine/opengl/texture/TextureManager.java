// Stand-in for the AndEngine GLES1 engine (no renderer): records the loaded textures.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<Texture> mTextures = new HashSet<Texture>();

	public synchronized boolean loadTexture(Texture pTexture) { return mTextures.add(pTexture); }
	public synchronized boolean unloadTexture(Texture pTexture) { return mTextures.remove(pTexture); }

	public void loadTextures(Texture... pTextures) {
		for (Texture t : pTextures) loadTexture(t);
	}
}
