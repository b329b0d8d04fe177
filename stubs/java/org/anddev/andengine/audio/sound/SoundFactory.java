// Stand-in for the AndEngine GLES1 engine (no renderer): loads sounds from assets.
package org.anddev.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

public class SoundFactory {
	// A missing asset throws (FileNotFoundException is an IOException).
	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		AssetFileDescriptor pDescriptor = pContext.getAssets().openFd(pAssetPath);
		try {
			return new Sound(pSoundManager, pSoundManager.mSoundPool.load(pDescriptor, 1));
		} finally {
			pDescriptor.close();
		}
	}
}
