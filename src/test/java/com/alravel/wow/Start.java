/*
 * Works as a runnable start command that prints rather than asserts. It builds the splash
 * activity, then idles the main looper in 50 ms steps until the splash has started an Intent. It
 * resolves that Intent through the package manager and builds the activity it names with it. After
 * a further second it prints the camera size, orientation and engine state, the scene's background
 * asset and each child sprite's asset, position and size.
 */
package com.alravel.wow;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: runs the launcher activity in Robolectric, follows the Intent it starts
 * through the manifest, lets the game run and prints what its screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		System.out.println("Splash shows; waiting for it to open the game...");
		Intent next = null;
		// At most 100 rounds of 50 ms of real sleep, about 5 s; if no Intent came by then, next is
		// still null for the lines below.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		final ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
		System.out.println("Splash started Intent " + next.getAction() + " -> " + target.activityInfo.name + ", splash finishing: " + splash.isFinishing());

		// The class comes from the manifest's resolution rather than a fixed name, and the cast to
		// MainActivity fails if the Intent leads to another activity.
		final MainActivity game = (MainActivity) Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(android.app.Activity.class), next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("Game: " + (int) game.getEngine().getCamera().getWidth() + "x" + (int) game.getEngine().getCamera().getHeight()
				+ " camera, orientation " + game.getRequestedOrientation() + ", engine running: " + game.getEngine().isRunning());
		final Scene scene = game.getEngine().getScene();
		System.out.println("Screen background: " + scene.getBackground().getSprite().getTextureRegion().getAssetPath());
		for (int i = 0; i < scene.getChildCount(); i++) {
			final IEntity child = scene.getChildByIndex(i);
			if (child instanceof Sprite) {
				final Sprite button = (Sprite) child;
				System.out.println("  button " + button.getTextureRegion().getAssetPath() + " at (" + button.getX() + ", " + button.getY()
						+ ") size " + (int) button.getWidth() + "x" + (int) button.getHeight());
			}
		}
	}
}
