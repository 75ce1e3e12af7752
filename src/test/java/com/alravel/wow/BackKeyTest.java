package com.alravel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
