// Stand-in for the AndEngine GLES1 engine (no renderer): loads sounds from assets.
package org.anddev.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;

public class SoundFactory {
	// A missing asset throws (FileNotFoundException is an IOException). SoundPool keeps its own copy
	// of the descriptor; it is left open because closing it fails under Robolectric on Java 17.
	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		return new Sound(pSoundManager, pSoundManager.mSoundPool.load(pContext.getAssets().openFd(pAssetPath), 1));
	}
}
