/*
 * Builds and runs one level of an AndEngine archery game. load creates the textures and sounds, a
 * Box2D world and a scene. The scene holds a posed archer, a randomly placed AnimatedSprite target
 * with a small navel body, a cloud, two lightning sprites, a timer and a chances counter. Touch
 * events draw the bow and aim the arm, head and arrow toward the finger; on release the arrow gets
 * a dynamic body pushed toward the touch point. A per-frame handler and a contact listener decide
 * misses and hits, then show a win popup scored by score() or a lose popup. The popup buttons call
 * unload before loading another scene.
 */
package com.alravel.wow;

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
 * Many fields are static, so every instance shares the scene, physics world and atlases from the
 * most recent load call. The reload buttons rely on this: they call load on one new instance and
 * run on another.
 */
public class SecondScene {

	/**
	 * A new world is made on each load and disposed at the end of unload. The scene steps it once
	 * it is registered as an update handler.
	 */
	private static PhysicsWorld physicsWorld;
	private BitmapTextureAtlas mFontTexture;
	private Font mFont;
	/**
	 * Each plain atlas holds a single image placed at 0,0 by createFromAsset. Each is handed to
	 * SceneManager.loadTexture in load and released again in unload.
	 */
	private static BitmapTextureAtlas mBitmapTextureAtlas, mBitmapTextureAtlasevil,
			mBitmapTextureAtlasdeath, mBitmapTextureAtlassound, mBitmapTextureAtlassound1,
			mBitmapTextureAtlasBlood, mBitmapTextureAtlasNextButton, mBitmapTextureAtlasreloadButton,
			mBitmapTextureAtlasExitButton, mBitmapTextureAtlasNaval,
			mBitmapTextureAtlasBestScore, mBitmapTextureAtlasRamHead, mBitmapTextureAtlasRamRSholder,
			mBitmapTextureAtlasRamRHand, mBitmapTextureAtlasRamLHand, mBitmapTextureAtlasRamArrowi,
			mBitmapTextureAtlasRamArrow, mBitmapTextureAtlasBadal, mBitmapTextureAtlasBijli,
			mBitmapTextureAtlasRamji, mBitmapTextureAtlasPop;
	private static TextureRegion myBackground;
	private TextureRegion soundRegion, soundRegion1, bloodRegion, deathRegion, evilRegion, bestScoreRegion,
			badalRegion, ramjiRegion, bijliRegion;
	/**
	 * Static regions shared by every instance; load reassigns all of them.
	 */
	private static TextureRegion myRamHead, myRamRSholder, myRamRHand, myRamLHand, myRamArrow, myRamArrowi,
			myBackgroundlevel, popupRegion, nextButtonRegion, reloadButtonRegion, exitButtonRegion, navalRegion;
	/**
	 * ram and the archer Sprites are replaced by attach after each shot, so a reference kept from
	 * before a reset points at a part that detach has already removed.
	 */
	AnimatedSprite ram, ravanWin, bandar;
	/**
	 * Assigned only when the win popup is built. Being static, they hold the last level's texts
	 * until the next win.
	 */
	private static Text text, textChances, textTitleScoreH, textTitleScore,textTitleChances, textScore;
	/**
	 * The popup sprites and buttons are built only inside the end-of-round handlers. chance,
	 * soundon and the archer parts exist from load onward.
	 */
	Sprite popupWin, ramShoulder, ramHead, ramLhand, popup, ramRhand, ramArrowin, ramArrow,
			soundon, soundoff, reloadButton, evildeath, exitButton, nextButton, evilalive, blood, chance,
			bestScore;
	private TiledTextureRegion tiledRavanRegion1, tiledRamRegion;
	private static TiledTextureRegion bandarRegion, ravanWinRegion;
	private static Scene scene;
	/**
	 * Both start true and are cleared once their popup is built, so each popup appears at most
	 * once per instance.
	 */
	boolean winPopupPending = true, losePopupPending = true;
	/**
	 * Copied from TimerS.time at the moment the navel is hit and read only by score().
	 */
	int scoreTime = 0;
	private BuildableBitmapTextureAtlas buildableText1, buildableTextRam;
	private static BuildableBitmapTextureAtlas mBitmapTextureAtlasBandar, mBitmapTextureAtlasRavanWin;
	/**
	 * rigLift lifts each archer part 60 px above its base y. The wait counters count frames.
	 */
	int rigLift = 60, wait = 0, wait1 = 0, wait2 = 0, wait3 = 0, wait4 = 0, wait5 = 0;
	int timeWait = 0;

	/**
	 * line is the straight bowstring at rest. line1 and line2 run from the bow tips to the arrow
	 * while the bow is drawn, and only one of the two states is visible at a time.
	 */
	Line line, line1, line2;
	float temp_X;
	float temp_Y;
	int time = 0;
	Sound ravanLaugh, bowThrow, fireBlast, marGaya, lighting;
	static float dx2_copy = 0, dy2_copy = 0;
	/**
	 * The last aim angles in degrees, rewritten on every touch event while aiming.
	 */
	static double AngleA = 0, AngleS = 0;
	SceneManager ss;
	/**
	 * arrowBody is created on each release and destroyed when that shot ends. ravanBody and
	 * navalBody are static bodies that sceneHandler moves to follow the target every frame.
	 */
	Body arrowBody, ravanBody, fireBody, navalBody;
	/**
	 * collide is set when an arrow is fired and cleared by the first matching contact. attachBadge
	 * marks that the best-score badge should be shown.
	 */
	boolean collide, attachBadge;
	PhysicsConnector physicsConnector, physicsConnector2, physicsConnector3;
	/**
	 * handleTime refreshes the timer text; sceneHandler drives the live round. Both are
	 * unregistered when a round ends, which freezes the timer and the moving scenery.
	 */
	IUpdateHandler handleTime, sceneHandler;
	/**
	 * canAim is true while the current arrow can still be drawn. boolSound is true while the next
	 * tap on the sound sprite should mute.
	 */
	boolean canAim = true, boolSound = true;
	/**
	 * Chances left. It starts at 5 and drops by one per released shot, and it feeds text2, the
	 * end-of-shot checks and score().
	 */
	int count1 = 5;
	/**
	 * Grows by 0.5 per touch event while aiming. The launch caps it at 7, so 14 events reach full
	 * power.
	 */
	float force = 0;
	float handStep=.5f;
	float shoulderStep=.5f;
	static float dx2 = 0, dy2 = 0;
	DbCon data;
	Random random;
	/**
	 * Each flag starts a 16-frame countdown in sceneHandler, and the flag is cleared when the
	 * countdown ends.
	 */
	boolean blast = false, arrowin = false, ramred = false;
	boolean boolfire = false;
	boolean boolfire1 = false;
	/**
	 * The result is 100 per chance left plus 200, minus 5 for each whole pair of scoreTime units;
	 * the integer division drops odd remainders. Example: count1 = 4 and scoreTime = 11 give 11 /
	 * 2 = 5, so 200 − 25 = 175, plus 400, for 575. The time part has no floor: scoreTime = 82
	 * gives 200 − 205 = −5 before the chance bonus is added.
	 */
	public int score() {
		// base score
		int fullScore = 200;
		// every 2 seconds cost 5 points
		int losspertime = 2;
		int scoreRemoveByTime = 5;
		int chanceLeft = count1 * 100;// 100 points per chance left
		int removedTimeScore = scoreTime / losspertime;

		fullScore = fullScore - (removedTimeScore * scoreRemoveByTime);


		int totalScore = chanceLeft + fullScore;
		return totalScore;
	}


