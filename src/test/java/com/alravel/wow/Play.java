/*
 * Drives the game through real touch events on the game view and through main-looper time, and
 * finds on-screen entities by texture asset path. It also reproduces the arrow's Box2D flight step
 * by step so that shootAt can search for a release point that puts the arrow's tip on a possibly
 * moving target. Helpers read shown numbers back out of Text entities. Every call works on the
 * engine's current scene, so results change as taps switch scenes.
 */
package com.alravel.wow;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.TextureManager;
import org.robolectric.Robolectric;

/** Plays the game as a player does: touches on the game view, time passing on the main looper. */
final class Play {
	/** arrow.png is 120x6 pixels; a metre is 32 pixels. */
	static final float ARROW_WIDTH = 120, ARROW_HEIGHT = 6, PIXELS_PER_METRE = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
	static final double GRAVITY = SensorManager.GRAVITY_EARTH;
	/** The speed in px a frame that gravity adds to a body in each 1/60 s step. */
	static final double FALL_PER_FRAME = GRAVITY * PIXELS_PER_METRE / 3600;

	final MainActivity activity;
	final View gameView;

	private Play(final MainActivity activity) {
		this.activity = activity;
		// The content view's first child is the frame holding the game view first and the ad view
		// second.
		final ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		this.gameView = frame.getChildAt(0);
	}

