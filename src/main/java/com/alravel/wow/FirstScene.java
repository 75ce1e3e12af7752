/*
 * Builds and runs one archery level on AndEngine with Box2D. load() loads every texture, font and
 * sound, lays out the ram rig, the ravan sprite and the HUD, and then wires three pieces: a
 * per-frame handler, a scene touch listener and a physics contact listener. Touch events draw the
 * bow step by step and aim the arrow, and a touch-up turns the arrow sprite into a dynamic body
 * pushed by a force taken from the touch offset. The frame handler moves the scenery, keeps the
 * static bodies on the ravan sprite and handles arrows that leave the screen, while the contact
 * listener scores a navel hit or reacts to a body hit. Between shots detach() and then attach()
 * rebuild the rig, and the popup buttons call unload() before loading another scene.
 */
package com.alravel.wow;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.graphics.Typeface;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

public class FirstScene {

	/**
	 * Static, so run() on any FirstScene instance returns the scene built by the most recent
	 * load(). The reload buttons depend on this when they call run() on a second new instance.
	 */
	private static Scene scene;
	private static TextureRegion myBackground;
	private static TextureRegion exitButtonRegion;
	private static TextureRegion reloadButtonRegion;
	private static TextureRegion myBackgroundlevel;
	private BuildableBitmapTextureAtlas buildableText1;
	private BuildableBitmapTextureAtlas buildableTextRam;
	private static TiledTextureRegion bandarRegion; 
	private static BuildableBitmapTextureAtlas mBitmapTextureAtlasBandar;
	private TiledTextureRegion tiledRavanRegion1;
	private TiledTextureRegion tiledRamRegion;
	private static TextureRegion myRamHead,myRamRSholder,myRamLHand,myRamRHand,myRamArrow,myRamArrowi;
	private TextureRegion bloodRegion;
	private static TextureRegion navalRegion;
	private static TiledTextureRegion ravanWinRegion;
	private static TextureRegion nextButtonRegion;
	private static BuildableBitmapTextureAtlas mBitmapTextureAtlasRavanWin;
	private static BitmapTextureAtlas  mBitmapTextureAtlasBlood,mBitmapTextureAtlasNaval,mBitmapTextureAtlasPop,mBitmapTextureAtlasRamHead,mBitmapTextureAtlasRamRSholder,mBitmapTextureAtlasRamRHand,mBitmapTextureAtlasRamLHand,mBitmapTextureAtlasRamArrow,mBitmapTextureAtlasRamArrowi,mBitmapTextureAtlasBestScore,mBitmapTextureAtlasdeath,
	mBitmapTextureAtlasExitButton,mBitmapTextureAtlasreloadButton,mBitmapTextureAtlasNextButton,mBitmapTextureAtlaslevel,mBitmapTextureAtlassound,mBitmapTextureAtlassound1,mBitmapTextureAtlasevil,mBitmapTextureAtlasWinPop;
	
	DbCon data;
	private static Text textChances;
	private static Text textScore;
	private static Text text;
	private Font mFont;
	private BitmapTextureAtlas mFontTexture;
	private static BitmapTextureAtlas mBitmapTextureAtlas,mBitmapTextureAtlasBadal,mBitmapTextureAtlasBijli,mBitmapTextureAtlasRamji;
	private static PhysicsWorld physicsWorld;
	private TextureRegion bijliRegion,badalRegion,ramjiRegion;
	Body ravanBody,arrowBody,navalBody,fireBody;
	private static Text textTitleScore,textTitleScoreH,textTitleChances;
	Sprite reloadButton,nextButton,exitButton,popup,popupWin,ramHead,ramLhand,ramRhand,ramArrow,blood;
	Sprite ramArrowin,ramShoulder,chance,soundon,soundoff,bestScore,evildeath,evilalive;
	private TextureRegion soundRegion,soundRegion1,deathRegion,evilRegion;
	private static TextureRegion popupRegion;
	private static TextureRegion popupRegionWin;
	private TextureRegion bestScoreRegion;
	AnimatedSprite ram,ravanWin,bandar;
	IUpdateHandler handleTime;
	boolean canAim=true;
	/**
	 * Tracks whether sound is on. The sound icon flips it on touch-up, and attach() recomputes it
	 * from the master volume, so after a rebuild it is true exactly when the volume is nonzero.
	 */
	boolean boolSound=true;
	boolean winPopupPending=true;
	boolean losePopupPending=true;
	boolean son=true;
	public SceneManager ss;
	/**
	 * Pixels the whole ram rig is raised by. Every rig y coordinate is written as a base value
	 * minus this, so the body's y is 300-60 = 240, and changing it moves all parts together in
	 * both load() and attach().
	 */
	int rigLift=60;
	/**
	 * Counts sceneHandler updates. When it passes 100, on the 101st update, the ravan sprite jumps
	 * to a new random spot and the count starts again from 0.
	 */
	int wait=0;
	int wait1=0;
	int wait2=0;
	int wait3=0;
	int wait4=0;
	int wait5=0;
	/**
	 * TimerS.time as it stood at the moment of a navel hit. score() takes points off according to
	 * it.
	 */
	int scoreTime=0;
	int timeWait=0;
	int time=0;
	/**
	 * Shots left, starting at 3. It drops at release, so at a later miss or hit it already counts
	 * the remaining shots. After the third release it is 0, and that shot's miss or body hit ends
	 * the level.
	 */
	int count1=3;
	PhysicsConnector physicsConnector,physicsConnector2,physicsConnector3;
	IUpdateHandler sceneHandler;
	/**
	 * Draw step size, reset to 0.5 by attach(). The touch listener grows it per event and uses it
	 * for the bar width and the pull-back distance.
	 */
	float handStep=0.5f;
	float shoulderStep=0.5f;
	/**
	 * Grows by 0.5 on every touch event while aiming and sets the launch strength on release;
	 * attach() resets it to 0.
	 */
	float force=0;
	/**
	 * Aim angle in degrees from the arrow's top-left corner to the latest touch. It is static, so
	 * it survives rebuilds, and attach() uses it to place the string lines.
	 */
	static double AngleA=0;
	static double AngleS=0;
	float temp_X,temp_Y;
	Line line,line1,line2;
	Sound lighting,fireBlast,bowThrow,ravanLaugh,marGaya;  
	boolean blast=false;
	boolean arrowin=false;
	boolean ramred=false;
	boolean boolfire=false;
	boolean boolfire1=false;
	
	Random random;
	
	/**
	 * Touch offset from the arrow's top-left corner in pixels, from the latest touch. At release
	 * it is scaled by force to give the launch force vector.
	 */
	static float dx2=0,dy2=0;
	 static float dx2_copy=0,dy2_copy=0;
	
