/*
 * Starts the app as a player would and checks what the first launch sets up. The splash test
 * drives the main looper by hand, 20 ms at a time, and looks for the next started activity. The
 * game test starts MainActivity through Play and checks the camera, the orientation, the view
 * order, the copied database, the ticking TimerS and the menu scene.
 */
package com.alravel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void splashShowsForTwoSecondsThenOpensTheGameThroughTheManifestAndFinishes() throws Exception {
		// The wall-clock start bounds the polling loop and the two-second window in which nothing
		// may start.
		final long start = System.currentTimeMillis();
		final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals("its layout shows", 1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
		Intent next = null;
		// Polls for up to 5 s; each pass sleeps, runs whatever the main looper has due, then looks
		// for a started activity.
		while (next == null && System.currentTimeMillis() - start < 5000) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
			// The window is 1.9 s, not 2 s, so that the check does not fail on timing jitter just
			// before the splash's own delay ends.
			if (System.currentTimeMillis() - start < 1900) {
				assertNull("not before 2 s", next);
				assertFalse(splash.isFinishing());
			}
		}
		// The splash starts the game through an intent action, so the class is resolved through
		// the package manager rather than read from the intent.
		assertEquals("com.alravel", next.getAction());
		final ActivityInfo target = splash.getPackageManager().resolveActivity(next, 0).activityInfo;
		assertEquals(MainActivity.class.getName(), target.name);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void gameStartsLandscapeWithAdOverGameViewDatabaseTimerAndMenu() throws Exception {
		final Play play = Play.start();
		assertEquals(800, play.activity.getEngine().getCamera().getWidth(), 0);
		assertEquals(480, play.activity.getEngine().getCamera().getHeight(), 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.activity.getRequestedOrientation());
		assertTrue(play.activity.getEngine().isRunning());
		// Play takes the game view as the frame's first child, so the ad view must be the second
		// child and is drawn over it.
		final ViewGroup frame = (ViewGroup) play.gameView.getParent();
		assertSame(play.gameView, frame.getChildAt(0));
		assertTrue("ad view added after, so over, the game view", frame.getChildAt(1) instanceof AdView);

		assertTrue(play.activity.getDatabasePath("score.sqlite").exists());
		final Cursor rows = DbCon.db.rawQuery("SELECT count(*) FROM score_dtl", null);
		rows.moveToFirst();
		assertEquals("shipped rows copied", 4, rows.getInt(0));
		rows.close();
		// Slot 2 is written and then read through a second, fresh launch, which shows that the
		// launch does not copy the shipped file over the existing one.
		play.activity.data.updateScore(77, 2);
		assertEquals("a later launch keeps the file", 77, Play.start().activity.data.getScore(2));

		// TimerS.time is static, so it can only be compared with its own earlier value; after 1.1
		// s it must have grown by at least one.
		final int time = TimerS.time;
		Thread.sleep(1100);
		assertTrue("TimerS ticks", TimerS.time > time);

		assertEquals("menu.png", play.background());
		for (final String button : new String[] { "head1.png", "naval.png", "instructions.png", "ex.png" }) {
			assertNotNull(button, play.sprite(button));
		}
	}
}
