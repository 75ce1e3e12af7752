/*
 * Static helper that keeps the activity passed to init and routes scene changes, texture loading
 * and font loading through its engine. init must run first, otherwise every other method fails on
 * a null activity. init also sets the asset folders "gfx/" for bitmap textures and "mfx/" for
 * sounds.
 */
package com.alravel.wow;

import org.andengine.audio.sound.SoundFactory;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class SceneManager {
	private static MainActivity core;
	public static void init(MainActivity base){
		core = base;
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
	}
	public static void setScene(Scene scene){
		core.getEngine().setScene(scene);
	}
	public static void loadTexture(Texture texture){
		core.getEngine().getTextureManager().loadTexture(texture);
	}
	public static void unloadTexture(Texture texture){
		// Logs the texture manager's result for the unload together with a marker string.
		System.out.println(core.getEngine().getTextureManager().unloadTexture(texture)+"From Scene Manager.......");
	}
	public static void loadFont(Font font){
		core.getEngine().getFontManager().loadFont(font);
	}
}
