/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

/** Stacks the sources in one column, each with its padding inside the atlas border. */
public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
	private final int mBorder;
	private final int mSpacing;
	private final int mPadding;

	public BlackPawnTextureAtlasBuilder(final int pBorder, final int pSpacing, final int pPadding) {
		this.mBorder = pBorder;
		this.mSpacing = pSpacing;
		this.mPadding = pPadding;
	}

	/**
	 * A set of sources that AndEngine's packing fits side by side can throw here.
	 */
	@Override
	public void build(final int pAtlasWidth, final int pAtlasHeight, final int[] pSourceWidths, final int[] pSourceHeights) throws TextureAtlasBuilderException {
		int y = this.mBorder;
		for (int i = 0; i < pSourceWidths.length; i++) {
			y += pSourceHeights[i] + 2 * this.mPadding + (i > 0 ? this.mSpacing : 0);
			if (this.mBorder + pSourceWidths[i] + 2 * this.mPadding + this.mBorder > pAtlasWidth || y + this.mBorder > pAtlasHeight) {
				throw new TextureAtlasBuilderException("Could not build: not enough space in the atlas.");
			}
		}
	}
}
