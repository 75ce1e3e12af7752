/*
 * Plays head mode, the 10-head target game with 12 shots. shootAHead samples head centres over
 * three frames, finds a head that moves at a steady speed, and solves where the arrow, which moves
 * at most 64 px a step, will meet it. It then releases along that aim. The tests cover a full
 * clear that stores slot 4, and a loss by misses after which play again restores the heads, the
 * shots and the texture count.
 */
package com.alravel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Head mode, opened with the menu's head button. */
@RunWith(RobolectricTestRunner.class)
public class HeadModeTest {
	static Play headMode() {
		final Play play = Play.start();
		play.tap("head1.png");
		assertEquals(10, play.sprites("ravan_head.png").size());
		return play;
	}

	/**
	 * Leads the nearest head that moves straight: the arrow is set off at the aim times 6 m/s,
	 * which Box2D holds to 2 m (64 px) a step, and drops a little under gravity.
	 */
	private static void shootAHead(final Play play) {
		final List<Sprite> heads = play.sprites("ravan_head.png");
		// Row f holds the x,y centres of all heads at frame f; three frames give two velocity
		// samples per head.
		final float[][] seen = new float[3][2 * heads.size()];
		for (int f = 0; f < 3; f++) {
			for (int k = 0; k < heads.size(); k++) {
				seen[f][2 * k] = heads.get(k).getX() + heads.get(k).getWidth() / 2;
				seen[f][2 * k + 1] = heads.get(k).getY() + heads.get(k).getHeight() / 2;
			}
			if (f < 2) {
				play.frames(1);
			}
		}
		final Sprite arrow = play.sprite("arrow.png");
		// arrow.getX() is read before the draw, so 22.5 px is taken off for the leftward shift
		// that a full draw gives the arrow.
		final float cornerX = arrow.getX() - 22.5f, cornerY = arrow.getY();
		final float centreX = cornerX + Play.ARROW_WIDTH / 2, centreY = cornerY + Play.ARROW_HEIGHT / 2;
		float bestX = 0, bestY = 0, bestDistance = Float.MAX_VALUE;
		for (int k = 0; k < heads.size(); k++) {
			final float vx = seen[2][2 * k] - seen[1][2 * k], vy = seen[2][2 * k + 1] - seen[1][2 * k + 1];
			// A head counts as moving straight when its two per-frame velocities agree within 0.01
			// px in both axes.
			final boolean straight = Math.abs(vx - (seen[1][2 * k] - seen[0][2 * k])) < 0.01 && Math.abs(vy - (seen[1][2 * k + 1] - seen[0][2 * k + 1])) < 0.01;
			final double dx = seen[2][2 * k] - centreX, dy = seen[2][2 * k + 1] - centreY;
			// The meeting time t solves |d + v t| = 64 t, which gives (v²−64²)t² + 2(d·v)t + |d|²
			// = 0. With a negative because a head moves slower than 64 px a step, the root taken
			// is the positive one.
			final double a = vx * vx + vy * vy - 64 * 64, b = 2 * (dx * vx + dy * vy), c = dx * dx + dy * dy;
			final double steps = (-b - Math.sqrt(b * b - 4 * a * c)) / (2 * a);
			// Heads that are not moving straight get 10000 added to their distance, so they are
			// chosen only when no straight head remains.
			final float distance = (float) Math.sqrt(c) + (straight ? 0 : 10000);
			if (distance < bestDistance) {
				bestDistance = distance;
				bestX = (float) (seen[2][2 * k] + vx * steps);
				// The aim point is raised by FALL_PER_FRAME times steps squared to make up for the
				// arrow's drop under gravity.
				bestY = (float) (seen[2][2 * k + 1] + vy * steps - Play.FALL_PER_FRAME * steps * steps);
			}
		}
		final double length = Math.hypot(bestX - centreX, bestY - centreY);
		// The release point lies 300 px from the arrow's drawn-back corner along the unit aim
		// vector, so each shot has the same push.
		play.drawAndRelease(cornerX + (float) (300 * (bestX - centreX) / length), cornerY + (float) (300 * (bestY - centreY) / length));
		play.untilRearmed(300);
	}

	@Test
	public void allTenHeadsDownWinsAndStoresSlotFour() {
		final Play play = headMode();
		assertEquals(12, play.chances());
		// Stops early once all heads are gone, because there is then nothing left to aim at.
		for (int shot = 0; shot < 12 && !play.sprites("ravan_head.png").isEmpty(); shot++) {
			shootAHead(play);
		}
		play.frames(1);
		assertNotNull("win popup", play.sprite("evilisdead.png"));
		assertEquals(play.number("Your Score"), play.activity.data.getScore(4));
	}

	@Test
	public void shotsRunningOutShowTheLosePopupAndPlayAgainStartsAnew() throws Exception {
		final Play play = headMode();
		final int textures = play.texturesLoaded();
		for (int shot = 0; shot < 12; shot++) {
			// Every shot is released at (150, 480), on the bottom edge low on the left, away from
			// the heads.
			play.drawAndRelease(150, 480);
			play.untilRearmed(60);
		}
		play.frames(5);
		assertNotNull("lose popup", play.sprite("eveilisstillalive.png"));
		assertEquals("no head hit", 10, play.sprites("ravan_head.png").size());
		play.tap("playagain.png");
		assertNull(play.sprite("popup1.png"));
		assertEquals(10, play.sprites("ravan_head.png").size());
		assertEquals(12, play.chances());
		// Play again must reuse the loaded textures; a growing count would mean they are loaded
		// again on each restart.
		assertEquals("textures after play again", textures, play.texturesLoaded());
	}
}
