/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	/** Pixels in a metre. */
	float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
