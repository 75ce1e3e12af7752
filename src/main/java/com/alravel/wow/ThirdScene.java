/*
 * Runs one archery level on a Box2D world. load() builds textures, sounds, the physics world and
 * the scene, and wires the touch listener that draws the bow and launches an arrow. It also
 * registers a per-frame handler and a contact listener that decide hits, misses and the result
 * popups. The phases share state through instance fields (count1, scoreTime, canAim, collide, the
 * popup flags) and static fields (scene, physicsWorld, the atlases and regions). load() must run
 * before run(), which only returns the static scene; between shots detach() then attach() rebuild
 * the archer, and unload() frees resources before another scene loads.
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
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;

public class ThirdScene
{
	
	Sprite exitButton;
	Sprite reloadButton;
	/**
	 * Combines the chances left with a time penalty. Example: count1 = 4 and scoreTime = 13 give
	 * lossindex = 13 / 2 = 6 by integer division, freshscore = 200 - 6 × 5 = 170, totalscore =
	 * 400, and a result of 570. freshscore goes below zero once scoreTime reaches 82, where
	 * lossindex is 41 and freshscore is -5. It is called only after the naval hit has copied
	 * TimerS.time into scoreTime.
	 */
	public int score()
	{
		
		int bonus=200;
		int loss=5;
		int losspertime=2;
		
		
		// count1 has already been lowered for the winning shot by the time this runs, so that shot
		// is not counted as a chance left.
		int leftchance=count1;
		
		int lossindex=scoreTime/losspertime;
		int freshscore=bonus-(lossindex*loss);
		
		int totalscore=leftchance*100;
		
		int mytotal=totalscore+freshscore;
		return mytotal;
	}
	/**
	 * These atlases and most regions are static, so every ThirdScene instance shares them and each
	 * load() overwrites the ones the previous load() created.
	 */
	private static BitmapTextureAtlas mBitmapTextureAtlas;
	private static BitmapTextureAtlas mBitmapTextureAtlasevil;
	private static BitmapTextureAtlas mBitmapTextureAtlasdeath;
	private static BitmapTextureAtlas mBitmapTextureAtlaslevel;
	private static BitmapTextureAtlas mBitmapTextureAtlasExitButton;
	private static BitmapTextureAtlas mBitmapTextureAtlasBestScore;
	private static BitmapTextureAtlas mBitmapTextureAtlasreloadButton;
	private static BuildableBitmapTextureAtlas mBitmapTextureAtlasBandar;
	private static BitmapTextureAtlas mBitmapTextureAtlassound,mBitmapTextureAtlassound1;
	private static BuildableBitmapTextureAtlas mBitmapTextureAtlasRavanWin;
	private static BitmapTextureAtlas mBitmapTextureAtlasBadal;
	private static BitmapTextureAtlas mBitmapTextureAtlasBijli;
	private static BitmapTextureAtlas mBitmapTextureAtlasRamHead,mBitmapTextureAtlasRamRHand,mBitmapTextureAtlasRamLHand,mBitmapTextureAtlasRamRSholder;
	private static BitmapTextureAtlas mBitmapTextureAtlasRamArrow,mBitmapTextureAtlasRamArrowi,mBitmapTextureAtlasNextButton,mBitmapTextureAtlasRamji;
	private static BitmapTextureAtlas mBitmapTextureAtlasPop,mBitmapTextureAtlasBlood,mBitmapTextureAtlasFire,mBitmapTextureAtlasNaval,mBitmapTextureAtlasExplosion;
    private TextureRegion ramjiRegion;
	private static TextureRegion myBackground;
	private static TextureRegion myBackgroundlevel;
	private static TextureRegion myRamArrow,myRamArrowi,myRamHead,myRamLHand,myRamRHand,myRamRSholder,navalRegion,popupRegion;
	private TextureRegion bloodRegion;
	private static TiledTextureRegion ravanWinRegion;
	private static TiledTextureRegion bandarRegion;
	
	private TextureRegion soundRegion;
	private TextureRegion soundRegion1;
	private TextureRegion badalRegion;
	private static TextureRegion nextButtonRegion;
	private static TextureRegion exitButtonRegion;
	private TextureRegion evilRegion;
	private TextureRegion deathRegion;
	private TextureRegion bijliRegion;
	private static TextureRegion reloadButtonRegion;
	
	private TextureRegion fireRegion;
	private TextureRegion explosionRegion;
	
	private BuildableBitmapTextureAtlas buildableText1;
	private BuildableBitmapTextureAtlas buildableTextRam;
	private Font mFont;
	private BitmapTextureAtlas mFontTexture;

	private static Text textScore,textTitleChances,textTitleScore,textTitleScoreH;
	Sprite fire,explosion,ramArrowin,blood,bestScore;
	private TextureRegion bestScoreRegion;
	AnimatedSprite ram,bandar,ravanWin;
	Sprite ramArrow;
	Sprite ramLhand,ramShoulder,popup,popupWin,ramHead,ramRhand,chance;
	Body ravanBody,navalBody;
	Body arrowBody,fireBody;
	Line line,line1,line2;
	Sprite nextButton,evildeath,evilalive;
	/**
	 * Static, so run() on any instance returns the scene and world built by the most recent
	 * load(). The reload buttons rely on this when they call run() on a fresh, unloaded instance.
	 */
	private static PhysicsWorld physicsWorld;
	private static Scene scene;
	 Sound ravanLaugh,fireBlast,lighting,marGaya,bowThrow;
	PhysicsConnector physicsConnector,physicsConnector2,physicsConnector3;
	IUpdateHandler handleTime,sceneHandler;
	
	private static Text text;
	SceneManager ss;
    /**
     * canAim arms aiming, collide gates contact handling for one shot, winPopupPending and
     * losePopupPending build the result popups once, and boolSound tracks the sound toggle.
     */
    boolean canAim=true,boolSound=true,attachBadge,winPopupPending=true,collide,losePopupPending=true;
	/**
	 * Stays 0 until the arrow hits the naval body, when it takes the current TimerS.time.
	 */
	int scoreTime=0;
	private TiledTextureRegion tiledRavanRegion1;
	private TiledTextureRegion tiledRamRegion;

	Sprite soundon,soundoff;
	/**
	 * Subtracted from every archer part's y position here and in attach(), so those parts move up
	 * together.
	 */
	int rigLift=60;
	/**
	 * count1 holds the chances left, starting at 7. wait counts frames until the next ravan move
	 * and fireball, and wait3, wait4 and wait5 count frames for the explosion, embedded-arrow and
	 * ramred timers.
	 */
	int wait,wait1,wait2,wait3,wait4,wait5,timeWait=0,time=0,count1=7;
	
	/**
	 * dx2 and dy2 are the offsets from the arrow sprite to the latest touch. The touch listener
	 * overwrites them on every event and uses them as the launch force when force reaches 7.
	 */
	static float dx2_copy,dy2_copy;
	static float dx2;
	static float dy2;
	/**
	 * Rises by 0.5 per touch event while aiming, so 14 events take it to 7, which switches the
	 * launch from a fixed diagonal push to an aimed one.
	 */
	float force=0;
	float handStep=0.5f;
	float shoulderStep=0.5f;
	float temp_X,temp_Y;
	static double AngleS;
	static double AngleA;
	/**
	 * blast and arrowin start 16-frame timers that remove the effect sprites. boolfire arms the
	 * off-screen check for the current fireball, and boolfire1 lets that fireball cost a chance
	 * only once.
	 */
	boolean blast=false,arrowin=false,ramred=false,boolfire=false,boolfire1=false;
	
	DbCon data;
	Random random;
	/**
	 * Sets up the whole level. Textures are created first because the sprites built later read
	 * their regions' widths and heights. Nothing here runs again, so a fresh level needs a new
	 * instance and a new load().
	 */
	public void load(final MainActivity core,final DbCon data)
	{
		
		// ss is used in this method only to take the simple atlases and the font through
		// loadTexture and loadFont; the buildable atlases call load() themselves after build().
		ss=new SceneManager();
		 random=new Random();
		 // Restarting TimerS.time makes both the displayed time and scoreTime count from this
		 // load.
		 TimerS.time=0;
		
		 // Gravity is positive y, so bodies fall towards larger y. The off-screen checks therefore
		 // test getY() > Camera_height for anything that falls out of view. The false argument
		 // turns off body sleeping.
		 physicsWorld=new PhysicsWorld(new Vector2(0.0f,SensorManager.GRAVITY_EARTH),false);
		 // The font is bold 22-point black with antialiasing, and its glyphs go into a 256 × 256
		 // atlas that is premultiplied for alpha.
		 mFontTexture = new BitmapTextureAtlas(core.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mFont = new Font(core.getFontManager(), mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 22, true, android.graphics.Color.BLACK);
			ss.loadTexture(mFontTexture);
			ss.loadFont(mFont);
			
			// Each simple atlas is sized to hold one image placed at its origin, so a larger
			// replacement image also needs a larger atlas.
			mBitmapTextureAtlas = new BitmapTextureAtlas(core.getTextureManager(), 1024, 512, TextureOptions.DEFAULT);
			myBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, core, "bg11.png",0,0);
			ss.loadTexture(mBitmapTextureAtlas);
			
			//evil alive
			
			mBitmapTextureAtlasevil = new BitmapTextureAtlas(core.getTextureManager(), 222, 20, TextureOptions.DEFAULT);
			evilRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasevil, core, "eveilisstillalive.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasevil);
			
			//evil death
			
			
			mBitmapTextureAtlasdeath = new BitmapTextureAtlas(core.getTextureManager(), 166, 20, TextureOptions.DEFAULT);
			deathRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasdeath, core, "evilisdead.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasdeath);
			
			//level
			
			mBitmapTextureAtlaslevel = new BitmapTextureAtlas(core.getTextureManager(), 32, 34, TextureOptions.DEFAULT);
			myBackgroundlevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlaslevel, core, "3.png",0,0);
			ss.loadTexture(mBitmapTextureAtlaslevel);
			
			
			mBitmapTextureAtlasBlood = new BitmapTextureAtlas(core.getTextureManager(), 32, 32, TextureOptions.DEFAULT);
			bloodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBlood, core, "bloodspot.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasBlood);
			
			
			
			mBitmapTextureAtlasRamHead = new BitmapTextureAtlas(core.getTextureManager(), 36, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			myRamHead = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamHead, core, "head.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasRamHead);
			
			
			
			
			mBitmapTextureAtlasRamRSholder = new BitmapTextureAtlas(core.getTextureManager(), 48, 42, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			myRamRSholder = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamRSholder, core, "shoulder.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasRamRSholder);
			
			
			
			mBitmapTextureAtlasRamRHand = new BitmapTextureAtlas(core.getTextureManager(), 84, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			myRamRHand = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamRHand, core, "righthand.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasRamRHand);
			//win
			
			
			mBitmapTextureAtlasRavanWin = new BuildableBitmapTextureAtlas(core.getTextureManager(), 490, 90, TextureOptions.NEAREST);
			// The 2 × 1 tiled image gives two frames (0 and 1), which the losing popup loops at
			// 200 ms each.
			ravanWinRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasRavanWin, core, "ravanwin_tiled.png", 2,1);
			
			// A buildable atlas must be packed by build() before load(). The builder arguments are
			// border spacing 0, source spacing 0 and source padding 1. A packing failure is
			// printed and loading carries on.
			try {
				mBitmapTextureAtlasRavanWin.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
				mBitmapTextureAtlasRavanWin.load();
			} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				System.out.println(e);
			}
			
			
			
			//bandar
			
			
			mBitmapTextureAtlasBandar = new BuildableBitmapTextureAtlas(core.getTextureManager(), 200, 100, TextureOptions.NEAREST);
			bandarRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasBandar, core, "bandar_tiled.png", 2,1);
			
			try {
				mBitmapTextureAtlasBandar.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
				mBitmapTextureAtlasBandar.load();
			} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				System.out.println(e);
			}
			
			
			
			
			mBitmapTextureAtlasRamLHand = new BitmapTextureAtlas(core.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			myRamLHand = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamLHand, core, "lefthand2.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasRamLHand);
			
			
			mBitmapTextureAtlasBestScore = new BitmapTextureAtlas(core.getTextureManager(), 128, 64, TextureOptions.DEFAULT);
			bestScoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBestScore, core, "bestscore.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasBestScore);
			
			
			
			mBitmapTextureAtlasRamArrow = new BitmapTextureAtlas(core.getTextureManager(), 256, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			myRamArrow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamArrow, core, "arrow.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasRamArrow);
			
			
			
			mBitmapTextureAtlasRamArrowi = new BitmapTextureAtlas(core.getTextureManager(), 256, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			myRamArrowi = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamArrowi, core, "arrowin.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasRamArrowi);
		
			
			mBitmapTextureAtlasNextButton = new BitmapTextureAtlas(core.getTextureManager(), 96, 96, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			nextButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasNextButton, core, "nextlevel.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasNextButton);
			
			
			mBitmapTextureAtlasreloadButton = new BitmapTextureAtlas(core.getTextureManager(), 70, 70, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			reloadButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasreloadButton, core, "playagain.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasreloadButton);
			
			
			
			mBitmapTextureAtlasExitButton = new BitmapTextureAtlas(core.getTextureManager(), 96, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			exitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasExitButton, core, "exit.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasExitButton);
			// An IOException here is ignored, so every sound from the one that failed onwards
			// stays null.
			try
			{
				
				ravanLaugh=SoundFactory.createSoundFromAsset(core.getSoundManager(),core, "ravanlaugh.wav");
				fireBlast=SoundFactory.createSoundFromAsset(core.getSoundManager(),core, "fireblast.wav");
				lighting=SoundFactory.createSoundFromAsset(core.getSoundManager(),core, "lightining.wav");
				marGaya=SoundFactory.createSoundFromAsset(core.getSoundManager(),core, "margaya.wav");
				bowThrow=SoundFactory.createSoundFromAsset(core.getSoundManager(),core, "bowthrow.wav");
				
			}catch(IOException e)
			{
				
			}			//For dynamic Ravan
			
			// 2 × 4 tiles give ravan eight frames: 0 and 1 loop on a miss or a loss, and 2 to 7
			// play once when the naval body is hit.
			buildableText1 = new BuildableBitmapTextureAtlas(core.getTextureManager(), 512, 780, TextureOptions.NEAREST);
			tiledRavanRegion1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buildableText1, core, "ravan_tiled.png", 2,4);
			
			
			try {
				buildableText1.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
				buildableText1.load();
			} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				System.out.println(e);
			}
			
			
			// Three frames (0 to 2), which play once when a fireball touches the archer.
			buildableTextRam = new BuildableBitmapTextureAtlas(core.getTextureManager(), 256, 156, TextureOptions.NEAREST);
			tiledRamRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buildableTextRam, core, "ramji_tiled.png", 3,1);
			
			
			try {
				buildableTextRam.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
				buildableTextRam.load();
			} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				System.out.println(e);
			}
			
			
			mBitmapTextureAtlasNaval = new BitmapTextureAtlas(core.getTextureManager(), 8, 8, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			navalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasNaval, core, "navel.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasNaval);	
			
			
			//sound
			
			mBitmapTextureAtlassound = new BitmapTextureAtlas(core.getTextureManager(), 32, 32, TextureOptions.DEFAULT);
			soundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlassound, core, "soundon.png",0,0);
			ss.loadTexture(mBitmapTextureAtlassound);
			
			mBitmapTextureAtlassound1 = new BitmapTextureAtlas(core.getTextureManager(), 32, 32, TextureOptions.DEFAULT);
			soundRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlassound1, core, "soundoff.png",0,0);
			ss.loadTexture(mBitmapTextureAtlassound1);
			
			//badal
			
			mBitmapTextureAtlasBadal = new BitmapTextureAtlas(core.getTextureManager(), 512, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			badalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBadal, core, "cloud.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasBadal);
			
			//bijli
			
			
			mBitmapTextureAtlasBijli = new BitmapTextureAtlas(core.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bijliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBijli, core, "thunderstorm.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasBijli);
			
			//Ramji
			
			mBitmapTextureAtlasRamji = new BitmapTextureAtlas(core.getTextureManager(), 56, 48, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			ramjiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamji, core, "chances.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasRamji);
			
			
			//fireball
			
			
			mBitmapTextureAtlasFire = new BitmapTextureAtlas(core.getTextureManager(), 80, 58, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			fireRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasFire, core, "fire.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasFire);
			
			//explosion
			
			mBitmapTextureAtlasExplosion = new BitmapTextureAtlas(core.getTextureManager(), 72, 74, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			explosionRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasExplosion, core, "explosion.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasExplosion);
			//popup
			
			mBitmapTextureAtlasPop = new BitmapTextureAtlas(core.getTextureManager(), 520, 220, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The popup image backs every result popup, and its x and y are the base for the
			// evilalive, evildeath and score text positions.
			popupRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasPop, core, "popup1.png",0,0);
			ss.loadTexture(mBitmapTextureAtlasPop);
			
			
// The ravan atlas built earlier is unloaded and rebuilt from the same image, and tiledRavanRegion1
// now refers to the second build, which the ravan sprite below uses.
buildableText1.unload();
buildableText1 = new BuildableBitmapTextureAtlas(core.getTextureManager(), 512, 780, TextureOptions.NEAREST);
			
			
			tiledRavanRegion1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buildableText1, core, "ravan_tiled.png", 2,4);
			
			
			try {
				buildableText1.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
				buildableText1.load();
			} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				System.out.println(e);
			}
			
	// Stored in the static field, and anything attached from here on becomes part of what run()
	// returns.
	scene=new Scene();
			
			
			final Sprite background = new Sprite(0,0,myBackground, core.getVertexBufferObjectManager());
			scene.setBackground(new SpriteBackground(background));
			// Places the chances icon 40 pixels in from the right edge. text1 is drawn just past
			// its right side.
			chance = new Sprite(core.Camera_Width-ramjiRegion.getWidth()-40,10,ramjiRegion, core.getVertexBufferObjectManager());
			
			scene.attachChild(chance);
			
			// This local text hides the static field of the same name, and only the local "Time:"
			// label is attached.
			final Text text = new Text(core.Camera_Width/1.5f,10,mFont,"Time:", core.getVertexBufferObjectManager());
			scene.attachChild(text);
			// text1 shows count1 and is rewritten wherever count1 changes, namely on release, on a
			// fireball hit to the archer and on the arrow-fireball refund.
			final Text text1 = new Text(chance.getX()+ramjiRegion.getWidth(),20,mFont,String.valueOf(count1), core.getVertexBufferObjectManager());
			scene.attachChild(text1);
			
			
			final Sprite textLevel = new Sprite(core.Camera_Width/2.5f,10, myBackgroundlevel,core.getVertexBufferObjectManager());
			scene.attachChild(textLevel);
			
			
			// Starts as ten spaces because an AndEngine Text sizes its buffer from the initial
			// string, so later setText calls can show up to ten characters. It sits right after
			// the "Time:" label.
			final Text tim = new Text(core.Camera_Width/1.5f+text.getWidth(),10,mFont,"          ", core.getVertexBufferObjectManager());
			scene.attachChild(tim);
			 // Copies TimerS.time into tim every frame. It is unregistered when the level ends,
			 // which freezes the shown time.
			 handleTime = new IUpdateHandler() {
				
				@Override
				public void reset() {}
				
				@Override
				public void onUpdate(float pSecondsElapsed) {
				
					
					tim.setText(String.valueOf(TimerS.time));
				
					
				}
			};
			tim.registerUpdateHandler(handleTime);
			
			
			 // rigLift = 60 raises every part of the archer by 60 pixels. attach() repeats these
			 // offsets, so change both together.
			 ramLhand = new Sprite(myRamLHand.getWidth()/2-7,283-rigLift,myRamLHand, core.getVertexBufferObjectManager());
			scene.attachChild(ramLhand);
		
    // Each touch event runs the branch chosen by boolSound, and only the up event flips the flag.
    // A tap while boolSound is true therefore mutes on down, mutes again on up and then sets
    // boolSound false; the next tap unmutes the same way.
    soundon = new Sprite(0+soundRegion.getWidth(),0+soundRegion.getHeight()+10,soundRegion, core.getVertexBufferObjectManager()){
				
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					
					
					System.out.println("Sound on");
					if(boolSound)
					{
						System.out.println("Sounddddddd Onnnnnnnnnnnnnn");
						
						// soundoff is rebuilt at the same spot each time, from soundoff.png, after
						// any earlier one is detached, so only one off sprite is on screen.
						scene.detachChild(soundoff);
						soundoff = new Sprite(0+soundRegion.getWidth(),0+soundRegion.getHeight()+10,soundRegion1, core.getVertexBufferObjectManager());
						
					scene.detachChild(soundon);
						
						scene.attachChild(soundoff);
						// A master volume of 0 silences every Sound from the engine's sound
						// manager without stopping them; 1 restores full volume.
						core.getEngine().getSoundManager().setMasterVolume(0);
						
						
					}
					else
					{
						System.out.println("soundddddddddddd Offffffffffff");
						scene.detachChild(soundoff);
					scene.detachChild(soundon);
						scene.attachChild(soundon);
						core.getEngine().getSoundManager().setMasterVolume(1);
						
					}if(pSceneTouchEvent.isActionUp())
					{
						System.out.println("Value of booleaaannnn====="+boolSound);
						boolSound=!boolSound;
						
						
					}
					return true;
					
				}
			};
			
			scene.registerTouchArea(soundon);
			scene.attachChild(soundon);
	
			
			// The archer body sprite. It is only animated when a fireball reaches it, and
			// collidesWith() on it drives that check.
			ram = new AnimatedSprite(0+tiledRamRegion.getWidth()/2,300-rigLift, tiledRamRegion, core.getVertexBufferObjectManager());
			
			scene.attachChild(ram);
			 // The shoulder starts rotated -74 degrees, and each aiming event adds shoulderStep to
			 // that base.
			 ramShoulder = new Sprite(0+myRamRSholder.getWidth()/2+18,304-rigLift,myRamRSholder, core.getVertexBufferObjectManager());
			
		
			ramShoulder.setRotation(-74);
			scene.attachChild(ramShoulder);
			
			 ramHead = new Sprite(0+myRamHead.getWidth()/2+35,277-rigLift,myRamHead, core.getVertexBufferObjectManager());
			
		
			scene.attachChild(ramHead);
			
			 // The arrow starts 45 pixels left of half its own width. On release a box body is
			 // built from its current position and rotation.
			 ramArrow = new Sprite(0+myRamArrow.getWidth()/2-45,330-rigLift,myRamArrow, core.getVertexBufferObjectManager());
		
			scene.registerTouchArea(ramArrow);
		
			 // line is the slack string, drawn vertically 16 pixels right of the left hand's
			 // centre. line1 and line2 run from the hand's top and bottom to the arrow's centre x
			 // and top y, and stay hidden until aiming starts.
			 line=new Line(ramLhand.getX()+ramLhand.getWidth()/2+16,ramLhand.getY()+2,ramLhand.getX()+ramLhand.getWidth()/2+16,ramLhand.getY()+ramLhand.getHeight()-2,2.0f, core.getVertexBufferObjectManager());
			 
			 line1=new Line(ramLhand.getX()+ramLhand.getWidth()/2+16,ramLhand.getY()+2,ramArrow.getX()+ramArrow.getWidth()/2,ramArrow.getY(),2.0f, core.getVertexBufferObjectManager());
			 line2=new Line(ramLhand.getX()+ramLhand.getWidth()/2+16,ramLhand.getY()+ramLhand.getHeight()-2,ramArrow.getX()+ramArrow.getWidth()/2,ramArrow.getY(),2.0f, core.getVertexBufferObjectManager());
		line.setColor(Color.BLACK);
		line1.setColor(Color.BLACK);
		line2.setColor(Color.BLACK);
			scene.attachChild(line);
			scene.attachChild(line1);
			scene.attachChild(line2);
			line1.setVisible(false);
			line2.setVisible(false);
			// The arrow is attached after the strings so it draws over them, and ramRhand is
			// attached last so the hand draws over the arrow.
			scene.attachChild(ramArrow);
			 ramRhand = new Sprite(0+myRamRHand.getWidth()/2-2,326-rigLift,myRamRHand, core.getVertexBufferObjectManager());
			
		
			scene.attachChild(ramRhand);
			
			// Both bijli sprites start at x = Camera_Width, just past the right edge, and stay
			// hidden until the scene handler's random check moves them in.
			final Sprite bijli =new Sprite(core.Camera_Width,0,bijliRegion, core.getVertexBufferObjectManager());
			scene.attachChild(bijli);
			
			final Sprite bijli1 =new Sprite(core.Camera_Width,0,bijliRegion, core.getVertexBufferObjectManager());
			scene.attachChild(bijli1);
			
			
			
			
			// Random start spot for ravan, computed with integer division. With Camera_height =
			// 480, min = 4 and max = 288, so nextInt(285) + 4 gives y from 4 to 288. With
			// Camera_Width = 800, x runs from 240 to 680.
			int min=core.Camera_height/100;
			
			int max=core.Camera_height*60/100;
			 float height=random.nextInt(max-min+1)+min;
			 int minw=core.Camera_Width*30/100;
				
				int maxw=core.Camera_Width*85/100;
				float width=random.nextInt(maxw-minw+1)+minw;
				 
			 
			// The first position is random; the scene handler moves the sprite to a new random
			// spot every 101 frames.
			final AnimatedSprite ravan = new AnimatedSprite(width,height, tiledRavanRegion1, core.getVertexBufferObjectManager());
		
			scene.attachChild(ravan);
			
			
			
			
			// recc is a 128 × 15 backing bar at 200/255 alpha. recc1, the green fill on top,
			// starts 2 pixels wide and is widened by the touch listener to handStep × 32, from 16
			// to 144 pixels.
			final Rectangle recc=new  Rectangle(10,10, 128,15, core.getVertexBufferObjectManager());
			recc.setAlpha(200/255f);
			
			
	scene.attachChild(recc);
	final Rectangle recc1=new  Rectangle(10,10,2,15, core.getVertexBufferObjectManager());
			recc1.setColor(Color.GREEN);
			
				scene.attachChild(recc1);
			
			
			// The badal sprite starts at the right edge and moves 1 pixel left per frame in the
			// scene handler.
			final Sprite badal= new Sprite(core.Camera_Width,10,badalRegion, core.getVertexBufferObjectManager());
			scene.attachChild(badal);
			
			// A second toggle sprite with the same handler is built at the same spot. The soundon
			// field now points at this one, which is the sprite both handlers detach and
			// re-attach.
			soundon=new Sprite(0+soundRegion.getWidth(),0+soundRegion.getHeight()+10,soundRegion, core.getVertexBufferObjectManager()){
				
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					
					
					System.out.println("Sound on");
					if(boolSound)
					{
						System.out.println("Sounddddddd Onnnnnnnnnnnnnn");
						
						scene.detachChild(soundoff);
						soundoff = new Sprite(0+soundRegion.getWidth(),0+soundRegion.getHeight()+10,soundRegion1, core.getVertexBufferObjectManager());
						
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
						
					}if(pSceneTouchEvent.isActionUp())
					{
						System.out.println("Value of booleaaannnn====="+boolSound);
						boolSound=!boolSound;
						
						
					}
					return true;
					
				}
			};
			
			scene.registerTouchArea(soundon);
			scene.attachChild(soundon);
			
			
			
			
	// The main per-frame loop. It updates the timer text, checks fireball hits on the archer,
	// scrolls badal, randomly moves the bijli sprites and runs the effect timers. It also spawns a
	// fireball every 101 frames, keeps the static bodies on ravan, removes off-screen fireballs
	// and detects a missed arrow. Every end-of-level path unregisters it, which stops all of
	// these.
	sceneHandler = new IUpdateHandler() {
				
				@Override
				public void reset() {}
				
				@Override
				public void onUpdate(float pSecondsElapsed) {
				
					
					tim.setText(String.valueOf(TimerS.time));
				
					
					// collidesWith stays true for as long as the sprites overlap. boolfire1 makes
					// one fireball cost at most one chance, and only the next spawn sets it again.
					if(ram.collidesWith(fire))
					{
						if(boolfire1)
						{
						System.out.println("Collide==========");
				// Frames 0 to 2 of the archer play at 50 ms each, and the last argument repeats
				// the sequence three times.
				ram.animate(new long[]{50,50,50}, 0, 2, 3);
				
				// With count1 above 1 a chance is taken and play continues. At count1 = 1 or below
				// the level is lost at once, without lowering count1.
				if(count1>1)
				{
						count1--;
					text1.setText(String.valueOf(count1));
						boolfire1=false;
				}
				
				
				else
				{
					// canAim = false blocks further drawing. Removing both handlers stops this
					// loop and freezes the shown time.
					canAim=false;
					scene.unregisterUpdateHandler(sceneHandler);
					tim.unregisterUpdateHandler(handleTime);
					
					// The popup handler below waits for this animation, frames 0 and 1 at 200 ms
					// repeated twice, to finish before it builds anything.
					ravan.animate(new long[]{200,200}, 0, 1, 2);
					ravanLaugh.play();
					ravan.registerUpdateHandler(new IUpdateHandler() {
						
						@Override
						public void reset() {}
						
						@Override
						public void onUpdate(float pSecondsElapsed) {
						
							// losePopupPending keeps the losing popup from being built again after
							// the animation ends.
							if(!ravan.isAnimationRunning()&&losePopupPending==true)
							{
								// Popup parts are placed from the camera size: the popup at a
								// quarter of the width less 30, reload near the left and exit at
								// width / 1.3 less 10, with both buttons at height / 2.5.
								popup=new Sprite(core.Camera_Width/4-30,core.Camera_height/4,popupRegion, core.getVertexBufferObjectManager());
								ravanWin=new AnimatedSprite(core.Camera_Width/2.5f-15,core.Camera_height/2.5f, ravanWinRegion, core.getVertexBufferObjectManager());
								
								reloadButton=new Sprite(core.Camera_Width/4-23,core.Camera_height/2.5f, reloadButtonRegion, core.getVertexBufferObjectManager())
								{

									@Override
									public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
											float pTouchAreaLocalX, float pTouchAreaLocalY) {
									
										
										if(pSceneTouchEvent.isActionDown())
										{
											
											System.out.println("OutSide t1");
										}
										if(pSceneTouchEvent.isActionUp())
										{
											
											// Order matters: unload() frees the static atlases and
											// world first, then load() on a fresh instance
											// rebuilds them into the static scene. run() on a
											// second new instance returns that rebuilt static
											// scene.
											unload();
											
											  ThirdScene fs=new ThirdScene();
												fs.load(core,data);
												
								SceneManager.setScene(new ThirdScene().run());
								
									
										}
										
										return true;
									}
								};
								
								
								// Exit follows the same unload-then-load order but builds a
								// MenuScene and shows it.
								exitButton=new Sprite(core.Camera_Width/1.3f-10,core.Camera_height/2.5f, exitButtonRegion, core.getVertexBufferObjectManager())
								{

									@Override
									public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
											float pTouchAreaLocalX, float pTouchAreaLocalY) {
									
										
										if(pSceneTouchEvent.isActionDown())
										{
											
											System.out.println("OutSide t2");
										}
										if(pSceneTouchEvent.isActionUp())
										{
											
											unload();
											
											  MenuScene fs=new MenuScene();
												fs.load(core,data);
										SceneManager.setScene(new MenuScene().run());
									
										
										}
										
										return true;
									}
								};
								
								
								 // evilalive is placed 150 pixels right and 30 down from the
								 // popup's top-left.
								 evilalive=new Sprite(popup.getX()+150,popup.getY()+30, evilRegion, core.getVertexBufferObjectManager());
								// The ambient sound is stopped before the popup so it does not
								// keep playing over the result.
								lighting.stop();
								scene.registerTouchArea(reloadButton);
								scene.registerTouchArea(exitButton);
								scene.attachChild(popup);
								scene.attachChild(ravanWin);
								ravanWin.animate(new long[]{200,200}, 0,1,true);
							
								scene.attachChild(exitButton);
								scene.attachChild(reloadButton);
								scene.attachChild(evilalive);
								// Cleared once the popup is built so later frames do not build and
								// attach it again.
								losePopupPending=false;
							}
						}
					});
					
						
					
				}
				}
					}if(badal.getX()<0-badal.getWidth())
				{
					// When badal's right edge has passed x = 0, it jumps back to the right edge;
					// the line after this still moves it 1 pixel left on that same frame.
					badal.setPosition(core.Camera_Width, 10);
				}
					badal.setPosition(badal.getX()-1, 10);
				// thunder1 is a whole number from 0 to 28, and only 11 passes the check below, so
				// the bijli sprites move about once every 29 frames.
				Random random1=new Random();
				 float thunder1=random1.nextInt(29);
				 int minw=0;
					
					int maxw=core.Camera_Width;
					// Both bijli x positions are drawn from 0 to Camera_Width inclusive,
					// independently of each other.
					float width=random1.nextInt(maxw-minw+1);
					float width1=random1.nextInt(maxw-minw+1);
					
					
					
					
					// Counts 16 frames after an arrow hits a fireball, then removes the explosion
					// along with any embedded arrow and blood sprites.
					if(blast)
					{
						wait3++;
						if(wait3>15)
						{
							
							scene.detachChild(explosion);
							scene.detachChild(ramArrowin);
							scene.detachChild(blood);
							blast=false;
							
							wait3=0;
						}
						
						
					}
					
					// Counts 16 frames after the arrow lands in ravan, then removes the embedded
					// arrow and blood sprites.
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
					
					// ramred only runs its 16-frame counter and resets; nothing else in the shown
					// code reads it.
					if(ramred)
					{
						wait5++;
						if(wait5>15)
						{
							ramred=false;
							wait5=0;
						}
						
						
					}
				if(	thunder1>10&&thunder1<12)
				{
					// One bijli sprite is mirrored so the two drawn from the same region do not
					// look alike.
					bijli1.setFlippedHorizontal(true);
					
					
					bijli1.setPosition(width, -3);
					bijli.setPosition(width1,10);
					
					lighting.play();
				}
					// wait goes past 100 on the 101st frame, so ravan moves and a fireball spawns
					// about every 101 frames, starting 101 frames after load.
					wait++;
					
					if(wait>100)
					{
						// Same random ranges as the starting spot, from 1% to 60% of the height
						// and from 30% to 85% of the width.
						int min=core.Camera_height/100;
						
						int max=core.Camera_height*60/100;
						 float height=random.nextInt(max-min+1)+min;
						
						 
						 int minw1=core.Camera_Width*30/100;
							
							int maxw1=core.Camera_Width*85/100;
							float width11=random.nextInt(maxw1-minw1+1)+minw1;
							System.out.println(minw1+"----------ffff------"+width11);
							ravan.setPosition(width11, height);
							
							// The fireball starts 30 pixels left of ravan's top-left, on the side
							// facing the archer.
							fire=new Sprite(ravan.getX()-30, ravan.getY(), fireRegion, core.getVertexBufferObjectManager());
							scene.attachChild(fire);
							// Density 1, elasticity 6.5 and friction 5.5, the same values used for
							// ravan and the arrow.
							final FixtureDef objectFixtureDef15 = PhysicsFactory.createFixtureDef(1, 6.5f, 5.5f);
							
							fireBody = PhysicsFactory.createCircleBody(physicsWorld, fire, BodyDef.BodyType.DynamicBody, objectFixtureDef15);
							
						
							
							// The contact listener tells bodies apart only by these user-data
							// strings: "fire", "ravan", "naval" and "arrow".
							fireBody.setUserData("fire");
							 // The two true flags let the body's position and rotation drive the
							 // fire sprite on each physics step.
							 physicsConnector3 = new PhysicsConnector(fire, fireBody, true, true);
							
							physicsWorld.registerPhysicsConnector(physicsConnector3);
							
								float dx1=ravan.getX()-ram.getX();
								float dy1=ravan.getY()-ram.getY();
								
								// A one-off push to the left, in proportion to the horizontal gap;
								// gravity then bends the path down. Example: ravan at x = 500 and
								// the archer at x = 40 give dx1 = 460 and a force of (-2760, 0).
								fireBody.applyForce(new Vector2(-dx1*6,0),fireBody.getWorldCenter(), true);
								
								System.out.println("INNnnnnnnnnnnnnnnnnnnnnnnnnnnnnn");
			
						// Both flags are set together: boolfire lets the off-screen check below
						// remove this fireball, and boolfire1 lets it cost the archer a chance.
						boolfire=true;
						
						boolfire1=true;
															
						wait=0;
					}
			
					
					
					// Static bodies do not follow sprites, so both are moved to Ravan every frame.
					// setTransform takes metres, so pixel positions are divided by PIXEL_TO_METER_RATIO_DEFAULT, AndEngine's
					// default pixel-to-metre ratio.
					ravanBody.setTransform((ravan.getX()+ravan.getWidth()/2)/PIXEL_TO_METER_RATIO_DEFAULT, (ravan.getY()+ravan.getHeight()/2)/PIXEL_TO_METER_RATIO_DEFAULT, 0f);
					// The naval body sits at 1/2.5 of ravan's width and 1/2.3 of its height. A hit
					// there wins the level, while the ravan body only stops the arrow.
					navalBody.setTransform((ravan.getX()+ravan.getWidth()/2.5f)/PIXEL_TO_METER_RATIO_DEFAULT, (ravan.getY()+ravan.getHeight()/2.3f)/PIXEL_TO_METER_RATIO_DEFAULT, 0f);
					if(boolfire)
					{
					// The fireball counts as gone once it passes the right or bottom edge.
					// boolfire is cleared at once so the removal is queued only one time for each
					// fireball.
					if(fire.getX()>core.Camera_Width||fire.getY()>core.Camera_height)
					{
						
						final PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(fire);
						
						// The queued runnable unregisters the connector, deactivates and destroys
						// the body and then detaches the sprite, all on the engine's update
						// thread.
						core.getEngine().runOnUpdateThread(
							new Runnable(){
								
								@Override
								public void run() {
									if(physicsConnector != null)
									{
										
										physicsWorld.unregisterPhysicsConnector(physicsConnector);
										
										fireBody.setActive(false);
										physicsWorld.destroyBody(fireBody);
										
										scene.detachChild(fire);
										
									}
									
								}
							}
								);
						boolfire=false;
						
					}
					}
					
					
					
				
					// A miss is an arrow that left through the right or bottom edge. count1 was
					// already lowered on release, so a miss at count1 = 0 loses the level;
					// otherwise the arrow's body is destroyed and the archer rebuilt.
					if(ramArrow.getX()>core.Camera_Width||ramArrow.getY()>core.Camera_height)
					{
						
						if(count1>0)
						{
							System.out.println(count1+"=+++++++++++++++");
							// physicsConnector is the field set by the latest release, which ties
							// this arrow sprite to arrowBody.
							physicsWorld.unregisterPhysicsConnector(physicsConnector);
							physicsWorld.destroyBody(arrowBody);
							// detach() must come before attach(), because attach() adds fresh
							// archer parts without removing any.
							detach();
							attach(core);
						}else
						{
							
							scene.unregisterUpdateHandler(sceneHandler);
							tim.unregisterUpdateHandler(handleTime);
							
							ravan.animate(new long[]{200,200}, 0, 1, 2);
							ravanLaugh.play();
							ravan.registerUpdateHandler(new IUpdateHandler() {
								
								@Override
								public void reset() {}
								
								@Override
								public void onUpdate(float pSecondsElapsed) {
								
									// Same losing popup as the fireball-hit path, with the same
									// button layout and the same single-build flag.
									if(!ravan.isAnimationRunning()&&losePopupPending==true)
									{
										popup=new Sprite(core.Camera_Width/4-30,core.Camera_height/4,popupRegion, core.getVertexBufferObjectManager());
										ravanWin=new AnimatedSprite(core.Camera_Width/2.5f-15,core.Camera_height/2.5f, ravanWinRegion, core.getVertexBufferObjectManager());
										//reset
										reloadButton=new Sprite(core.Camera_Width/4-23,core.Camera_height/2.5f, reloadButtonRegion, core.getVertexBufferObjectManager())
										{

											@Override
											public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
													float pTouchAreaLocalX, float pTouchAreaLocalY) {
											
												
												if(pSceneTouchEvent.isActionDown())
												{
													
													System.out.println("OutSide t3");
												}
												if(pSceneTouchEvent.isActionUp())
												{
													
													unload();
													
													  ThirdScene fs=new ThirdScene();
														fs.load(core,data);
														
										SceneManager.setScene(new ThirdScene().run());
										
											
												}
												
												return true;
											}
										};
										//exit
										
										
										exitButton=new Sprite(core.Camera_Width/1.3f-10,core.Camera_height/2.5f, exitButtonRegion, core.getVertexBufferObjectManager())
										{

											@Override
											public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
													float pTouchAreaLocalX, float pTouchAreaLocalY) {
											
												
												if(pSceneTouchEvent.isActionDown())
												{
													
													System.out.println("OutSide t4");
												}
												if(pSceneTouchEvent.isActionUp())
												{
													
													unload();
													
													  MenuScene fs=new MenuScene();
														fs.load(core,data);
												SceneManager.setScene(new MenuScene().run());
											
												
												}
												
												return true;
											}
										};
										
										
										 evilalive=new Sprite(popup.getX()+150,popup.getY()+30, evilRegion, core.getVertexBufferObjectManager());
										
										lighting.stop();
										scene.registerTouchArea(reloadButton);
										scene.registerTouchArea(exitButton);
										scene.attachChild(popup);
										scene.attachChild(ravanWin);
										ravanWin.animate(new long[]{200,200}, 0,1,true);
										scene.attachChild(exitButton);
										scene.attachChild(reloadButton);
										scene.attachChild(evilalive);
										losePopupPending=false;
									}
								}
							});
							
						}
					
					}
					
				}
				
			};
			
			final IUpdateHandler dd = new IUpdateHandler() {
				
				@Override
				public void reset() {}
				
				@Override
				public void onUpdate(float pSecondsElapsed) {
				
				}
			};
			// This handler's onUpdate is empty, so registering it changes nothing each frame.
			ravan.registerUpdateHandler(dd);
			
			
			final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 6.5f, 5.5f);
		    
			// The rectangle only gives the box body its size, width / 8 by the full height of
			// ravan. The scene handler replaces its position every frame with setTransform.
			final Rectangle rec=new  Rectangle(0+tiledRavanRegion1.getWidth()/2+467+ravan.getWidth()/2.5f,277, ravan.getWidth()/8, ravan.getHeight(), core.getVertexBufferObjectManager());
		    // A static body has no gravity and does not move on its own, which is why the scene
		    // handler has to move it each frame.
		    ravanBody = PhysicsFactory.createBoxBody(physicsWorld,rec,BodyDef.BodyType.StaticBody, objectFixtureDef);
			ravanBody.setUserData("ravan");
			
			
			// The naval sprite is kept 22 pixels left and 11 up from ravan's centre by its own
			// update handler below.
			final Sprite naval = new Sprite(ravan.getX()+ravan.getWidth()/2-22,ravan.getY()+ravan.getHeight()/2-11, navalRegion, core.getVertexBufferObjectManager());
			scene.attachChild(naval);
			naval.registerUpdateHandler(new IUpdateHandler() {
				
				@Override
				public void reset() {}
				
				@Override
				public void onUpdate(float pSecondsElapsed) {
				  
					naval.setPosition(ravan.getX()+ravan.getWidth()/2-22,ravan.getY()+ravan.getHeight()/2-11);
			

				}
			});
		
			
			// Density 0 on this static circle, which is built from the naval sprite's size.
			final FixtureDef objectFixtureDef1 = PhysicsFactory.createFixtureDef(0, 6.5f, 5.5f);
			   
		    navalBody = PhysicsFactory.createCircleBody(physicsWorld,naval,BodyDef.BodyType.StaticBody, objectFixtureDef1);
		    navalBody.setUserData("naval");
			
			
			//Arrow and rhand rotation
			scene.setOnSceneTouchListener(new IOnSceneTouchListener() {
				
			
				
				// AndEngine calls this for down, move and up events alike, so each move while
				// canAim is true advances the draw one step. The up event also launches the arrow.
				@Override
				public boolean onSceneTouchEvent(Scene pScene,
						final TouchEvent pSceneTouchEvent) {
					
					// canAim is true only while an arrow is ready. It goes false on release and
					// attach() sets it again.
					if(canAim)
					{
						force+=0.5f;
						System.out.println("force .............."+force);
						// handStep grows by 0.5 per event up to 4.5, and each step pulls the right hand
						// and arrow left by handStep pixels. Over nine events that totals 0.5 + 1 + ... +
						// 4.5 = 22.5 pixels. The power bar is handStep × 32 wide, for example 64 pixels
						// at handStep = 2.
						if(handStep<5)
						{
						recc1.setWidth(handStep*32);
						ramRhand.setPosition(ramRhand.getX()-handStep, ramRhand.getY());
							ramArrow.setPosition(ramArrow.getX()-handStep, ramArrow.getY());
						
						line.setVisible(false);
						line1.setVisible(true);
						
							line1.setPosition(ramLhand.getX()+ramLhand.getWidth()/2+16, ramLhand.getY()+2, ramArrow.getX()+ramArrow.getWidth()/2,ramArrow.getY());
						line2.setVisible(true);
						
						line2.setPosition(ramLhand.getX()+ramLhand.getWidth()/2+16,ramLhand.getY()+ramLhand.getHeight()-2,  ramArrow.getX()+ramArrow.getWidth()/2,ramArrow.getY());
						
						
						System.out.println(ramArrow.getX()+"---------from touch------------"+ramArrow.getY());
					
						handStep+=0.5f;
						}					//arrow shoulder
						
						// The shoulder turns 5 degrees per event, from -73.5 at shoulderStep = 0.5 to -23.5
						// at shoulderStep = 50.5, then stays there.
						if(shoulderStep<55)
							{
							System.out.println(ramArrow.getX()+"---------from touch------------"+ramArrow.getY());
								
								ramShoulder.setRotation(-74+shoulderStep);
								shoulderStep+=5;
								
								}
							

								// Each angle is atan2 of the touch relative to one sprite's
								// position, changed to degrees, from -180 to 180. AngleS is
								// computed but not read in the shown code.
								double PI = 3.14159265;
							
						      float dxs1 = pSceneTouchEvent.getX() - ramShoulder.getX();
						      float dys1 = pSceneTouchEvent.getY() - ramShoulder.getY();
						
						          double RadiusS = Math.atan2(dys1, dxs1); 
									AngleS=(180*RadiusS)/PI;
							
							      float dx = pSceneTouchEvent.getX() - ramLhand.getX();
							      float dy = pSceneTouchEvent.getY() - ramLhand.getY();
							
							          double Radius = Math.atan2(dy, dx); 
										double Angle=(180*Radius)/PI;
										
										//Head
										     float dx1 = pSceneTouchEvent.getX() - ramHead.getX();
										      float dy1 = pSceneTouchEvent.getY() - ramHead.getY();
										
										          double RadiusH = Math.atan2(dy1, dx1); 
													double AngleH=(180*RadiusH)/PI;
							
							// Offsets from the arrow to the touch, kept in static fields and used
							// as the aimed launch force. Example: a touch 300 pixels right of and
							// 50 pixels above the arrow gives dx2 = 300 and dy2 = -50.
							dx2 = pSceneTouchEvent.getX() - ramArrow.getX();
							dy2 = pSceneTouchEvent.getY() - ramArrow.getY();
					
							double RadiusA = Math.atan2(dy2, dx2); 
							AngleA=(180*RadiusA)/PI;
								
							
							// The left hand and head turn only while the touch is between -40 and
							// 18 degrees from the left hand. Outside that band they keep their
							// last rotation.
							if(Angle>-40&&Angle<18)
							{
								System.out.println("Rhand posi.===="+ramRhand.getX());
							
								ramLhand.setRotation((float)Angle);
								ramHead.setRotation((float)AngleH);
								
								line.setVisible(false);
								line1.setVisible(true);
								
								// The string ends move with Angle: at Angle = 10 the top end
								// shifts 10 pixels further right and 2.5 lower, and the bottom end
								// 10 pixels less right and 2.5 lower.
								line1.setPosition(ramLhand.getX()+ramLhand.getWidth()/2+20+(float)Angle, ramLhand.getY()+4+(float)Angle/4, ramArrow.getX()+ramArrow.getWidth()/2,ramArrow.getY());
								line2.setVisible(true);
								
								line2.setPosition(ramLhand.getX()+ramLhand.getWidth()/2+20-(float)Angle,ramLhand.getY()+ramLhand.getHeight()-4+(float)Angle/4,  ramArrow.getX()+ramArrow.getWidth()/2,ramArrow.getY());
								System.out.println("in side re=//////////////////////////"+dx2+"--------------"+dy2+"--------------"+AngleA);
																
							}
							// The arrow and right hand turn together within -32 to 15 degrees from
							// the arrow, so the released body takes that rotation.
							if(AngleA>-32&&AngleA<15)
							{
								ramArrow.setRotation((float)AngleA);
								ramRhand.setRotation((float)AngleA);
								
							}
						
							System.out.println("========================pressed==============================");
						
						// Only the up event launches. It needs the arrow sprite still attached
						// without a body, and attach() provides a new one for each shot.
						if(pSceneTouchEvent.isActionUp())
						{
						
							 final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 6.5f, 5.5f);
							 
								
								// The body is built from the sprite's current position and
								// rotation, so the drawn pose becomes the launch pose.
								arrowBody = PhysicsFactory.createBoxBody(physicsWorld, ramArrow, BodyDef.BodyType.DynamicBody, objectFixtureDef);
								
							
								
								arrowBody.setUserData("arrow");
								// This connector drives the arrow sprite from its body. The miss
								// check and the fireball and ravan contact paths all remove the
								// arrow's body.
								physicsConnector = new PhysicsConnector(ramArrow, arrowBody, true, true);
								
								physicsWorld.registerPhysicsConnector(physicsConnector);
								// Below 7, the push is fixed and diagonal: force = 3 gives (600,
								// 600), right and down since y grows downward. At 7 or more the
								// push aims at the touch: the offsets (300, -50) give (2700,
								// -450).
								if(force<7)
								{
								arrowBody.applyForce(new Vector2(200*force,200*force),arrowBody.getWorldCenter(), true);
								
								// lighting is paused and resumed around bowThrow.play().
								lighting.pause();
								bowThrow.play();
								lighting.resume();
								
								// Each release costs a chance and arms collide so the contact
								// listener handles the first contact this arrow makes.
								canAim=false;
										count1--;
										collide=true;
									// Detaching and re-attaching each string moves it to the end
									// of the child list, so the strings draw over the parts
									// attached before them.
									scene.detachChild(line1);
												scene.attachChild(line1);
												scene.detachChild(line2);
												scene.attachChild(line2);
												text1.setText(String.valueOf(count1));
										}
								else
									
									
								{
									arrowBody.applyForce(new Vector2(9*dx2,9*dy2),arrowBody.getWorldCenter(), true);
									collide=true;
									lighting.pause();
									bowThrow.play();
									lighting.resume();
									
									canAim=false;
											count1--;
										scene.detachChild(line1);
										scene.attachChild(line1);
										scene.detachChild(line2);
										scene.attachChild(line2);
													text1.setText(String.valueOf(count1));
									
								}
						}
						
					}
					
					
					
					// Returning false marks the event as not handled by this listener.
					return false;
				}
			});
			
		
			// The world steps only because it is registered as a scene update handler; without
			// this no body would move.
			scene.registerUpdateHandler(physicsWorld);
			scene.registerUpdateHandler(sceneHandler);
		
			physicsWorld.setContactListener(new ContactListener() {
				
				@Override
				public void preSolve(Contact contact, Manifold oldManifold) {}
				
				@Override
				public void postSolve(Contact contact, ContactImpulse impulse) {}
				
				@Override
				public void endContact(Contact contact) {}
				
				@Override
				public void beginContact(Contact contact) {
					
					// collide is true only between a release and the first handled contact. Each
					// branch clears it, so one arrow is scored once.
					if(collide)
					{
					
					//Collision for naval
					
					System.out.println((contact.getFixtureA().getBody()).getUserData()+"++++++++++++++++++++++++++++"+(contact.getFixtureB().getBody()).getUserData());
					
					// Each test needs the fixtures in one order, B tagged as the target and A as
					// the arrow, or for ravan the reverse. A contact that arrives with the pair
					// swapped matches no branch.
					if((contact.getFixtureB().getBody()).getUserData().equals("naval")&&(contact.getFixtureA().getBody()).getUserData().equals("arrow"))
					{
							
							System.out.println("Naval hit");
							collide=false;
							
							// The time is copied before the handlers stop, so the score uses the
							// moment of the hit.
							scoreTime=TimerS.time;
							ramArrow.setVisible(false);
							naval.setVisible(false);
							ravan.setPosition(ravan.getX(), ravan.getY());
							// Frames 2 to 7 play once at 400 ms each, and the win popup waits for
							// them to finish.
							ravan.animate(new long[]{400,400,400,400,400,400}, 2, 7, false);
							
							marGaya.play();
							
							// Stopping the loop here also stops fireball spawns, ravan's moves and
							// the miss check.
							scene.unregisterUpdateHandler(sceneHandler);
							tim.unregisterUpdateHandler(handleTime);
							
							ravan.registerUpdateHandler(new IUpdateHandler() {
								
								@Override
								public void reset() {}
								
								@Override
								public void onUpdate(float pSecondsElapsed) {
								
									// winPopupPending stops the result popup from being built again
									// on later frames after the animation has ended.
									if(!ravan.isAnimationRunning()&&winPopupPending==true)
									{int levelScore=score();
									
									 // This textScore is created but not attached, so the score
									 // appears only through textTitleScore below.
									 textScore= new Text(core.Camera_Width/2,core.Camera_height/2,mFont,"   ", core.getVertexBufferObjectManager());
										
										popup=new Sprite(core.Camera_Width/4-30,core.Camera_height/4,popupRegion, core.getVertexBufferObjectManager());
										 evildeath=new Sprite(popup.getX()+170,popup.getY()+30, deathRegion, core.getVertexBufferObjectManager());
										
										 // In the win popup both the next button and the exit
										 // button unload this level and show a MenuScene through
										 // the engine.
										 nextButton=new Sprite(core.Camera_Width/4-23,core.Camera_height/2.5f, nextButtonRegion, core.getVertexBufferObjectManager())
												{

													@Override
													public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
															float pTouchAreaLocalX, float pTouchAreaLocalY) {
													
														
														if(pSceneTouchEvent.isActionDown())
														{
															
															System.out.println("OutSide t5");
														}
														if(pSceneTouchEvent.isActionUp())
														{
															
															unload();
															
															  MenuScene fs=new MenuScene();
																fs.load(core,data);
																
												core.getEngine().setScene(new MenuScene().run());
												
													
														}
														
														return true;
													}
												};
												
												
												exitButton=new Sprite(core.Camera_Width/1.3f-10,core.Camera_height/2.5f, exitButtonRegion, core.getVertexBufferObjectManager())
												{

													@Override
													public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
															float pTouchAreaLocalX, float pTouchAreaLocalY) {
													
														
														if(pSceneTouchEvent.isActionDown())
														{
															
															System.out.println("OutSide t6");
														}
														if(pSceneTouchEvent.isActionUp())
														{
															
															unload();
															
															  MenuScene fs=new MenuScene();
																fs.load(core,data);
														core.getEngine().setScene(new MenuScene().run());
													
														
														}
														
														return true;
													}
												};
												
										
												 textTitleChances=new Text(popup.getX()+100,popup.getY()+70,mFont,"Chances Remaining :  "+count1, core.getVertexBufferObjectManager());
												 textTitleScore=new Text(popup.getX()+100,popup.getY()+100,mFont,"Your Score                 :  "+String.valueOf(levelScore), core.getVertexBufferObjectManager());
												 // data.getScore(3) is read before the update below,
												 // so this line shows the best score as it was before
												 // this run.
												 textTitleScoreH=new Text(popup.getX()+100,popup.getY()+130,mFont,"Best Score                 :  "+String.valueOf(data.getScore(3)), core.getVertexBufferObjectManager());
									
												 // The test uses <=, so tying the stored best also
												 // writes the score and shows the badge.
												 if(data.getScore(3)<=levelScore)
												 {
													 data.updateScore(levelScore, 3);
													 bestScore=new Sprite(textTitleScoreH.getX()+textTitleScoreH.getWidth()/2,textTitleScoreH.getY()+10, bestScoreRegion, core.getVertexBufferObjectManager());
													 // attachBadge stays set for this instance, so the
													 // badge is attached only when a new best was
													 // written.
													 attachBadge=true;
												 }
												
												lighting.stop();
												System.out.println("Score========="+score());
												
												
												scene.registerTouchArea(popup);
												scene.registerTouchArea(nextButton);
												scene.registerTouchArea(exitButton);
												scene.attachChild(popup);
												scene.attachChild(nextButton);
												scene.attachChild(exitButton);
												// The bandar sprite sits 50 pixels above the popup
												// and loops frames 0 and 1 at 100 ms.
												bandar=new AnimatedSprite(popup.getX(), popup.getY()-50, bandarRegion, core.getVertexBufferObjectManager());
												scene.attachChild(bandar);
												bandar.animate(new long[]{100,100}, 0,1,true);
												scene.attachChild(textTitleChances);
												scene.attachChild(textTitleScore);
												scene.attachChild(textTitleScoreH);
												scene.attachChild(evildeath);
												if(attachBadge)
												{
												scene.attachChild(bestScore);
												}
												// Cleared after building so later frames do not add
												// a second win popup.
												winPopupPending=false;
											}
									}
								
							});
							
					}
					
					
			//fire collision
					
					if((contact.getFixtureB().getBody()).getUserData().equals("fire")&&(contact.getFixtureA().getBody()).getUserData().equals("arrow"))
					{
							
							// An arrow meeting a fireball gives back the chance spent on the shot,
							// so count1 ends where it was before the release.
							collide=false;
								
								count1++;
								text1.setText(String.valueOf(count1));
							fireBlast.play();
							// Box2D bodies cannot be destroyed during the contact callback, so
							// removing the arrow, the fireball and the fire sprite is queued on
							// the update thread.
							final PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(ramArrow);
							
							core.getEngine().runOnUpdateThread(
								new Runnable(){
									
									@Override
									public void run() {
										if(physicsConnector != null)
										{
											
											physicsWorld.unregisterPhysicsConnector(physicsConnector);
											// physicsConnector3 belongs to the fireball, so both
											// bodies are released together.
											physicsWorld.unregisterPhysicsConnector(physicsConnector3);
											
											physicsWorld.destroyBody(arrowBody);
											physicsWorld.destroyBody(fireBody);
											
											scene.detachChild(fire);
											
										}
										
									}
								}
									);
							
							System.out.println("Fire hit..");
							blast=true;
							// The explosion is placed at the fire sprite's position at the moment
							// of contact, and blast removes it 16 frames later.
							explosion = new Sprite(fire.getX(), fire.getY(), explosionRegion, core.getVertexBufferObjectManager());
							scene.attachChild(explosion);
							lighting.pause();
							lighting.resume();
					
							// With chances left, the archer is rebuilt for another shot; otherwise
							// the losing sequence starts.
							if(count1>0)
							{
								
								detach();
								attach(core);
							
							}
							else
							{
							
								scene.unregisterUpdateHandler(sceneHandler);
								ravan.animate(new long[]{200,200}, 0, 1, 2);
								ravanLaugh.play();
								
								ravan.registerUpdateHandler(new IUpdateHandler() {
									
									@Override
									public void reset() {}
									
									@Override
									public void onUpdate(float pSecondsElapsed) {
									
										// This handler shows the reload and exit popup once
										// ravan's animation stops.
										if(!ravan.isAnimationRunning())
										{
											popup=new Sprite(core.Camera_Width/4-20,core.Camera_height/4,popupRegion, core.getVertexBufferObjectManager());
											ravanWin=new AnimatedSprite(core.Camera_Width/2.5f,core.Camera_height/2.5f, ravanWinRegion, core.getVertexBufferObjectManager());
											reloadButton=new Sprite(core.Camera_Width/4,core.Camera_height/2.5f, reloadButtonRegion, core.getVertexBufferObjectManager())
											{

												@Override
												public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
														float pTouchAreaLocalX, float pTouchAreaLocalY) {
												
													
													if(pSceneTouchEvent.isActionDown())
													{
														
														System.out.println("OutSide t7");
													}
													if(pSceneTouchEvent.isActionUp())
													{
														
														unload();
														
														  ThirdScene fs=new ThirdScene();
															fs.load(core,data);
															
											SceneManager.setScene(new ThirdScene().run());
											
												
													}
													
													return true;
												}
											};
											
											
											exitButton=new Sprite(core.Camera_Width/1.3f,core.Camera_height/2.5f, exitButtonRegion, core.getVertexBufferObjectManager())
											{

												@Override
												public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
														float pTouchAreaLocalX, float pTouchAreaLocalY) {
												
													
													if(pSceneTouchEvent.isActionDown())
													{
														
														System.out.println("OutSide t8");
													}
													if(pSceneTouchEvent.isActionUp())
													{
														
														unload();
														
														  MenuScene fs=new MenuScene();
															fs.load(core,data);
													SceneManager.setScene(new MenuScene().run());
												
													
													}
													
													return true;
												}
											};
											
											lighting.stop();
											scene.registerTouchArea(reloadButton);
											scene.registerTouchArea(exitButton);
											scene.attachChild(popup);
											scene.attachChild(ravanWin);
											
											scene.attachChild(exitButton);
											scene.attachChild(reloadButton);
										}
									}
								});
								
							}
						
						}
						
						//Collision for arrow and Ravan
						
						if((contact.getFixtureB().getBody()).getUserData().equals("arrow")&&(contact.getFixtureA().getBody()).getUserData().equals("ravan"))
				{
								
								// Hitting ravan's body, but not the naval body, stops the arrow
								// without winning.
								collide=false;
								// As with the fireball, the arrow body is removed on the update
								// thread, outside the contact callback.
								final PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(ramArrow);
								
								core.getEngine().runOnUpdateThread(
									new Runnable(){
										
										@Override
										public void run() {
											if(physicsConnector != null)
											{
												
												physicsWorld.unregisterPhysicsConnector(physicsConnector);
												
												arrowBody.setActive(false);
												physicsWorld.destroyBody(arrowBody);
												
											}
											
										}
									}
										);
								ramArrow.setVisible(false);
								arrowin=true;
								 // The embedded-arrow sprite is placed 15 pixels right of the
								 // arrow and turned the same way, and arrowin removes it 16 frames
								 // later.
								 ramArrowin = new Sprite(ramArrow.getX()+15, ramArrow.getY(), myRamArrowi, core.getVertexBufferObjectManager());
								 ramArrowin.setRotation(ramArrow.getRotation());
								scene.attachChild(ramArrowin);
								 // The blood sprite goes just past the arrow's tip and one arrow
								 // height above it.
								 blood = new Sprite(ramArrow.getX()+ramArrow.getWidth(), ramArrow.getY()-ramArrow.getHeight(), bloodRegion, core.getVertexBufferObjectManager());
								scene.attachChild(blood);
								
									ravan.animate(new long[]{200,200}, 0, 1, 2);
									ravanLaugh.play();
									// count1 was lowered on release, so this was the last shot
									// once it reaches 0.
									if(count1>0)
									{
										detach();
										attach(core);
									}
									else
									{
										
										// Unlike the other losing paths, only the scene handler is
										// removed here, and the time display keeps updating.
										scene.unregisterUpdateHandler(sceneHandler);
										
										ravan.animate(new long[]{200,200}, 0, 1, 2);
										ravanLaugh.play();
										ravan.registerUpdateHandler(new IUpdateHandler() {
											
											@Override
											public void reset() {}
											
											@Override
											public void onUpdate(float pSecondsElapsed) {
											
												// Same single-build guard as the other losing
												// popups.
												if(!ravan.isAnimationRunning()&&losePopupPending==true)
												{
													popup=new Sprite(core.Camera_Width/4-30,core.Camera_height/4,popupRegion, core.getVertexBufferObjectManager());
													
													ravanWin=new AnimatedSprite(core.Camera_Width/2.5f-15,core.Camera_height/2.5f, ravanWinRegion, core.getVertexBufferObjectManager());
												
													reloadButton=new Sprite(core.Camera_Width/4-23,core.Camera_height/2.5f, reloadButtonRegion, core.getVertexBufferObjectManager())
													{

														@Override
														public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
																float pTouchAreaLocalX, float pTouchAreaLocalY) {
														
															
															if(pSceneTouchEvent.isActionDown())
															{
																
																System.out.println("OutSide t9");
															}
															if(pSceneTouchEvent.isActionUp())
															{
																
																unload();
																
																  ThirdScene fs=new ThirdScene();
																	fs.load(core,data);
																	
													SceneManager.setScene(new ThirdScene().run());
													
														
															}
															
															return true;
														}
													};
													
													
													exitButton=new Sprite(core.Camera_Width/1.3f-10,core.Camera_height/2.5f, exitButtonRegion, core.getVertexBufferObjectManager())
													{

														@Override
														public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
																float pTouchAreaLocalX, float pTouchAreaLocalY) {
														
															
															if(pSceneTouchEvent.isActionDown())
															{
																
																System.out.println("OutSide t10");
															}
															if(pSceneTouchEvent.isActionUp())
															{
																
																unload();
																
																  MenuScene fs=new MenuScene();
																	fs.load(core,data);
																	
													SceneManager.setScene(new MenuScene().run());
													
														
															}
															
															return true;
														}
													};
													
													
													 evilalive=new Sprite(popup.getX()+150,popup.getY()+30, evilRegion, core.getVertexBufferObjectManager());
													
													
													lighting.stop();
													scene.registerTouchArea(reloadButton);
													scene.registerTouchArea(exitButton);
													scene.attachChild(popup);
													scene.attachChild(ravanWin);
													ravanWin.animate(new long[]{200,200}, 0,1,true);
													scene.attachChild(exitButton);
													scene.attachChild(reloadButton);
													scene.attachChild(evilalive);
													losePopupPending=false;
												}
											}
										});
										
									}
						
						}
					}
			
					}
			});
	}
	
	public Scene run()
	{
		// Returns the static scene built by the latest load() on any instance, or null if load()
		// has never run.
		return scene;
	}
	/**
	 * Rebuilds the archer, string and arrow for the next shot and re-arms input by resetting handStep, shoulderStep,
	 * force and canAim. Call detach() first, because this adds new parts without removing old ones.
	 */
	public void attach(MainActivity core)
	{
		// These resets start the next draw from the first step: a power bar width of 16, the
		// shoulder at -73.5 degrees and the fixed diagonal launch until force reaches 7 again.
		handStep=0.5f;
		shoulderStep=0.5f;
		force=0;
		canAim=true;
		 // The positions repeat those in load(), so the archer reappears where it first stood.
		 ramLhand = new Sprite(myRamLHand.getWidth()/2-7,283-rigLift,myRamLHand, core.getVertexBufferObjectManager());
		
		scene.attachChild(ramLhand);
		ram = new AnimatedSprite(0+tiledRamRegion.getWidth()/2,300-rigLift, tiledRamRegion, core.getVertexBufferObjectManager());
		
		scene.attachChild(ram);
		 ramShoulder = new Sprite(0+myRamRSholder.getWidth()/2+18,304-rigLift,myRamRSholder, core.getVertexBufferObjectManager());
		
	
		ramShoulder.setRotation(-74);
		scene.attachChild(ramShoulder);
		
		 ramHead = new Sprite(0+myRamHead.getWidth()/2+35,277-rigLift,myRamHead, core.getVertexBufferObjectManager());
		
	
		scene.attachChild(ramHead);
		
		 ramArrow = new Sprite(0+myRamArrow.getWidth()/2-45,330-rigLift,myRamArrow, core.getVertexBufferObjectManager());
	 line=new Line(ramLhand.getX()+ramLhand.getWidth()/2+16,ramLhand.getY()+2,ramLhand.getX()+ramLhand.getWidth()/2+16,ramLhand.getY()+ramLhand.getHeight()-2,2.0f, core.getVertexBufferObjectManager());
		 
		 line1=new Line(ramLhand.getX()+ramLhand.getWidth()/2+16,ramLhand.getY()+2,ramArrow.getX()+ramArrow.getWidth()/2,ramArrow.getY(),2.0f, core.getVertexBufferObjectManager());
		 line2=new Line(ramLhand.getX()+ramLhand.getWidth()/2+16,ramLhand.getY()+ramLhand.getHeight()-2,ramArrow.getX()+ramArrow.getWidth()/2,ramArrow.getY(),2.0f, core.getVertexBufferObjectManager());
	line.setColor(Color.BLACK);
	line1.setColor(Color.BLACK);
	line2.setColor(Color.BLACK);
		scene.attachChild(line);
		scene.attachChild(line1);
		scene.attachChild(line2);
		line1.setVisible(false);
		line2.setVisible(false);
		// The arrow is attached after the strings and before the right hand, keeping the same
		// drawing order as in load().
		scene.attachChild(ramArrow);
		 ramRhand = new Sprite(0+myRamRHand.getWidth()/2-2,326-rigLift,myRamRHand, core.getVertexBufferObjectManager());
		
	
		scene.attachChild(ramRhand);


	}
	
