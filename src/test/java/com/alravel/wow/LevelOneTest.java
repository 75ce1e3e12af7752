/*
 * Plays level 1 from the menu: three chances and a Ravan who jumps about. A navel hit kills him
 * and, after the death animation, shows a win popup with a score, the best score and a badge. A
 * body hit shows blood and a stuck arrow and rebuilds the archer, and the last miss shows a lose
 * popup. The score is 100 per remaining chance plus 200, less 5 for every whole 2 s on TimerS.
 */
package com.alravel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 1, played from the menu's naval button. */
@RunWith(RobolectricTestRunner.class)
public class LevelOneTest {
	static Play levelOne() {
		final Play play = Play.start();
		play.tap("naval.png");
		assertNotNull("level 1 shows", play.sprite("1.png"));
		return play;
	}

	/** Shoots low and to the left of Ravan's reach, off the bottom edge. */
	static void miss(final Play play) {
		// Waits 40 frames after the release so the missed arrow can leave and the archer can be
		// rebuilt before the next shot.
		play.drawAndRelease(250, 480);
		play.frames(40);
	}

	@Test
	public void navelHitWinsWithScoreAndBestThenNextOpensLevelTwo() {
		final Play play = levelOne();
		// The time is read on both sides of the hit, so the score, fixed at some point in between,
		// is bounded by both values.
		final int timeBefore = TimerS.time;
		play.hitNavel(6);
		final int timeAfter = TimerS.time;
		final AnimatedSprite ravan = play.ravan();
		// Tiles from index 2 on are the death animation; the laugh uses tiles 0 and 1.
		assertTrue("death animation", ravan.isAnimationRunning() && ravan.getCurrentTileIndex() >= 2);
		play.seconds(3);

		assertNotNull("win popup", play.sprite("evilisdead.png"));
		assertEquals(2, play.number("Chances Remaining"));
		final int score = play.number("Your Score");
		// The division is on integers: a time of 7 s gives 7/2 = 3, so 15 is taken off and the
		// score is 385.
		assertTrue(score + " is 2 chances x 100 + 200 less 5 per 2 s", score <= 400 - timeBefore / 2 * 5 && score >= 400 - timeAfter / 2 * 5);
		assertEquals("best before this win", 0, play.number("Best Score"));
		assertEquals(score, play.activity.data.getScore(1));
		assertNotNull("best score badge", play.sprite("bestscore.png"));

		play.tap("nextlevel.png");
		assertNotNull("level 2 shows", play.sprite("2.png"));
		assertEquals(5, play.chances());
	}

	@Test
	public void bodyHitBleedsLaughsAndRebuildsTheArcher() {
		final Play play = levelOne();
		final AnimatedSprite ravan = play.ravan();
		final Sprite arrow = play.sprite("arrow.png");
		// The shot aims at the sprite's centre line, a sixth of the way down, on the body above
		// the navel.
		play.shootAt(ravan.getX() + ravan.getWidth() / 2, ravan.getY() + ravan.getHeight() / 6, 6);
		// Waits up to 40 frames for the stuck arrow, which marks the moment the body hit is
		// handled.
		for (int i = 0; i < 40 && play.sprite("arrowin.png") == null; i++) {
			play.frames(1);
		}

		assertNotNull("blood", play.sprite("bloodspot.png"));
		assertNotNull("stuck arrow", play.sprite("arrowin.png"));
		assertTrue("laugh", ravan.isAnimationRunning() && ravan.getCurrentTileIndex() <= 1);
		final Sprite rebuilt = play.sprite("arrow.png");
		// The ready arrow is a new sprite object put back at x 15, not the one that was shot.
		assertNotEquals(arrow, rebuilt);
		assertEquals(15, rebuilt.getX(), 0);
		assertNull("no popup", play.sprite("popup1.png"));
		play.frames(20);
		assertNull("blood cleared", play.sprite("bloodspot.png"));
	}

	@Test
	public void missesCostChancesAndTheLastShowsLosePopupWhosePlayAgainRestarts() {
		final Play play = levelOne();
		miss(play);
		// One miss takes a chance, leaving 2 of 3, and puts a new arrow back at x 15.
		assertEquals("chance lost", 2, play.chances());
		assertEquals("archer rebuilt", 15, play.sprite("arrow.png").getX(), 0);
		miss(play);
		miss(play);
		// Two seconds pass before the popup shows.
		play.seconds(2);
		assertNotNull("lose popup", play.sprite("eveilisstillalive.png"));
		assertNull(play.sprite("evilisdead.png"));

		play.tap("playagain.png");
		assertNotNull("level 1 anew", play.sprite("1.png"));
		assertNull(play.sprite("popup1.png"));
		assertEquals(3, play.chances());
	}

	@Test
	public void lastChanceWinAfterMoreThanTwoMinutesShowsAScoreBelowMinus99() {
		final Play play = levelOne();
		miss(play);
		miss(play);
		// The player has taken 130 s to aim the last arrow: 200 less 65 x 5 is -125.
		TimerS.time = 130;
		play.hitNavel(6);
		play.seconds(3);
		assertNotNull("win popup", play.sprite("evilisdead.png"));
		assertTrue(play.number("Your Score") < -99);
	}

