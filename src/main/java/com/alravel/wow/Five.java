/*
 * Runs one level of a bow-and-arrow game built on AndEngine with a Box2D physics world. load()
 * creates every texture, sound, sprite, physics body and handler, and run() returns the scene it
 * built. Touch events on the scene aim the arrow sprite; on release, the arrow becomes a dynamic
 * body pushed toward the touch point. A per-frame handler scrolls the cloud, flashes the lightning
 * and moves the static bodies after their sprites, and it rebuilds the rig with detach() and then
 * attach() when the arrow leaves the screen. A contact listener picks the outcome: a hit on the
 * body tagged naval shows a win popup with score(), while a hit on ravan, like a miss, either
 * re-arms the rig or shows the loss popup once count1 reaches zero.
 */
package com.alravel.wow;

import static com.alravel.wow.MainActivity.Camera_Width;
import static com.alravel.wow.MainActivity.Camera_height;
import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.graphics.Typeface;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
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
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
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

/**
 * Holds one level's state. Static fields such as the scene, the physics world, the atlases and the
 * popup regions belong to the class rather than the instance, so each call to load() replaces them
 * for every instance.
 */
public class Five {

	/**
	 * Gravity is SensorManager.GRAVITY_EARTH along +y, which is downward on screen. The world is
	 * stepped only because load() registers it on the scene as an update handler.
	 */
	private static PhysicsWorld physicsWorld;
	Sprite soundon;
	Sprite soundoff;
	/**
	 * True while sound is on. The sound icon flips it on touch-up, and attach() derives it again
	 * from the engine's master volume.
	 */
	boolean boolSound = true;
	private TextureRegion soundRegion;
	private TextureRegion soundRegion1;
	private static BitmapTextureAtlas mBitmapTextureAtlassound;
	private static BitmapTextureAtlas mBitmapTextureAtlassound1;
	private BuildableBitmapTextureAtlas buildableTextRam;
	private BuildableBitmapTextureAtlas buildableText1;
	private static BitmapTextureAtlas mBitmapTextureAtlas;
	private static BitmapTextureAtlas mBitmapTextureAtlasPop;
	private static BitmapTextureAtlas mBitmapTextureAtlasRamHead;
	private static BitmapTextureAtlas mBitmapTextureAtlasRamLHand;
	private static BitmapTextureAtlas mBitmapTextureAtlasRamArrow;
	private static BitmapTextureAtlas mBitmapTextureAtlasRamArrowi;
	private static BitmapTextureAtlas mBitmapTextureAtlasNextButton;
	private static BitmapTextureAtlas mBitmapTextureAtlasreloadButton;
	private static BitmapTextureAtlas mBitmapTextureAtlasExitButton;
	private static BitmapTextureAtlas mBitmapTextureAtlasRamRSholder;
	private static BitmapTextureAtlas mBitmapTextureAtlasRamRHand;
	private static BitmapTextureAtlas mBitmapTextureAtlasShield;
	private static BitmapTextureAtlas mBitmapTextureAtlasBestScore;
	private static BitmapTextureAtlas mBitmapTextureAtlasNaval;
	private static BitmapTextureAtlas mBitmapTextureAtlasRamji;
	private static BitmapTextureAtlas mBitmapTextureAtlasBijli;
	private static BitmapTextureAtlas mBitmapTextureAtlasBadal;
	private TextureRegion badalRegion;
	private static BitmapTextureAtlas mBitmapTextureAtlasBlood;
	private static TextureRegion myBackgroundlevel;
	private static BitmapTextureAtlas mBitmapTextureAtlaslevel;
	private TextureRegion bloodRegion;
	private static TextureRegion myBackground;
	private static TextureRegion myRamHead;
	private static TextureRegion myRamRSholder;
	private static TextureRegion myRamRHand;
	private static TextureRegion myRamLHand;
	private static TextureRegion myRamArrow;
	private static TextureRegion myRamArrowi;
	private static TextureRegion reloadButtonRegion;
	private static TextureRegion exitButtonRegion;
	private static TextureRegion popupRegion;
	private TextureRegion bijliRegion;
	private static TextureRegion nextButtonRegion;
	private static TextureRegion popupRegionWin;
	private TextureRegion bestScoreRegion;
	private TextureRegion shieldRegion;
	private static TiledTextureRegion bandarRegion;
	private TextureRegion ramjiRegion;
	private static TiledTextureRegion ravanWinRegion;

	private static BitmapTextureAtlas mBitmapTextureAtlasevil;
	private static BitmapTextureAtlas mBitmapTextureAtlasWinPop;
	private static BitmapTextureAtlas mBitmapTextureAtlasdeath;
	Sound ravanLaugh;
	Sound fireBlast;
	Sound lighting;
	Sound marGaya;
	Sound bowThrow;
	private TextureRegion evilRegion;
	private static BuildableBitmapTextureAtlas mBitmapTextureAtlasBandar;
	private static BuildableBitmapTextureAtlas mBitmapTextureAtlasRavanWin;
	private static TextureRegion navalRegion;
	private TextureRegion deathRegion;
	private TiledTextureRegion tiledRavanRegion1;
	private TiledTextureRegion tiledRamRegion;
	/**
	 * Best-score store. The win popup reads it with getScore(1) and writes it with
	 * updateScore(levelScore, 1), so it always uses index 1.
	 */
	DbCon data;
	public SceneManager ss;
	private static Scene scene;
	/**
	 * AngleA is the angle in degrees from the arrow sprite's top-left corner to the latest touch,
	 * taken from atan2. attach() also uses it to offset the string lines, so the rebuilt rig
	 * starts bent by the last aim.
	 */
	static double AngleA = 0;
	static double AngleS = 0;
	/**
	 * Touch position minus arrow position, in pixels. On release they become the direction of the
	 * push, multiplied by force or by 6.
	 */
	static float dx2 = 0;
	static float dy2 = 0;
	static float dx2_copy = 0;
	static float dy2_copy = 0;
	boolean canAim = true;
	Random random;
	float temp_X;
	float temp_Y;
	/**
	 * Gate for beginContact. A release sets it to true, and the first handled hit on naval or
	 * ravan clears it, so later contacts from the same arrow are ignored.
	 */
	static boolean collide = true;
	Body fireBody;
	Sprite exitButton;
	Sprite nextButton;
	Sprite bestScore;
	Sprite chance;
	Sprite reloadButton;
	AnimatedSprite ravanWin;
	Sprite evildeath;
	Sprite evilalive; // alive
	Body shieldBody;
	AnimatedSprite ram;
	Sprite ramArrow;
	Sprite ramArrowin;
	Sprite ramLhand;
	Sprite ramRhand;

	private static Text text;
	private static Text textChances;
	private static Text textScore;
	private static Text textTitleScore;

	private static Text textTitleScoreH;
	private static Text textTitleChances;
	boolean attachBadge;

	Line line1;
	Line line2;
	Line line;
	Body navalBody;

	Sprite ramShoulder;
	Sprite ramHead;
	Sprite popup;
	Sprite popupWin;
	int rigLift = 60;
	/**
	 * Frame counters for sceneHandler. wait counts up to 101 frames before the fire flags are set,
	 * and wait3, wait4 and wait5 end the blast, arrowin and ramred effects on their 16th frame,
	 * because each is checked with > 15 after the increment.
	 */
	int wait = 0;
	int wait1 = 0;
	int wait2 = 0;
	int wait3 = 0;
	int wait4 = 0;
	int wait5 = 0;
	/**
	 * Set to TimerS.time at the moment of a naval hit; score() turns it into the time penalty.
	 */
	int scoreTime = 0;
	int timeWait = 0;