	/**
	 * Sets up the whole level in this order: textures and sounds, then the scene and its sprites,
	 * then the update handlers, the physics bodies, the touch listener and finally the contact
	 * listener. core supplies the texture, font, sound and vertex-buffer managers and the engine.
	 * The data parameter is captured by the popup code, which reads and updates the stored best
	 * score and passes data on to the next scene's load.
	 */
	public void load(final MainActivity core, final DbCon data) {
		ss = new SceneManager();
		random = new Random();
		// The timer shown by tim restarts from 0 on each load.
		TimerS.time = 0;
		// Gravity points along +y, which is screen-down in AndEngine's coordinates. The false
		// argument turns off body sleeping.
		physicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		// Glyphs of a 22-point bold black font are drawn into this 256×256 atlas. Both the atlas
		// and the font go to SceneManager so they get loaded.
		this.mFontTexture = new BitmapTextureAtlas(core.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(core.getFontManager(), this.mFontTexture, Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD), 22, true, Color.BLACK_ARGB_PACKED_INT);
		SceneManager.loadTexture(mFontTexture);
		SceneManager.loadFont(mFont);
		mBitmapTextureAtlas = new BitmapTextureAtlas(core.getTextureManager(), 1024, 512,
				TextureOptions.DEFAULT);
		// Each region starts at 0,0 of its own atlas, so every atlas below must be at least as
		// large as its image.
		myBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, core,
				"bg11.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlas);

		mBitmapTextureAtlasevil = new BitmapTextureAtlas(core.getTextureManager(), 224, 20,
				TextureOptions.DEFAULT);
		evilRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasevil, core,
				"eveilisstillalive.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasevil);

		mBitmapTextureAtlassound = new BitmapTextureAtlas(core.getTextureManager(), 32, 32,
				TextureOptions.DEFAULT);
		soundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlassound, core,
				"soundon.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlassound);

		mBitmapTextureAtlassound1 = new BitmapTextureAtlas(core.getTextureManager(), 32, 32,
				TextureOptions.DEFAULT);
		soundRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlassound1,
				core, "soundoff.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlassound1);

		mBitmapTextureAtlasdeath = new BitmapTextureAtlas(core.getTextureManager(), 166, 20,
				TextureOptions.DEFAULT);
		deathRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasdeath, core,
				"evilisdead.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasdeath);
		mBitmapTextureAtlaslevel = new BitmapTextureAtlas(core.getTextureManager(), 32, 34,
				TextureOptions.DEFAULT);
		myBackgroundlevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlaslevel,
				core, "2.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlaslevel);

		mBitmapTextureAtlasBlood = new BitmapTextureAtlas(core.getTextureManager(), 32, 32,
				TextureOptions.DEFAULT);
		bloodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBlood, core,
				"bloodspot.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasBlood);

		mBitmapTextureAtlasRamHead = new BitmapTextureAtlas(core.getTextureManager(), 36, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myRamHead = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamHead, core,
				"head.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamHead);

		mBitmapTextureAtlasRamRSholder = new BitmapTextureAtlas(core.getTextureManager(), 48, 42,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myRamRSholder = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamRSholder,
				core, "shoulder.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamRSholder);
		mBitmapTextureAtlasBestScore = new BitmapTextureAtlas(core.getTextureManager(), 72, 44,
				TextureOptions.DEFAULT);
		bestScoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasBestScore, core, "bestscore.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasBestScore);


		mBitmapTextureAtlasRamRHand = new BitmapTextureAtlas(core.getTextureManager(), 84, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myRamRHand = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamRHand,
				core, "righthand.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamRHand);
		mBitmapTextureAtlasRamLHand = new BitmapTextureAtlas(core.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myRamLHand = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamLHand,
				core, "lefthand2.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamLHand);
		mBitmapTextureAtlasRamArrow = new BitmapTextureAtlas(core.getTextureManager(), 256, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myRamArrow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamArrow,
				core, "arrow.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamArrow);
		mBitmapTextureAtlasRamArrowi = new BitmapTextureAtlas(core.getTextureManager(), 256, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.myRamArrowi = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasRamArrowi, core, "arrowin.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamArrowi);

		mBitmapTextureAtlasNextButton = new BitmapTextureAtlas(core.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		nextButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasNextButton, core, "nextlevel.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasNextButton);
		mBitmapTextureAtlasreloadButton = new BitmapTextureAtlas(core.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		reloadButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasreloadButton, core, "playagain.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasreloadButton);
		mBitmapTextureAtlasExitButton = new BitmapTextureAtlas(core.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		exitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasExitButton, core, "exit.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasExitButton);
		// sound
		try {
			// The sounds load in this order, and an IOException skips every asset after the one
			// that failed.
			ravanLaugh = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "ravanlaugh.wav");
			fireBlast = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "fireblast.wav");
			lighting = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "lightining.wav");
			marGaya = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "margaya.wav");
			bowThrow = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "bowthrow.wav");

		} catch (IOException e) {
		}


		// Tiled regions go into BuildableBitmapTextureAtlas objects. These must be packed with
		// build, here using the BlackPawn builder with arguments 0, 0, 1, and then loaded; a
		// packing failure is only printed.
		buildableText1 = new BuildableBitmapTextureAtlas(core.getTextureManager(), 512, 780,
				TextureOptions.NEAREST);
		// A 2×4 grid gives eight frames, 0 to 7. The taunt animations use frames 0–1 and the hit
		// animation uses frames 2–7.
		tiledRavanRegion1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buildableText1,
				core, "ravan_tiled.png", 2, 4);

		try {
			this.buildableText1.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 0, 1));

			this.buildableText1.load();

		} catch (final TextureAtlasBuilderException e) {
			System.out.println(e);
		}

		mBitmapTextureAtlasBandar = new BuildableBitmapTextureAtlas(core.getTextureManager(), 200, 100,
				TextureOptions.NEAREST);
		// A 2×1 grid, so the bandar sprite has frames 0 and 1.
		this.bandarRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlasBandar, core, "bandar_tiled.png", 2, 1);

		try {
			mBitmapTextureAtlasBandar.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 0, 1));

