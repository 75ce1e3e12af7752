/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

/**
 * Extends no background class here, unlike AndEngine, where SpriteBackground is an
 * EntityBackground that also has a colour.
 */
public class SpriteBackground {
	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		this.mSprite = pSprite;
	}

	public Sprite getSprite() {
		return this.mSprite;
	}
}
