/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.engine.options.resolutionpolicy;

/** The camera fills the whole render view: touches are scaled from the view's size to the camera's. */
public class FillResolutionPolicy {
}