/**
 * Removes the nine archer parts that attach() recreates. The caller must already have removed the
 * arrow's body and connector, because this only detaches sprites and lines.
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
	 * Frees this scene's atlases, sounds and physics world before another scene loads. Everything
	 * sits in one try, so the first exception skips all the steps after it. Each sound field is set
	 * to null once released.
	 */
	public void unload()
	{
		 try
		 { mBitmapTextureAtlas.unload(); 
		 mBitmapTextureAtlasBadal.unload(); 
		 mBitmapTextureAtlasBijli.unload();
		 mBitmapTextureAtlasBlood.unload();
		 mBitmapTextureAtlasExitButton.unload();
		 mBitmapTextureAtlasNaval.unload();
		 mBitmapTextureAtlasNextButton.unload();
		 
		 mBitmapTextureAtlasPop.unload();
		 mBitmapTextureAtlasRamArrow.unload();
		 mBitmapTextureAtlasRamArrowi.unload();
		 mBitmapTextureAtlasRamHead.unload();
		 mBitmapTextureAtlasRamji.unload();
		 mBitmapTextureAtlasRamLHand.unload();
		 mBitmapTextureAtlasRamRHand.unload();
		 mBitmapTextureAtlasRamRSholder.unload();
		 mBitmapTextureAtlasFire.unload();
		 mBitmapTextureAtlasExplosion.unload();
		 buildableTextRam.unload();
		 buildableText1.unload();
		 mBitmapTextureAtlasRavanWin.unload();
		 mBitmapTextureAtlasreloadButton.unload();
		 mBitmapTextureAtlaslevel.unload(); 
			mBitmapTextureAtlassound.unload();
			mBitmapTextureAtlassound1.unload();
			mBitmapTextureAtlasevil.unload();
			mBitmapTextureAtlasdeath.unload();
			// The font texture is freed along with the images, so mFont cannot draw text after
			// this.
			mFontTexture.unload();
			mBitmapTextureAtlasBandar.unload();
			mBitmapTextureAtlasBestScore.unload();
			
				// Each sound is stopped before release so a sound still playing is cut off first.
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
				
				// The static world is disposed last, and the next load() builds a new one.
				physicsWorld.dispose();
		}catch(Exception e)
		 {
			 // The exception is only printed, and unload() returns normally.
			 System.out.println("Exceptionnnnnnnnn"+e);
		 }
		
	}
}