	static Play start() {
		final Play play = new Play(Robolectric.buildActivity(MainActivity.class).setup().get());
		shadowOf(Looper.getMainLooper()).idle();
		return play;
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	String background() {
		return scene().getBackground().getSprite().getTextureRegion().getAssetPath();
	}

	void touch(final int action, final float x, final float y) {
		// Camera coordinates are scaled to view pixels; for example, on a 1600 px wide view x 400
		// of the 800 camera becomes 800.
		final MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
				x * gameView.getWidth() / MainActivity.Camera_Width, y * gameView.getHeight() / MainActivity.Camera_height, 0);
		gameView.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(final float x, final float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void tap(final String asset) {
		final Sprite button = sprite(asset);
		assertNotNull(asset + " on screen", button);
		tap(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
	}

	/** Draws the bow with 14 touch events at one point (full draw, full force) and releases. */
	void drawAndRelease(final float x, final float y) {
		// One down, 12 moves and one up make the 14 events of a full draw.
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 0; i < 12; i++) {
			touch(MotionEvent.ACTION_MOVE, x, y);
		}
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void shootAt(final float targetX, final float targetY, final float factor) {
		shootAt(targetX, targetY, 0, 0, false, factor);
	}

	/**
	 * Shoots so that the arrow's tip meets a target now at (targetX, targetY) that moves (vx, vy)
	 * px a frame and, if it falls, gains gravity's speed each frame. The full draw moves the arrow
	 * 22.5 px left before the release; the level pushes with factor times the aim vector from the
	 * arrow's corner to the release point. The arrow turns to the aim only between -32 and 15
	 * degrees, so the tip is found for the turn it will have.
	 */
	void shootAt(final float targetX, final float targetY, final float vx, final float vy, final boolean falls, final float factor) {
		final double fall = falls ? FALL_PER_FRAME : 0;
		final Sprite arrow = sprite("arrow.png");
		// The arrow's corner as it will be after the full draw moves it 22.5 px left.
		final float arrowX = arrow.getX() - 22.5f, arrowY = arrow.getY();
		float releaseX = targetX, releaseY = targetY;
		double steps = 0;
		// The release angle changes the arrow's turn, and the turn and flight time change the aim
		// point, so six passes let these settle together.
		for (int pass = 0; pass < 6; pass++) {
			final double angle = Math.toDegrees(Math.atan2(releaseY - arrowY, releaseX - arrowX));
			// Outside −32 to 15 degrees the arrow keeps a turn of 0, so the tip then lies straight
			// ahead of the centre.
			final double turn = Math.toRadians(angle > -32 && angle < 15 ? angle : 0);
			// The centre must reach half an arrow length behind the target along the turn, and the
			// target moves by its velocity times the flight steps.
			final float centreX = targetX + (float) (vx * steps - ARROW_WIDTH / 2 * Math.cos(turn));
			// A falling target gains fall each frame, so after n steps it has dropped
			// fall·n(n+1)/2; 10 steps give 55 × 0.087 ≈ 4.8 px.
			final float centreY = targetY + (float) (vy * steps + fall * steps * (steps + 1) / 2 - ARROW_WIDTH / 2 * Math.sin(turn));
			// A bisection over the vertical aim offset from −480 to 480 with 40 halvings; a larger
			// dy sends the arrow lower, to a larger y.
			float low = -480, high = 480;
			for (int i = 0; i < 40; i++) {
				final float dy = (low + high) / 2;
				// Landing below the aim point, at a larger y, means dy was too big, so the upper
				// bound comes down.
				if (flight(centreX, arrowX, arrowY, centreX - arrowX, dy, factor)[0] > centreY) {
					high = dy;
				} else {
					low = dy;
				}
			}
			releaseX = centreX;
			releaseY = arrowY + (low + high) / 2;
			// The flight steps for this release feed the next pass's prediction of where the
			// target will be.
			steps = flight(centreX, arrowX, arrowY, centreX - arrowX, releaseY - arrowY, factor)[1];
		}
		drawAndRelease(releaseX, releaseY);
	}

	/**
	 * Where and after how many steps the arrow centre reaches x, pushed with factor times (dx, dy)
	 * in its first step, as Box2D moves it: gravity, then at most 2 m a step.
	 */
	private static double[] flight(final float x, final float arrowX, final float arrowY, final float dx, final float dy, final float factor) {
		// Mass is the arrow's area in square metres, 720/1024 ≈ 0.70.
		final double h = 1 / 60.0, mass = ARROW_WIDTH * ARROW_HEIGHT / (PIXELS_PER_METRE * PIXELS_PER_METRE);
		double px = (arrowX + ARROW_WIDTH / 2) / PIXELS_PER_METRE, py = (arrowY + ARROW_HEIGHT / 2) / PIXELS_PER_METRE;
		// The push is applied as a force over a single 1/60 s step, giving a starting velocity of
		// h·factor·(dx, dy)/mass.
		double vx = h * factor * dx / mass, vy = h * factor * dy / mass;
		for (int step = 0; step < 600; step++) {
			// Gravity is added before the speed cap, and the cap is applied before the move.
			vy += h * GRAVITY;
			// The speed is capped so that one step moves at most 2 m, that is 64 px or 120 m/s.
			final double scale = Math.min(1, 2 / (h * Math.hypot(vx, vy)));
			vx *= scale;
			vy *= scale;
			final double nx = px + h * vx, ny = py + h * vy;
			if (nx * PIXELS_PER_METRE >= x) {
				// The step that crosses x is split linearly, so both the height and the step count
				// are fractional at x.
				final double part = (x / PIXELS_PER_METRE - px) / (nx - px);
				return new double[] { (py + (ny - py) * part) * PIXELS_PER_METRE, step + part };
			}
			px = nx;
			py = ny;
		}
		// An arrow that never reaches x within 600 steps reports an infinitely low landing, so the
		// bisection lowers dy.
		return new double[] { Double.MAX_VALUE, 600 };
	}

	/** Shoots at Ravan's navel and lets the hit play out. */
	void hitNavel(final float factor) {
		final float[] navel = navel();
		shootAt(navel[0], navel[1], factor);
		// Thirty frames let the arrow fly and the hit register before the caller looks at the
		// result.
		frames(30);
	}

	/** Wins the level with a navel hit and takes the win popup's next button. */
	void winAndNext(final float factor) {
		hitNavel(factor);
		seconds(3);
		tap("nextlevel.png");
	}

	/** Lets frames pass until a new arrow stands ready, at most max frames. */
	void untilRearmed(final int max) {
		final Sprite arrow = sprite("arrow.png");
		// sprite returns the newest arrow, so the loop ends once a rebuilt arrow object replaces
		// the one shot.
		for (int i = 0; i < max && sprite("arrow.png") == arrow; i++) {
			frames(1);
		}
	}

	/** Ravan's navel body: 1/2.5 of his width and 1/2.3 of his height into his sprite. */
	float[] navel() {
		final AnimatedSprite ravan = ravan();
		return new float[] { ravan.getX() + ravan.getWidth() / 2.5f, ravan.getY() + ravan.getHeight() / 2.3f };
	}

	AnimatedSprite ravan() {
		return (AnimatedSprite) sprite("ravan_tiled.png");
	}

	/** Lets n engine ticks pass on the main looper. */
	void frames(final int n) {
		// An array is used because the anonymous handler cannot change a local int.
		final int[] count = { 0 };
		final Scene scene = scene();
		final IUpdateHandler counter = new IUpdateHandler() {
			@Override
			public void onUpdate(final float seconds) {
				count[0]++;
			}

			@Override
			public void reset() {
			}
		};
		scene.registerUpdateHandler(counter);
		// Idles the looper 1 ms at a time until the scene has ticked n times, with a cap of 20 ms
		// a frame so a stalled engine cannot hang the test.
		for (int ms = 0; count[0] < n && ms < n * 20; ms++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		}
		// Unregistering keeps counters from piling up on the scene across calls.
		scene.unregisterUpdateHandler(counter);
	}

	void seconds(final double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** The entities of this type attached to the current scene, in attach order. */
	<T> List<T> onScreen(final Class<T> type) {
		final List<T> found = new ArrayList<T>();
		final Scene scene = scene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			final IEntity child = scene.getChildByIndex(i);
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
		}
		return found;
	}

	List<Sprite> sprites(final String asset) {
		final List<Sprite> found = new ArrayList<Sprite>();
		for (final Sprite sprite : onScreen(Sprite.class)) {
			if (sprite.getTextureRegion().getAssetPath().equals(asset)) {
				found.add(sprite);
			}
		}
		return found;
	}

	Sprite sprite(final String asset) {
		final List<Sprite> found = sprites(asset);
		// The last match is the most recently attached sprite, so a rebuilt arrow or a new popup
		// wins over older ones.
		return found.isEmpty() ? null : found.get(found.size() - 1);
	}

	/** The text on screen that starts with prefix, or null. */
	Text text(final String prefix) {
		for (final Text text : onScreen(Text.class)) {
			if (text.getText().toString().startsWith(prefix)) {
				return text;
			}
		}
		return null;
	}

	/** The text on screen whose top-left corner is at (x, y), or null. */
	Text textAt(final float x, final float y) {
		for (final Text text : onScreen(Text.class)) {
			if (text.getX() == x && text.getY() == y) {
				return text;
			}
		}
		return null;
	}

	/** How many textures the engine holds loaded. */
	int texturesLoaded() throws ReflectiveOperationException {
		// TextureManager keeps its loaded set private, so it is read through reflection.
		final Field loaded = TextureManager.class.getDeclaredField("mTexturesLoaded");
		loaded.setAccessible(true);
		return ((Set<?>) loaded.get(activity.getTextureManager())).size();
	}

	/** The count shown right of the chances icon. */
	int chances() {
		final Sprite icon = sprite("chances.png");
		// The count is the text whose corner sits at the icon's right edge and y 20.
		return Integer.parseInt(textAt(icon.getX() + icon.getWidth(), 20).getText().toString());
	}

	/** The seconds shown right of the "Time:" label. */
	int time() {
		final Text label = text("Time:");
		// The number is trimmed because its text may carry padding.
		return Integer.parseInt(textAt(label.getX() + label.getWidth(), label.getY()).getText().toString().trim());
	}

	/** The number after the colon in an on-screen text such as "Your Score  :  375". */
	int number(final String prefix) {
		final Text text = text(prefix);
		assertNotNull(prefix + " on screen", text);
		final String shown = text.getText().toString();
		// Takes everything after the last colon, so "Your Score  :  375" gives 375, and a negative
		// score parses too.
		return Integer.parseInt(shown.substring(shown.lastIndexOf(':') + 1).trim());
	}
}
