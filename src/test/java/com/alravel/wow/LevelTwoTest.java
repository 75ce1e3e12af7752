/*
 * Reaches level 2 by winning level 1, then checks its rules. The level has five chances, and Ravan
 * holds still for 80 frames and moves on the 81st. A navel hit wins with one chance spent, and the
 * popup score goes into slot 2 while slot 1 stays as it was. Next opens level 3 with seven
 * chances.
 */
package com.alravel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 2, reached through level 1's next button. */
@RunWith(RobolectricTestRunner.class)
public class LevelTwoTest {
	/**
	 * LevelThreeTest builds on the Play returned here.
	 */
	static Play levelTwo() {
		final Play play = LevelOneTest.levelOne();
		play.winAndNext(6);
		assertNotNull("level 2 shows", play.sprite("2.png"));
		return play;
	}

	@Test
	public void fiveChancesRavanJumpsEvery81FramesWinStoresSlotTwoAndNextOpensLevelThree() {
		final Play play = levelTwo();
		assertEquals(5, play.chances());
		final AnimatedSprite ravan = play.ravan();
		final float x = ravan.getX(), y = ravan.getY();
		play.frames(80);
		// Exact float equality holds only if nothing moves Ravan before the jump.
		assertTrue("stays 80 frames", x == ravan.getX() && y == ravan.getY());
		play.frames(1);
		assertTrue("jumps on the 81st", x != ravan.getX() || y != ravan.getY());

		final int bestOfLevelOne = play.activity.data.getScore(1);
		play.hitNavel(7);
		play.seconds(3);
		assertNotNull("win popup", play.sprite("evilisdead.png"));
		// Five chances less the one navel shot leaves 4.
		assertEquals(4, play.number("Chances Remaining"));
		assertEquals(play.number("Your Score"), play.activity.data.getScore(2));
		assertEquals("slot 1 untouched", bestOfLevelOne, play.activity.data.getScore(1));

		play.tap("nextlevel.png");
		assertNotNull("level 3 shows", play.sprite("3.png"));
		assertEquals(7, play.chances());
	}
}
