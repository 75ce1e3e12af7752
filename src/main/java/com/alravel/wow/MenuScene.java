/*
 * Builds the main menu: a background plus four tappable sprites, each image loaded into its own
 * texture atlas through SceneManager. Three sprites switch screens by unloading all five menu
 * atlases, loading the target scene class and passing its scene to the engine; the fourth closes
 * the shared database and finishes the activity. Textures and the scene live in static fields, so
 * run returns whatever the latest load built and gives null before any load. Button positions come
 * from the camera size and the head sprite's width.
 */
package com.alravel.wow;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MenuScene {

private static TextureRegion aboutShoot;
private static BitmapTextureAtlas mBitmapTextureAtlasabout, mBitmapTextureAtlasexit;
private static BitmapTextureAtlas mBitmapTextureAtlaslevel, mBitmapTextureAtlaslevelhead, mBitmapTextureAtlasnaval;
private static TextureRegion navalRegion, exit, myBackgroundlevel, myBackgroundlevelhead;
/**
 * Shared by all instances; each load replaces it, which lets a new MenuScene's run return a scene
 * built through another instance.
 */
private static Scene scene;
SceneManager ss;
ScreenAdvertisement sss;

/**
 * Load the menu scene
 */
public void load(final MainActivity core, final DbCon data)
{
	ss= new SceneManager();
	TextureManager textureManager = core.getTextureManager();
	// The background gets a 1024x512 atlas and each button a 512x512 one; an image larger than its
	// atlas cannot be placed at 0,0.
	mBitmapTextureAtlaslevel = new BitmapTextureAtlas(textureManager, 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	myBackgroundlevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlaslevel, core, "menu.png", 0, 0);
	ss.loadTexture(this.mBitmapTextureAtlaslevel);
	
	mBitmapTextureAtlaslevelhead = new BitmapTextureAtlas(core.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	myBackgroundlevelhead = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlaslevelhead, core, "head1.png", 0, 0);
	ss.loadTexture(this.mBitmapTextureAtlaslevelhead);
	
	mBitmapTextureAtlasnaval = new BitmapTextureAtlas(core.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	navalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasnaval, core, "naval.png", 0, 0);
	ss.loadTexture(this.mBitmapTextureAtlasnaval);
	
	mBitmapTextureAtlasabout = new BitmapTextureAtlas(core.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	aboutShoot = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasabout, core, "instructions.png", 0, 0);
	ss.loadTexture(this.mBitmapTextureAtlasabout);
	
	mBitmapTextureAtlasexit = new BitmapTextureAtlas(core.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	exit = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasexit, core, "ex.png", 0, 0);
	ss.loadTexture(this.mBitmapTextureAtlasexit);
	
	scene = new Scene();
	VertexBufferObjectManager vertexBufferObjectManager = core.getVertexBufferObjectManager();
    scene.setBackground(new SpriteBackground(new Sprite(0, 0, myBackgroundlevel, vertexBufferObjectManager)));
    // With the 800x480 camera, x is 800/3 - 50 = 216 using integer division and y is 480/3.8 ≈
    // 126.3.
    final Sprite playHead=new Sprite(MainActivity.Camera_Width / 3 -50, MainActivity.Camera_height/3.8f, myBackgroundlevelhead, core.getVertexBufferObjectManager()){
        @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        	// Acting only on release ignores presses and drags; the superclass still receives
        	// every event.
        	if(pSceneTouchEvent.isActionUp())
                {
        		// Frees all five menu atlases before the next screen loads its textures.
        		unload();
       	    	Four a = new Four();
       	    	a.load(core,data);
       	    	ss.setScene(new Four().run());
                }
        		
           return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        }
    };
    scene.registerTouchArea(playHead);
    scene.attachChild(playHead);
    
    // Same row as the head sprite, shifted right by 1.5 head widths: for a 200-pixel-wide head
    // image, x is 216 + 300 = 516.
    final Sprite playNaval=new Sprite(MainActivity.Camera_Width / 3 -50+(playHead.getWidth()+(playHead.getWidth()/2)), MainActivity.Camera_height/3.8f, navalRegion, core.getVertexBufferObjectManager()){
        @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        	if(pSceneTouchEvent.isActionUp())
                {
        		unload();
       	    	FirstScene a = new FirstScene();
       	    	a.load(core,data);
       	    	ss.setScene(new FirstScene().run());
                }
        		
           return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        }
    };
    scene.registerTouchArea(playNaval);
    scene.attachChild(playNaval);
    
    
    // x is 800/8 - 50 = 50 and y is 480/1.8 ≈ 266.7, so this button sits lower left.
    final Sprite playAbout=new Sprite(MainActivity.Camera_Width / 8 -50, MainActivity.Camera_height/1.8f, aboutShoot, core.getVertexBufferObjectManager()){
        @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        	if(pSceneTouchEvent.isActionUp())
                {
        		unload();
       	    	AboutScene a = new AboutScene();
       	    	a.load(core,data);
       	    	// AboutScene keeps its scene static, so this fresh instance returns the scene
       	    	// a.load just built.
       	    	ss.setScene(new AboutScene().run());
                }
        		
           return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        }
    };
    scene.registerTouchArea(playAbout);
    scene.attachChild(playAbout);
    
    // Same height as the about button; x is 100 - 40 plus four head widths, so a 150-pixel head
    // gives 660.
    final Sprite playExit=new Sprite(MainActivity.Camera_Width / 8 -40+playHead.getWidth()*4, MainActivity.Camera_height/1.8f, exit, core.getVertexBufferObjectManager()){
        @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        	if(pSceneTouchEvent.isActionUp())
                {
        		
        		// Closes the connection shared through DbCon's static field; unlike the other
        		// buttons this one unloads no textures.
        		DbCon.db.close();	
       	    	core.finish();
                }
        		
           return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        }
    };
    scene.registerTouchArea(playExit);
    scene.attachChild(playExit);
}

/**
 * Returns the static scene; null until load has run once.
 */
public Scene run(){
	return scene;
}


/**
 * Unload the menu scene
 */
public void unload()
{
	// All five atlases must be reloaded by a new load before this menu can be shown again, which
	// is why AboutScene calls load before showing it.
	this.mBitmapTextureAtlaslevel.unload();
	this.mBitmapTextureAtlaslevelhead.unload();
	this.mBitmapTextureAtlasnaval.unload();
	this.mBitmapTextureAtlasabout.unload();
	this.mBitmapTextureAtlasexit.unload();
	
	
}

}
