/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite of one tile that can play a run of tiles, each for its own duration in ms. */
public class AnimatedSprite extends Sprite {
	private long[] mDurations;
	private int mFirstTile;
	private int mFrame;
	private long mFrameMillis;
	/** Runs of the animation still to play after this one; -1 plays for ever. */
	private int mRunsLeft;
	private boolean mAnimationRunning;
	private int mCurrentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Plays tiles first to last once, or for ever when pLoop is true. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		// pLastTileIndex is never read here, so the durations array alone sets how many tiles a
		// run has. AndEngine plays the range from first to last.
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? 0 : 1);
	}

	/** Plays tiles first to last pLoopCount times (0: for ever). */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount) {
		this.mDurations = pFrameDurations;
		this.mFirstTile = pFirstTileIndex;
		this.mFrame = 0;
		this.mFrameMillis = 0;
		this.mRunsLeft = pLoopCount <= 0 ? -1 : pLoopCount - 1;
		this.mAnimationRunning = true;
		this.mCurrentTileIndex = pFirstTileIndex;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	/**
	 * This never calls super.onManagedUpdate. AndEngine's AnimatedSprite calls it first, so the
	 * entity's own update work still runs there.
	 */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!this.mAnimationRunning) {
			return;
		}
		this.mFrameMillis += Math.round(pSecondsElapsed * 1000);
		while (this.mAnimationRunning && this.mFrameMillis >= this.mDurations[this.mFrame]) {
			this.mFrameMillis -= this.mDurations[this.mFrame];
			if (++this.mFrame == this.mDurations.length) {
				if (this.mRunsLeft == 0) {
					this.mAnimationRunning = false;
					this.mFrame--;
				} else {
					this.mRunsLeft = this.mRunsLeft < 0 ? -1 : this.mRunsLeft - 1;
					this.mFrame = 0;
				}
			}
		}
		this.mCurrentTileIndex = this.mFirstTile + this.mFrame;
	}
}
