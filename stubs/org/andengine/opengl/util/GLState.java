/*
 * Stand-in for the AndEngine game engine, which no registry serves here: only what the game
 * calls, written from those calls. Nothing is drawn.
 */
package org.andengine.opengl.util;

/**
 * Empty here; AndEngine's tracks OpenGL state.
 */
public class GLState {
}
