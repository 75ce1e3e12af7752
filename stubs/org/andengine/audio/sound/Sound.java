/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.audio.sound;

/** A sound effect. With no audio device here, play, stop, pause, resume and release keep state. */
public class Sound {
	private final SoundManager mSoundManager;
	private boolean mPlaying;
	private boolean mReleased;

	Sound(final SoundManager pSoundManager) {
		this.mSoundManager = pSoundManager;
	}

	public void play() {
		this.mPlaying = !this.mReleased;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = !this.mReleased;
	}

	public void release() {
		this.mPlaying = false;
		this.mReleased = true;
	}

	/** What the player hears: nothing unless playing, and nothing while the master volume is 0. */
	public float getVolume() {
		return this.mPlaying ? this.mSoundManager.getMasterVolume() : 0;
	}
}
