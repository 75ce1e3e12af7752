/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.opengl.texture.region;

/** A picture read from an asset, as large as the image file. */
public class TextureRegion {
	/**
	 * AndEngine's region keeps its texture and its place in that texture, not an asset path.
	 */
	private final String mAssetPath;
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(final String pAssetPath, final int pWidth, final int pHeight) {
		this.mAssetPath = pAssetPath;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
