/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A line of text whose width is measured with its font. It has room for as many characters as
 * the text it was built with; a longer text throws.
 */
public class Text extends RectangularShape {
	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The height is one line whatever the text holds. AndEngine's Text splits on line breaks
		// and adds a line height for each line.
		super(pX, pY, 0, pFont.getLineHeight());
		this.mFont = pFont;
		this.mCharactersMaximum = pText.length();
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		if (pText.length() > this.mCharactersMaximum) {
			throw new IllegalArgumentException("No room for \"" + pText + "\": the text was built for " + this.mCharactersMaximum + " characters.");
		}
		this.mText = pText;
		this.mWidth = this.mFont.measureText(pText);
	}
}