			this.mBitmapTextureAtlasBandar.load();

		} catch (final TextureAtlasBuilderException e) {
			System.out.println(e);
		}

		buildableTextRam = new BuildableBitmapTextureAtlas(core.getTextureManager(), 256, 156,
				TextureOptions.NEAREST);
		// A 3×1 grid gives frames 0 to 2 for ram.
		tiledRamRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buildableTextRam,
				core, "ramji_tiled.png", 3, 1);
		try {
			this.buildableTextRam.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 0, 1));

			this.buildableTextRam.load();

		} catch (final TextureAtlasBuilderException e) {
			System.out.println(e);
		}


		mBitmapTextureAtlasNaval = new BitmapTextureAtlas(core.getTextureManager(), 8, 8,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		navalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasNaval, core,
				"navel.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasNaval);

		mBitmapTextureAtlasBadal = new BitmapTextureAtlas(core.getTextureManager(), 512, 56,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		badalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBadal, core,
				"cloud.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasBadal);

		mBitmapTextureAtlasBijli = new BitmapTextureAtlas(core.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bijliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasBijli, core,
				"thunderstorm.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasBijli);

		mBitmapTextureAtlasRamji = new BitmapTextureAtlas(core.getTextureManager(), 64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ramjiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRamji, core,
				"chances.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamji);

		mBitmapTextureAtlasPop = new BitmapTextureAtlas(core.getTextureManager(), 520, 220,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		popupRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasPop, core,
				"popup1.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasPop);

		mBitmapTextureAtlasRavanWin = new BuildableBitmapTextureAtlas(core.getTextureManager(), 490, 90,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 2×1 grid; the lose popup loops frames 0 and 1.
		this.ravanWinRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlasRavanWin, core, "ravanwin_tiled.png", 2, 1);

		try {
			mBitmapTextureAtlasRavanWin.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 0, 1));

			this.mBitmapTextureAtlasRavanWin.load();

		} catch (final TextureAtlasBuilderException e) {
			System.out.println(e);
		}

		// The new scene overwrites the static field, so run() on any instance returns the scene
		// built by the most recent load.
		scene = new Scene();
		this.scene.setBackground(new SpriteBackground(new Sprite(0, 0, myBackground,
				core.getVertexBufferObjectManager())));


		// Placed 40 px in from the right edge, with text2 just to its right.
		chance = new Sprite(MainActivity.Camera_Width - ramjiRegion.getWidth() - 40, 10, ramjiRegion,
				core.getVertexBufferObjectManager());

		scene.attachChild(chance);

		Text text1 = new Text(MainActivity.Camera_Width / 1.5f, 10, mFont, "Time:",
				core.getVertexBufferObjectManager());
		scene.attachChild(text1);
		// Shows count1. The touch listener rewrites it after each release.
		Text text2 = new Text(chance.getX() + ramjiRegion.getWidth(), 20, mFont, String.valueOf(count1),
				core.getVertexBufferObjectManager());
		scene.attachChild(text2);


		Sprite textLevel = new Sprite(MainActivity.Camera_Width / 2.5f, 10, myBackgroundlevel,
				core.getVertexBufferObjectManager());

		scene.attachChild(textLevel);
		// An AndEngine Text's capacity is fixed by its initial string, so these ten spaces reserve
		// room for up to ten characters of the timer value.
		final Text tim = new Text(MainActivity.Camera_Width / 1.5f + text1.getWidth(), 10, mFont, "          ",
				core.getVertexBufferObjectManager());
		scene.attachChild(tim);
		// Copies TimerS.time into tim every frame until a round ends.
		handleTime = new IUpdateHandler() {

			public void reset() {
			}

			public void onUpdate(float pSecondsElapsed) {
				tim.setText(String.valueOf(TimerS.time));
			}
		};
		tim.registerUpdateHandler(handleTime);


		// RAM
		ramLhand = new Sprite(myRamLHand.getWidth() / 2 - 7, 283 - rigLift, myRamLHand,
				core.getVertexBufferObjectManager());
		// Archer parts are attached back to front: left hand, body, shoulder, head, bowstring
		// lines, arrow, right hand. attach() keeps the same order, so the right hand is drawn over
		// the arrow.
		scene.attachChild(ramLhand);


		// Runs for every touch event on the sprite, including down and move. With boolSound true
		// it swaps in a soundoff sprite and sets master volume 0; otherwise it reattaches soundon
		// and sets volume 1. boolSound flips only on touch-up, so one tap runs the same branch for
		// both down and up.
		soundon = new Sprite(0 + soundRegion.getWidth(), 10 + soundRegion.getHeight() + 0, soundRegion,
				core.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				System.out.println("Sound on");
				if (boolSound == true) {
					System.out.println("Sounddddddd Onnnnnnnnnnnnnn");
					scene.detachChild(soundoff);
					soundoff = new Sprite(0 + soundRegion.getWidth(), 10 + soundRegion.getHeight() + 0,
							soundRegion1, core.getVertexBufferObjectManager());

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
		scene.registerTouchArea(soundon);
		scene.attachChild(soundon);


		ram = new AnimatedSprite(tiledRamRegion.getWidth() / 2, 300 - rigLift, tiledRamRegion,
				core.getVertexBufferObjectManager());
		scene.attachChild(ram);

		ramShoulder = new Sprite(myRamRSholder.getWidth() / 2 + 18, 304 - rigLift, myRamRSholder,
				core.getVertexBufferObjectManager());
		// −74 degrees is the rest pose. The touch listener adds shoulderStep to it, and attach()
		// sets it back.
		ramShoulder.setRotation(-74);
		scene.attachChild(ramShoulder);

		ramHead = new Sprite(myRamHead.getWidth() / 2 + 35, 277 - rigLift, myRamHead,
				core.getVertexBufferObjectManager());
		scene.attachChild(ramHead);


		ramArrow = new Sprite(myRamArrow.getWidth() / 2 - 45, 330 - rigLift, this.myRamArrow,
				core.getVertexBufferObjectManager());
		scene.registerTouchArea(ramArrow);

		// bow string
		this.line = new Line(ramLhand.getX() + ramLhand.getWidth() / 2 + 16, ramLhand.getY() + 2,
				ramLhand.getX() + ramLhand.getWidth() / 2 + 16, ramLhand.getY() + ramLhand.getHeight() - 2,
				2, core.getVertexBufferObjectManager());
		// line1 and line2 start at the top and bottom bow tips, 16 px right of the left hand's
		// centre and 2 px in from each end. Both meet at the arrow's horizontal centre on its top
		// edge and stay hidden until the first touch.
		this.line1 = new Line(ramLhand.getX() + ramLhand.getWidth() / 2 + 16, ramLhand.getY() + 2,
				ramArrow.getX() + ramArrow.getWidth() / 2, ramArrow.getY(), 2,
				core.getVertexBufferObjectManager());
		this.line2 = new Line(ramLhand.getX() + ramLhand.getWidth() / 2 + 16, ramLhand.getY()
				+ ramLhand.getHeight() - 2, ramArrow.getX() + ramArrow.getWidth() / 2, ramArrow.getY(), 2,
				core.getVertexBufferObjectManager());
		line.setColor(Color.BLACK);
		line1.setColor(Color.BLACK);
		line2.setColor(Color.BLACK);
		scene.attachChild(line);
		scene.attachChild(this.line1);
		scene.attachChild(this.line2);
		line1.setVisible(false);
		line2.setVisible(false);

		scene.attachChild(ramArrow);


		ramRhand = new Sprite(myRamRHand.getWidth() / 2 - 2, 326 - rigLift, myRamRHand,
				core.getVertexBufferObjectManager());
		scene.attachChild(ramRhand);


		// lightning
		final Sprite bijli = new Sprite(MainActivity.Camera_Width, 0, bijliRegion,
				core.getVertexBufferObjectManager());

		// Both lightning sprites start at x = Camera_Width, just off the right edge, until
		// sceneHandler moves them into view.
		scene.attachChild(bijli);


		final Sprite bijli1 = new Sprite(MainActivity.Camera_Width, 0, bijliRegion,
				core.getVertexBufferObjectManager());

		scene.attachChild(bijli1);


		// Ravan at a random position
		int min = MainActivity.Camera_height / 100;
		// nextInt(max − min + 1) + min yields an integer in [min, max] inclusive. For an 800×480
		// camera, y falls in 4..288 and x in 240..680. sceneHandler reuses the same ranges when it
		// moves the target.
		int max = MainActivity.Camera_height * 60 / 100;
		float height = random.nextInt((max - min) + 1) + min;
		min = MainActivity.Camera_Width * 30 / 100;
		max = MainActivity.Camera_Width * 85 / 100;
		float width = random.nextInt((max - min) + 1) + min;
		final AnimatedSprite ravan = new AnimatedSprite(width, height, this.tiledRavanRegion1,
				core.getVertexBufferObjectManager());
		scene.attachChild(ravan);

		// recc is the 128×15 power-bar background at alpha 200/255. recc1 is the green fill,
		// starting 2 px wide and widened by the touch listener as the bow is drawn.
		Rectangle recc = new Rectangle(10, 10, 128, 15, core.getVertexBufferObjectManager());
		recc.setAlpha(200 / 255f);
		scene.attachChild(recc);
		Rectangle recc1 = new Rectangle(10, 10, 2, 15, core.getVertexBufferObjectManager());
		recc1.setColor(Color.GREEN);
		scene.attachChild(recc1);

		// cloud
		final Sprite badal = new Sprite(MainActivity.Camera_Width, 10, badalRegion,
				core.getVertexBufferObjectManager());
		// Starts off the right edge at y = 10; sceneHandler scrolls it left.
		scene.attachChild(badal);

		soundon = new Sprite(0 + soundRegion.getWidth(), 10 + soundRegion.getHeight() + 0, soundRegion,
				core.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				System.out.println("Sound on");
				if (boolSound == true) {
					System.out.println("Sounddddddd Onnnnnnnnnnnnnn");
					scene.detachChild(soundoff);
					soundoff = new Sprite(0 + soundRegion.getWidth(), 10 + soundRegion.getHeight() + 0,
							soundRegion1, core.getVertexBufferObjectManager());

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
		scene.registerTouchArea(soundon);
		scene.attachChild(soundon);

		// Runs once per frame while the round is live. Unregistering it on a win or loss stops the
		// cloud, the lightning, the target moves and the off-screen check together.
		sceneHandler = new IUpdateHandler() {

			public void reset() {
			}

			public void onUpdate(float pSecondsElapsed) {
				tim.setText(String.valueOf(TimerS.time));


				// Once the cloud's right edge passes x = 0 it jumps back to the right edge. At 1
				// px per frame, one pass takes about Camera_Width plus the cloud's width in
				// frames.
				if (badal.getX() < 0 - badal.getWidth()) {
					badal.setPosition(MainActivity.Camera_Width, 10);
				}




				badal.setPosition(badal.getX() - 1, 10);

				// A fresh Random is made every frame. thunder1 is an integer 0..28, and width1 and
				// width2 each lie in 0..Camera_Width inclusive.
				Random random1 = new Random();
				float thunder1 = random1.nextInt(29);
				int minw1 = 0;
				int maxw1 = MainActivity.Camera_Width;
				float width1 = random1.nextInt(maxw1 - minw1 + 1) + minw1;
				float width2 = random1.nextInt(maxw1 - minw1 + 1) + minw1;

				// fire blast
				if (blast == true) {
					// wait3 must exceed 15, so ramArrowin and blood are removed on the 16th frame
					// after blast is set.
					wait3++;
					if (wait3 > 15) {
						scene.detachChild(ramArrowin);
						scene.detachChild(blood);
						blast = false;
						wait3 = 0;
					}

				}
				// The same 16-frame countdown clears the stuck arrow and blood spot left by a body
				// hit.
				if (arrowin == true) {
					wait4++;
					if (wait4 > 15) {
						scene.detachChild(ramArrowin);
						scene.detachChild(blood);
						arrowin = false;
						wait4 = 0;
					}

				}

				if (ramred == true) {
					wait5++;
					if (wait5 > 15) {
						ramred = false;
						wait5 = 0;
					}

				}
				// random lightning
				if (thunder1 > 10 && thunder1 < 12) {
					// Only thunder1 = 11 passes the test, so each frame has a 1 in 29 chance to
					// move both lightning sprites to new x positions and play the sound.
					bijli1.setFlippedHorizontal(true);
					bijli1.setPosition(width1, -3);
					bijli.setPosition(width2, 10);
					lighting.play();

				}
				// On the 81st frame the target jumps to a new random spot and the counter restarts
				// at 0.
				wait++;
				if (wait > 80) {
					// move ravan
					int min = MainActivity.Camera_height / 100;
					int max = MainActivity.Camera_height * 60 / 100;
					float height = random.nextInt((max - min) + 1) + min;
					min = MainActivity.Camera_Width * 30 / 100;
					max = MainActivity.Camera_Width * 85 / 100;
					float width = random.nextInt((max - min) + 1) + min;
					System.out.println(min + "----------ffff------" + width);
					ravan.setPosition(width, height);


					boolfire = true;
					boolfire1 = true;
					wait = 0;
				}
				// Both bodies are static and do not follow the sprite by themselves, so they are
				// moved every frame. Dividing by PIXEL_TO_METER_RATIO_DEFAULT turns pixels into Box2D meters at AndEngine's
				// default ratio of 32 pixels per meter.
				ravanBody.setTransform((ravan.getX() + ravan.getWidth() / 2) / PIXEL_TO_METER_RATIO_DEFAULT,
						(ravan.getY() + ravan.getHeight() / 2) / PIXEL_TO_METER_RATIO_DEFAULT, 0);
				// The navel body sits at 1/2.5 of the target's width and 1/2.3 of its height. The
				// naval sprite is placed separately, by its own handler.
				navalBody.setTransform((ravan.getX() + ravan.getWidth() / 2.5f) / PIXEL_TO_METER_RATIO_DEFAULT,
						(ravan.getY() + ravan.getHeight() / 2.3f) / PIXEL_TO_METER_RATIO_DEFAULT, 0);

				// Only passing the right or bottom edge ends a shot here. An unreleased arrow
				// rests well inside the screen and never trips this test.
				if (ramArrow.getX() > MainActivity.Camera_Width
						|| ramArrow.getY() > MainActivity.Camera_height) {

					// With chances left, the old arrow's connector and body are removed before
					// detach and attach rebuild the archer. The new ramArrow then has no body
					// until the next release.
					if (count1 > 0) {
						System.out.println(count1 + "=+++++++++++++++");
						physicsWorld.unregisterPhysicsConnector(physicsConnector);
						physicsWorld.destroyBody(arrowBody);
						detach();
						attach(core);
					}

					else {
						// With no chances left this handler unregisters itself, freezing the
						// target and the cloud. The target plays frames 0–1 twice at 200 ms each,
						// and the handler below waits for that animation to end.
						scene.unregisterUpdateHandler(this);
						tim.unregisterUpdateHandler(handleTime);
						ravan.animate(new long[] {200,200}, 0, 1, 2);
						ravanLaugh.play();
						ravan.registerUpdateHandler(new IUpdateHandler() {

							public void reset() {
							}

							public void onUpdate(float pSecondsElapsed) {
								// This handler keeps running every frame, so the flag
								// losePopupPending keeps the losing popup from being built more
								// than once.
								if (ravan.isAnimationRunning() == false && losePopupPending == true) {
									// Popup at a quarter of the camera width minus 30 px and a
									// quarter of its height. The reload button sits on its left
									// and the exit button on its right, both at 1/2.5 of the
									// height.
									popup = new Sprite(MainActivity.Camera_Width / 4 - 30,
											MainActivity.Camera_height / 4, popupRegion,
											core.getVertexBufferObjectManager());

									ravanWin = new AnimatedSprite(MainActivity.Camera_Width / 2.5f - 15,
											MainActivity.Camera_height / 2.5f, ravanWinRegion,
											core.getVertexBufferObjectManager());

									reloadButton = new Sprite(MainActivity.Camera_Width / 4 - 23,
											MainActivity.Camera_height / 2.5f, reloadButtonRegion,
											core.getVertexBufferObjectManager()) {
										@Override
										public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
												final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
											// Acts only on touch-up. unload releases this level's
											// textures, sounds and world; the fresh load then
											// rebuilds the static scene that run() on another new
											// instance returns.
											if (pSceneTouchEvent.isActionDown()) {
												System.out.println("OutSide  s1");
											}
											if (pSceneTouchEvent.isActionUp()) {
												unload();
												SecondScene fs = new SecondScene();
												fs.load(core, data);
												SceneManager.setScene(new SecondScene().run());
											}
											return true;
										}

									};

									exitButton = new Sprite(MainActivity.Camera_Width / 1.3f - 10,
											MainActivity.Camera_height / 2.5f, exitButtonRegion,
											core.getVertexBufferObjectManager()) {
										@Override
										public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
												final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
											if (pSceneTouchEvent.isActionDown()) {
												System.out.println("OutSide s2");
											}
											if (pSceneTouchEvent.isActionUp()) {
												// Same teardown as reload, but it loads and shows
												// MenuScene instead.
												unload();
												MenuScene fs = new MenuScene();
												fs.load(core, data);
												SceneManager.setScene(
														new MenuScene().run());
											}
											return true;
										}
									};


									evilalive = new Sprite(popup.getX() + 150, popup.getY() + 30, evilRegion,
											core.getVertexBufferObjectManager());
									lighting.stop();
									// The buttons must be registered as touch areas for their
									// onAreaTouched to be called; attaching them only draws them.
									scene.registerTouchArea(reloadButton);
									scene.registerTouchArea(exitButton);
									scene.attachChild(popup);
									scene.attachChild(ravanWin);
									// Unlike the target's taunt, this animation loops forever on
									// frames 0 and 1.
									ravanWin.animate(new long[] {200, 200}, 0, 1, true);
									scene.attachChild(exitButton);
									scene.attachChild(reloadButton);
									scene.attachChild(evilalive);

									losePopupPending = false;

								}
							}
						});

					}
				}

			}

		};
		IUpdateHandler dd = new IUpdateHandler() {

			public void reset() {
			}

			public void onUpdate(float pSecondsElapsed) {
			}
		};
		ravan.registerUpdateHandler(dd);

		// Ravan's body and navel for physics

		final FixtureDef objectFixtureDef1 = PhysicsFactory.createFixtureDef(1.0f, 6.5f, 5.5f);
		// rec is never attached. It only gives createBoxBody a size, one eighth of the target's
		// width and its full height. The starting position is overwritten by setTransform on the
		// first frame.
		Rectangle rec = new Rectangle(tiledRavanRegion1.getWidth() / 2 + 467 + ravan.getWidth() / 2.5f, 277,
				ravan.getWidth() / 8, ravan.getHeight(), core.getVertexBufferObjectManager());

		// The user data "ravan" is the tag beginContact matches to detect a body hit.
		ravanBody = PhysicsFactory.createBoxBody(physicsWorld, rec, BodyType.StaticBody, objectFixtureDef1);
		ravanBody.setUserData("ravan");

		// Kept at the target's centre, 22 px left and 11 px up, by the handler below.
		final Sprite naval = new Sprite(ravan.getX() + ravan.getWidth() / 2 - 22, ravan.getY() + ravan.getHeight() / 2
				- 11, navalRegion, core.getVertexBufferObjectManager());
		scene.attachChild(naval);
		naval.registerUpdateHandler(new IUpdateHandler() {

			public void reset() {
			}

			public void onUpdate(float pSecondsElapsed) {
				naval.setPosition(ravan.getX() + ravan.getWidth() / 2 - 22, ravan.getY() + ravan.getHeight()
						/ 2 - 11);
			}
		});


		// Static bodies ignore density, so 0 only matters for the fixture's other settings:
		// elasticity 6.5 and friction 5.5.
		final FixtureDef objectFixtureDef2 = PhysicsFactory.createFixtureDef(0.0f, 6.5f, 5.5f);

		// Sized from the naval sprite, and tagged "naval" for the win test in beginContact.
		navalBody = PhysicsFactory.createCircleBody(physicsWorld, naval, BodyType.StaticBody,
				objectFixtureDef2);
		navalBody.setUserData("naval");


		// Each event while canAim is true, whether down, move or up, advances the draw, re-aims
		// and, on touch-up, fires. Once canAim is false every event falls through to return false.
		scene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
				if (canAim == true) {

					// Every event adds 0.5 even after the hand and shoulder have stopped moving,
					// so holding longer still raises the launch force up to its cap.
					force = force + 0.5f;
					System.out.println("force .............." + force);
					// Pull-back runs while handStep is below 5, so it takes the values 0.5, 1, ... 4.5
					// over nine events. Each event moves the hand and arrow left by handStep, 22.5 px in
					// total. The bar width is handStep × 32, which is 16 px on the first event.
					if (handStep < 5) {
						recc1.setWidth(handStep * 32.0f);

						ramRhand.setPosition(ramRhand.getX() - handStep, ramRhand.getY());
						ramArrow.setPosition(ramArrow.getX() - handStep, ramArrow.getY());


						line.setVisible(false);
						line1.setVisible(true);
						line1.setPosition(
								ramLhand.getX() + ramLhand.getWidth() / 2 + 16,
								ramLhand.getY() + 2,
								ramArrow.getX() + ramArrow.getWidth() / 2,
								ramArrow.getY());

						line2.setVisible(true);
						line2.setPosition(
								ramLhand.getX() + ramLhand.getWidth() / 2 + 16,
								ramLhand.getY() + ramLhand.getHeight() - 2,
								ramArrow.getX() + ramArrow.getWidth() / 2,
								ramArrow.getY());
						System.out.println(ramArrow.getX()+"---------from touch------------"+ramArrow.getY());
						handStep = handStep + 0.5f;
					}
					// The shoulder turns from -74 in steps of 5. shoulderStep takes the values 0.5 to 50.5,
					// so the rotation stops at -23.5 after eleven events.
					if (shoulderStep < 55) {
						System.out.println(ramArrow.getX()+"---------from touch------------"+ramArrow.getY());
						ramShoulder.setRotation(-74 + shoulderStep);
						shoulderStep = shoulderStep + 5f;
					}


					// Each atan2 measures from a part's top-left corner to the finger, and the
					// result is turned into degrees with this rounded PI. With y pointing down,
					// positive angles aim below the horizontal.
					double PI = 3.14159265;

					float dxs1 = pSceneTouchEvent.getX() - ramShoulder.getX();
					float dys1 = pSceneTouchEvent.getY() - ramShoulder.getY();
					double RadiusS = Math.atan2(dys1, dxs1);
					AngleS = (180 * RadiusS) / PI; // angle in degrees

					float dx = pSceneTouchEvent.getX() - ramLhand.getX();
					float dy = pSceneTouchEvent.getY() - ramLhand.getY();
					double Radius = Math.atan2(dy, dx);
					double Angle = (180 * Radius) / PI; // angle in degrees

					float dx1 = pSceneTouchEvent.getX() - ramHead.getX();
					float dy1 = pSceneTouchEvent.getY() - ramHead.getY();
					double RadiusH = Math.atan2(dy1, dx1);
					double AngleH = (180 * RadiusH) / PI; // angle in degrees

					// dx2 and dy2 run from the arrow's top-left corner to the finger. The release
					// branch scales them into the launch force, so the last event sets the shot's
					// direction.
					dx2 = pSceneTouchEvent.getX() - ramArrow.getX();
					dy2 = pSceneTouchEvent.getY() - ramArrow.getY();
					double RadiusA = Math.atan2(dy2, dx2);
					AngleA = (180 * RadiusA) / PI; // angle in degrees

					// The left hand and head turn only while the hand-to-finger angle stays
					// between −40 and 18 degrees; outside that range they keep their last pose.
					// The string ends shift by Angle horizontally and Angle/4 vertically. At Angle
					// = 10 the top end sits 30 px right of the hand's centre and 6.5 px below its
					// top.
					if (Angle > -40 && Angle < 18) {
						System.out.println("Rhand posi.====" + ramRhand.getX());
						ramLhand.setRotation((float) Angle);
						ramHead.setRotation((float) AngleH);

						line.setVisible(false);
						line1.setVisible(true);
						line1.setPosition(
								ramLhand.getX() + ramLhand.getWidth() / 2 + 20 + (float) Angle,
								ramLhand.getY() + 4 + (float) Angle / 4,
								ramArrow.getX() + ramArrow.getWidth() / 2,
								ramArrow.getY());

						line2.setVisible(true);
						line2.setPosition(
								ramLhand.getX() + ramLhand.getWidth() / 2 + 20 - (float) Angle,
								ramLhand.getY() + ramLhand.getHeight() - 4 + (float) Angle / 4,
								ramArrow.getX() + ramArrow.getWidth() / 2,
								ramArrow.getY());

						System.out.println("in side re=//////////////////////////" + dx2 + "--------------"
								+ dy2 + "--------------" + AngleA);
					}
					// The arrow and right hand share AngleA. Updates outside −32..15 degrees are
					// skipped, which keeps both within that range.
					if (AngleA > -32 && AngleA < 15) {
						ramArrow.setRotation((float) AngleA);
						ramRhand.setRotation((float) AngleA);
					}

					System.out.println("========================pressed==============================");
					// On release the arrow gets a dynamic body. Since canAim is cleared right
					// after, only one body is made per round.
					if (pSceneTouchEvent.isActionUp()) {

						// Density 1, elasticity 6.5, friction 5.5, and the body box takes its size
						// from the ramArrow sprite.
						final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1.0f, 6.5f, 5.5f);

						arrowBody = PhysicsFactory.createBoxBody(physicsWorld, ramArrow, BodyType.DynamicBody,
								objectFixtureDef);
						arrowBody.setUserData("arrow");



						// The connector copies both position and rotation from arrowBody onto
						// ramArrow at every step.
						physicsConnector = new PhysicsConnector(ramArrow, arrowBody, true, true);
						physicsWorld.registerPhysicsConnector(physicsConnector);
						// Below 7 the aim vector is scaled by force; at 7 or more it is scaled by
						// 7. Example: after 10 events force = 5, so an aim vector of (200, −50)
						// gives a force of (1000, −250). Apart from that factor the two branches
						// are the same.
						if (force < 7) {

							arrowBody.applyForce(new Vector2(dx2 * force, dy2 * force),
									arrowBody.getWorldCenter(), true);


							// lighting is paused while bowThrow starts and then resumed.
							lighting.pause();
							bowThrow.play();
							lighting.resume();

							// canAim stays false until attach() resets it, so this arrow cannot be
							// aimed or shot again.
							canAim = false;

							collide = true;
							count1 = count1 - 1;
							// Detaching and reattaching moves each line to the end of the scene's
							// child list, so it draws above the other children.
							scene.detachChild(line1);
							scene.attachChild(line1);

							scene.detachChild(line2);
							scene.attachChild(line2);
							text2.setText(String.valueOf(count1));
						}

						else {


							arrowBody.applyForce(new Vector2(dx2 * 7, dy2 * 7),
									arrowBody.getWorldCenter(), true);

							lighting.pause();
							bowThrow.play();
							lighting.resume();
							canAim = false;
							collide = true;


							count1 = count1 - 1;
							scene.detachChild(line1);
							scene.attachChild(line1);
							scene.detachChild(line2);
							scene.attachChild(line2);
							text2.setText(String.valueOf(count1));

						}

					}
				}

				return false;
			}

		});
		// Registered before sceneHandler. The world steps each frame while the scene is live.
		scene.registerUpdateHandler(physicsWorld);
		scene.registerUpdateHandler(sceneHandler);

		physicsWorld.setContactListener(new ContactListener() {


			public void preSolve(Contact contact, Manifold oldManifold) {

			}

			public void postSolve(Contact contact, ContactImpulse impulse) {

			}

			public void endContact(Contact contact) {

			}

			// Box2D calls this during the world step. Only two pairings are matched: naval as
			// fixture B with arrow as A, and arrow as B with ravan as A. Each branch clears
			// collide, so the same shot cannot match twice.
			public void beginContact(Contact contact) {
				if (collide == true) {
					System.out.println(contact.getFixtureA().getBody().getUserData()
							+ "++++++++++++++++++++++++++++" + contact.getFixtureB().getBody().getUserData());
					if (contact.getFixtureB().getBody().getUserData().equals("naval")
							&& contact.getFixtureA().getBody().getUserData().equals("arrow")) {

						collide = false;
						System.out.println("Naval hit");

						// The hit time is frozen here, before the timer handler is removed, and
						// score() reads it later.
						scoreTime = TimerS.time;
						ramArrow.setVisible(false);
						naval.setVisible(false);
						ravan.setPosition(ravan.getX(), ravan.getY());
						// Plays frames 2–7 once at 400 ms each, about 2.4 s, before the win
						// handler builds the popup.
						ravan.animate(new long[] {400,400,400,400,400,400}, 2, 7, false);
						marGaya.play();

						// Stopping sceneHandler keeps the target still and stops the off-screen
						// check from counting this arrow as a miss.
						scene.unregisterUpdateHandler(sceneHandler);
						tim.unregisterUpdateHandler(handleTime);
						ravan.registerUpdateHandler(new IUpdateHandler() {

							public void reset() {
							}

							public void onUpdate(float pSecondsElapsed) {
								// The flag winPopupPending keeps the win popup from being rebuilt
								// on the frames after the animation ends.
								if (ravan.isAnimationRunning() == false && winPopupPending == true) {

									// Computed once, when the hit animation ends; count1 already
									// includes this shot's decrement.
									int levelScore = score();
									textScore = new Text(MainActivity.Camera_Width / 2.0f,
											MainActivity.Camera_height / 2.0f, mFont, "   ",
											core.getVertexBufferObjectManager());

									popup = new Sprite(MainActivity.Camera_Width / 4 - 30,
											MainActivity.Camera_height / 4, popupRegion,
											core.getVertexBufferObjectManager());

									evildeath = new Sprite(popup.getX() + 170, popup.getY() + 30, deathRegion,
											core.getVertexBufferObjectManager());

									nextButton = new Sprite(MainActivity.Camera_Width / 4 - 23,
											MainActivity.Camera_height / 2.5f, nextButtonRegion,
											core.getVertexBufferObjectManager()) {
										@Override
										public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
												final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
											if (pSceneTouchEvent.isActionDown()) {
												System.out.println("OutSide s3");
											}
											if (pSceneTouchEvent.isActionUp()) {
												// Moves on to ThirdScene after freeing this level.
												// Here the scene is set through the engine, while
												// the lose buttons use SceneManager.setScene.
												unload();
												ThirdScene fs = new ThirdScene();
												fs.load(core, data);
												core.getEngine().setScene(
														new ThirdScene().run());
											}
											return true;
										}
									};

									exitButton = new Sprite(MainActivity.Camera_Width / 1.3f - 10,
											MainActivity.Camera_height / 2.5f, exitButtonRegion,
											core.getVertexBufferObjectManager()) {
										@Override
										public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
												final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
											if (pSceneTouchEvent.isActionDown()) {
												System.out.println("OutSide s4");
											}
											if (pSceneTouchEvent.isActionUp()) {

												unload();
												MenuScene fs = new MenuScene();
												fs.load(core, data);
												core.getEngine().setScene(
														new MenuScene().run());
											}
											return true;
										}
									};


									// The three lines are stacked 30 px apart, 100 px in from the
									// popup's left edge.
									textTitleChances = new Text(popup.getX() + 100, popup.getY() + 70,
											mFont, "Chances Remaining :  " + count1,
											core.getVertexBufferObjectManager());
									textTitleScore = new Text(popup.getX() + 100, popup.getY() + 100,
											mFont, "Your Score                 :  " + String.valueOf(levelScore),
											core.getVertexBufferObjectManager());
									textTitleScoreH = new Text(popup.getX() + 100, popup.getY() + 130,
											mFont,
											"Best Score                 :  "
													+ String.valueOf(data.getScore(2)),
													core.getVertexBufferObjectManager());
									// Ties count as a new best: a stored 575 with levelScore 575
									// still updates the store and shows the badge. textTitleScoreH
									// was already built from the value stored before this update.
									if (data.getScore(2) <= levelScore) {
										data.updateScore(levelScore, 2);
										bestScore = new Sprite(
												textTitleScoreH.getX() + textTitleScoreH.getWidth() / 2,
												textTitleScoreH.getY() + 10, bestScoreRegion,
												core.getVertexBufferObjectManager());
										attachBadge = true;
									}

									lighting.stop();
									System.out.println("Score=========" + levelScore);
									scene.registerTouchArea(popup);
									scene.registerTouchArea(nextButton);
									scene.registerTouchArea(exitButton);
									scene.attachChild(popup);
									scene.attachChild(nextButton);
									scene.attachChild(exitButton);
									// Placed 50 px above the popup's top-left corner, looping
									// frames 0 and 1 at 100 ms each.
									bandar = new AnimatedSprite(popup.getX(), popup.getY() - 50,
											bandarRegion, core.getVertexBufferObjectManager());
									scene.attachChild(bandar);
									bandar.animate(new long[] {100,100}, 0, 1, true);

									scene.attachChild(textTitleChances);
									scene.attachChild(textTitleScore);
									scene.attachChild(textTitleScoreH);
									scene.attachChild(evildeath);
									// attachBadge is set only when the current score matched or
									// beat the stored best.
									if (attachBadge) {
										// new best score
										scene.attachChild(bestScore);
									}
									winPopupPending = false;

								}
							}
						});

					}
					if (contact.getFixtureB().getBody().getUserData().equals("arrow")
							&& contact.getFixtureA().getBody().getUserData().equals("ravan")) {
						collide = false;
						// The connector is looked up before attach replaces ramArrow. Removing it
						// and destroying the body are deferred to the update thread because Box2D
						// locks the world during contact callbacks.
						final PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(ramArrow);

						core.getEngine().runOnUpdateThread(new Runnable() {

							public void run() {
								if (physicsConnector != null) {
									physicsWorld.unregisterPhysicsConnector(physicsConnector);
									arrowBody.setActive(false);
									physicsWorld.destroyBody(arrowBody);
								}
							}
						});
						// The flying arrow is hidden, and a stuck-arrow sprite takes its place 15
						// px further right with the same rotation.
						ramArrow.setVisible(false);
						arrowin = true;
						ramArrowin = new Sprite(ramArrow.getX() + 15, ramArrow.getY(), myRamArrowi,
								core.getVertexBufferObjectManager());
						ramArrowin.setRotation(ramArrow.getRotation());
						scene.attachChild(ramArrowin);

						// The blood spot sits at the arrow's right end, one arrow height above it.
						// arrowin makes sceneHandler remove both after 16 frames.
						blood = new Sprite(ramArrow.getX() + ramArrow.getWidth(), ramArrow.getY()
								- ramArrow.getHeight(), bloodRegion, core.getVertexBufferObjectManager());
						scene.attachChild(blood);

						ravan.animate(new long[] {200,200}, 0, 1, 2);
						ravanLaugh.play();		//laugh

						// ramArrowin and blood already read the old arrow's position above, so the
						// archer can be rebuilt now. The new ramArrow is a different sprite from
						// the one the deferred runnable's connector belongs to.
						if (count1 > 0) {
							detach();
							attach(core);
						}

						else {
							// Same loss sequence as the off-screen path in sceneHandler, with the
							// same taunt and popup.
							scene.unregisterUpdateHandler(sceneHandler);
							tim.unregisterUpdateHandler(handleTime);
							ravan.animate(new long[] {200,200}, 0, 1, 2);
							ravanLaugh.play();
							ravan.registerUpdateHandler(new IUpdateHandler() {

								public void reset() {
								}

								public void onUpdate(float pSecondsElapsed) {
									// Shares losePopupPending with the off-screen loss path, so
									// the lose popup is built at most once whichever path ends the
									// round.
									if (ravan.isAnimationRunning() == false && losePopupPending == true) {
										popup = new Sprite(MainActivity.Camera_Width / 4 - 30,
												MainActivity.Camera_height / 4, popupRegion,
												core.getVertexBufferObjectManager());

										ravanWin = new AnimatedSprite(MainActivity.Camera_Width / 2.5f - 15,
												MainActivity.Camera_height / 2.5f, ravanWinRegion,
												core.getVertexBufferObjectManager());


										reloadButton = new Sprite(MainActivity.Camera_Width / 4 - 23,
												MainActivity.Camera_height / 2.5f, reloadButtonRegion,
												core.getVertexBufferObjectManager()) {
											@Override
											public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
													final float pTouchAreaLocalX,
													final float pTouchAreaLocalY) {
												if (pSceneTouchEvent.isActionDown()) {
													System.out.println("OutSide s5");
												}
												if (pSceneTouchEvent.isActionUp()) {
													unload();
													SecondScene fs = new SecondScene();
													fs.load(core, data);
													SceneManager.setScene(new SecondScene().run());
												}
												return true;
											}

										};

										exitButton = new Sprite(MainActivity.Camera_Width / 1.3f - 10,
												MainActivity.Camera_height / 2.5f, exitButtonRegion,
												core.getVertexBufferObjectManager()) {
											@Override
											public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
													final float pTouchAreaLocalX,
													final float pTouchAreaLocalY) {
												if (pSceneTouchEvent.isActionDown()) {
													System.out.println("OutSide s6");
												}
												if (pSceneTouchEvent.isActionUp()) {

													unload();
													MenuScene fs = new MenuScene();
													fs.load(core, data);
													SceneManager.setScene(
															new MenuScene().run());
												}
												return true;
											}

										};


										evilalive = new Sprite(popup.getX() + 150, popup.getY() + 30,
												evilRegion, core.getVertexBufferObjectManager());
										lighting.stop();
										scene.registerTouchArea(reloadButton);
										scene.registerTouchArea(exitButton);
										scene.attachChild(popup);
										scene.attachChild(ravanWin);
										ravanWin.animate(new long[] {200, 200}, 0, 1, true);
										scene.attachChild(exitButton);
										scene.attachChild(reloadButton);
										scene.attachChild(evilalive);

										losePopupPending = false;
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
	 * All setup happens in load; the constructor sets nothing.
	 */
	public SecondScene() {

	}

	/**
	 * Returns the static scene from the most recent load on any instance, or null if no load has
	 * run yet.
	 */
	public Scene run() {


		return scene;
	}

	/**
	 * Resets the aiming state and rebuilds the archer and its three bowstring lines at the same
	 * positions and in the same order as load, so each round starts at rest with canAim true. In
	 * the shown code every call comes right after detach, which removes the old parts first.
	 */
	public void attach(MainActivity core) {
		handStep=0.5f;
		shoulderStep=0.5f;
		force = 0;
		canAim = true;
		ramLhand = new Sprite(myRamLHand.getWidth() / 2 - 7, 283 - rigLift, myRamLHand,
				core.getVertexBufferObjectManager());
		scene.attachChild(ramLhand);
		ram = new AnimatedSprite(tiledRamRegion.getWidth() / 2, 300 - rigLift, tiledRamRegion,
				core.getVertexBufferObjectManager());
		scene.attachChild(ram);
		ramShoulder = new Sprite(myRamRSholder.getWidth() / 2 + 18, 304 - rigLift, myRamRSholder,
				core.getVertexBufferObjectManager());
		scene.attachChild(ramShoulder);
		ramShoulder.setRotation(-74);
		ramHead = new Sprite(myRamHead.getWidth() / 2 + 35, 277 - rigLift, myRamHead,
				core.getVertexBufferObjectManager());
		scene.attachChild(ramHead);
		ramArrow = new Sprite(myRamArrow.getWidth() / 2 - 45, 330 - rigLift, myRamArrow,
				core.getVertexBufferObjectManager());

		line = new Line(ramLhand.getX() + ramLhand.getWidth() / 2 + 16, ramLhand.getY() + 2,
				ramLhand.getX() + ramLhand.getWidth() / 2 + 16, ramLhand.getY() + ramLhand.getHeight() - 2,
				2, core.getVertexBufferObjectManager());
		line1 = new Line(ramLhand.getX() + ramLhand.getWidth() / 2 + 16, ramLhand.getY() + 2,
				ramArrow.getX() + ramArrow.getWidth() / 2, ramArrow.getY(), 2,
				core.getVertexBufferObjectManager());
		line2 = new Line(ramLhand.getX() + ramLhand.getWidth() / 2 + 16, ramLhand.getY()
				+ ramLhand.getHeight() - 2, ramArrow.getX() + ramArrow.getWidth() / 2, ramArrow.getY(), 2,
				core.getVertexBufferObjectManager());
		line.setColor(Color.BLACK);
		line1.setColor(Color.BLACK);
		line2.setColor(Color.BLACK);
		scene.attachChild(line);
		scene.attachChild(this.line1);
		scene.attachChild(this.line2);
		line1.setVisible(false);
		line2.setVisible(false);

		scene.attachChild(ramArrow);
		ramRhand = new Sprite(myRamRHand.getWidth() / 2 - 2, 326 - rigLift, myRamRHand,
				core.getVertexBufferObjectManager());
		scene.attachChild(ramRhand);
	}

	/**
	 * Removes the nine archer parts from the scene but leaves arrowBody and its connector alone.
	 * Callers remove those themselves, directly or on the update thread.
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
	 * Each atlas is passed to SceneManager.unloadTexture and then unloaded, after which each sound
	 * is stopped and released and the physics world is disposed. The first exception ends the
	 * sequence at that point, and later atlases, sounds and the world stay loaded.
	 */
	public void unload() {

		// unload textures and sounds
		try {
			mBitmapTextureAtlas.unload(new GLState());

			SceneManager.unloadTexture(mBitmapTextureAtlasBadal);
			mBitmapTextureAtlasBadal.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasBijli);
			mBitmapTextureAtlasBijli.unload();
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
			SceneManager.unloadTexture(mBitmapTextureAtlassound);
			mBitmapTextureAtlassound.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlassound1);
			mBitmapTextureAtlassound1.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasevil);
			mBitmapTextureAtlasevil.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasdeath);
			mBitmapTextureAtlasdeath.unload();
			// The buildable atlases were loaded directly in load, not through
			// SceneManager.loadTexture, so they are unloaded directly here too.
			buildableTextRam.unload();
			buildableText1.unload();
			mBitmapTextureAtlasRavanWin.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasreloadButton);
			mBitmapTextureAtlasreloadButton.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlaslevel);
			mBitmapTextureAtlaslevel.unload();
			SceneManager.unloadTexture(mFontTexture);
			mFontTexture.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasBestScore);
			mBitmapTextureAtlasBestScore.unload();
			mBitmapTextureAtlasBandar.unload();
			// Each sound is stopped, released and set to null, so this instance must not play
			// sounds after unload.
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
			// Frees the native Box2D world. The next load makes a new one, so this world must not
			// be stepped again.
			physicsWorld.dispose();

		} catch (Exception e) {
			System.out.println("Exceptionnnnnnnnnnnnnn" + e);
		}


	}

	/**
	 * Declared last but used by load and unload. It holds the 32×34 atlas for the region drawn as
	 * textLevel.
	 */
	private static BitmapTextureAtlas mBitmapTextureAtlaslevel;

}
