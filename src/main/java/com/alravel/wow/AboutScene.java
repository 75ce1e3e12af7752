/*
 * Builds an info screen from a full-screen background image and one exit sprite, each image loaded
 * into its own texture atlas through SceneManager. load must be called before run, because run
 * only returns the static scene that load created. Releasing the exit sprite unloads both atlases,
 * builds the menu and hands the menu's scene to the engine.
 */
package com.alravel.wow;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public class AboutScene {
 /**
  * Static, so every instance's run returns the scene built by the most recent load, and null
  * before any load.
  */
 private static Scene scene;
 private static BitmapTextureAtlas mBitmapTextureAtlaslevel, mBitmapTextureAtlasExit;
 private static TextureRegion	 myBackgroundlevel, exitRegion;
 SceneManager ss;
 ScreenAdvertisement sss;
 
 /**
  * Load the about scene
  */
 public void load(final MainActivity core, final DbCon data)
 {
 	ss= new SceneManager();
 	mBitmapTextureAtlaslevel = new BitmapTextureAtlas(core.getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
 	myBackgroundlevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlaslevel, core, "menuu.png", 0, 0);
 	ss.loadTexture(this.mBitmapTextureAtlaslevel);
 	
 	mBitmapTextureAtlasExit = new BitmapTextureAtlas(core.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
 	exitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasExit, core, "exit.png", 0, 0);
 	ss.loadTexture(this.mBitmapTextureAtlasExit);
 	
 	scene = new Scene();
     scene.setBackground(new SpriteBackground(new Sprite(0, 0, myBackgroundlevel, core.getVertexBufferObjectManager())));
     // With the 800x480 camera, x is 800/8 - 40 + 628 = 688 and y is 480/1.7 ≈ 282.4, placing the
     // button right of centre.
     final Sprite playExit=new Sprite(MainActivity.Camera_Width / 8-40+628, MainActivity.Camera_height/1.7f, exitRegion, core.getVertexBufferObjectManager()){
         @Override
         public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
         	// Acting only on release means a press or drag over the button does nothing; the event
         	// is still passed to the superclass either way.
         	if(pSceneTouchEvent.isActionUp())
                 {
         		// Frees this screen's textures before the menu loads its own.
         		unload();
        	    	MenuScene a = new MenuScene();
        	    	a.load(core,data);
        	    	// A fresh MenuScene works here because its scene is static and a.load has just
        	    	// rebuilt it.
        	    	ss.setScene(new MenuScene().run());
                 }
         		
            return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
         }
     };
     // Without registration the scene would draw the sprite but never deliver touches to it.
     scene.registerTouchArea(playExit);
     scene.attachChild(playExit);
 }
 
 public Scene run(){
 	return scene;
 }

 public void unload()
 {
 	this.mBitmapTextureAtlaslevel.unload();
 	this.mBitmapTextureAtlasExit.unload();
 }
}
