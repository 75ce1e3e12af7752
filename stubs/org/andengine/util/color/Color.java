/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.util.color;

/**
 * Packs red, green, blue into an Android ARGB int; alpha always 255.
 */
public class Color {
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color GREEN = new Color(0, 1, 0);
	public static final int BLACK_ARGB_PACKED_INT = BLACK.getARGBPackedInt();

	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public int getARGBPackedInt() {
		return android.graphics.Color.argb(255, Math.round(this.mRed * 255), Math.round(this.mGreen * 255), Math.round(this.mBlue * 255));
	}
}