	/**
	 * Set true at each release and cleared by the first contact the listener acts on, so one arrow
	 * scores or hits at most once.
	 */
	static boolean collide=true;
	/**
	 * Set only when the best-score badge sprite was created, so the badge is attached only in that
	 * case.
	 */
	boolean attachBadge;
	
/**
 * load() must run before run(). The order is physics world, font, textures, sounds, sprites, then
 * handlers and listeners, because each handler and listener closes over sprites and bodies made
 * earlier. core supplies the managers, and data is read and updated for the best score.
 */
public void load(final MainActivity core,final DbCon data){
	ss=new SceneManager();
	 random=new Random();
	// Restarts the shared clock, so the shown time and the score both count from this level's
	// start.
	TimerS.time=0;
	
	// Gravity points along +y, which is downward on screen, at 9.80665 m/s². The false turns off
	// body sleeping.
	physicsWorld=new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
	mFontTexture = new BitmapTextureAtlas(core.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	// Bold default typeface at size 22, antialiased and black, rendered into the 256 by 256 atlas
	// above.
	mFont = new Font(core.getFontManager(), mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 22, true, android.graphics.Color.BLACK);
	ss.loadTexture(mFontTexture);
	ss.loadFont(mFont);
	
	mBitmapTextureAtlas = new BitmapTextureAtlas(core.getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	// The background fills the atlas from its origin. This atlas is loaded with its own load()
	// rather than through ss.
	myBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, core, "bg11.png", 0, 0);
	mBitmapTextureAtlas.load();
	
	mBitmapTextureAtlasevil = new BitmapTextureAtlas(core.getTextureManager(), 256, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	evilRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasevil, core, "eveilisstillalive.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlasevil);
	
	mBitmapTextureAtlasBestScore = new BitmapTextureAtlas(core.getTextureManager(), 128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	bestScoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBestScore, core, "bestscore.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlasBestScore);
	
	mBitmapTextureAtlasdeath = new BitmapTextureAtlas(core.getTextureManager(), 256, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	deathRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasdeath, core, "evilisdead.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlasdeath);
	
	mBitmapTextureAtlassound = new BitmapTextureAtlas(core.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	soundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlassound, core, "soundon.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlassound);
	
	mBitmapTextureAtlassound1 = new BitmapTextureAtlas(core.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	soundRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlassound1, core, "soundoff.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlassound1);
	
	mBitmapTextureAtlaslevel = new BitmapTextureAtlas(core.getTextureManager(), 32, 34, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	myBackgroundlevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlaslevel, core, "1.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlaslevel);
	
	mBitmapTextureAtlasBlood = new BitmapTextureAtlas(core.getTextureManager(), 32, 32, TextureOptions.NEAREST);
	bloodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBlood, core, "bloodspot.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlasBlood);
	
	mBitmapTextureAtlasRamHead = new BitmapTextureAtlas(core.getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	myRamHead = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamHead, core, "head.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlasRamHead);
	
	mBitmapTextureAtlasRamRSholder = new BitmapTextureAtlas(core.getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	myRamRSholder = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamRSholder, core, "shoulder.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlasRamRSholder);
	
	mBitmapTextureAtlasRamRHand = new BitmapTextureAtlas(core.getTextureManager(),128 , 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	myRamRHand = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamRHand, core, "righthand.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlasRamRHand);
	
	mBitmapTextureAtlasRamLHand = new BitmapTextureAtlas(core.getTextureManager(),128 , 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	myRamLHand = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamLHand, core, "lefthand2.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlasRamLHand);
	
	mBitmapTextureAtlasRamArrow = new BitmapTextureAtlas(core.getTextureManager(), 256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	myRamArrow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamArrow, core, "arrow.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlasRamArrow);
	
	mBitmapTextureAtlasRamArrowi = new BitmapTextureAtlas(core.getTextureManager(), 256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	myRamArrowi = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamArrowi, core, "arrowin.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlasRamArrowi);
	
	mBitmapTextureAtlasNextButton = new BitmapTextureAtlas(core.getTextureManager(), 128 , 128 , TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	nextButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasNextButton, core, "nextlevel.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlasNextButton);
	
	mBitmapTextureAtlasreloadButton = new BitmapTextureAtlas(core.getTextureManager(), 128 , 128 , TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	reloadButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasreloadButton, core, "playagain.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlasreloadButton);
	
	
	mBitmapTextureAtlasExitButton = new BitmapTextureAtlas(core.getTextureManager(), 128 , 128 , TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	exitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasExitButton, core, "exit.png", 0, 0);
	ss.loadTexture(mBitmapTextureAtlasExitButton);
	//MusicPlay
	
		try {
			ravanLaugh=SoundFactory.createSoundFromAsset(core.getSoundManager(),core,"ravanlaugh.wav");
			fireBlast=SoundFactory.createSoundFromAsset(core.getSoundManager(),core,"fireblast.wav");
			lighting=SoundFactory.createSoundFromAsset(core.getSoundManager(),core,"lightining.wav");
			marGaya=SoundFactory.createSoundFromAsset(core.getSoundManager(),core,"margaya.wav");
			bowThrow=SoundFactory.createSoundFromAsset(core.getSoundManager(),core,"bowthrow.wav");
			
		} catch (IOException e) {
		}
		
		// A grid of 2 columns by 4 rows gives frames 0 to 7. Frames 0 and 1 are the laugh loop,
		// and 2 to 7 are the six-frame death animation started on a navel hit.
		buildableText1 = new BuildableBitmapTextureAtlas(core.getTextureManager(), 512, 780, TextureOptions.NEAREST);
		tiledRavanRegion1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buildableText1, core, "ravan_tiled.png", 2,4);
	
		try
		{
		    // The packer places the sources with no border or source spacing and one pixel of
		    // padding. build() has to succeed before load(); on failure the exception is printed
		    // and load() is skipped.
		    buildableText1.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
		    buildableText1.load();
		    }
		catch (TextureAtlasBuilderException e)
	    {
		System.out.println(e);
	    }

		buildableTextRam = new BuildableBitmapTextureAtlas(core.getTextureManager(), 256, 156, TextureOptions.NEAREST);
		// Three frames in one row for the ram body sprite.
		tiledRamRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buildableTextRam, core, "ramji_tiled.png", 3,1);
	
		try
		{
		    buildableTextRam.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
		    buildableTextRam.load();
		    }
		catch (TextureAtlasBuilderException e)
	    {
		System.out.println(e);
	    }
		
		mBitmapTextureAtlasNaval = new BitmapTextureAtlas(core.getTextureManager(), 8, 8, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		navalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasNaval, core, "navel.png", 0, 0);
		ss.loadTexture(mBitmapTextureAtlasNaval);

		mBitmapTextureAtlasBadal = new BitmapTextureAtlas(core.getTextureManager(), 512, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		badalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBadal, core, "cloud.png", 0, 0);
		ss.loadTexture(mBitmapTextureAtlasBadal);

		mBitmapTextureAtlasBijli = new BitmapTextureAtlas(core.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bijliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBijli, core,"thunderstorm.png", 0, 0);
		ss.loadTexture(mBitmapTextureAtlasBijli);
	
		mBitmapTextureAtlasRamji = new BitmapTextureAtlas(core.getTextureManager(), 56, 40, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ramjiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamji, core,"chances.png", 0, 0);
		ss.loadTexture(mBitmapTextureAtlasRamji);
		
		mBitmapTextureAtlasPop = new BitmapTextureAtlas(core.getTextureManager(), 520, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		popupRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasPop, core,"popup1.png", 0, 0);
		ss.loadTexture(mBitmapTextureAtlasPop);
		
		mBitmapTextureAtlasBandar = new BuildableBitmapTextureAtlas(core.getTextureManager(),200, 100, TextureOptions.NEAREST);
		// Two frames, looped at 100 ms each by the sprite shown above the win popup.
		bandarRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasBandar,core, "bandar_tiled.png", 2,1);
		
		try
		{
			mBitmapTextureAtlasBandar.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			mBitmapTextureAtlasBandar.load();
		}
		catch (TextureAtlasBuilderException e)
		{
		System.out.println(e);
		}
		
		mBitmapTextureAtlasRavanWin = new BuildableBitmapTextureAtlas(core.getTextureManager(),490, 90, TextureOptions.NEAREST);
		// Two frames, looped at 200 ms each in the lose popup.
		ravanWinRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasRavanWin,core, "ravanwin_tiled.png", 2,1);
		
		try
		{
			mBitmapTextureAtlasRavanWin.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			mBitmapTextureAtlasRavanWin.load();
		}
		catch (TextureAtlasBuilderException e)
		{
		System.out.println(e);
		}
		
		scene=new Scene();
		Sprite background = new Sprite(0, 0, myBackground, core.getVertexBufferObjectManager());
		scene.setBackground(new SpriteBackground(background));
		
		
		
		// The shots icon sits so that its right edge is 40 px from the camera's right edge, with
		// the shots count drawn just after it.
		chance=new Sprite(MainActivity.Camera_Width-ramjiRegion.getWidth()-40, 10, ramjiRegion, core.getVertexBufferObjectManager());
		scene.attachChild(chance);
		
		Text textTitle = new Text(MainActivity.Camera_Width/1.5f, 10, mFont, "Time:", core.getVertexBufferObjectManager());
		scene.attachChild(textTitle);
		
		// Shows count1. The release code in the touch listener sets it again after each shot.
		Text textChances = new Text(chance.getX()+ramjiRegion.getWidth(), 20, mFont, String.valueOf(count1), core.getVertexBufferObjectManager());
		scene.attachChild(textChances);
		
		final Sprite levelText = new Sprite(MainActivity.Camera_Width/2.5f, 10, myBackgroundlevel, core.getVertexBufferObjectManager());
		scene.attachChild(levelText);
		
		// The blank ten-character text sizes the text buffer, so the time strings written by
		// handleTime must fit in that many characters.
		final Text tim = new Text(MainActivity.Camera_Width/1.5f+textTitle.getWidth(), 10,mFont, "          ", core.getVertexBufferObjectManager());
		scene.attachChild(tim);
		
		
		
		
		// Copies TimerS.time into the time text every frame. Unregistering it at a hit or a loss
		// freezes the time shown.
		handleTime = new IUpdateHandler() {
			
			@Override
			public void reset() {
				
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				tim.setText(String.valueOf(TimerS.time));
				
			}
		};
		tim.registerUpdateHandler(handleTime);
		
		// Rig parts are attached in draw order, so later children draw over earlier ones: left
		// hand, string lines, arrow and right hand are layered in that sequence.
		ramLhand=new Sprite(((myRamLHand.getWidth()/2)-7),283-rigLift, myRamLHand, core.getVertexBufferObjectManager());
		scene.attachChild(ramLhand);
		
		
		// Every touch event on the icon applies the current state. While boolSound is true, it
		// swaps in a new soundoff sprite and sets the master volume to 0; otherwise it removes
		// both icons, re-adds soundon and sets the volume to 1. boolSound flips only on touch-up,
		// so a down and an up both apply the same action before the flip.
		soundon = new Sprite(soundRegion.getWidth()+0, soundRegion.getHeight()+10+0, soundRegion, core.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				System.out.println("Sound on");
				if(boolSound)
				{
					System.out.println("Sounddddddd Onnnnnnnnnnnnnn");
					scene.detachChild(soundoff);
					soundoff=new Sprite(soundRegion.getWidth()+0, soundRegion.getHeight()+10+0, soundRegion1,core.getVertexBufferObjectManager());
					scene.detachChild(soundon);
					scene.attachChild(soundoff);
				
					core.getEngine().getSoundManager().setMasterVolume(0);
					
					
				}
				else
				{   
					System.out.println("soundddddddddddd Offffffffffff");
					scene.detachChild(soundoff);
					scene.detachChild(soundon);
					scene.attachChild(soundon);
					core.getEngine().getSoundManager().setMasterVolume(1);
				}
				if (pSceneTouchEvent.isActionUp())
				{   
					System.out.println("Value of booleaaannnn====="+boolSound);
					boolSound=!boolSound;
				}
				return true;
			}

		}
				;
				scene.registerTouchArea(soundon);
				scene.attachChild(soundon);
				
		ram=new AnimatedSprite(tiledRamRegion.getWidth()/2, 300-rigLift, tiledRamRegion, core.getVertexBufferObjectManager());
		scene.attachChild(ram);
		
		ramShoulder=new Sprite(myRamRSholder.getWidth()/2+18, 304-rigLift, myRamRSholder, core.getVertexBufferObjectManager());
		// The shoulder starts at -74 degrees, the same base the touch listener adds shoulderStep
		// to.
		ramShoulder.setRotation(-74);
		scene.attachChild(ramShoulder);
		
		ramHead=new Sprite(myRamHead.getWidth()/2+35, 277-rigLift, myRamHead, core.getVertexBufferObjectManager());
		scene.attachChild(ramHead);
		
		ramArrow=new Sprite(myRamArrow.getWidth()/2-45, 330-rigLift, myRamArrow, core.getVertexBufferObjectManager());
		scene.registerTouchArea(ramArrow);
		
		// line is the straight string drawn 16 px right of the left hand's centre, from its top to
		// its bottom. line1 and line2 start hidden and replace it while aiming. Each runs from
		// near one end of the hand to the arrow's top-centre, and AngleA is 0 on a first load.
		line=new Line(ramLhand.getX()+ramLhand.getWidth()/2+16, ramLhand.getY()+2, ramLhand.getX()+ramLhand.getWidth()/2+16,ramLhand.getY()+ramLhand.getHeight()-2, 2, core.getVertexBufferObjectManager());
		line1=new Line(ramLhand.getX()+ramLhand.getWidth()/2+20+(float)AngleA,ramLhand.getY()+4+(float)AngleA/4,ramArrow.getX()+ramArrow.getWidth()/2,ramArrow.getY(), 2, core.getVertexBufferObjectManager());
		line2=new Line(ramLhand.getX()+ramLhand.getWidth()/2+20-(float)AngleA,ramLhand.getY()+ramLhand.getHeight()-4-(float)AngleA/4,ramArrow.getX()+ramArrow.getWidth()/2,ramArrow.getY(), 2, core.getVertexBufferObjectManager());
		line.setColor(Color.BLACK);
		line1.setColor(Color.BLACK);
		line2.setColor(Color.BLACK);
		scene.attachChild(line);
		scene.attachChild(line1);
		scene.attachChild(line2);
		line1.setVisible(false);
		line2.setVisible(false);
		
		// The arrow is attached after the lines so it draws over the string, and before the right
		// hand so the hand covers it.
		scene.attachChild(ramArrow);
		
		ramRhand=new Sprite(myRamRHand.getWidth()/2-2, 326-rigLift, myRamRHand, core.getVertexBufferObjectManager());
		scene.attachChild(ramRhand);
		
		// Both bijli sprites start at x equal to the camera width, just past the right edge, until
		// a random strike in sceneHandler moves them on screen.
		Sprite bijli = new Sprite(MainActivity.Camera_Width, 0, bijliRegion, core.getVertexBufferObjectManager());
		scene.attachChild(bijli);
		
		Sprite bijli1 = new Sprite(MainActivity.Camera_Width, 0, bijliRegion, core.getVertexBufferObjectManager());
		scene.attachChild(bijli1);
		
		// Random spawn box for the ravan sprite. For a 480-pixel-high camera, min is 4 and max is
		// 288, and nextInt(285)+4 yields 4 to 288 inclusive. For an 800-pixel-wide camera, x runs
		// from 240 to 680 inclusive.
		int min=(MainActivity.Camera_height/100);
		int max=(MainActivity.Camera_height*60/100);
		float height=random.nextInt(max-min+1)+min;
		
		int minw=(MainActivity.Camera_Width*30/100);
		int maxw=(MainActivity.Camera_Width*85/100);
		final float width=random.nextInt(maxw-minw+1)+minw;
		
		final AnimatedSprite ravan=new AnimatedSprite(width, height, tiledRavanRegion1, core.getVertexBufferObjectManager());
		scene.attachChild(ravan);
		
		// Background of the power bar, 128 px wide at 200/255 alpha. The green bar over it starts
		// 2 px wide, and the touch listener widens it.
		final Rectangle recc=new Rectangle(10, 10, 128, 15, core.getVertexBufferObjectManager());
		recc.setAlpha(200/255f);
		scene.attachChild(recc);
		
		final Rectangle recc1=new Rectangle(10, 10, 2, 15, core.getVertexBufferObjectManager());
		recc1.setColor(Color.GREEN);
		scene.attachChild(recc1);
		
		// The cloud starts off the right edge and drifts left 1 px per update.
		final Sprite badal = new Sprite(MainActivity.Camera_Width, 10, badalRegion, core.getVertexBufferObjectManager());
		scene.attachChild(badal);
		
		// Runs once per scene update. It scrolls the cloud, clears the stuck-arrow effects, fires
		// random strikes, moves the ravan sprite every 101 updates, moves both static bodies onto
		// it, and detects arrows that left the screen.
		sceneHandler = new IUpdateHandler() {
			
			@Override
			public void reset() {
				
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				
				// Once the cloud is fully past the left edge, it wraps back to the right edge. Its
				// speed is 1 px per update, so it moves faster at a higher frame rate.
				if(badal.getX()<0-badal.getWidth())
				{
					badal.setPosition(MainActivity.Camera_Width, 10);
				}
				
				badal.setPosition(badal.getX()-1, 10);
				
				Random random1=new Random();
				// nextInt(29) yields 0 to 28. Only 11 passes the test below, so a strike happens
				// on about 1 update in 29.
				float thunder1=random1.nextInt(29);
				
				int minw1=0;
				final int maxw1=MainActivity.Camera_Width;
				// Both x positions are drawn from 0 to the camera width inclusive, one for each
				// bijli sprite.
				final float width1=random1.nextInt(maxw1-minw1+1);
				final float width2=random1.nextInt(maxw1-minw1+1);
				
				
					if(blast)
					{
						wait3++;
						if(wait3>15)	
						{
							scene.detachChild(ramArrowin);
							scene.detachChild(blood);
							blast=false;
							wait3=0;
						}
					}
					
					// After a body hit, the stuck arrow and the blood spot stay for 16 updates.
					// wait4 passes 15 on its 16th increment, and then both are detached.
					if(arrowin)
					{
						wait4++;
						if(wait4>15)	
						{
							scene.detachChild(ramArrowin);
							scene.detachChild(blood);
							arrowin=false;
							wait4=0;
						}
					}
					
					if(ramred)
					{
						wait5++;
						
						if(wait5>15)	
						{
							ramred=false;
							wait5=0;
						}
					}
						
					
				
				// A strike flips one bijli sprite, places both at the random x positions near the
				// top, and plays the lighting sound.
				if(thunder1>10 && thunder1<12)
				{
					bijli1.setFlippedHorizontal(true);
					bijli1.setPosition(width1, -3);
					bijli.setPosition(width2, 10);
					lighting.play();
				}
				
				wait++;
				
				// The new spot uses the same ranges as the first placement in load().
				if(wait>100)
				{
					int min=(MainActivity.Camera_height/100);
					int max=(MainActivity.Camera_height*60/100);
					float height=random.nextInt(max-min+1)+min;
					int minw=(MainActivity.Camera_Width*30/100);
					int maxw=(MainActivity.Camera_Width*85/100);
					float width=random.nextInt(maxw-minw+1)+minw;
					System.out.println(minw+"----------ffff------"+width);
					ravan.setPosition(width, height);
					
					boolfire=true;
					boolfire1=true;
					wait=0;
				}
				
				// AndEngine's default physics ratio is 32 pixels per meter, so sprite centres are
				// divided by PIXEL_TO_METER_RATIO_DEFAULT to place the static bodies. This runs every update, so the bodies
				// track Ravan.
				ravanBody.setTransform((ravan.getX()+ravan.getWidth()/2)/PIXEL_TO_METER_RATIO_DEFAULT, (ravan.getY()+ravan.getHeight()/2)/PIXEL_TO_METER_RATIO_DEFAULT,0.0f);
				// The navel body sits at 1/2.5 of the sprite's width and 1/2.3 of its height from
				// the top-left corner, rather than at the centre. For a sprite at x=300 and 64 px
				// wide, that is (300+25.6)/32 ≈ 10.18 m.
				navalBody.setTransform((ravan.getX()+ravan.getWidth()/2.5f)/PIXEL_TO_METER_RATIO_DEFAULT, (ravan.getY()+ravan.getHeight()/2.3f)/PIXEL_TO_METER_RATIO_DEFAULT,0.0f);
				
				// A shot counts as missed once the arrow sprite passes the right edge or the
				// bottom edge of the camera.
				if(ramArrow.getX()>MainActivity.Camera_Width || ramArrow.getY()>MainActivity.Camera_height)
				{
					// With shots left, the arrow's connector and body are removed before the rig
					// is rebuilt, so the old body cannot keep moving a detached sprite.
					if(count1>0)
					{
						
						
						System.out.println(count1+"=+++++++++++++++");
					physicsWorld.unregisterPhysicsConnector(physicsConnector);
					physicsWorld.destroyBody(arrowBody);
					detach();
					attach(core);
					}
					else
					{
						
					// No shots left. This handler and the clock stop, and the laugh frames 0 and 1
					// play with a loop count of 2. A new handler on the ravan sprite then waits
					// for that animation to end before it builds the lose popup.
					scene.unregisterUpdateHandler(sceneHandler);
					tim.unregisterUpdateHandler(handleTime);
					ravan.animate(new long[] { 200,200},0,1,2);
					ravanLaugh.play();
					ravan.registerUpdateHandler(new IUpdateHandler() {
						
						@Override
						public void reset() {
							
						}
						
						@Override
						public void onUpdate(float pSecondsElapsed) {
							
							if(!ravan.isAnimationRunning())
							{
							// losePopupPending makes the lose popup get built only once, even
							// though this handler keeps running every frame.
							if(losePopupPending)
							{
								// The popup is placed a quarter of the way into the camera,
								// shifted 30 px left, and its buttons are placed relative to the
								// camera size.
								popup = new Sprite(MainActivity.Camera_Width/4-30, MainActivity.Camera_height/4, popupRegion, core.getVertexBufferObjectManager());
								 reloadButton = new Sprite(MainActivity.Camera_Width/4-23,MainActivity.Camera_height/2.5f,
										reloadButtonRegion,core.getVertexBufferObjectManager())
										{
											@Override
											public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
											{
												
												if (pSceneTouchEvent.isActionDown())
												{
													System.out.println("OutSide f1");
												}
												
												if (pSceneTouchEvent.isActionUp())
												{
													    // unload() frees this level's resources first.
													    // fs.load() then builds a fresh static scene, and
													    // run() on a second new instance returns that scene
													    // because scene is static.
													    unload();
													    final FirstScene fs=new FirstScene();
													    fs.load(core,data);
														SceneManager.setScene(new FirstScene().run());
														
														
												}
												return true;
											}	
											};
									
										exitButton = new Sprite(MainActivity.Camera_Width/1.3f-10,MainActivity.Camera_height/2.5f,
										exitButtonRegion,core.getVertexBufferObjectManager())
										{
											@Override
											public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
											{
												
												if (pSceneTouchEvent.isActionDown())
												{
													System.out.println("OutSide f2");
												}
												
												if (pSceneTouchEvent.isActionUp())
												{
													// Frees this level's resources, then hands a freshly
													// loaded menu scene to SceneManager.
													unload();
													MenuScene fs=new MenuScene();
														fs.load(core,data);
														SceneManager.setScene(new MenuScene().run());
												}
												return true;
											}	
											};
											
										// The status image is placed 150 px right of and 30 px
										// below the popup's corner.
										evilalive = new Sprite(popup.getX()+150, popup.getY()+30, evilRegion, core.getVertexBufferObjectManager());
											
									lighting.stop();
									// Only the two buttons are registered as touch areas, so only
									// their onAreaTouched handlers get events.
									scene.registerTouchArea(reloadButton);
									scene.registerTouchArea(exitButton);
									
									scene.attachChild(popup);
									// The lose animation loops frames 0 and 1 at 200 ms each until
									// the scene is replaced.
									ravanWin = new AnimatedSprite(MainActivity.Camera_Width/2.5f-15, MainActivity.Camera_height/2.5f,ravanWinRegion, core.getVertexBufferObjectManager());
									scene.attachChild(ravanWin);
									ravanWin.animate(new long[] { 200,200},0,1,true);
									scene.attachChild(exitButton);
									scene.attachChild(reloadButton);
									
									scene.attachChild(evilalive);
									
									
									
									losePopupPending=false;
									
									
							}
					}
				}});
				}
			
			}
			}
			};
			
			IUpdateHandler dd = new IUpdateHandler() {
				
				@Override
				public void reset() {
					
				}
				
				@Override
				public void onUpdate(float pSecondsElapsed) {
					
				}
			};
			ravan.registerUpdateHandler(dd);
			
			// Static body that follows Ravan
			final FixtureDef objectFixtureDef1 = PhysicsFactory.createFixtureDef(1.0f,6.5f,5.5f);
			// The rectangle only sizes the box: one eighth of the ravan width, at full height. Its
			// starting position is overwritten, since sceneHandler sets this body's transform from
			// the sprite on every update. The fixture has density 1, elasticity 6.5 and friction
			// 5.5.
			final Rectangle rec= new Rectangle(tiledRavanRegion1.getWidth()/2+467+(ravan.getWidth())/2.5f, 277, ((ravan.getWidth())/8), ravan.getHeight(), core.getVertexBufferObjectManager());
			ravanBody = PhysicsFactory.createBoxBody(physicsWorld, rec, BodyDef.BodyType.StaticBody, objectFixtureDef1);
			// The contact listener tells bodies apart by these user-data strings. Every body made
			// in this scene sets one before the world can step with it.
			ravanBody.setUserData("ravan");
			
			// Navel target on Ravan
			final Sprite naval=new Sprite(ravan.getX()+ravan.getWidth()/2-22, ravan.getY()+ravan.getHeight()/2-11, navalRegion, core.getVertexBufferObjectManager());
			scene.attachChild(naval);

			naval.registerUpdateHandler(new IUpdateHandler() {
				
				@Override
				public void reset() {
					
				}
				
				@Override
				public void onUpdate(float pSecondsElapsed) {
					
					naval.setPosition(ravan.getX()+ravan.getWidth()/2-22, ravan.getY()+ravan.getHeight()/2-11);
				}
			});
			
			// A zero-density static circle, created from the navel sprite's size.
			final FixtureDef objectFixtureDef2 = PhysicsFactory.createFixtureDef(0.0f,6.5f,5.5f);
			navalBody = PhysicsFactory.createCircleBody(physicsWorld, naval, BodyDef.BodyType.StaticBody, objectFixtureDef2);
			navalBody.setUserData("naval");
			
			// Every down, move and up event while canAim is true updates the aim. It advances the
			// draw, rotates the hand, head, arrow and right hand toward the touch, and redraws the
			// string. Only a touch-up creates and launches the arrow body.
			scene.setOnSceneTouchListener(new IOnSceneTouchListener() {
				
				@Override
				public boolean onSceneTouchEvent(Scene pScene,final TouchEvent pSceneTouchEvent)
				{
					// canAim lets only one shot be aimed and fired at a time. It is cleared on
					// release and set again only by attach().
					if(canAim)
					{
						final double PI = 3.14159265;
					
							//Angle of rotation for arrow
					
						dx2=pSceneTouchEvent.getX()-ramArrow.getX();
						dy2=pSceneTouchEvent.getY()-ramArrow.getY();
				
						// Radians are converted to degrees by 180/PI. Screen y grows downward, so
						// a touch up and to the right of the arrow gives a negative angle: dx2=100
						// and dy2=-100 give -45 degrees.
						double RadiusA = Math.atan2(dy2, dx2);
						AngleA = (180 * RadiusA) / PI;
				
						// Increasing the length of rectangle
						
						force+=0.5;
						
						// force has grown by 0.5 for this event, whatever its kind, so four events
						// bring it to 2.
						System.out.println("force .............."+force);
				// Every touch event (down, move or up) advances the draw by one step while handStep<5.
				// That gives 9 steps: the power bar widths run 16, 32 … 144 (handStep*32), and the hand
				// and arrow shift left by 0.5+1+…+4.5 = 22.5 px in total.
				if(handStep<5)
				{
					recc1.setWidth(handStep*32);
					ramRhand.setPosition(ramRhand.getX()-handStep,ramRhand.getY());
					ramArrow.setPosition(ramArrow.getX()-handStep,ramArrow.getY());
					System.out.println(ramArrow.getX()+"---------from touch------------"+ramArrow.getY());
					
					handStep+=0.5f;
				}
				
				// The shoulder opens in 11 steps of 5 degrees, from a rotation of -73.5 to -23.5.
				// It then stays there until attach() resets shoulderStep.
				if(shoulderStep<55)
				{
					
					
						System.out.println(ramArrow.getX()+"---------from touch------------"+ramArrow.getY());
						ramShoulder.setRotation(-74+shoulderStep);
					
					
					shoulderStep+=5;
					
				}
				
				
				float dxs1 = pSceneTouchEvent.getX() - ramShoulder.getX();
				float dys1 = pSceneTouchEvent.getY() - ramShoulder.getY();
				double RadiusS = Math.atan2(dys1, dxs1);
				AngleS = (180 * RadiusS) / PI;
				
				// The left hand and head angles are measured from each sprite's own top-left
				// corner to the touch.
				float dx = pSceneTouchEvent.getX() - ramLhand.getX();
				float dy = pSceneTouchEvent.getY() - ramLhand.getY();
				double Radius = Math.atan2(dy, dx);
				double RAngle = (180 * Radius) / PI;
				float dx1 = pSceneTouchEvent.getX() - ramHead.getX();
				float dy1 = pSceneTouchEvent.getY() - ramHead.getY();
				double RadiusH = Math.atan2(dy1, dx1);
				double RAngleH = (180 * RadiusH) / PI;
				
				
				// The hand, head and string follow the touch only between -40 and 18 degrees.
				// Outside that window they keep their last pose, and the straight string stays
				// hidden once hidden.
				if(RAngle>-40 && RAngle<18)
				{
				System.out.println("Rhand posi.===="+ramRhand.getX());
				ramLhand.setRotation((float) RAngle);
				ramHead.setRotation((float) RAngleH);
				line.setVisible(false);
				line1.setVisible(true);
				// The string ends move with RAngle. At RAngle=-20, line1's top end shifts 20 px
				// left and 5 px up, and line2's bottom end shifts 20 px right and 5 px up, while
				// both meet at the arrow's top-centre.
				line1.setPosition(ramLhand.getX()+ramLhand.getWidth()/2+20+(float)RAngle,ramLhand.getY()+4+(float)RAngle/4,ramArrow.getX()+ramArrow.getWidth()/2,ramArrow.getY());
				line2.setVisible(true);
				line2.setPosition(ramLhand.getX()+ramLhand.getWidth()/2+20-(float)RAngle,ramLhand.getY()+ramLhand.getHeight()-4+(float)RAngle/4,ramArrow.getX()+ramArrow.getWidth()/2,ramArrow.getY());
                System.out.println("in side re=//////////////////////////"+dx2+"--------------"+dy2+"--------------"+AngleA);
				}
				
				// The arrow and right hand turn only within -32 to 15 degrees. The launch
				// direction still comes from dx2 and dy2, so it can differ from the drawn
				// rotation.
				if(AngleA>-32 && AngleA<15)
				{
				
				ramArrow.setRotation((float) AngleA);
				ramRhand.setRotation((float) AngleA);
				}
				
				System.out.println("========================pressed==============================");
				if(pSceneTouchEvent.isActionUp())
				{
				
				
					// Defining arrowBody
				
				final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1.0f,6.5f,5.5f);
				// createBoxBody takes the arrow sprite's current position, size and rotation, so
				// the body starts exactly where the drawn arrow is.
				arrowBody=PhysicsFactory.createBoxBody(physicsWorld, ramArrow, BodyDef.BodyType.DynamicBody, objectFixtureDef);
				arrowBody.setUserData("arrow");
				
				// The two true flags make the connector copy both position and rotation from the
				// body to the arrow sprite on every physics step.
				physicsConnector = new PhysicsConnector(ramArrow, arrowBody, true, true);
				physicsWorld.registerPhysicsConnector(physicsConnector);
				
				// Below 7, the force factor is force itself. After 4 events force is 2, so dx2=200
				// and dy2=-50 give (400, -100). From 7 up, the else branch caps the factor at 6.
				if(force<7) //Setting force vector of arrow.Condition 1
				{
					System.out.println(force+"=++++++++++++++++++++++");
					
					// Box2D clears applied forces after each world step, so this acts for a single
					// step at the body's centre, and true wakes the body.
					arrowBody.applyForce(new Vector2(dx2*force,dy2*force),arrowBody.getWorldCenter(), true);
					lighting.pause();
					bowThrow.play();
					lighting.resume();
					
					canAim=false;	//For stopping user to touch only 1 time
		
					// collide is armed again and one shot is used up before the count text is
					// refreshed.
					collide=true;
					count1-=1;
					// Detaching and re-attaching moves each line to the end of the child list, so
					// it now draws above the arrow and the hands.
					scene.detachChild(line1);
					scene.attachChild(line1);
					scene.detachChild(line2);
					scene.attachChild(line2);
					textChances.setText(String.valueOf(count1));
				
				} 
				else
				{
					// Same launch as above, with the factor fixed at 6: dx2=200 and dy2=-50 give
					// (1200, -300).
					arrowBody.applyForce(new Vector2(dx2*6f,dy2*6f),arrowBody.getWorldCenter(), true);
					lighting.pause();
					bowThrow.play();
					lighting.resume();
				
					canAim=false;	
				
					collide=true;
					count1-=1;
					scene.detachChild(line1);
					scene.attachChild(line1);
					scene.detachChild(line2);
					scene.attachChild(line2);
					textChances.setText(String.valueOf(count1));
			}
			}
			}
					
					
				// Returning false leaves the event unconsumed by this listener.
				return false;	
				}
			});
	
		scene.registerUpdateHandler(physicsWorld);
		scene.registerUpdateHandler(sceneHandler);
		
		physicsWorld.setContactListener(new ContactListener() {
			
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
				
			}
			
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
				
			}
			
			@Override
			public void endContact(Contact contact) {
				
			}
			
			@Override
			public void beginContact(Contact contact) {
				
				// Contacts count only while collide is true, so once a contact on one branch has
				// cleared it, later touches of the same arrow do nothing until the next release.
				if(collide)
				{
				
					System.out.println(contact.getFixtureA().getBody().getUserData()+"++++++++++++++++++++++++++++"+contact.getFixtureB().getBody().getUserData());
				
				// The navel branch matches only when the arrow is fixture A and the navel is
				// fixture B.
				if (contact.getFixtureB().getBody().getUserData().equals("naval")&&contact.getFixtureA().getBody().getUserData().equals("arrow"))
				{
					collide=false;
					
					System.out.println("Naval hit"+score());
					// The time is captured before the clock handler is removed and is used by
					// score() for this hit.
					scoreTime=TimerS.time;
					System.out.println("Timeeeeeeeeeeee"+scoreTime);
					
					ramArrow.setVisible(false);
					naval.setVisible(false);
					ravan.setPosition(ravan.getX(), ravan.getY());
					// The death animation plays frames 2 to 7 at 400 ms each, once, about 2.4
					// seconds in total, and the popup waits for it to end.
					ravan.animate(new long[] { 400, 400,400,400,400,400 },2,7,false);
					marGaya.play();
					
					scene.unregisterUpdateHandler(sceneHandler);
					tim.unregisterUpdateHandler(handleTime);
					ravan.registerUpdateHandler(new IUpdateHandler() {
						
						@Override
						public void reset() {
							
						}
						
						@Override
						public void onUpdate(float pSecondsElapsed) {
							
							
							
							// winPopupPending keeps the win popup from being rebuilt on later
							// frames once the death animation has ended.
							if (!ravan.isAnimationRunning() && winPopupPending)
							{
								// score() is computed once here, and its value is used for both
								// the popup text and the best-score check.
								final int levelScore=score();
								textScore=new Text(MainActivity.Camera_Width/2, MainActivity.Camera_height/2, mFont, String.valueOf(levelScore), core.getVertexBufferObjectManager());
								popup = new Sprite(MainActivity.Camera_Width/4-30, MainActivity.Camera_height/4, popupRegion, core.getVertexBufferObjectManager());
								evildeath = new Sprite(popup.getX()+170, popup.getY()+30, deathRegion, core.getVertexBufferObjectManager());
								
								 nextButton = new Sprite(MainActivity.Camera_Width/4-23,MainActivity.Camera_height/2.5f,nextButtonRegion,core.getVertexBufferObjectManager())
									{
										@Override
										public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
										{
											
											if (pSceneTouchEvent.isActionDown())
											{
												System.out.println("OutSide f3");
											}
											
											if (pSceneTouchEvent.isActionUp())
											{
												unload();
												SecondScene fs=new SecondScene();
													fs.load(core,data);
													
													core.getEngine().setScene(new SecondScene().run());
											}
											return true;
										}	
										};
										
										exitButton = new Sprite(MainActivity.Camera_Width/1.3f-10,MainActivity.Camera_height/2.5f,
												exitButtonRegion,core.getVertexBufferObjectManager())
												{
													@Override
													public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
													{
														
														if (pSceneTouchEvent.isActionDown())
														{
															System.out.println("OutSide f4");
														}
														
														if (pSceneTouchEvent.isActionUp())
														{
															unload();
															MenuScene fs=new MenuScene();
																fs.load(core,data);
																
																core.getEngine().setScene(new MenuScene().run());
														}
														return true;
													}	
													};
													textTitleChances = new Text(popup.getX()+100, popup.getY()+70, mFont,"Chances Remaining :  "+count1, core.getVertexBufferObjectManager());
													textTitleScore = new Text(popup.getX()+100, popup.getY()+100, mFont,"Your Score                 :  "+String.valueOf(levelScore), core.getVertexBufferObjectManager());
													// The best score is read before the update below, so
													// this line shows the previous best even when it is
													// about to be beaten.
													textTitleScoreH = new Text(popup.getX()+100, popup.getY()+130, mFont,"Best Score                 :  "+String.valueOf(data.getScore(1)), core.getVertexBufferObjectManager());
													
													// The comparison is <=, so a tie also rewrites the
													// stored best and shows the badge.
													if(data.getScore(1)<=levelScore)
													{
														data.updateScore(levelScore, 1);
														// The badge sits at the horizontal middle of the
														// best-score text and 10 px below its top.
														bestScore=new Sprite(textTitleScoreH.getX()+textTitleScoreH.getWidth()/2, textTitleScoreH.getY()+10, bestScoreRegion, core.getVertexBufferObjectManager());
														attachBadge=true;
													}
												
										ramHead.clearEntityModifiers();	
							lighting.stop();
					textScore.setText(String.valueOf(score()));
					System.out.println("Score========="+score());
					scene.registerTouchArea(popup);
					scene.registerTouchArea(nextButton);
					scene.registerTouchArea(exitButton);
							
							scene.attachChild(popup);
							scene.attachChild(nextButton);
							scene.attachChild(exitButton);
							// The animated sprite sits 50 px above the popup's top-left corner and
							// loops two frames.
							bandar=new AnimatedSprite(popup.getX(), popup.getY()-50, bandarRegion, core.getVertexBufferObjectManager());
							scene.attachChild(bandar);
							bandar.animate(new long[] { 100,100},0,1,true);
							scene.attachChild(textTitleChances);
							scene.attachChild(textTitleScore);
							scene.attachChild(textTitleScoreH);
							
							scene.attachChild(evildeath);
							// attachBadge is set only when the best-score badge sprite was created
							// above.
							if(attachBadge){
							scene.attachChild(bestScore);
							}
							
								winPopupPending=false;
							}				
							
						}
					});
					
				}
				
				//--------------- blood spot------------------
				
				if (contact.getFixtureB().getBody().getUserData().equals("arrow")&&contact.getFixtureA().getBody().getUserData().equals("ravan"))
				{
					
					// Body hit: the arrow is fixture B and the ravan box is fixture A. collide is
					// cleared at once so that this arrow produces no further contacts.
					collide=false;
					// The connector is looked up by the arrow sprite, before the deferred removal
					// runs.
					final PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(ramArrow);
					
					// Box2D locks the world during a step, and beginContact runs inside that step,
					// so the body can only be destroyed later on the update thread.
					core.getEngine().runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							
								if (physicsConnector != null) {
									physicsWorld.unregisterPhysicsConnector(physicsConnector);
									arrowBody.setActive(false);
									physicsWorld.destroyBody(arrowBody);
							}
							
						}
					});
					
					// The flying arrow is hidden and replaced by a separate stuck-arrow sprite
					// with the same rotation, 15 px further right. sceneHandler removes it after
					// 16 updates.
					ramArrow.setVisible(false);
					arrowin=true;
					ramArrowin=new Sprite(ramArrow.getX()+15,ramArrow.getY(),myRamArrowi, core.getVertexBufferObjectManager());
					ramArrowin.setRotation(ramArrow.getRotation());
					scene.attachChild(ramArrowin);
					
					// The blood spot is placed at the arrow's right end, one arrow height above
					// it.
					blood=new Sprite(ramArrow.getX()+ramArrow.getWidth(), ramArrow.getY()-ramArrow.getHeight(), bloodRegion, core.getVertexBufferObjectManager());
					scene.attachChild(blood);
					
					ravan.animate(new long[] { 200,200},0,1,2);
					ravanLaugh.play();
							
					
					// With shots left, the rig is rebuilt right away. The arrow body itself is
					// destroyed later by the runnable above.
					if(count1>0)
					{
					detach();
					attach(core);
					}
					else
					{
							
						// Last shot used: the same lose sequence as the miss path in sceneHandler,
						// guarded by losePopupPending so the popup is built once.
						scene.unregisterUpdateHandler(sceneHandler);
							tim.unregisterUpdateHandler(handleTime);
							ravan.animate(new long[] {200,200},0,1,2);
							ravanLaugh.play();
							ravan.registerUpdateHandler(new IUpdateHandler() {
								
								@Override
								public void reset() {
									
								}
								
								@Override
								public void onUpdate(float pSecondsElapsed) {
									
									if(!ravan.isAnimationRunning())
									{
									if(losePopupPending)
									{
										popup = new Sprite(MainActivity.Camera_Width/4-30, MainActivity.Camera_height/4, popupRegion, core.getVertexBufferObjectManager());
										 reloadButton = new Sprite(MainActivity.Camera_Width/4-23,MainActivity.Camera_height/2.5f,
												reloadButtonRegion,core.getVertexBufferObjectManager())
												{
													@Override
													public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
													{
														
														if (pSceneTouchEvent.isActionDown())
														{
															System.out.println("OutSide f5");
														}
														
														if (pSceneTouchEvent.isActionUp())
														{
															    unload();
															    final FirstScene fs=new FirstScene();
															    fs.load(core,data);
																SceneManager.setScene(new FirstScene().run());
																
																
														}
														return true;
													}	
													};
											
												exitButton = new Sprite(MainActivity.Camera_Width/1.3f-10,MainActivity.Camera_height/2.5f,
												exitButtonRegion,core.getVertexBufferObjectManager())
												{
													@Override
													public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
													{
														
														if (pSceneTouchEvent.isActionDown())
														{
															System.out.println("OutSide f6");
														}
														
														if (pSceneTouchEvent.isActionUp())
														{
															unload();
															MenuScene fs=new MenuScene();
																fs.load(core,data);
																SceneManager.setScene(new MenuScene().run());
														}
														return true;
													}	
													};
													
												evilalive = new Sprite(popup.getX()+150, popup.getY()+30, evilRegion, core.getVertexBufferObjectManager());
													
											lighting.stop();
											scene.registerTouchArea(reloadButton);
											scene.registerTouchArea(exitButton);
											
											scene.attachChild(popup);
											ravanWin = new AnimatedSprite(MainActivity.Camera_Width/2.5f-15, MainActivity.Camera_height/2.5f,ravanWinRegion, core.getVertexBufferObjectManager());
											scene.attachChild(ravanWin);
											ravanWin.animate(new long[] { 200,200},0,1,true);
											scene.attachChild(exitButton);
											scene.attachChild(reloadButton);
											
											scene.attachChild(evilalive);
											
											
											
											losePopupPending=false;
											
											
									}
							}
						}});
					}
					
				}
				}
			}
		});
}

/**
 * Returns the static scene built by the most recent load() on any instance. It is null if load()
 * has never run.
 */
public Scene run()
{
	return scene;
}

/**
 * attach() rebuilds the archer for the next shot and resets the draw state (handStep, shoulderStep, force) and the
 * one-shot flag. It must follow detach(), because the sprites it replaces are not removed here.
 */
public void attach(MainActivity core)
{
	handStep=0.5f;
	shoulderStep=0.5f;
	force=0;
	canAim=true;
	// Re-reads the master volume so the sound toggle's next action matches what is actually
	// playing.
	boolSound=core.getEngine().getSoundManager().getMasterVolume()!=0;
	
	ramLhand=new Sprite(((myRamLHand.getWidth()/2)-7),283-rigLift, myRamLHand, core.getVertexBufferObjectManager());
	scene.attachChild(ramLhand);
	
	ram=new AnimatedSprite(tiledRamRegion.getWidth()/2, 300-rigLift, tiledRamRegion, core.getVertexBufferObjectManager());
	scene.attachChild(ram);
	
	ramShoulder=new Sprite(myRamRSholder.getWidth()/2+18, 304-rigLift, myRamRSholder, core.getVertexBufferObjectManager());
	ramShoulder.setRotation(-74);
	scene.attachChild(ramShoulder);
	
	ramHead=new Sprite(myRamHead.getWidth()/2+35, 277-rigLift, myRamHead, core.getVertexBufferObjectManager());
	scene.attachChild(ramHead);
	
	
	// A new arrow sprite is created at the starting spot; the previous one was already detached by
	// detach().
	ramArrow=new Sprite(myRamArrow.getWidth()/2-45, 330-rigLift, myRamArrow, core.getVertexBufferObjectManager());
	// A new straight string line is made, while line1 and line2 are reused and moved back to
	// positions based on AngleA before being hidden again.
	line=new Line(ramLhand.getX()+ramLhand.getWidth()/2+16, ramLhand.getY()+2, ramLhand.getX()+ramLhand.getWidth()/2+16,ramLhand.getY()+ramLhand.getHeight()-2, 2, core.getVertexBufferObjectManager());
	line1.setPosition(ramLhand.getX()+ramLhand.getWidth()/2+20+(float)AngleA,ramLhand.getY()+4+(float)AngleA/4,ramArrow.getX()+ramArrow.getWidth()/2,ramArrow.getY());
	line2.setPosition(ramLhand.getX()+ramLhand.getWidth()/2+20-(float)AngleA,ramLhand.getY()+ramLhand.getHeight()-4+(float)AngleA/4,ramArrow.getX()+ramArrow.getWidth()/2,ramArrow.getY());
	
	line.setColor(Color.BLACK);
	line1.setColor(Color.BLACK);
	line2.setColor(Color.BLACK);
	
	scene.attachChild(line);
	scene.attachChild(line1);
	scene.attachChild(line2);
	
	line1.setVisible(false);
	line2.setVisible(false);
	
	// The arrow is attached after the lines and before the right hand, which keeps the same
	// layering as load().
	scene.attachChild(ramArrow);
	
	
	ramRhand=new Sprite(myRamRHand.getWidth()/2-2, 326-rigLift, myRamRHand, core.getVertexBufferObjectManager());
	scene.attachChild(ramRhand);
	
}

/**
 * Removes the rig sprites and all three string lines from the scene. It does not touch physics
 * connectors or bodies, so callers remove those themselves, as the miss path and the body-hit
 * runnable do.
 */
public void detach()
{
	scene.detachChild(ramArrow);
	scene.detachChild(ramHead);
	scene.detachChild(ramLhand);
	scene.detachChild(ramRhand);
	scene.detachChild(ramShoulder);
	scene.detachChild(ram);
	scene.detachChild(line);
	scene.detachChild(line1);
	scene.detachChild(line2);
	
}

/**
 * unload() releases every atlas and sound and then the physics world of this scene. The whole
 * sequence is in one try, so the first exception skips every release after it.
 */
public void unload()
{
	try {		
		mBitmapTextureAtlas.unload(new GLState());
		ss.unloadTexture(mBitmapTextureAtlasBadal);
		ss.unloadTexture(mBitmapTextureAtlasBijli);
		ss.unloadTexture(mBitmapTextureAtlasBlood);
		mBitmapTextureAtlasBlood.unload();
		ss.unloadTexture(mBitmapTextureAtlasExitButton);
		mBitmapTextureAtlasExitButton.unload();
		ss.unloadTexture(mBitmapTextureAtlasNaval);
		mBitmapTextureAtlasNaval.unload();
		ss.unloadTexture(mBitmapTextureAtlasNextButton);
		mBitmapTextureAtlasNextButton.unload();
		ss.unloadTexture(mBitmapTextureAtlasPop);
		mBitmapTextureAtlasPop.unload();
		ss.unloadTexture(mBitmapTextureAtlasRamArrow);
		mBitmapTextureAtlasRamArrow.unload();
		ss.unloadTexture(mBitmapTextureAtlasRamArrowi);
		mBitmapTextureAtlasRamArrowi.unload();
		ss.unloadTexture(mBitmapTextureAtlasRamHead);
		mBitmapTextureAtlasRamHead.unload();
		ss.unloadTexture(mBitmapTextureAtlasRamji);
		mBitmapTextureAtlasRamji.unload();
		ss.unloadTexture(mBitmapTextureAtlasRamLHand);
		mBitmapTextureAtlasRamLHand.unload();
		ss.unloadTexture(mBitmapTextureAtlasRamRHand);
		mBitmapTextureAtlasRamRHand.unload();
		ss.unloadTexture(mBitmapTextureAtlasRamRSholder);
		mBitmapTextureAtlasRamRSholder.unload();
		ss.unloadTexture(mBitmapTextureAtlas);
		mBitmapTextureAtlas.unload();
		buildableTextRam.unload();
		buildableText1.unload();
		mBitmapTextureAtlasRavanWin.unload();
		ss.unloadTexture(mBitmapTextureAtlasreloadButton);
		mBitmapTextureAtlasreloadButton.unload();
		ss.unloadTexture(mBitmapTextureAtlaslevel);
		mBitmapTextureAtlaslevel.unload();
		ss.unloadTexture(mBitmapTextureAtlassound);
		mBitmapTextureAtlassound.unload();
		ss.unloadTexture(mBitmapTextureAtlassound1);
		mBitmapTextureAtlassound1.unload();
		ss.unloadTexture(mBitmapTextureAtlasevil);
		mBitmapTextureAtlasevil.unload();
		ss.unloadTexture(mBitmapTextureAtlasdeath);
		mBitmapTextureAtlasdeath.unload();
		ss.unloadTexture(mFontTexture);
		mFontTexture.unload();
		ss.unloadTexture(mBitmapTextureAtlasBestScore);
		mBitmapTextureAtlasBestScore.unload();
		mBitmapTextureAtlasBandar.unload();
		// Each sound is stopped, released, then nulled, so any later use of these fields after
		// unload() finds null.
		bowThrow.stop();
		bowThrow.release();
		bowThrow=null;
		
		fireBlast.stop();
		fireBlast.release();
		fireBlast=null;
		
		lighting.stop();
		lighting.release();
		lighting=null;
		
		marGaya.stop();
		marGaya.release();
		marGaya=null;
		
		ravanLaugh.stop();
		ravanLaugh.release();
		ravanLaugh=null;
		
		// The physics world is disposed last, after every texture and sound is released; bodies
		// from this world must not be used afterwards.
		physicsWorld.dispose();
	} catch (Exception e) {
		System.out.println("Exceptionnnnnnnnn"+e);
	}
	
}

/**
 * Score is 200 minus 5 points per full 2 seconds, plus 100 per shot left. With scoreTime=9 and
 * count1=1: lossindex=4, freshscore=200-20=180, and the total is 100+180=280.
 */
public int score(){
	
	final int bonus=200;
	final int loss=5;
	final int losspertime=2;
	final int leftchance=count1;
	
	// Integer division drops odd seconds, so 8 and 9 both give 4.
	int lossindex=scoreTime/losspertime;
	
	// This part has no lower bound: scoreTime=100 gives 200-250 = -50.
	int freshscore=bonus-lossindex*loss;
	int totalscore=leftchance*100;
	
	int mytotal=totalscore+freshscore;
	return mytotal;
	
}
}
