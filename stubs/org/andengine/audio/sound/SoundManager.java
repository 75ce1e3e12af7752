/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.audio.sound;

/** Holds the master volume that every sound it made plays at; 0 mutes them all. */
public class SoundManager {
	private float mMasterVolume = 1;

	public float getMasterVolume() {
		return this.mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}
}
