/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/** An entity with a size; it can be a touch area and can collide. */
public class RectangularShape extends Entity {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	/** Whether the scene point lies in this shape's rectangle. */
	public boolean contains(final float pX, final float pY) {
		// This test ignores rotation, scale and parent entities. AndEngine tests the point against
		// the shape's transformed scene corners.
		return pX >= this.mX && pX <= this.mX + this.mWidth && pY >= this.mY && pY <= this.mY + this.mHeight;
	}

	/** True when the two shapes' rectangles overlap; nothing collides with null. */
	public boolean collidesWith(final RectangularShape pOther) {
		// This checks axis-aligned boxes only, while AndEngine's check also handles rotated
		// shapes.
		return pOther != null && this.mX < pOther.mX + pOther.mWidth && pOther.mX < this.mX + this.mWidth
				&& this.mY < pOther.mY + pOther.mHeight && pOther.mY < this.mY + this.mHeight;
	}

	/** A registered touch area is asked with the touch in its own coordinates; true takes the touch. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
