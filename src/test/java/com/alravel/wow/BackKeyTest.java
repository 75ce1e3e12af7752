/*
 * Checks what the back key does in the game: it closes the shared DbCon database, starts a fresh
 * MainActivity and finishes the current one. It also checks that the finished game's
 * java.util.Timer thread stops once the activity is destroyed.
 */
package com.alravel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
	@Test
	public void backClosesTheDatabaseAndStartsAFreshGame() {
		final Play play = Play.start();
		play.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		play.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse("database closed", DbCon.db.isOpen());
		assertEquals(MainActivity.class.getName(), shadowOf(play.activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(play.activity.isFinishing());
	}

	@Test
	public void theFinishedGameStopsItsSecondsTimer() throws InterruptedException {
		// Threads alive before the game starts are noted, so that the one new thread named
		// "Timer-" must be the game's seconds timer.
		final Set<Thread> before = Thread.getAllStackTraces().keySet();
		final ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		Thread timer = null;
		for (final Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
				timer = thread;
			}
		}
		// Back is pressed before the lifecycle is torn down, the same order as a player leaving
		// the game.
		game.get().onBackPressed();
		game.pause().stop().destroy();
		// The join waits up to 2 s for the timer thread to end.
		timer.join(2000);
		assertFalse(timer.isAlive());
	}
}
