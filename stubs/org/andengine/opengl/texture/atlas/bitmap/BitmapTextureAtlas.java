/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas extends Texture {
	protected final int mWidth;
	protected final int mHeight;

	/**
	 * pTextureOptions is dropped here. AndEngine keeps it for uploading the texture.
	 */
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pTextureManager);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Like the engine, a source placed at (x, y) must lie inside the atlas. */
	void addSource(final String pName, final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > this.mWidth || pY + pHeight > this.mHeight) {
			throw new IllegalArgumentException("Supplied " + pName + " must not exceed bounds of Texture.");
		}
	}
}
