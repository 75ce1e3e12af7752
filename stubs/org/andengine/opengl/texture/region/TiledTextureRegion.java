/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.opengl.texture.region;

/** An image cut into equal tiles; its width and height are one tile's. */
public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(final String pAssetPath, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		// Keeps no tile count or tile regions, unlike AndEngine's.
		super(pAssetPath, pWidth / pTileColumns, pHeight / pTileRows);
	}
}
