/*
 * Drives the shield level through the Play helper; shieldLevel() loads level Five's resources,
 * shows its scene and hands the started Play to these tests and to SceneryTest. One test waits for
 * a clear shot past the moving shield, hits the navel and follows the win popup's next button to
 * level two. The other bounces an arrow off the shield, spends the remaining chances on misses and
 * follows play again to level one.
 */
package com.alravel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shield level, started through its own load and run. */
@RunWith(RobolectricTestRunner.class)
public class ShieldLevelTest {
	static Play shieldLevel() {
		final Play play = Play.start();
		new Five().load(play.activity, play.activity.data);
		SceneManager.setScene(new Five().run());
		assertNotNull(play.sprite("Shield.png"));
		return play;
	}

	@Test
	public void ravanAndShieldLoopDownTheEdgeANavelHitWinsSlotOneAndNextOpensLevelTwo() {
		final Play play = shieldLevel();
		assertEquals(3, play.chances());
		final AnimatedSprite ravan = play.ravan();
		final Sprite shield = play.sprite("Shield.png");
		play.frames(60);
		assertEquals("on the right edge", 700, ravan.getX(), 0);
		assertTrue("going down", ravan.getY() > 50 && shield.getY() > 2 * ravan.getY() - 5);

		// Shoot when the shield is well off the navel's line, away from the ends of Ravan's path.
		for (int i = 0; i < 1200; i++) {
			final float ravanY = ravan.getY(), shieldY = shield.getY();
			play.frames(1);
			final float navelY = play.navel()[1], speed = ravan.getY() - ravanY;
			// Predicts where the shield's centre and the navel will be 15 frames on by stretching
			// each one's last one-frame move; the shot fires only once they are over 100 apart and
			// Ravan is between y 40 and 280.
			final float shieldAt = shield.getY() + shield.getHeight() / 2 + 15 * (shield.getY() - shieldY);
			if (ravan.getY() > 40 && ravan.getY() < 280 && Math.abs(shieldAt - (navelY + 15 * speed)) > 100) {
				play.shootAt(play.navel()[0], navelY, 0, speed, false, 6);
				break;
			}
		}
		play.seconds(4);
		assertNotNull("win popup", play.sprite("evilisdead.png"));
		// The number on the win popup must match the score saved in slot 1.
		assertEquals(play.number("Your Score"), play.activity.data.getScore(1));
		play.tap("nextlevel.png");
		assertNotNull("level 2", play.sprite("2.png"));
	}

	@Test
	public void arrowsGlanceOffTheShieldAndPlayAgainAfterLosingOpensLevelOne() {
		final Play play = shieldLevel();
		final Sprite shield = play.sprite("Shield.png");
		// Waits up to 600 frames until the shield's top is between 100 and 300, mid-screen, before
		// aiming at it.
		for (int i = 0; i < 600 && (shield.getY() < 100 || shield.getY() > 300); i++) {
			play.frames(1);
		}
		final float shieldY = shield.getY();
		play.frames(1);
		// at the lower part of the shield as drawn
		play.shootAt(690, shield.getY() + shield.getHeight() * 3 / 4, 0, shield.getY() - shieldY, false, 6);
		final Sprite arrow = play.sprite("arrow.png");
		float furthest = 0;
		for (int i = 0; i < 30; i++) {
			play.frames(1);
			// Keeps the furthest right edge the arrow reached over 30 frames, so the asserts can
			// tell that it stopped short of x 720 and then went back by more than 100.
			furthest = Math.max(furthest, arrow.getX() + arrow.getWidth());
		}
		assertTrue("stopped at the shield", furthest < 720);
		assertTrue("and thrown back", arrow.getX() + arrow.getWidth() < furthest - 100);
		play.untilRearmed(600);
		// Three chances at the start, less the one spent on the glance.
		assertEquals("the glance costs the chance", 2, play.chances());
		assertNull(play.sprite("popup1.png"));

		// Two misses use up the two chances left, which brings on the lose popup.
		for (int shot = 0; shot < 2; shot++) {
			LevelOneTest.miss(play);
		}
		play.seconds(2);
		assertNotNull("lose popup", play.sprite("eveilisstillalive.png"));
		play.tap("playagain.png");
		assertNotNull("level 1", play.sprite("1.png"));
	}
}
