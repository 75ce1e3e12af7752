/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.opengl.texture;

import org.andengine.opengl.util.GLState;

public class Texture {
	private final TextureManager mTextureManager;

	public Texture(final TextureManager pTextureManager) {
		this.mTextureManager = pTextureManager;
	}

	public void load() {
		this.mTextureManager.loadTexture(this);
	}

	public void unload() {
		this.mTextureManager.unloadTexture(this);
	}

	/**
	 * This behaves the same as unload() here. AndEngine frees the GL texture at once with the
	 * given state.
	 */
	public void unload(final GLState pGLState) {
		this.unload();
	}
}