	@Test
	public void popupExitsReturnToTheMenu() {
		Play play = levelOne();
		play.hitNavel(6);
		play.seconds(3);
		play.tap("exit.png");
		assertEquals("menu.png", play.background());

		play = levelOne();
		miss(play);
		miss(play);
		miss(play);
		play.seconds(2);
		play.tap("exit.png");
		assertEquals("menu.png", play.background());
	}

	@Test
	public void bestScoreIsStoredOnATieWithBadgeAndKeptWhenHigher() {
		Play play = levelOne();
		// The navel point is read first and the shot made without hitNavel's fixed wait, so the
		// hit can be caught the frame the navel mark hides.
		final float[] navel = play.navel();
		final Sprite mark = play.sprite("navel.png");
		play.shootAt(navel[0], navel[1], 6);
		for (int i = 0; i < 30 && mark.isVisible(); i++) {
			play.frames(1);
		}
		// The score is fixed at the hit; the popup compares it with the best when the death ends.
		final int tie = 400 - TimerS.time / 2 * 5;
		// Storing the coming score as the best beforehand sets up a tie with the best.
		play.activity.data.updateScore(tie, 1);
		play.seconds(3);
		assertEquals(tie, play.number("Your Score"));
		assertNotNull("tie gets the badge", play.sprite("bestscore.png"));
		assertEquals(tie, play.activity.data.getScore(1));

		play = levelOne();
		// A stored best far above any reachable score checks that a lower win neither shows the
		// badge nor overwrites slot 1.
		play.activity.data.updateScore(5000, 1);
		play.hitNavel(6);
		play.seconds(3);
		assertEquals(5000, play.number("Best Score"));
		assertNull("no badge below the best", play.sprite("bestscore.png"));
		assertEquals(5000, play.activity.data.getScore(1));
	}

	@Test
	public void timeSoundCloudLightningRavanAndAiming() throws Exception {
		final Play play = levelOne();
		// Real time is slept because TimerS runs on its own timer thread, not on the main looper.
		Thread.sleep(1100);
		play.frames(1);
		assertTrue("time label counts", play.time() >= 1);

		// (40, 50) is the sound button; each tap toggles the sound manager's master volume between
		// 0 and 1.
		play.tap(40, 50);
		assertEquals("muted", 0, play.activity.getSoundManager().getMasterVolume(), 0);
		assertNotNull(play.sprite("soundoff.png"));
		play.tap(40, 50);
		assertEquals("unmuted", 1, play.activity.getSoundManager().getMasterVolume(), 0);
		// After unmuting, the newest child of the scene is the soundon sprite, which shows that
		// the button is swapped by attaching a new sprite.
		assertEquals("soundon.png", ((Sprite) play.scene().getChildByIndex(play.scene().getChildCount() - 1)).getTextureRegion().getAssetPath());

		final Sprite cloud = play.sprite("cloud.png");
		final float cloudX = cloud.getX();
		final AnimatedSprite ravan = play.ravan();
		final float ravanX = ravan.getX(), ravanY = ravan.getY();
		play.frames(60);
		assertEquals("cloud drifts 1 px a frame", cloudX - 60, cloud.getX(), 1);
		// 60 + 39 = 99 frames in all; Ravan is still in place, and 3 more frames see him move.
		play.frames(39);
		assertEquals("Ravan stays 100 frames", ravanX, ravan.getX(), 0);
		play.frames(3);
		assertTrue("then jumps", ravanX != ravan.getX() || ravanY != ravan.getY());
		play.frames(300);
		boolean flashed = false;
		for (final Sprite bolt : play.sprites("thunderstorm.png")) {
			// Lightning sprites wait off screen to the right, so any bolt with x below the camera
			// width has flashed.
			flashed |= bolt.getX() < MainActivity.Camera_Width;
		}
		assertTrue("lightning flashed", flashed);

		final Sprite shoulder = play.sprite("shoulder.png");
		final Sprite head = play.sprite("head.png");
		final Sprite arrow = play.sprite("arrow.png");
		// One down and ten moves at one point are enough to fill the power bar.
		play.touch(MotionEvent.ACTION_DOWN, 400, 250);
		for (int i = 0; i < 10; i++) {
			play.touch(MotionEvent.ACTION_MOVE, 400, 250);
		}
		Rectangle bar = null;
		for (final Rectangle rectangle : play.onScreen(Rectangle.class)) {
			// The power bar is told apart from the other rectangles because it is not 128 px wide;
			// the last one found is kept.
			if (rectangle.getWidth() != 128) {
				bar = rectangle;
			}
		}
		Line string = null;
		for (final Line line : play.onScreen(Line.class)) {
			if (line.isVisible()) {
				string = line;
			}
		}
		assertEquals("power bar full", 144, bar.getWidth(), 0);
		// A full draw moves the arrow 22.5 px left from 15.
		assertEquals("arrow drawn back", 15 - 22.5f, arrow.getX(), 0.01);
		assertEquals("shoulder opened", -23.5f, shoulder.getRotation(), 0.01);
		assertNotEquals("head follows", 0, head.getRotation(), 0);
		assertNotNull("bow string drawn", string);
		assertFalse(arrow.getRotation() == 0);
	}
}
