// Stand-in for the AndEngine GLES1 engine (no renderer): an image placed on a texture.
package org.anddev.andengine.opengl.texture.source;

public interface ITextureSource {
	int getWidth();
	int getHeight();
}
