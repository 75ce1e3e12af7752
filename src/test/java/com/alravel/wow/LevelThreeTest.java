/*
 * Drives the game through Play up to level 3 and checks the level's rules. A fireball reaching Ram
 * costs a chance. An arrow shot at a fireball costs one too, and the chance comes back when the
 * fireball explodes. A navel hit wins and fills score slot 3, and next goes to the menu. A second
 * test loses the level, plays it again and checks that no more textures get loaded. The physics
 * world is read by reflection from ThirdScene's static physicsWorld field.
 */
package com.alravel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 3, reached through the next buttons of levels 1 and 2. */
@RunWith(RobolectricTestRunner.class)
public class LevelThreeTest {
	/**
	 * Starts from levelTwo, so every call replays levels 1 and 2 first.
	 */
	static Play levelThree() {
		final Play play = LevelTwoTest.levelTwo();
		play.winAndNext(7);
		assertNotNull("level 3 shows", play.sprite("3.png"));
		return play;
	}

	/** Lets frames pass until Ravan throws a new fireball, and returns it. */
	private static Sprite nextFireball(final Play play) {
		// Fireballs already on screen; only a sprite not in this list counts as new, and null
		// comes back if none shows within 120 frames.
		final List<Sprite> before = play.sprites("fire.png");
		for (int i = 0; i < 120; i++) {
			final Sprite last = play.sprite("fire.png");
			if (last != null && !before.contains(last)) {
				return last;
			}
			play.frames(1);
		}
		return null;
	}

	/** The level's physics world. */
	private static PhysicsWorld world() throws ReflectiveOperationException {
		// get(null) works because the field is static, and setAccessible lets the read pass Java's
		// access checks.
		final Field world = ThirdScene.class.getDeclaredField("physicsWorld");
		world.setAccessible(true);
		return (PhysicsWorld) world.get(null);
	}

	@Test
	public void fireballsCostChancesArrowsExplodeThemAndANavelHitWinsSlotThree() throws ReflectiveOperationException {
		final Play play = levelThree();
		assertEquals(7, play.chances());

		final AnimatedSprite ram = (AnimatedSprite) play.sprite("ramji_tiled.png");
		// With no shot fired, only a fireball can take the first chance; this waits up to 4000
		// frames for it.
		for (int i = 0; i < 4000 && play.chances() == 7; i++) {
			play.frames(1);
		}
		assertEquals("a fireball hit Ram", 6, play.chances());
		assertTrue("Ram's hurt animation", ram.isAnimationRunning());

		final Sprite fire = nextFireball(play);
		// Spawn position; one frame later the offset from it is the fireball's direction, given to
		// shootAt as the arrow's direction.
		final float x = fire.getX(), y = fire.getY();
		// Looked up before the explosion so the same connector can be checked for removal
		// afterwards.
		final PhysicsConnector fireConnector = world().getPhysicsConnectorManager().findPhysicsConnectorByShape(fire);
		assertNotNull(fireConnector);
		play.frames(1);
		play.shootAt(fire.getX() + fire.getWidth() / 2, fire.getY() + fire.getHeight() / 2, fire.getX() - x, fire.getY() - y, true, 9);
		// The shot itself costs a chance: 6 becomes 5.
		assertEquals(5, play.chances());
		for (int i = 0; i < 40 && play.sprite("explosion.png") == null; i++) {
			play.frames(1);
		}
		assertNotNull("the fireball explodes", play.sprite("explosion.png"));
		assertEquals("the chance comes back", 6, play.chances());
		// The removal is checked one frame after the explosion shows, not on the same frame.
		play.frames(1);
		assertFalse("the exploded fireball leaves the physics world", world().getPhysicsConnectorManager().contains(fireConnector));

		nextFireball(play);
		play.frames(45);
		play.hitNavel(9);
		play.seconds(3);
		assertNotNull("win popup", play.sprite("evilisdead.png"));
		// Whatever the popup shows as Your Score is what slot 3 holds.
		assertEquals(play.number("Your Score"), play.activity.data.getScore(3));
		play.tap("nextlevel.png");
		assertEquals("next goes to the menu", "menu.png", play.background());
	}

	@Test
	public void playingAgainAfterALossLoadsNoMoreTextures() throws ReflectiveOperationException {
		final Play play = levelThree();
		// Counted after level 3's first load; replaying must reuse these textures.
		final int loaded = play.texturesLoaded();
		// Seven misses lose the level; a fireball on Ram may take a chance as well.
		for (int i = 0; i < 20 && play.sprite("playagain.png") == null; i++) {
			LevelOneTest.miss(play);
		}
		play.tap("playagain.png");
		assertNotNull("level 3 again", play.sprite("3.png"));
		// A replay starts again from the full seven chances.
		assertEquals(7, play.chances());
		assertEquals(loaded, play.texturesLoaded());
	}
}
