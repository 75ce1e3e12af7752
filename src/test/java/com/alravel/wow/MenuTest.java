/*
 * Taps each menu button from the start and checks where it leads. Head mode shows bg1 with ten
 * Ravan heads, and the navel button opens level 1 on bg11. Instructions show their picture, and
 * their exit goes back to the menu. The ex button closes the database and finishes the activity.
 */
package com.alravel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void eachMenuButtonOpensItsScreen() {
		// A fresh Play before each button, since every tap leaves the menu.
		Play play = Play.start();
		play.tap("head1.png");
		assertEquals("head mode", "bg1.png", play.background());
		assertEquals(10, play.sprites("ravan_head.png").size());

		play = Play.start();
		play.tap("naval.png");
		assertEquals("bg11.png", play.background());
		assertNotNull("level 1", play.sprite("1.png"));

		play = Play.start();
		play.tap("instructions.png");
		assertEquals("menuu.png", play.background());

		play = Play.start();
		play.tap("ex.png");
		// DbCon.db is static, so the test reads it directly after exit.
		assertFalse("database closed", DbCon.db.isOpen());
		assertTrue(play.activity.isFinishing());
	}

	@Test
	public void instructionsShowTheirPictureAndExitBackToTheMenu() {
		final Play play = Play.start();
		play.tap("instructions.png");
		assertEquals("menuu.png", play.background());
		play.tap("exit.png");
		assertEquals("menu.png", play.background());
		assertNotNull(play.sprite("naval.png"));
	}
}
