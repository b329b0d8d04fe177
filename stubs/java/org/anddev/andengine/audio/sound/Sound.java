// Stand-in for the AndEngine GLES1 engine (no renderer): a sound loaded into the SoundPool.
package org.anddev.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;

	Sound(SoundManager pSoundManager, int pSoundID) { mSoundManager = pSoundManager; mSoundID = pSoundID; }

	public void play() { mSoundManager.mSoundPool.play(mSoundID, 1, 1, 1, 0, 1); }
}
