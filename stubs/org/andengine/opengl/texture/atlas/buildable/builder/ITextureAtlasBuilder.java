/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

/**
 * build takes bare sizes here; AndEngine's takes the atlas and its sources with callbacks.
 */
public interface ITextureAtlasBuilder<S, T> {
	/** Places sources of the given sizes in an atlas of the given size, or throws when they don't fit. */
	void build(int pAtlasWidth, int pAtlasHeight, int[] pSourceWidths, int[] pSourceHeights) throws TextureAtlasBuilderException;

	class TextureAtlasBuilderException extends Exception {
		public TextureAtlasBuilderException(final String pMessage) {
			super(pMessage);
		}
	}
}
