/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

/** An atlas whose sources are placed by a builder when build() is called. */
public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private final ArrayList<int[]> mSourceSizes = new ArrayList<int[]>();

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	void addSource(final int pWidth, final int pHeight) {
		this.mSourceSizes.add(new int[] { pWidth, pHeight });
	}

	/**
	 * This only checks that the sizes fit. No region gets a position, while AndEngine's build sets
	 * each region's place in the atlas.
	 */
	public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder) throws TextureAtlasBuilderException {
		final int[] widths = new int[this.mSourceSizes.size()];
		final int[] heights = new int[this.mSourceSizes.size()];
		for (int i = 0; i < widths.length; i++) {
			widths[i] = this.mSourceSizes.get(i)[0];
			heights[i] = this.mSourceSizes.get(i)[1];
		}
		pTextureAtlasBuilder.build(this.mWidth, this.mHeight, widths, heights);
		return this;
	}
}