	Sprite blood;
	AnimatedSprite bandar;

	IUpdateHandler sceneHandler;
	IUpdateHandler handleTime;
	PhysicsConnector physicsConnector;
	PhysicsConnector physicsConnector2;
	PhysicsConnector physicsConnector3;

	Body ravanBody;
	Body arrowBody;

	boolean winPopupPending = true;

	boolean losePopupPending = true;
	boolean son = true;

	private Font mFont;
	private BitmapTextureAtlas mFontTexture;
	int time = 0;
	/**
	 * Shots left. It starts at 3, drops by one on each release, and is shown in text2. score()
	 * reads it, and the miss and ravan-hit paths read it to choose between reloading and losing.
	 */
	int count1 = 3;
	/**
	 * Rises by 0.5 for every touch event while aiming, including the down and up events. On
	 * release, a value below 7 scales the push directly, and 7 or more gives a fixed factor of 6.
	 */
	float force = 0;
	/**
	 * Pull-back step. It grows from 0.5 by 0.5 while below 5, so over one aim the hand and arrow
	 * move left by 0.5 + 1 + ... + 4.5 = 22.5 px, and the green bar's last width is 4.5 * 32 = 144
	 * px.
	 */
	float handStep = 0.5f;
	boolean blast = false;
	boolean arrowin = false;
	boolean ramred = false;
	boolean boolfire = false;
	boolean boolfire1 = false;
	/**
	 * Shoulder rotation offset. It takes the values 0.5, 5.5, ..., 50.5 while below 55, so the
	 * shoulder turns from -73.5 to at most -74 + 50.5 = -23.5 degrees during one aim.
	 */
	float shoulderStep = 0.5f;

