/*
 * Sets count1 and scoreTime directly on a fresh scene of each of the five levels and checks
 * score() by hand-worked sums.
 */
package com.alravel.wow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Each level's score(): 100 per chance left, plus 200 less 5 for every whole 2 s at the hit. */
public class ScoreRulesTest {
	@Test
	public void everyLevelScoresChancesLeftPlusAShrinkingTimeBonus() {
		final FirstScene first = new FirstScene();
		first.count1 = 2;
		first.scoreTime = 11;
		// 2 chances give 200; 11 s holds 5 whole 2 s steps, so the bonus is 200 - 25 = 175, giving
		// 375.
		assertEquals(375, first.score());
		final SecondScene second = new SecondScene();
		second.count1 = 4;
		second.scoreTime = 9;
		assertEquals(580, second.score());
		final ThirdScene third = new ThirdScene();
		third.count1 = 3;
		third.scoreTime = 25;
		assertEquals(440, third.score());
		final Four four = new Four();
		four.count1 = 9;
		four.scoreTime = 13;
		assertEquals(1070, four.score());
		final Five five = new Five();
		five.count1 = 0;
		five.scoreTime = 82;
		// 82 s is 41 steps, 205 off the 200, and there are no chances left, so the result is -5.
		assertEquals("the time part is not clamped", -5, five.score());
	}
}
