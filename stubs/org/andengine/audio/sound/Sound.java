/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.audio.sound;

/**
 * A sound effect. With no audio device here, play, stop, pause, resume and release keep state;
 * its manager's master volume is what it would play at.
 */
public class Sound {
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mReleased;

	public void play() {
		this.mPlaying = !this.mReleased;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void pause() {
		this.mPaused = this.mPlaying;
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = this.mPaused && !this.mReleased;
		this.mPaused = false;
	}

	public void release() {
		this.mPlaying = false;
		this.mReleased = true;
	}
}
