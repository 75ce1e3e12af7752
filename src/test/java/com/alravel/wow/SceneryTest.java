/*
 * Runs the same checks on level two, level three, head mode and the shield level, each started by
 * its own test class's helper. The time label shows at least one second, a first tap at (40, 50)
 * mutes the master volume and a second tap there unmutes it, and the cloud drifts left about one
 * unit per frame.
 */
package com.alravel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What every level beside level 1 shows and offers, each in its own code. */
@RunWith(RobolectricTestRunner.class)
public class SceneryTest {
	private static void check(final Play play) throws Exception {
		// Sleeps over a second of wall clock so that at least one whole second can show on the
		// time label.
		Thread.sleep(1100);
		play.frames(1);
		assertTrue("time label counts", play.time() >= 1);
		play.tap(40, 50);
		assertEquals("muted", 0, play.activity.getSoundManager().getMasterVolume(), 0);
		play.tap(40, 50);
		assertEquals("unmuted", 1, play.activity.getSoundManager().getMasterVolume(), 0);
		final Sprite cloud = play.sprite("cloud.png");
		final float x = cloud.getX();
		play.frames(30);
		assertEquals("cloud drifts", x - 30, cloud.getX(), 1);
	}

	@Test
	public void levelsTwoThreeHeadModeAndShieldCountTimeToggleSoundAndDriftTheCloud() throws Exception {
		check(LevelTwoTest.levelTwo());
		check(LevelThreeTest.levelThree());
		check(HeadModeTest.headMode());
		check(ShieldLevelTest.shieldLevel());
	}
}