	/**
	 * Builds the whole level and must run before run(). It creates the physics world, the scene,
	 * all handlers and the contact listener. core supplies the texture, font, sound and vertex
	 * buffer managers and the engine. The popup button handlers capture data to read and store the
	 * best score.
	 */
	public void load(MainActivity core, DbCon data) {

		ss = new SceneManager();
		random = new Random();
		// Restarts the shared timer that the time display shows and that a naval hit captures as
		// scoreTime.
		TimerS.time = 0;

		// The second argument, false, keeps bodies from sleeping, so the static bodies moved each
		// frame by setTransform keep producing contacts.
		physicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		// The font needs its own texture. The font is bold, 22 px and black with antialiasing, and
		// both are loaded through SceneManager.
		this.mFontTexture = new BitmapTextureAtlas(core.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(core.getFontManager(), this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD),
				22, true, android.graphics.Color.BLACK);
		SceneManager.loadTexture(this.mFontTexture);
		SceneManager.loadFont(mFont);
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(core.getTextureManager(), 1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, core, "bg11.png", 0,
				0);

		// This background atlas is loaded directly, unlike most single-image atlases here, which
		// go through SceneManager.loadTexture.
		mBitmapTextureAtlas.load();
		mBitmapTextureAtlasevil = new BitmapTextureAtlas(core.getTextureManager(), 256, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		evilRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasevil, core,
				"eveilisstillalive.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasevil);

		mBitmapTextureAtlasShield = new BitmapTextureAtlas(core.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		shieldRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasShield, core, "Shield.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasShield);
		mBitmapTextureAtlasBestScore = new BitmapTextureAtlas(core.getTextureManager(), 128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bestScoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBestScore, core,
				"bestscore.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasBestScore);
		mBitmapTextureAtlasdeath = new BitmapTextureAtlas(core.getTextureManager(), 256, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		deathRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasdeath, core,
				"evilisdead.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasdeath);
		mBitmapTextureAtlassound = new BitmapTextureAtlas(core.getTextureManager(), 32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		soundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlassound, core,
				"soundon.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlassound);
		mBitmapTextureAtlassound1 = new BitmapTextureAtlas(core.getTextureManager(), 32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		soundRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlassound1, core,
				"soundoff.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlassound1);
		mBitmapTextureAtlaslevel = new BitmapTextureAtlas(core.getTextureManager(), 32, 34,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myBackgroundlevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlaslevel, core,
				"1.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlaslevel);

		// NEAREST filtering keeps the small blood image unblurred, unlike the bilinear atlases
		// around it.
		mBitmapTextureAtlasBlood = new BitmapTextureAtlas(core.getTextureManager(), 32, 32, TextureOptions.NEAREST);
		bloodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBlood, core,
				"bloodspot.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasBlood);
		mBitmapTextureAtlasRamHead = new BitmapTextureAtlas(core.getTextureManager(), 64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.myRamHead = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamHead, core,
				"head.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamHead);
		mBitmapTextureAtlasRamRSholder = new BitmapTextureAtlas(core.getTextureManager(), 64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.myRamRSholder = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamRSholder,
				core, "shoulder.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamRSholder);
		mBitmapTextureAtlasRamRHand = new BitmapTextureAtlas(core.getTextureManager(), 128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.myRamRHand = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamRHand, core,
				"righthand.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamRHand);
		mBitmapTextureAtlasRamLHand = new BitmapTextureAtlas(core.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.myRamLHand = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamLHand, core,
				"lefthand2.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamLHand);
		mBitmapTextureAtlasRamArrow = new BitmapTextureAtlas(core.getTextureManager(), 256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.myRamArrow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamArrow, core,
				"arrow.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamArrow);
		mBitmapTextureAtlasRamArrowi = new BitmapTextureAtlas(core.getTextureManager(), 256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.myRamArrowi = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamArrowi, core,
				"arrowin.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamArrowi);
		mBitmapTextureAtlasNextButton = new BitmapTextureAtlas(core.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.nextButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasNextButton,
				core, "nextlevel.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasNextButton);
		mBitmapTextureAtlasreloadButton = new BitmapTextureAtlas(core.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.reloadButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasreloadButton,
				core, "playagain.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasreloadButton);
		mBitmapTextureAtlasExitButton = new BitmapTextureAtlas(core.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.exitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasExitButton,
				core, "exit.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasExitButton);

		try {
			this.ravanLaugh = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "ravanlaugh.wav");
			this.fireBlast = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "fireblast.wav");

			this.lighting = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "lightining.wav");
			this.marGaya = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "margaya.wav");
			this.bowThrow = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "bowthrow.wav");

		} catch (final IOException e) {
		}

		// Buildable atlases pack the tiled sheets. build() must succeed before load(), so if
		// building fails the error is printed and that atlas is left unloaded. The ravan sheet is
		// 2 columns by 4 rows, giving frames 0 to 7: frames 0 and 1 are the laugh and frames 2 to
		// 7 the death animation.
		buildableText1 = new BuildableBitmapTextureAtlas(core.getTextureManager(), 512, 780, TextureOptions.NEAREST);
		tiledRavanRegion1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buildableText1, core,
				"ravan_tiled.png", 2, 4);
		try {

			buildableText1.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			buildableText1.load();
		} catch (TextureAtlasBuilderException error) {

			System.out.println(error);

		}

		buildableTextRam = new BuildableBitmapTextureAtlas(core.getTextureManager(), 256, 156, TextureOptions.NEAREST);
		// The ram sheet has 3 frames in one row.
		tiledRamRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buildableTextRam, core,
				"ramji_tiled.png", 3, 1);
		try {

			buildableTextRam.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			buildableTextRam.load();
		} catch (TextureAtlasBuilderException error) {

			System.out.println(error);

		}

		mBitmapTextureAtlasNaval = new BitmapTextureAtlas(core.getTextureManager(), 8, 8,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		navalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasNaval, core, "navel.png",
				0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasNaval);
		mBitmapTextureAtlasBadal = new BitmapTextureAtlas(core.getTextureManager(), 512, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		badalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBadal, core,
				"cloud.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasBadal);
		mBitmapTextureAtlasBijli = new BitmapTextureAtlas(core.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bijliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBijli, core,
				"thunderstorm.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasBijli);
		mBitmapTextureAtlasRamji = new BitmapTextureAtlas(core.getTextureManager(), 56, 40,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ramjiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamji, core,
				"chances.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamji);
		mBitmapTextureAtlasPop = new BitmapTextureAtlas(core.getTextureManager(), 520, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		popupRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasPop, core, "popup1.png",
				0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasPop);
		mBitmapTextureAtlasBandar = new BuildableBitmapTextureAtlas(core.getTextureManager(), 200, 100,
				TextureOptions.NEAREST);
		// Two frames each for bandar and ravanWin; both popups loop frames 0 and 1.
		bandarRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasBandar, core,
				"bandar_tiled.png", 2, 1);

		try {

			mBitmapTextureAtlasBandar
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			mBitmapTextureAtlasBandar.load();
		} catch (TextureAtlasBuilderException error) {

			System.out.println(error);

		}

		mBitmapTextureAtlasRavanWin = new BuildableBitmapTextureAtlas(core.getTextureManager(), 490, 90,
				TextureOptions.NEAREST);
		ravanWinRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasRavanWin, core,
				"ravanwin_tiled.png", 2, 1);
		try {

			mBitmapTextureAtlasRavanWin
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			mBitmapTextureAtlasRavanWin.load();
		} catch (TextureAtlasBuilderException error) {

			System.out.println(error);

		}

		// The scene is static, so run() on any instance returns the scene from the latest load().
		scene = new Scene();
		scene.setBackground(new SpriteBackground(new Sprite(0, 0, myBackground, core.getVertexBufferObjectManager())));
		// Shot icon, placed 40 px in from the right edge plus its own width. text2 is placed just
		// right of it and shows count1.
		chance = new Sprite(Camera_Width - ramjiRegion.getWidth() - 40, 10, ramjiRegion,
				core.getVertexBufferObjectManager());
		scene.attachChild(chance);
		// The time label starts at two thirds of the camera width, and tim is placed right after
		// it.
		final Text text1 = new Text(Camera_Width / 1.5f, 10, mFont, "Time:", core.getVertexBufferObjectManager());
		scene.attachChild(text1);

		final Text text2 = new Text(chance.getX() + ramjiRegion.getWidth(), 20, mFont, String.valueOf(count1),
				core.getVertexBufferObjectManager());
		scene.attachChild(text2);

		Sprite textLevel = new Sprite(Camera_Width / 2.5f, 10, myBackgroundlevel, core.getVertexBufferObjectManager());
		scene.attachChild(textLevel);

		// AndEngine fixes a Text's capacity at the length of its first string, so the ten blank
		// characters let tim show TimerS.time values up to ten characters long.
		final Text tim = new Text(Camera_Width / 1.5f + text1.getWidth(), 10, mFont, "          ",
				core.getVertexBufferObjectManager());
		scene.attachChild(tim);
		// Copies TimerS.time into tim every frame. A win or a final loss unregisters it, which
		// freezes the shown time.
		handleTime = new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				tim.setText((String.valueOf(TimerS.time)));

			}
		};

		tim.registerUpdateHandler(handleTime);

		// rigLift moves the whole rig up by 60 px. attach() has to use the same offsets to rebuild
		// it in the same place.
		ramLhand = new Sprite((myRamLHand.getWidth() / 2) - 7, 283 - rigLift, this.myRamLHand,
				core.getVertexBufferObjectManager());
		scene.attachChild(ramLhand);

		// sound

		soundon = new Sprite(soundRegion.getWidth() + 0, soundRegion.getHeight() + 10 + 0, soundRegion,
				core.getVertexBufferObjectManager()) {
			// Runs for every touch event on the icon. The volume branch runs on both down and up,
			// but boolSound flips only on up, so a tap applies the branch chosen by the value from
			// before that tap. With boolSound true, it puts a new soundoff sprite in place of
			// soundon and sets the master volume to 0. Otherwise it puts soundon back and sets the
			// volume to 1.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				System.out.println("Sound on");
				if (boolSound) {
					System.out.println("Sounddddddd Onnnnnnnnnnnnnn");

					scene.detachChild(soundoff);
					soundoff = new Sprite(soundRegion.getWidth() + 0, soundRegion.getHeight() + 10 + 0, soundRegion1,
							core.getVertexBufferObjectManager());

					scene.detachChild(soundon);
					scene.attachChild(soundoff);
					core.getEngine().getSoundManager().setMasterVolume(0.0f);
				} else {
					System.out.println("soundddddddddddd Offffffffffff");

					scene.detachChild(soundoff);
					scene.detachChild(soundon);
					scene.attachChild(soundon);

					core.getEngine().getSoundManager().setMasterVolume(1.0f);
				}

				if (pSceneTouchEvent.isActionUp()) {
					System.out.println("Value of booleaaannnn=====" + boolSound);

					boolSound = !boolSound;
				}

				return true;
			}
		};
		// Registering the touch area is what routes touches to the override above; attaching it
		// only draws it.
		scene.registerTouchArea(soundon);
		scene.attachChild(this.soundon);
		ram = new AnimatedSprite((tiledRamRegion.getWidth() / 2), 300 - rigLift, tiledRamRegion,
				core.getVertexBufferObjectManager());

		scene.attachChild(ram);

		// The shoulder starts rotated to -74 degrees. attach() repeats this, and each aim adds
		// shoulderStep to it.
		ramShoulder = new Sprite((myRamRSholder.getWidth() / 2) + 18, 304 - rigLift, this.myRamRSholder,
				core.getVertexBufferObjectManager());
		ramShoulder.setRotation(-74);
		scene.attachChild(ramShoulder);

		ramHead = new Sprite((myRamHead.getWidth() / 2) + 35, 277 - rigLift, this.myRamHead,
				core.getVertexBufferObjectManager());
		scene.attachChild(ramHead);
		ramArrow = new Sprite((myRamArrow.getWidth() / 2) - 45, 330 - rigLift, this.myRamArrow,
				core.getVertexBufferObjectManager());
		scene.registerTouchArea(ramArrow);

		// Straight string drawn 16 px right of the left hand's centre across nearly its full
		// height. It shows only until the first aim touch hides it.
		line = new Line(ramLhand.getX() + (ramLhand.getWidth() / 2) + 16, ramLhand.getY() + 2,
				ramLhand.getX() + (ramLhand.getWidth() / 2) + 16, ramLhand.getY() + (ramLhand.getHeight()) - 2, 2,
				core.getVertexBufferObjectManager());

		// The two bent string halves run from the top and bottom of the left hand to the arrow's
		// horizontal centre at its top edge. AngleA shifts their hand ends, and since AngleA is 0
		// here, both start 20 px right of the hand's centre.
		line1 = new Line(ramLhand.getX() + (ramLhand.getWidth() / 2) + 20 + (float) AngleA,
				(ramLhand.getY() + 4) + (float) AngleA / 4, ramArrow.getX() + (ramArrow.getWidth() / 2),
				ramArrow.getY(), 2, core.getVertexBufferObjectManager());
		line2 = new Line(ramLhand.getX() + (ramLhand.getWidth() / 2) + 20 - (float) AngleA,
				(ramLhand.getY() + (ramLhand.getHeight()) - 4) - (float) AngleA / 4,
				ramArrow.getX() + (ramArrow.getWidth() / 2), ramArrow.getY(), 2,
				core.getVertexBufferObjectManager());

		line.setColor(Color.BLACK);
		line1.setColor(Color.BLACK);
		line2.setColor(Color.BLACK);
		scene.attachChild(line);
		scene.attachChild(line1);
		scene.attachChild(line2);
		// The bent halves stay hidden until an aim touch falls inside the left hand's angle range.
		line1.setVisible(false);
		line2.setVisible(false);
		// Attach order is draw order: the arrow goes in after the strings so it is drawn over
		// them, and the right hand goes in last so it covers the arrow.
		scene.attachChild(this.ramArrow);

		ramRhand = new Sprite((myRamRHand.getWidth() / 2) - 2, 326 - (rigLift), this.myRamRHand,
				core.getVertexBufferObjectManager());
		scene.attachChild(this.ramRhand);

		// Both lightning sprites start at x = Camera_Width, just past the right edge, until the
		// first flash in sceneHandler moves them.
		Sprite bijli = new Sprite(Camera_Width, 0, bijliRegion, core.getVertexBufferObjectManager());
		scene.attachChild(bijli);
		Sprite bijli1 = new Sprite(Camera_Width, 0, bijliRegion, core.getVertexBufferObjectManager());
		scene.attachChild(bijli1);
		final AnimatedSprite ravan = new AnimatedSprite(Camera_Width - tiledRavanRegion1.getWidth(), 0,
				tiledRavanRegion1, core.getVertexBufferObjectManager());
		scene.attachChild(ravan);
		// The shield starts at ravan's top-left corner; its own path modifier moves it from then
		// on.
		final Sprite shield = new Sprite(ravan.getX(), ravan.getY(), shieldRegion, core.getVertexBufferObjectManager());
		scene.attachChild(shield);
		// Three waypoints along the right edge: top, then bottom (camera height minus sprite
		// height), then top again. Both loops below use this path.
		final PathModifier.Path path = new PathModifier.Path(3)
				.to(Camera_Width - tiledRavanRegion1.getWidth(), 0)
				.to(Camera_Width - tiledRavanRegion1.getWidth(), Camera_height - tiledRavanRegion1.getHeight())
				.to(Camera_Width - tiledRavanRegion1.getWidth(), 0);

		final IPathModifierListener pathListener = new IPathModifierListener() {

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {

			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {

			}
		};
		// The shield loops the path in 5 seconds and ravan in 10, so the shield makes two trips
		// for each one ravan makes and they line up only at the start of each ravan loop.
		shield.registerEntityModifier(

				new LoopEntityModifier(new PathModifier(5, path, pathListener))
				);
		ravan.registerEntityModifier(

				new LoopEntityModifier(new PathModifier(10, path, pathListener))
				);

		// Background of the power bar: 128 by 15 px with alpha 200/255, about 0.78. recc1 is the
		// green fill on top; it starts 2 px wide and an aim sets it to handStep * 32 px.
		final Rectangle recc = new Rectangle(10, 10, 128, 15, core.getVertexBufferObjectManager());
		recc.setAlpha(200 / 255f);
		scene.attachChild(recc);

		final Rectangle recc1 = new Rectangle(10, 10, 2, 15, core.getVertexBufferObjectManager());

		recc1.setColor(Color.GREEN);
		scene.attachChild(recc1);

		// The cloud starts at x = Camera_Width and moves 1 px left per frame, so its speed depends
		// on the frame rate.
		final Sprite badal = new Sprite(Camera_Width, 10, badalRegion, core.getVertexBufferObjectManager());
		scene.attachChild(badal);

		// Main per-frame loop. It is registered after the physics world, so each frame's world
		// step runs first and the setTransform calls here take effect on the next step. A win or a
		// final loss unregisters it, which also stops the cloud, the lightning, the effect timers
		// and the body syncing.
		sceneHandler = new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// scroll the cloud leftwards and wrap it around
				if (badal.getX() < (0 - badal.getWidth())) {
					badal.setPosition(Camera_Width, 10);
				}
				badal.setPosition(badal.getX() - 1, 10);
				// thunder1 is a whole number from 0 to 28. width1 and width2 range over 0 to
				// Camera_Width inclusive because of the +1.
				Random random1 = new Random();
				float thunder1 = random1.nextInt(29);
				int minw1 = 0;
				int maxw1 = Camera_Width;
				float width1 = random1.nextInt((maxw1 - minw1) + 1);
				float width2 = random1.nextInt((maxw1 - minw1) + 1);
				// blast and arrowin each remove the stuck-arrow and blood sprites on their 16th
				// frame. ramred only counts down and resets.
				if (blast) {
					wait3++;
					if (wait3 > 15) {
						scene.detachChild(ramArrowin);
						scene.detachChild(blood);
						blast = false;
						wait3 = 0;

					}
				}
				if (arrowin) {
					wait4++;
					if (wait4 > 15) {
						scene.detachChild(ramArrowin);
						scene.detachChild(blood);
						arrowin = false;
						wait4 = 0;

					}
				}
				if (ramred) {
					wait5++;
					if (wait5 > 15) {
						ramred = false;
						wait5 = 0;

					}
				}
				// Only the value 11 passes, so a flash happens on about one frame in 29. Both
				// lightning sprites jump to random x positions, one of them mirrored, and the
				// lightning sound plays.
				if ((thunder1 > 10) && (thunder1 < 12)) {
					bijli1.setFlippedHorizontal(true);
					bijli1.setPosition(width1, -3);
					bijli.setPosition(width2, 10);
					lighting.play();
				}

				// Every 101 frames a width between 30% and 85% of the camera width is chosen. With
				// Camera_Width 800 that is 240 + nextInt(441), giving 240 to 680. Then both fire
				// flags are set and the counter restarts.
				wait++;
				if (wait > 100) {
					int minw = (Camera_Width * 30) / 100;
					int maxw = (Camera_Width * 85) / 100;
					float width = random.nextInt((maxw - minw) + 1) + minw;
					System.out.println(minw + "----------ffff------" + width);

					boolfire = true;
					boolfire1 = true;
					wait = 0;

				}

				// keep the static physics bodies in sync with the moving sprites
				ravanBody.setTransform(
						(ravan.getX() + ravan.getWidth() / 2) / PIXEL_TO_METER_RATIO_DEFAULT,
						(ravan.getY() + ravan.getHeight() / 2) / PIXEL_TO_METER_RATIO_DEFAULT, 0);

				// The naval circle is placed at 1/2.5 = 40% of ravan's width and 1/2.3, about 43%,
				// of its height from its top-left. Pixels are turned into metres by dividing by
				// PIXEL_TO_METER_RATIO_DEFAULT.
				navalBody.setTransform(
						(ravan.getX() + ravan.getWidth() / 2.5f) / PIXEL_TO_METER_RATIO_DEFAULT,
						(ravan.getY() + ravan.getHeight() / 2.3f) / PIXEL_TO_METER_RATIO_DEFAULT, 0);

				// The shield body is centred on the shield sprite, like the Ravan body.
				shieldBody.setTransform(
						(shield.getX() + shield.getWidth() / 2) / PIXEL_TO_METER_RATIO_DEFAULT,
						(shield.getY() + shield.getHeight() / 2) / PIXEL_TO_METER_RATIO_DEFAULT, 0);

				// arrow left the screen: reload or lose the level
				if ((ramArrow.getX() > Camera_Width) || (ramArrow.getY() > Camera_height)) {
					// With shots left, the old arrow's connector and body are removed first so
					// they no longer drive a sprite. Then the rig is rebuilt with a new ramArrow
					// that waits for the next release.
					if (count1 > 0) {
						System.out.println(count1 + "=+++++++++++++++");
						physicsWorld.unregisterPhysicsConnector(physicsConnector);
						physicsWorld.destroyBody(arrowBody);
						detach();
						attach(core);

					} else {

						// Final loss: the main loop and timer stop, and ravan plays laugh frames 0
						// and 1 at 200 ms each with a loop count of 2. The handler registered next
						// waits for that animation to end before building the popup.
						scene.unregisterUpdateHandler(sceneHandler);
						tim.unregisterUpdateHandler(handleTime);
						ravan.animate(new long[] { 200, 200 }, 0, 1, 2);
						ravanLaugh.play();
						ravan.registerUpdateHandler(new IUpdateHandler() {

							@Override
							public void reset() {

							}

							@Override
							public void onUpdate(float pSecondsElapsed) {
								if (ravan.isAnimationRunning() == false) {
									// losePopupPending is shared with the loss path in
									// beginContact, so the loss popup is built only once, by
									// whichever handler reaches it first.
									if (losePopupPending) {
										// All popup parts are placed from camera fractions: the
										// popup at a quarter of the width minus 30 and a quarter
										// of the height, and the buttons at 2.5ths of the height.
										popup = new Sprite((Camera_Width / 4) - 30, Camera_height / 4,
												Five.popupRegion, core.getVertexBufferObjectManager());
										reloadButton = new Sprite((Camera_Width / 4) - 23, Camera_height / 2.5f,
												Five.reloadButtonRegion, core.getVertexBufferObjectManager()) {

											@Override
											public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
													float pTouchAreaLocalX, float pTouchAreaLocalY) {

												if (pSceneTouchEvent.isActionDown()) {
													System.out.println("OutSide f1");
												}
												// Touch-up unloads this level's textures, physics
												// world and sounds, loads FirstScene with the same
												// core and data, and hands the result of a
												// FirstScene's run() to SceneManager.setScene.
												if (pSceneTouchEvent.isActionUp()) {
													unload();
													FirstScene fs = new FirstScene();
													fs.load(core, data);
													SceneManager.setScene(((new FirstScene().run())));

												}

												return true;
											}

										};
										exitButton = new Sprite((Camera_Width / 1.3f) - 10, Camera_height / 2.5f,
												Five.exitButtonRegion, core.getVertexBufferObjectManager()) {

											@Override
											public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
													float pTouchAreaLocalX, float pTouchAreaLocalY) {

												if (pSceneTouchEvent.isActionDown()) {
													System.out.println("OutSide f2");
												}
												// The exit path has the same order as reload, but
												// goes to MenuScene.
												if (pSceneTouchEvent.isActionUp()) {
													unload();
													MenuScene fs = new MenuScene();
													fs.load(core, data);
													SceneManager.setScene(((new MenuScene().run())));

												}

												return true;
											}

										};
										// The evilalive label sits 150 px right of and 30 px below
										// the popup's top-left corner.
										evilalive = new Sprite(popup.getX() + 150, popup.getY() + 30, evilRegion,
												core.getVertexBufferObjectManager());
										lighting.stop();
										scene.registerTouchArea(reloadButton);
										scene.registerTouchArea(exitButton);
										scene.attachChild(popup);
										ravanWin = new AnimatedSprite((Camera_Width / 2.5f) - 15,
												Camera_height / 2.5f, Five.ravanWinRegion,
												core.getVertexBufferObjectManager());
										scene.attachChild(ravanWin);
										// ravanWin loops frames 0 and 1 at 200 ms each for as long
										// as the popup is shown.
										ravanWin.animate(new long[] { 200, 200 }, 0, 1, true);
										scene.attachChild(exitButton);
										scene.attachChild(reloadButton);
										scene.attachChild(evilalive);

										losePopupPending = false;
									}

								}
							}
						});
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

		// createFixtureDef takes density, elasticity and friction: 1, 6.5 and 5.5. The ravan and
		// shield bodies share this definition.
		final FixtureDef objectFixtureDef1 = PhysicsFactory.createFixtureDef(1, 6.5f, 5.5f);
		// Never attached to the scene; it only sizes the ravan body as ravan's width / 8 by its
		// full height. Its position matters only until the first frame, when sceneHandler moves
		// the body to ravan's centre.
		Rectangle rec = new Rectangle(tiledRavanRegion1.getWidth() / 2 + 467 + (ravan.getWidth() / 2.5f), 277,
				ravan.getWidth() / 8, ravan.getHeight(), core.getVertexBufferObjectManager());
		ravanBody = PhysicsFactory.createBoxBody(physicsWorld, rec, BodyType.StaticBody, objectFixtureDef1);

		ravanBody.setUserData("ravan");

		// The shield body takes its size from the shield sprite and is moved each frame to the
		// shield's centre.
		shieldBody = PhysicsFactory.createBoxBody(physicsWorld, shield, BodyType.StaticBody, objectFixtureDef1);

		shieldBody.setUserData("shil");

		// The naval sprite sits 22 px left of and 11 px above ravan's centre, and its handler puts
		// it back there every frame as ravan moves.
		final Sprite naval = new Sprite(ravan.getX() + (ravan.getWidth() / 2) - 22,
				ravan.getY() + (ravan.getHeight() / 2) - 11, navalRegion, core.getVertexBufferObjectManager());
		scene.attachChild(naval);
		naval.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				naval.setPosition(ravan.getX() + (ravan.getWidth() / 2) - 22,
						ravan.getY() + (ravan.getHeight() / 2) - 11);
			}
		});
		// Zero density; the circle's size comes from the naval sprite. Its tag, naval, is what
		// beginContact checks for a win.
		final FixtureDef objectFixtureDef2 = PhysicsFactory.createFixtureDef(0.0f, 6.5f, 5.5f);
		navalBody = PhysicsFactory.createCircleBody(physicsWorld, naval, BodyType.StaticBody, objectFixtureDef2);
		navalBody.setUserData("naval");

		// dragging pulls the bow back and aims; releasing fires the arrow
		scene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

				// canAim is true only from load() or attach() until a shot is released, so touches
				// during flight are ignored.
				if (canAim) {

					// Each touch event recomputes the angles from the current sprite positions,
					// which shift as the pull-back moves the hand and arrow. atan2 gives radians,
					// and 180 * r / PI turns them into degrees.
					final double PI = 3.14159265;
					dx2 = (pSceneTouchEvent.getX() - ramArrow.getX());
					dy2 = ((pSceneTouchEvent.getY() - ramArrow.getY()));
					double RadiusA = Math.atan2(dy2, dx2);
					AngleA = 180 * RadiusA / PI;

					// Example: a down event, 8 move events and the up event add 0.5 ten times,
					// giving force 5.0, so the release pushes with (dx2 * 5, dy2 * 5).
					force = (force + 0.5f);
					System.out.println("force .............." + force);

					// Each event moves the right hand and arrow left by the current step before
					// the step grows, and the bar width follows the same step.
					if (handStep < 5) {
						recc1.setWidth(handStep * 32);
						ramRhand.setPosition(ramRhand.getX() - handStep, ramRhand.getY());
						ramArrow.setPosition(ramArrow.getX() - handStep, ramArrow.getY());
						System.out.println(ramArrow.getX() + "---------from touch------------" + ramArrow.getY());

						handStep = handStep + 0.5f;
					}
					if (shoulderStep < 55) {
						System.out.println(ramArrow.getX() + "---------from touch------------" + ramArrow.getY());
						ramShoulder.setRotation(-74 + shoulderStep);
						shoulderStep = shoulderStep + 5f;
					}
					float dxs1 = (pSceneTouchEvent.getX() - ramShoulder.getX());
					float dys1 = ((pSceneTouchEvent.getY() - ramShoulder.getY()));

					double RadiusS = Math.atan2(dys1, dxs1);
					AngleS = 180 * RadiusS / PI;

					// Angle is measured from the left hand's top-left corner and AngleH from the
					// head's. Screen y grows downward, so negative angles point above the sprite.
					float dx = (pSceneTouchEvent.getX() - ramLhand.getX());
					float dy = ((pSceneTouchEvent.getY() - ramLhand.getY()));
					double Radius = Math.atan2(dy, dx);
					double Angle = 180 * Radius / PI;
					float dx1 = (pSceneTouchEvent.getX() - ramHead.getX());
					float dy1 = ((pSceneTouchEvent.getY() - ramHead.getY()));
					double RadiusH = Math.atan2(dy1, dx1);
					double AngleH = 180 * RadiusH / PI;

					// Only touches between -40 and 18 degrees from the left hand turn the hand and
					// head and redraw the bent string. Example with Angle = -20: line1's hand end
					// is at hand centre + 0 px and hand top - 1 px, and line2's is at hand centre
					// + 40 px and hand bottom - 9 px.
					if ((Angle > -40) && (Angle < 18)) {
						System.out.println("Rhand posi.====" + ramRhand.getX());

						ramLhand.setRotation((float) (Angle));
						ramHead.setRotation((float) (AngleH));

						line.setVisible(false);
						line1.setVisible(true);
						line1.setPosition(ramLhand.getX() + (ramLhand.getWidth() / 2) + 20 + (float) Angle,
								(ramLhand.getY() + 4) + (float) Angle / 4, ramArrow.getX() + (ramArrow.getWidth() / 2),
								ramArrow.getY());
						line2.setVisible(true);
						line2.setPosition(ramLhand.getX() + (ramLhand.getWidth() / 2) + 20 - (float) Angle,
								(ramLhand.getY() + (ramLhand.getHeight()) - 4) + (float) Angle / 4,
								ramArrow.getX() + (ramArrow.getWidth() / 2), ramArrow.getY());

						System.out.println("in side re=//////////////////////////" + dx2 + "--------------" + dy2
								+ "--------------" + AngleA);

					}

					// The arrow and right hand turn only for AngleA between -32 and 15 degrees.
					// Outside that range they keep their last rotation, but dx2 and dy2 still hold
					// the newest touch, which sets the push direction.
					if ((AngleA > -32) && (AngleA < 15)) {

						ramArrow.setRotation((float) (AngleA));

						ramRhand.setRotation((float) AngleA);
					}

					System.out.println("========================pressed==============================");

					// On touch-up, a dynamic box body is made from the arrow sprite's current
					// size, position and rotation. The connector then copies the body's position
					// and rotation back onto the sprite each step.
					if (pSceneTouchEvent.isActionUp()) {

						FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 6.5f, 5.5f);
						arrowBody = PhysicsFactory.createBoxBody(physicsWorld, ramArrow, BodyType.DynamicBody,
								objectFixtureDef);

						arrowBody.setUserData("arrow");

						physicsConnector = new PhysicsConnector(ramArrow, arrowBody, true, true);

						physicsWorld.registerPhysicsConnector(physicsConnector);

						// Example with dx2 = 300 and dy2 = -60: force 4 pushes with (1200, -240),
						// while force 7 or more pushes with (1800, -360). applyForce acts only
						// during the next world step, because Box2D clears forces after each step.
						if (force < 7) {
							System.out.println(force + "=++++++++++++++++++++++");
							arrowBody.applyForce(new Vector2(dx2 * force, dy2 * force),
									arrowBody.getWorldCenter(), true);
							lighting.pause();
							bowThrow.play();
							lighting.resume();

							// Ends aiming until attach(), arms the contact listener and uses up
							// one shot.
							canAim = false;
							collide = true;

							count1--;

							// Detaching and then attaching moves the strings to the end of the
							// child list, so they are drawn over the arrow and hands for the rest
							// of the flight.
							scene.detachChild(line1);
							scene.attachChild(line1);
							scene.detachChild(line2);
							scene.attachChild(line2);

							text2.setText(String.valueOf(count1));
						} else {

							arrowBody.applyForce(new Vector2(dx2 * 6, dy2 * 6), arrowBody.getWorldCenter(), true);
							lighting.pause();
							bowThrow.play();
							lighting.resume();
							canAim = false;
							collide = true;
							count1--;

							scene.detachChild(line1);
							scene.attachChild(line1);
							scene.detachChild(line2);
							scene.attachChild(line2);

							text2.setText(String.valueOf(count1));

						}

					}

				}
				// Returning false does not mark the event as handled, so it can still reach
				// registered touch areas such as the sound icon.
				return false;

			}
		});

		// The world steps inside the scene's update, so it pauses with the scene.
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

				// Only the first matching contact after a release counts. Contacts with the shield
				// tag match neither branch and change nothing here.
				if (collide == true) {

					System.out.println(
							contact.getFixtureA().getBody().getUserData() + "++++++++++++++++++++++++++++"
									+ contact.getFixtureB().getBody().getUserData());
					// Matches only when Box2D reports the naval body as fixture B and the arrow as
					// fixture A.
					if (contact.getFixtureB().getBody().getUserData().equals("naval")
							&& contact.getFixtureA().getBody().getUserData().equals("arrow")) {
						collide = false;
						System.out.println("Naval hit" + score());
						// The time of the hit is saved before the popup is built, so the score is
						// fixed at the moment of the hit even though the timer stops later.
						scoreTime = TimerS.time;
						System.out.println("Timeeeeeeeeeeee" + scoreTime);

						ramArrow.setVisible(false);
						naval.setVisible(false);
						ravan.setPosition(ravan.getX(), ravan.getY());

						// Death frames 2 to 7, 400 ms each, played once: 6 * 400 = 2.4 seconds
						// before the popup handler below acts.
						ravan.animate(new long[] { 400, 400, 400, 400, 400, 400 }, 2, 7, false);
						marGaya.play();
						scene.unregisterUpdateHandler(sceneHandler);
						tim.unregisterUpdateHandler(handleTime);
						ravan.registerUpdateHandler(new IUpdateHandler() {

							@Override
							public void reset() {

							}

							@Override
							public void onUpdate(float pSecondsElapsed) {
								if (ravan.isAnimationRunning() == false) {
									// winPopupPending makes the win popup build only once. The
									// handler stays registered and keeps running every frame
									// afterwards.
									if (winPopupPending) {
										// Computed once so the shown score and the stored best use
										// the same value.
										int levelScore = score();
										textScore = new Text(Camera_Width / 2f, Camera_height / 2f, mFont, String.valueOf(levelScore),
												core.getVertexBufferObjectManager());
										popup = new Sprite((Camera_Width / 4) - 30, Camera_height / 4, Five.popupRegion,
												core.getVertexBufferObjectManager());
										evildeath = new Sprite(popup.getX() + 170, popup.getY() + 30, deathRegion,
												core.getVertexBufferObjectManager());

										nextButton = new Sprite((Camera_Width / 4) - 23, (Camera_height / 2.5f),
												nextButtonRegion, core.getVertexBufferObjectManager()) {

											@Override
											public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
													float pTouchAreaLocalX, float pTouchAreaLocalY) {

												if (pSceneTouchEvent.isActionDown()) {
													System.out.println("OutSide f3");
												}
												// Touch-up unloads this level, loads SecondScene and
												// sets the result of a SecondScene's run() directly
												// on the engine rather than through SceneManager.
												if (pSceneTouchEvent.isActionUp()) {
													unload();
													SecondScene fs = new SecondScene();
													fs.load(core, data);
													core.getEngine().setScene(((new SecondScene().run())));

												}

												return true;
											}

										};
										exitButton = new Sprite((Camera_Width / 1.3f) - 10, Camera_height / 2.5f,
												exitButtonRegion, core.getVertexBufferObjectManager()) {

											@Override
											public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
													float pTouchAreaLocalX, float pTouchAreaLocalY) {

												if (pSceneTouchEvent.isActionDown()) {
													System.out.println("OutSide f4");
												}
												if (pSceneTouchEvent.isActionUp()) {
													unload();
													MenuScene fs = new MenuScene();
													fs.load(core, data);
													core.getEngine().setScene(((new MenuScene().run())));

												}

												return true;
											}

										};
										// The three text rows sit 100 px in from the popup's left
										// edge at 70, 100 and 130 px below its top. The best-score
										// row shows the value stored before this win.
										textTitleChances = (new Text(popup.getX() + 100, popup.getY() + 70, mFont,
												"Chances Remaining :  " + count1, core.getVertexBufferObjectManager()));
										textTitleScore = (new Text(popup.getX() + 100, popup.getY() + 100, mFont,
												"Your Score                 :  " + String.valueOf(levelScore),
												core.getVertexBufferObjectManager()));
										textTitleScoreH = (new Text(popup.getX() + 100, popup.getY() + 130, mFont,
												"Best Score                 :  " + String.valueOf(data.getScore(1)),
												core.getVertexBufferObjectManager()));

										// A tie also rewrites the stored best score and shows the
										// badge. attachBadge stays true for the life of this
										// instance.
										if (data.getScore(1) <= levelScore) {
											data.updateScore(levelScore, 1);
											bestScore = new Sprite(
													textTitleScoreH.getX() + (textTitleScoreH.getWidth() / 2),
													textTitleScoreH.getY() + 10, bestScoreRegion,
													core.getVertexBufferObjectManager());
											attachBadge = true;

										}

										ramHead.clearEntityModifiers();
										lighting.stop();
										textScore.setText(String.valueOf(score()));
										System.out.println("Score=========" + score());
										scene.registerTouchArea(popup);
										scene.registerTouchArea(nextButton);
										scene.registerTouchArea(exitButton);

										scene.attachChild(popup);
										scene.attachChild(nextButton);
										scene.attachChild(exitButton);
										// bandar sits 50 px above the popup's top-left corner and
										// loops two frames at 100 ms each.
										bandar = new AnimatedSprite(popup.getX(), popup.getY() - 50, bandarRegion,
												core.getVertexBufferObjectManager());
										scene.attachChild(bandar);
										bandar.animate(new long[] { 100, 100 }, 0, 1, true);
										scene.attachChild(textTitleChances);
										scene.attachChild(textTitleScore);

										scene.attachChild(textTitleScoreH);
										scene.attachChild(evildeath);

										if (attachBadge) {
											scene.attachChild(bestScore);
										}

										winPopupPending = false;
									}

								}
							}
						});

					}
					// Matches only when the arrow is fixture B and the ravan body is fixture A.
					if (contact.getFixtureB().getBody().getUserData().equals("arrow")
							&& contact.getFixtureA().getBody().getUserData().equals("ravan")) {

						collide = false;

						// The connector is looked up now, inside the contact callback, and removed
						// later on the update thread. The arrowBody field still holds this shot's
						// body there, because a new body is made only on the next release.
						final PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(ramArrow);
						// bodies may not be destroyed while the world is stepping
						core.getEngine().runOnUpdateThread(new Runnable() {

							@Override
							public void run() {

								if (physicsConnector != null) {
									physicsWorld.unregisterPhysicsConnector(physicsConnector);
									// Deactivating the body before destroying it takes it out of
									// contact processing at once.
									arrowBody.setActive(false);
									physicsWorld.destroyBody(arrowBody);

								}
							}
						});

						// A separate stuck-arrow sprite replaces the flying arrow: 15 px further
						// right with the same rotation. The blood mark goes at the arrow's right
						// end, one arrow height higher, and sceneHandler removes both after 16
						// frames through arrowin.
						ramArrow.setVisible(false);

						arrowin = true;
						ramArrowin = new Sprite(ramArrow.getX() + 15, ramArrow.getY(), myRamArrowi,
								core.getVertexBufferObjectManager());

						ramArrowin.setRotation(ramArrow.getRotation());

						scene.attachChild(ramArrowin);

						blood = new Sprite(ramArrow.getX() + ramArrow.getWidth(),
								ramArrow.getY() - ramArrow.getHeight(), bloodRegion,
								core.getVertexBufferObjectManager());
						scene.attachChild(blood);
						ravan.animate(new long[] { 200, 200 }, 0, 1, 2);
						ravanLaugh.play();
						// count1 was already lowered at release, so the third arrow arrives here
						// with 0 and takes the loss path. With shots left, the rig is rebuilt at
						// once, while the old body's removal waits for the update thread.
						if (count1 > 0) {
							detach();
							attach(core);

						} else {

							// Same end-of-level sequence as a miss with no shots left.
							// losePopupPending keeps it to one popup even if both loss handlers
							// run.
							scene.unregisterUpdateHandler(sceneHandler);
							tim.unregisterUpdateHandler(handleTime);
							ravan.animate(new long[] { 200, 200 }, 0, 1, 2);
							ravanLaugh.play();
							ravan.registerUpdateHandler(new IUpdateHandler() {

								@Override
								public void reset() {

								}

								@Override
								public void onUpdate(float pSecondsElapsed) {
									if (ravan.isAnimationRunning() == false) {

										if (losePopupPending) {
											popup = new Sprite((Camera_Width / 4) - 30, Camera_height / 4,
													Five.popupRegion, core.getVertexBufferObjectManager());
											reloadButton = new Sprite((Camera_Width / 4) - 23, Camera_height / 2.5f,
													Five.reloadButtonRegion, core.getVertexBufferObjectManager()) {

												@Override
												public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
														float pTouchAreaLocalX, float pTouchAreaLocalY) {

													if (pSceneTouchEvent.isActionDown()) {
														System.out.println("OutSide f5");
													}
													if (pSceneTouchEvent.isActionUp()) {
														unload();
														FirstScene fs = new FirstScene();
														fs.load(core, data);
														SceneManager.setScene(((new FirstScene().run())));

													}

													return true;
												}

											};
											exitButton = new Sprite((Camera_Width / 1.3f) - 10, Camera_height / 2.5f,
													Five.exitButtonRegion, core.getVertexBufferObjectManager()) {

												@Override
												public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
														float pTouchAreaLocalX, float pTouchAreaLocalY) {

													if (pSceneTouchEvent.isActionDown()) {
														System.out.println("OutSide f6");
													}
													if (pSceneTouchEvent.isActionUp()) {
														unload();
														MenuScene fs = new MenuScene();
														fs.load(core, data);
														SceneManager.setScene(((new MenuScene().run())));

													}

													return true;
												}

											};
											evilalive = new Sprite(popup.getX() + 150, popup.getY() + 30, evilRegion,
													core.getVertexBufferObjectManager());
											lighting.stop();
											scene.registerTouchArea(reloadButton);
											scene.registerTouchArea(exitButton);
											scene.attachChild(popup);
											ravanWin = new AnimatedSprite((Camera_Width / 2.5f) - 15,
													Camera_height / 2.5f, Five.ravanWinRegion,
													core.getVertexBufferObjectManager());
											scene.attachChild(ravanWin);
											ravanWin.animate(new long[] { 200, 200 }, 0, 1, true);
											scene.attachChild(exitButton);
											scene.attachChild(reloadButton);
											scene.attachChild(evilalive);

											losePopupPending = false;
										}

									}
								}
							});

						}

					}

				}

			}

		});

	}

	/**
	 * Returns the static scene, which is the one built by the most recent load() on any instance.
	 */
	public Scene run() {
		return scene;
	}

	/**
	 * Score = 100 * count1 + 200 - 5 * (scoreTime / 2), using integer division. Example: scoreTime
	 * 13 and 1 shot left give lossindex 6, fresh score 200 - 30 = 170, and a total of 270. The
	 * fresh part is 0 at scoreTime 80 and goes negative from 82.
	 */
	public int score() {

		int bonus = 200;
		int loss = 5;
		int losspertime = 2;
		int leftchance = count1;
		int lossindex = (scoreTime / losspertime);
		int freshscore = bonus - (lossindex * loss);
		int totalscore = leftchance * 100;
		int mytotal = totalscore + freshscore;
		return mytotal;

	}

	/**
	 * Rebuilds Ram's rig for the next arrow after detach() and re-arms aiming by resetting
	 * handStep, shoulderStep, force and canAim. line is recreated, while line1 and line2 are reused
	 * and repositioned. collide is not reset here; the next release sets it.
	 */
	public void attach(MainActivity core) {
		handStep = 0.5f;
		shoulderStep = 0.5f;
		force = 0;
		canAim = true;
		// Taking boolSound from the real master volume means the next tap on the sound icon
		// chooses its branch from the volume actually in effect.
		boolSound = core.getEngine().getSoundManager().getMasterVolume() != 0;
		ramLhand = new Sprite((myRamLHand.getWidth() / 2) - 7, 283 - rigLift, this.myRamLHand,
				core.getVertexBufferObjectManager());
		scene.attachChild(ramLhand);
		ram = new AnimatedSprite((tiledRamRegion.getWidth() / 2), 300 - rigLift, tiledRamRegion,
				core.getVertexBufferObjectManager());

		scene.attachChild(ram);

		ramShoulder = new Sprite((myRamRSholder.getWidth() / 2) + 18, 304 - rigLift, this.myRamRSholder,
				core.getVertexBufferObjectManager());
		ramShoulder.setRotation(-74);

		scene.attachChild(ramShoulder);

		ramHead = new Sprite((myRamHead.getWidth() / 2) + 35, 277 - rigLift, this.myRamHead,
				core.getVertexBufferObjectManager());
		scene.attachChild(ramHead);
		// The new arrow sprite takes the place of the one detach() removed. Unlike load(), it is
		// not registered as a touch area.
		ramArrow = new Sprite((myRamArrow.getWidth() / 2) - 45, 330 - rigLift, this.myRamArrow,
				core.getVertexBufferObjectManager());

		line = new Line(ramLhand.getX() + (ramLhand.getWidth() / 2) + 16, ramLhand.getY() + 2,
				ramLhand.getX() + (ramLhand.getWidth() / 2) + 16, ramLhand.getY() + (ramLhand.getHeight()) - 2, 2,
				core.getVertexBufferObjectManager());

		// line1 and line2 are the same objects detach() removed. Their hand ends are offset by the
		// AngleA left from the last aim before they are hidden again.
		line1.setPosition(ramLhand.getX() + (ramLhand.getWidth() / 2) + 20 + (float) AngleA,
				(ramLhand.getY() + 4) + (float) AngleA / 4, ramArrow.getX() + (ramArrow.getWidth() / 2),
				ramArrow.getY());
		line2.setPosition(ramLhand.getX() + (ramLhand.getWidth() / 2) + 20 - (float) AngleA,
				(ramLhand.getY() + (ramLhand.getHeight()) - 4) + (float) AngleA / 4,
				ramArrow.getX() + (ramArrow.getWidth() / 2), ramArrow.getY());

		line.setColor(Color.BLACK);
		line1.setColor(Color.BLACK);
		line2.setColor(Color.BLACK);
		scene.attachChild(line);
		scene.attachChild(line1);
		scene.attachChild(line2);
		line1.setVisible(false);
		line2.setVisible(false);
		// Same attach order as in load(), so the strings, arrow and right hand are layered the
		// same way.
		scene.attachChild(ramArrow);
		ramRhand = new Sprite((myRamRHand.getWidth() / 2) - 2, 326 - (rigLift), this.myRamRHand,
				core.getVertexBufferObjectManager());
		scene.attachChild(ramRhand);
	}

	/**
	 * Removes only the rig sprites and the three lines from the scene. Physics bodies and
	 * connectors are untouched, so callers remove the arrow's body first, either directly or
	 * through a runnable on the update thread.
	 */
	public void detach() {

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
	 * Releases this level's textures, both through SceneManager and directly on each atlas. It
	 * then disposes of the physics world and stops, releases and clears each sound. Everything
	 * runs in one try block, so the first exception skips every step after it and is only printed.
	 */
	public void unload() {
		try {

			mBitmapTextureAtlas.unload(new GLState());
			SceneManager.unloadTexture(mBitmapTextureAtlasBadal);
			SceneManager.unloadTexture(mBitmapTextureAtlasBijli);
			SceneManager.unloadTexture(mBitmapTextureAtlasBlood);
			mBitmapTextureAtlasBlood.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasExitButton);
			mBitmapTextureAtlasExitButton.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasNaval);
			mBitmapTextureAtlasNaval.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasNextButton);
			mBitmapTextureAtlasNextButton.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasPop);
			mBitmapTextureAtlasPop.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasRamArrow);
			mBitmapTextureAtlasRamArrow.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasRamArrowi);
			mBitmapTextureAtlasRamArrowi.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasRamHead);
			mBitmapTextureAtlasRamHead.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasRamji);
			mBitmapTextureAtlasRamji.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasRamLHand);
			mBitmapTextureAtlasRamLHand.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasRamRHand);
			mBitmapTextureAtlasRamRHand.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasRamRSholder);
			mBitmapTextureAtlasRamRSholder.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlas);
			mBitmapTextureAtlas.unload();

			buildableTextRam.unload();
			buildableText1.unload();
			mBitmapTextureAtlasRavanWin.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasreloadButton);
			mBitmapTextureAtlasreloadButton.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlaslevel);
			mBitmapTextureAtlaslevel.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlassound);
			mBitmapTextureAtlassound.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlassound1);
			mBitmapTextureAtlassound1.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasevil);
			mBitmapTextureAtlasevil.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasdeath);
			mBitmapTextureAtlasdeath.unload();
			SceneManager.unloadTexture(mFontTexture);
			mFontTexture.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasShield);
			mBitmapTextureAtlasShield.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasBestScore);
			mBitmapTextureAtlasBestScore.unload();
			mBitmapTextureAtlasBandar.unload();
			// Disposing frees the world shared through the static field; a later load() creates a
			// new one.
			physicsWorld.dispose();
			bowThrow.stop();
			bowThrow.release();
			bowThrow = null;
			fireBlast.stop();
			fireBlast.release();
			fireBlast = null;
			lighting.stop();
			lighting.release();
			lighting = null;
			marGaya.stop();
			marGaya.release();
			marGaya = null;
			ravanLaugh.stop();
			ravanLaugh.release();
			ravanLaugh = null;
		} catch (Exception e) {
			System.out.println("Exceptionnnnnnnnn" + e);
		}

	}

}
