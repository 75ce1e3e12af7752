/*
 * Runs one archery level on AndEngine with Box2D physics. load() reads every texture, the font and
 * five sounds, then builds a scene with a bow rig, ten target heads that loop along random
 * five-point paths, a drifting cloud, random lightning, a shot counter and a timer. A scene touch
 * listener aims the rig while the finger moves. On release it turns the arrow sprite into a
 * dynamic physics body whose velocity is the touch offset times a multiplier that grew with each
 * touch event. A per-frame handler tests the flying arrow against each target still standing,
 * removes a hit target and rebuilds the bow through detach() then attach(); it shows a win popup
 * once all ten are down (score from score(), best kept in slot 4 of the DbCon) and a lose popup
 * when the last arrow leaves the screen. The scene, physics world, atlases and aim angles are
 * static, so run() on any instance returns the scene the latest load() built, and detach() must
 * come before attach() because the string halves are reused.
 */
package com.alravel.wow;

import android.graphics.Typeface;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.PathModifier;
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
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;

/**
 * Instance fields hold the rig sprites, flags and counters of one play-through. Static fields are
 * shared by every Four, so a second instance sees the scene, physics world, atlases and angles
 * that the last load() left behind.
 */
public class Four {

	/**
	 * Gravity points along positive y and body sleeping is off. The scene steps it as an update
	 * handler. The arrow is the only body this class puts in it: added on release, removed in
	 * detach().
	 */
	private static PhysicsWorld physicsWorld;
	/**
	 * The 1024 by 512 atlas that holds the background picture.
	 */
	private static BitmapTextureAtlas mBitmapTextureAtlas;
	private static TextureRegion myBackground;

	private static BitmapTextureAtlas mBitmapTextureAtlasRamArrow;
	private static TextureRegion myRamArrow;

	private static BitmapTextureAtlas mBitmapTextureAtlasRamArrowi;
	private static TextureRegion myRamArrowi;

	private static BitmapTextureAtlas mBitmapTextureAtlasRamHead;
	private static TextureRegion myRamHead;

	private static BitmapTextureAtlas mBitmapTextureAtlasRamLHand;
	private static TextureRegion myRamLHand;
	/**
	 * Built by load() and handed out by run(). Because it is static, run() on a fresh Four returns
	 * whatever scene the most recent load() built, and null before any load().
	 */
	private static Scene scene;

	private static BitmapTextureAtlas mBitmapTextureAtlasRamRHand;
	private static TextureRegion myRamRHand;

	private static BitmapTextureAtlas mBitmapTextureAtlasRamRSholder;
	private static TextureRegion myRamRSholder;

	private static BitmapTextureAtlas mBitmapTextureAtlasRamji;
	private TextureRegion ramjiRegion;

	private static BitmapTextureAtlas mBitmapTextureAtlasBlood;
	private TextureRegion bloodRegion;

	private static BitmapTextureAtlas mBitmapTextureAtlasNextButton;
	private static TextureRegion nextButtonRegion;

	private static BitmapTextureAtlas mBitmapTextureAtlasExitButton;
	private static TextureRegion exitButtonRegion;

	/**
	 * Buildable atlas for the two-frame lose animation. Like the other buildable atlases it is
	 * built and loaded by its own calls instead of through SceneManager.
	 */
	private static BuildableBitmapTextureAtlas mBitmapTextureAtlasRavanWin;
	private static TiledTextureRegion ravanWinRegion;

	private static BitmapTextureAtlas mBitmapTextureAtlasreloadButton;
	private static TextureRegion reloadButtonRegion;

	private static BitmapTextureAtlas mBitmapTextureAtlasPop;
	private static TextureRegion popupRegion;

	private static BitmapTextureAtlas mBitmapTextureAtlasWinPop;
	private static TextureRegion popupRegionWin;

	private static BitmapTextureAtlas mBitmapTextureAtlaslevel;
	private static TextureRegion myBackgroundlevel;

	private static BitmapTextureAtlas mBitmapTextureAtlassound;
	private TextureRegion soundRegion;

	private static BitmapTextureAtlas mBitmapTextureAtlassound1;
	private TextureRegion soundRegion1;

	private static BitmapTextureAtlas mBitmapTextureAtlasevil;
	private TextureRegion evilRegion;

	private static BitmapTextureAtlas mBitmapTextureAtlasdeath;
	private TextureRegion deathRegion;

	private static BitmapTextureAtlas mBitmapTextureAtlasNaval;
	private static TextureRegion navalRegion;

	private static BitmapTextureAtlas mBitmapTextureAtlasBadal;
	private TextureRegion badalRegion;

	private static BitmapTextureAtlas mBitmapTextureAtlasBijli;
	private TextureRegion bijliRegion;

	/**
	 * Texture behind the font. Unlike most atlases here it is an instance field, and unload()
	 * frees it through SceneManager.
	 */
	private BitmapTextureAtlas mFontTexture;
	private static BitmapTextureAtlas mBitmapTextureAtlasHead;
	private static BitmapTextureAtlas mBitmapTextureAtlasBestScore;
	private TextureRegion bestScoreRegion;
	private TextureRegion headRegion;
	private Font mFont;

	public SceneManager ss;
	/**
	 * Buildable atlas and region for the eight-frame ravan sheet. The region is cut into 2 columns
	 * by 4 rows when load() creates it.
	 */
	private BuildableBitmapTextureAtlas buildableText1;
	private TiledTextureRegion tiledRavanRegion1;
	/**
	 * Buildable atlas and region for the two-frame animation on the win popup.
	 */
	private static BuildableBitmapTextureAtlas mBitmapTextureAtlasBandar;
	private static TiledTextureRegion bandarRegion;

	/**
	 * Buildable atlas and region for the three-frame archer sheet that attach() reuses for each
	 * new ram sprite.
	 */
	private BuildableBitmapTextureAtlas buildableTextRam;
	private TiledTextureRegion tiledRamRegion;

	/**
	 * Null until a release creates the arrow's physics body. detach() destroys the body and resets
	 * this to null, which its null check relies on.
	 */
	Body arrowBody;
	Random random;

	/**
	 * AngleA is the angle in degrees from the arrow's top-left corner to the latest touch, and
	 * AngleS the same angle from the shoulder. Because AngleA is static, it keeps its last value
	 * into attach() and into a later load(), where it offsets the ends of the string halves.
	 */
	static double AngleA = 0, AngleS = 0;
	/**
	 * dx2 and dy2 hold the pixel offset from the arrow to the latest touch point. On release they
	 * become the launch velocity after scaling by force or by a flat 6.
	 */
	static float dx2 = 0, dy2 = 0, dx2_copy = 0, dy2_copy = 0;
	static boolean collide = true;
	float temp_X, temp_Y;
	/**
	 * Per-frame game logic built in load(): cloud drift, lightning, timed cleanups, hit tests, the
	 * win check and the off-screen check. Win and lose both unregister it, which freezes all of
	 * that at once from the next frame on.
	 */
	IUpdateHandler sceneHandler;

	/**
	 * physicsConnector ties the fired arrow sprite to arrowBody so the sprite follows the body.
	 * detach() unregisters it before it destroys the body.
	 */
	PhysicsConnector physicsConnector, physicsConnector2, physicsConnector3;
	DbCon data;

	private static Text text;
	private static Text textChances;
	private static Text textScore;

	/**
	 * Lines of the win popup. They are built fresh on each win at fixed offsets from the popup's
	 * corner.
	 */
	private static Text textTitleChances;
	private static Text textTitleScore;
	private static Text textTitleScoreH;

	/**
	 * line is the slack bowstring shown at rest. line1 and line2 are the two halves drawn from the
	 * bow ends to the arrow while aiming. load() creates those two once, and attach() only moves
	 * and reattaches them.
	 */
	Line line;
	Line line1;
	Line line2;
	/**
	 * standing0 through standing9 are each true while the matching heads[] target still stands.
	 * canAim is true while aiming is allowed.
	 */
	boolean standing0 = true, standing1 = true, standing2 = true, standing3 = true, standing4 = true,
			standing5 = true, standing6 = true, standing7 = true, standing8 = true, standing9 = true,
			canAim = true;
	/**
	 * Tracks the mute toggle: true means the next tap mutes. attach() recomputes it from the
	 * engine's master volume, so each new bow starts in step with the actual volume.
	 */
	boolean boolSound = true;

	/**
	 * losePopupPending guards the lose popup so it is built at most once. winPopupPending is
	 * cleared once the win popup is built.
	 */
	boolean winPopupPending = true, losePopupPending = true;
	/**
	 * Copies TimerS.time into the tim text every frame. It is unregistered on win or lose, so the
	 * shown time stops there.
	 */
	IUpdateHandler handleTime;

	/**
	 * rigLift lifts the whole bow rig 60 px. wait3 to wait5 count frames for the timed cleanups in
	 * sceneHandler.
	 */
	int rigLift = 60, wait = 0, wait1 = 0, wait2 = 0, wait3 = 0, wait4 = 0,
			wait5 = 0, scoreTime = 0, timeWait = 0;
	/**
	 * i is a field because the head loop in load() uses it as its counter. After that loop it
	 * holds 10.
	 */
	int time = 0, i;
	/**
	 * Shots left, starting at 12. Each release takes one, and text2 shows the new value. A hit
	 * rebuilds the bow only while this is above zero. When it is zero, the off-screen check shows
	 * the lose popup.
	 */
	int count1 = 12;
	/**
	 * force grows with each aiming event. handStep and shoulderStep track how far the draw and shoulder turn have
	 * gone; attach() resets all three.
	 */
	float force = 0, handStep = 0.5F, y1, x1;
	/**
	 * boolfire is set true by a target hit and reset to false by attach(). While it is true the
	 * sceneHandler skips every hit test. While blast, arrowin or ramred is true, each drives a
	 * 16-frame countdown in the sceneHandler.
	 */
	boolean blast = false, arrowin = false, ramred = false, boolfire = false,
			boolfire1 = false;

	/**
	 * The five clips are loaded inside one try in load(). An IOException there is swallowed, so
	 * the failing clip and every clip loaded after it stay null.
	 */
	Sound ravanLaugh;
	Sound fireBlast;
	Sound lighting;
	Sound marGaya;
	Sound bowThrow;

	/**
	 * Popup parts, rebuilt each time a win or lose popup is shown.
	 */
	Sprite exitButton, reloadButton, nextButton, popup, popupWin, bestScore;

	Sprite ramHead;
	Sprite ramArrow;
	Sprite ramRhand;
	Sprite ramLhand;

	Sprite ramArrowin;
	Sprite ramShoulder;

	/**
	 * Icon for the remaining-shots counter, placed near the top-right corner.
	 */
	Sprite chance;
	float shoulderStep = 0.5F;

	/**
	 * evilalive and ravanWin belong to the lose popup, evildeath and bandar to the win popup. ram
	 * is the archer body of the rig and is rebuilt by attach() like the other rig parts.
	 */
	Sprite evilalive, evildeath;
	AnimatedSprite ravanWin, bandar;
	AnimatedSprite ram;
	Sprite blood;
	/**
	 * Set when this win ties or beats the stored best. The badge is then attached after the popup
	 * texts and is drawn over them.
	 */
	boolean attachBadge;

	/**
	 * soundon carries the touch handler for the mute toggle. soundoff is a plain sprite that stays
	 * null until the first muting tap and is recreated on every muting tap.
	 */
	Sprite soundon;

	Sprite soundoff;

	/**
	 * Ten targets. Index k pairs with flag standing0 to standing9 of the same number.
	 */
	Sprite[] heads = new Sprite[10];

	@SuppressWarnings("deprecation")
	public void load(final MainActivity core, final DbCon data) {

		ss = new SceneManager();

		this.random = new Random();
		// TimerS.time is the shared clock that handleTime shows and the win path copies into
		// scoreTime. Resetting it here makes each load start timing from zero.
		TimerS.time = 0;
		// The false argument turns off body sleeping, so the arrow body is always simulated.
		this.physicsWorld = new PhysicsWorld(new Vector2(0,
				SensorManager.GRAVITY_EARTH), false);
		// Bitmap Lists

		mBitmapTextureAtlasHead = new BitmapTextureAtlas(core.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Each plain atlas here holds one image placed at (0, 0), so the atlas must be at least as
		// large as that image. This 512 by 512 atlas, for example, takes the target head picture
		// used by all ten heads.
		this.headRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlasHead, core, "ravan_head.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasHead);

		this.mFontTexture = new BitmapTextureAtlas(core.getTextureManager(),
				256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 22 px bold default typeface, antialiased and black. Every Text in this class uses this
		// one font.
		this.mFont = new Font(core.getFontManager(), this.mFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 22, true,
				Color.BLACK);
		SceneManager.loadTexture(this.mFontTexture);
		SceneManager.loadFont(this.mFont);

		mBitmapTextureAtlas = new BitmapTextureAtlas(core.getTextureManager(),
				1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		myBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, core, "bg1.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlas);

		mBitmapTextureAtlasevil = new BitmapTextureAtlas(
				core.getTextureManager(), 256, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		evilRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasevil, core, "eveilisstillalive.png",
				0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasevil);

		mBitmapTextureAtlasBestScore = new BitmapTextureAtlas(
				core.getTextureManager(), 128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		bestScoreRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlasBestScore, core,
						"bestscore.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasBestScore);

		mBitmapTextureAtlasdeath = new BitmapTextureAtlas(
				core.getTextureManager(), 256, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		deathRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasdeath, core, "evilisdead.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasdeath);

		mBitmapTextureAtlassound = new BitmapTextureAtlas(
				core.getTextureManager(), 32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		soundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlassound, core, "soundon.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlassound);

		mBitmapTextureAtlassound1 = new BitmapTextureAtlas(
				core.getTextureManager(), 32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		soundRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlassound1, core, "soundoff.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlassound1);

		mBitmapTextureAtlaslevel = new BitmapTextureAtlas(
				core.getTextureManager(), 32, 34,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		myBackgroundlevel = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlaslevel, core,
						"1.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlaslevel);

		// NEAREST filtering, unlike the bilinear premultiplied filtering of most atlases here.
		mBitmapTextureAtlasBlood = new BitmapTextureAtlas(
				core.getTextureManager(), 32, 32, TextureOptions.NEAREST);

		bloodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasBlood, core, "bloodspot.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasBlood);

		// head
		mBitmapTextureAtlasRamHead = new BitmapTextureAtlas(
				core.getTextureManager(), 64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		myRamHead = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasRamHead, core, "head.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamHead);

		// R shoulder
		mBitmapTextureAtlasRamRSholder = new BitmapTextureAtlas(
				core.getTextureManager(), 64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		myRamRSholder = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasRamRSholder, core, "shoulder.png", 0,
				0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamRSholder);

		// R Hand
		mBitmapTextureAtlasRamRHand = new BitmapTextureAtlas(
				core.getTextureManager(), 128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		myRamRHand = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasRamRHand, core, "righthand.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamRHand);

		// L Hand
		mBitmapTextureAtlasRamLHand = new BitmapTextureAtlas(
				core.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		myRamLHand = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasRamLHand, core, "lefthand2.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamLHand);

		// Arrow
		mBitmapTextureAtlasRamArrow = new BitmapTextureAtlas(
				core.getTextureManager(), 256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		myRamArrow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasRamArrow, core, "arrow.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamArrow);

		mBitmapTextureAtlasRamArrowi = new BitmapTextureAtlas(
				core.getTextureManager(), 256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		myRamArrowi = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasRamArrowi, core, "arrowin.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamArrowi);

		// next Level
		mBitmapTextureAtlasNextButton = new BitmapTextureAtlas(
				core.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		nextButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlasNextButton, core,
						"nextlevel.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasNextButton);

		// reload Level
		mBitmapTextureAtlasreloadButton = new BitmapTextureAtlas(
				core.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		reloadButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlasreloadButton, core,
						"playagain.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasreloadButton);

		// exit
		mBitmapTextureAtlasExitButton = new BitmapTextureAtlas(
				core.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		exitButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlasExitButton, core,
						"exit.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasExitButton);

		try {
			this.ravanLaugh = SoundFactory
					.createSoundFromAsset(core.getSoundManager(), core,
							"ravanlaugh.wav");

			this.fireBlast = SoundFactory.createSoundFromAsset(
					core.getSoundManager(), core, "fireblast.wav");

			this.lighting = SoundFactory.createSoundFromAsset(
					core.getSoundManager(), core, "lightining.wav");

			this.marGaya = SoundFactory.createSoundFromAsset(
					core.getSoundManager(), core, "margaya.wav");
			this.bowThrow = SoundFactory.createSoundFromAsset(
					core.getSoundManager(), core, "bowthrow.wav");

		} catch (final IOException e) {

		}

		// ------for ravan animated--------------
		buildableText1 = new BuildableBitmapTextureAtlas(core
				.getTextureManager(), 512, 780, TextureOptions.NEAREST);

		// Cuts the ravan sheet into 2 columns by 4 rows, eight frames in all.
		tiledRavanRegion1 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(buildableText1, core,
						"ravan_tiled.png", 2, 4);
		try {
			// A buildable atlas must be built before load(). This builder packs with no border or
			// source spacing and 1 px of padding round each source. A packing failure is only
			// printed, and load() is then skipped for this atlas.
			buildableText1
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			buildableText1.load();

		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			System.out.println(e);
		}

		// --------for ram animated-----------------------

		buildableTextRam = new BuildableBitmapTextureAtlas(core
				.getTextureManager(), 256, 156, TextureOptions.NEAREST);

		// Three frames side by side for the archer.
		tiledRamRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(buildableTextRam, core,
						"ramji_tiled.png", 3, 1);

		try {
			buildableTextRam
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			buildableTextRam.load();

		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			System.out.println(e);
		}

		mBitmapTextureAtlasNaval = new BitmapTextureAtlas(
				core.getTextureManager(), 8, 8,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Tiny marker image that an update handler further down keeps at a fixed offset from the
		// ravan sprite.
		navalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasNaval, core, "navel.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasNaval);

		// ..............badal----------------

		mBitmapTextureAtlasBadal = new BitmapTextureAtlas(
				core.getTextureManager(), 512, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		badalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasBadal, core, "cloud.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasBadal);

		// .................Bijli----------------

		mBitmapTextureAtlasBijli = new BitmapTextureAtlas(
				core.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		bijliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasBijli, core, "thunderstorm.png", 0,
				0);
		SceneManager.loadTexture(mBitmapTextureAtlasBijli);

		// ................Ram ji head --------------

		mBitmapTextureAtlasRamji = new BitmapTextureAtlas(
				core.getTextureManager(), 56, 40,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Icon used by the remaining-shots counter.
		ramjiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasRamji, core, "chances.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasRamji);

		// ..................popup-------------

		mBitmapTextureAtlasPop = new BitmapTextureAtlas(
				core.getTextureManager(), 520, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		popupRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlasPop, core, "popup1.png", 0, 0);
		SceneManager.loadTexture(mBitmapTextureAtlasPop);

		// ---------Bandar----------------------

		mBitmapTextureAtlasBandar = new BuildableBitmapTextureAtlas(core
				.getTextureManager(), 200, 100, TextureOptions.NEAREST);

		// Two frames, looped on the win popup.
		bandarRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlasBandar, core,
						"bandar_tiled.png", 2, 1);

		try {
			mBitmapTextureAtlasBandar
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			mBitmapTextureAtlasBandar.load();

		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			System.out.println(e);
		}
		// -----ravan anim---------------------------

		mBitmapTextureAtlasRavanWin = new BuildableBitmapTextureAtlas(core
				.getTextureManager(), 490, 90, TextureOptions.NEAREST);

		// Two frames, looped on the lose popup.
		ravanWinRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlasRavanWin, core,
						"ravanwin_tiled.png", 2, 1);

		try {
			mBitmapTextureAtlasRavanWin
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			mBitmapTextureAtlasRavanWin.load();

		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			System.out.println(e);
		}

		// ............................start------------------------
		scene = new Scene();
		// The background is a sprite wrapped as the scene background, so it is drawn behind every
		// child.
		final Sprite bg = new Sprite(0, 0, this.myBackground, core
				.getVertexBufferObjectManager());
		scene.setBackground(new SpriteBackground(bg));

		// The chance icon sits 40 px in from the right edge. text2 to its right shows count1.
		this.chance = new Sprite(MainActivity.Camera_Width - this.ramjiRegion
				.getWidth() - 40, 10, this.ramjiRegion, core
				.getVertexBufferObjectManager());
		scene.attachChild(this.chance);

		// The Time label starts at two thirds of the camera width. tim follows right after the
		// label's measured width.
		final Text text = new Text(MainActivity.Camera_Width / 1.5F, 10,
				this.mFont, "Time:", core.getVertexBufferObjectManager());
		scene.attachChild(text);

		// text2 sits just right of the chance icon, 20 px down, and the release code updates it
		// with count1.
		final Text text2 = new Text(this.chance.getX()
				+ this.ramjiRegion.getWidth(), 20, this.mFont, String.valueOf(this.count1), core
				.getVertexBufferObjectManager());
		scene.attachChild(text2);

		// Level badge at 40 percent of the camera width.
		final Sprite textLevel = new Sprite(MainActivity.Camera_Width / 2.5F,
				10, this.myBackgroundlevel, core
						.getVertexBufferObjectManager());
		scene.attachChild(textLevel);

		// Ten spaces reserve room, because an AndEngine Text keeps the character capacity of the
		// string it was built with. The time can therefore show at most ten characters.
		final Text tim = new Text(MainActivity.Camera_Width / 1.5F
				+ text.getWidth(), 10, this.mFont, "          ", core
				.getVertexBufferObjectManager());
		scene.attachChild(tim);

		this.handleTime = new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				tim.setText(String.valueOf(TimerS.time));
			}
		};
		// Registered on tim itself, so it ticks every frame while tim is in the scene and the
		// handler stays registered.
		tim.registerUpdateHandler(this.handleTime);

		// Each rig part is placed from its own texture width and lifted by rigLift. attach()
		// repeats these coordinates, so any change must be made in both places.
		this.ramLhand = new Sprite((this.myRamLHand.getWidth() / 2.0F) - 7,
				283 - this.rigLift, this.myRamLHand, core
						.getVertexBufferObjectManager());
		scene.attachChild(this.ramLhand);

		// The toggle sits one icon width from the left edge and 10 px plus one icon height from
		// the top. soundoff is placed at the same spot, so the two images swap in place.
		this.soundon = new Sprite(0 + this.soundRegion.getWidth(), 0 + 10
				+ this.soundRegion.getHeight(), this.soundRegion, core
				.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					@SuppressWarnings("unused") final float pTouchAreaLocalX,
					@SuppressWarnings("unused") final float pTouchAreaLocalY) {

				System.out.println("Sound on");
				// This runs for every touch event, but boolSound flips only on release, so a
				// down/up pair takes the same branch twice. While boolSound is true the button
				// switches to soundoff and master volume drops to 0. Otherwise soundon returns and
				// volume goes to 1.
				if (Four.this.boolSound) {
					System.out.println("Sounddddddd Onnnnnnnnnnnnnn");
					scene.detachChild(Four.this.soundoff);
					// A new soundoff sprite is made on every muting pass. It is never registered
					// as a touch area, so touch handling for the toggle stays on soundon.
					Four.this.soundoff = new Sprite(0
							+ Four.this.soundRegion.getWidth(), 0 + 10
							+ Four.this.soundRegion.getHeight(),
							Four.this.soundRegion1, core
									.getVertexBufferObjectManager());
					scene.detachChild(Four.this.soundon);
					scene.attachChild(Four.this.soundoff);
					// Muting sets the engine-wide master volume, so every clip of the level falls
					// silent, not just one.
					core.getEngine().getSoundManager().setMasterVolume(0);
				} else {
					System.out.println("soundddddddddddd Offffffffffff");
					scene.detachChild(Four.this.soundoff);
					scene.detachChild(Four.this.soundon);
					// Detaching before attaching keeps soundon from being attached twice;
					// AndEngine refuses to attach an entity that already has a parent.
					scene.attachChild(Four.this.soundon);
					core.getEngine().getSoundManager().setMasterVolume(1);

				}

				if (pSceneTouchEvent.isActionUp()) {
					System.out.println("Value of booleaaannnn====="
							+ Four.this.boolSound);
					Four.this.boolSound = !Four.this.boolSound;
				}

				return true;
			}
		};
		scene.registerTouchArea(this.soundon);
		scene.attachChild(this.soundon);

		// The archer is created showing its first frame and is not animated here.
		this.ram = new AnimatedSprite(this.tiledRamRegion.getWidth() / 2,
				300 - this.rigLift, this.tiledRamRegion, core
						.getVertexBufferObjectManager());

		scene.attachChild(this.ram);

		this.ramShoulder = new Sprite(
				(this.myRamRSholder.getWidth() / 2.0F) + 18, 304 - this.rigLift,
				this.myRamRSholder, core.getVertexBufferObjectManager());
		// The shoulder starts at -74 degrees, and each aiming event adds shoulderStep to that.
		this.ramShoulder.setRotation(-74);
		scene.attachChild(this.ramShoulder);

		this.ramHead = new Sprite((this.myRamHead.getWidth() / 2.0F) + 35,
				277 - this.rigLift, this.myRamHead, core
						.getVertexBufferObjectManager());
		scene.attachChild(this.ramHead);

		this.ramArrow = new Sprite((this.myRamArrow.getWidth() / 2.0F) - 45,
				330 - this.rigLift, this.myRamArrow, core
						.getVertexBufferObjectManager());
		// Registered as a touch area, but the arrow overrides no area handler, so aiming is driven
		// by the scene touch listener set further down.
		scene.registerTouchArea(this.ramArrow);

		// The rest string is a vertical 2 px segment 16 px right of the left hand's centre, inset
		// 2 px from the hand's top and bottom.
		this.line = new Line(this.ramLhand.getX()
				+ (this.ramLhand.getWidth() / 2.0F) + 16, this.ramLhand.getY()
				+ 2, this.ramLhand.getX() + (this.ramLhand.getWidth() / 2.0F)
				+ 16, this.ramLhand.getY() + this.ramLhand.getHeight() - 2, 2,
				core.getVertexBufferObjectManager());
		// line1 and line2 start at the bow's upper and lower ends and meet at the top centre of
		// the arrow. Their starts shift with AngleA, by the full angle sideways and a quarter of
		// it vertically. For example, AngleA 8 moves line1's start 8 px right and 2 px down.
		this.line1 = new Line(this.ramLhand.getX()
				+ (this.ramLhand.getWidth() / 2.0F) + 20 + (float) Four.AngleA,
				this.ramLhand.getY() + 4 + (float) Four.AngleA / 4,
				this.ramArrow.getX() + (this.ramArrow.getWidth() / 2.0F),
				this.ramArrow.getY(), 2, core
						.getVertexBufferObjectManager());
		this.line2 = new Line(this.ramLhand.getX()
				+ (this.ramLhand.getWidth() / 2.0F) + 20 - (float) Four.AngleA,
				this.ramLhand.getY() + this.ramLhand.getHeight() - 4
						- (float) Four.AngleA / 4, this.ramArrow.getX()
						+ (this.ramArrow.getWidth() / 2.0F), this.ramArrow
						.getY(), 2, core.getVertexBufferObjectManager());

		this.line.setColor(Color.BLACK);
		this.line1.setColor(Color.BLACK);
		this.line2.setColor(Color.BLACK);

		scene.attachChild(this.line);
		scene.attachChild(this.line1);
		scene.attachChild(this.line2);

		// Only the rest string shows until the first aiming event in range swaps it for the two
		// halves.
		this.line1.setVisible(false);
		this.line2.setVisible(false);
		scene.attachChild(this.ramArrow);

		this.ramRhand = new Sprite((this.myRamRHand.getWidth() / 2.0F) - 2,
				326 - this.rigLift, this.myRamRHand, core
						.getVertexBufferObjectManager());
		scene.attachChild(this.ramRhand);

		// Both lightning sprites start just past the right edge, out of view, until the random
		// roll in the sceneHandler moves them in.
		final Sprite bijli = new Sprite(MainActivity.Camera_Width, 0,
				this.bijliRegion, core.getVertexBufferObjectManager());
		scene.attachChild(bijli);

		final Sprite bijli1 = new Sprite(MainActivity.Camera_Width, 0,
				this.bijliRegion, core.getVertexBufferObjectManager());
		scene.attachChild(bijli1);

		// Ravan's y is drawn from 1 to 60 percent of the camera height and x from 30 to 85 percent
		// of its width. With a 480 px height, min is 4 and max is 288, so nextInt(285) + 4 yields
		// any whole value from 4 to 288.
		final int min = MainActivity.Camera_height / 100, max = MainActivity.Camera_height * 60 / 100;
		final float height = this.random.nextInt(max - min + 1) + min;
		final int minw = MainActivity.Camera_Width * 30 / 100, maxw = MainActivity.Camera_Width * 85 / 100;
		final float width = this.random.nextInt(maxw - minw + 1) + minw;
		final AnimatedSprite ravan = new AnimatedSprite(width, height,
				this.tiledRavanRegion1, core
						.getVertexBufferObjectManager());

		// recc is the translucent track, 128 by 15 at (10, 10) with alpha 200/255. recc1 is the
		// green fill drawn over it. It starts 2 px wide and is widened while aiming up to 144 px,
		// so its last step overhangs the 128 px track by 16 px.
		final Rectangle recc = new Rectangle(10, 10, 128, 15,
				core.getVertexBufferObjectManager());
		final Rectangle recc1 = new Rectangle(10, 10, 2, 15, core
				.getVertexBufferObjectManager());
		recc.setAlpha(200 / 255f);
		recc1.setColor(Color.GREEN);

		scene.attachChild(recc);

		scene.attachChild(recc1);

		// Builds the ten heads. Each gets its own start point and a closed loop of random
		// waypoints.
		for (this.i = 0; this.i < this.heads.length; this.i++) {

			// Waypoints fall from 1 to 70 percent of the camera height and from 30 to 85 percent
			// of its width. With an 800 px width, minw1 is 240 and maxw1 is 680, so nextInt(441) +
			// 240 yields 240 to 680.
			final int min1 = MainActivity.Camera_height / 100, max1 = MainActivity.Camera_height * 70 / 100;
			final float y0 = this.random.nextInt(max1 - min1 + 1) + min1;
			// The second waypoint's y uses the 60% bound max from outside the loop, while the
			// other waypoints use the 70% bound max1. y1 and x1 are fields overwritten
			// on each pass, so after the loop they hold the last target's values.
			this.y1 = this.random.nextInt(max - min1 + 1) + min1;
			final float y2 = this.random.nextInt(max1 - min1 + 1) + min1;
			final float y3 = this.random.nextInt(max1 - min1 + 1) + min1;

			final int minw1 = MainActivity.Camera_Width * 30 / 100, maxw1 = MainActivity.Camera_Width * 85 / 100;
			final float x0 = this.random.nextInt(maxw1 - minw1 + 1) + minw1;
			this.x1 = this.random.nextInt(maxw1 - minw1 + 1) + minw1;
			final float x2 = this.random.nextInt(maxw1 - minw1 + 1) + minw1;
			final float x3 = this.random.nextInt(maxw1 - minw1 + 1)
					+ minw1;

			System.out.println(minw + "----------ffff------" + width);

			// The head starts at its first waypoint, so its path begins where the sprite already
			// stands.
			this.heads[this.i] = new Sprite(x0, y0, this.headRegion,
					core.getVertexBufferObjectManager());

			// Five points with the last equal to the first close the loop, so each lap ends where
			// the next begins without a jump.
			final PathModifier.Path path = new PathModifier.Path(5).to(x0,
					y0).to(this.x1, this.y1).to(x2,
					y2).to(x3, y3).to(x0, y0);

			final PathModifier.IPathModifierListener pathListener = new PathModifier.IPathModifierListener() {
				@Override
				public void onPathStarted(final PathModifier pathModifier,
						@SuppressWarnings("unused") final IEntity entity) {

				}

				@Override
				public void onPathWaypointStarted(
						@SuppressWarnings("unused") final PathModifier pathModifier,
						@SuppressWarnings("unused") final IEntity entity,
						@SuppressWarnings("unused") final int waypointIndex) {

				}

				@Override
				public void onPathWaypointFinished(
						@SuppressWarnings("unused") final PathModifier pathModifier,
						@SuppressWarnings("unused") final IEntity entity,
						@SuppressWarnings("unused") final int waypointIndex) {

				}

				@Override
				public void onPathFinished(
						@SuppressWarnings("unused") final PathModifier pathModifier,
						@SuppressWarnings("unused") final IEntity entity) {

				}

			};

			// Tags the head with its index, for example fire3 for heads[3].
			this.heads[this.i].setUserData("fire" + this.i);
			// One lap takes 5 seconds, and the loop modifier repeats it without end, so each head
			// keeps moving until it is detached.
			this.heads[this.i].registerEntityModifier(new LoopEntityModifier(
					new PathModifier(5, path, pathListener)));
			this.heads[this.i].registerUpdateHandler(new IUpdateHandler() {
				@Override
				public void reset() {

				}

				@Override
				public void onUpdate(
						@SuppressWarnings("unused") final float pSecondsElapsed) {

				}
			});

			scene.attachChild(this.heads[this.i]);

		}

		// The cloud starts at the right edge, 10 px from the top, and the sceneHandler drifts it
		// left.
		final Sprite badal = new Sprite(MainActivity.Camera_Width, 10,
				this.badalRegion, core.getVertexBufferObjectManager());
		scene.attachChild(badal);

		this.sceneHandler = new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(
					@SuppressWarnings("unused") final float pSecondsElapsed) {
				// Once the cloud is wholly past the left edge it jumps back to the right edge. It
				// then moves 1 px per frame whatever the frame time, so its speed follows the
				// frame rate.
				if (badal.getX() < 0 - badal.getWidth()) {
					badal.setPosition(MainActivity.Camera_Width, 10);
				}
				badal.setPosition(badal.getX() - 1, 10);

				// A fresh Random each frame. thunder1 runs from 0 to 28, and the strike test 10 <
				// thunder1 < 12 passes only for 11, one roll in 29 per frame. width1 and width2
				// pick x positions from 0 to the full camera width.
				final Random random1 = new Random();
				final float thunder1 = random1.nextInt(29);
				final int minw1 = 0;
				final int maxw1 = MainActivity.Camera_Width;
				final float width1 = random1.nextInt(maxw1 - minw1 + 1), width2 = random1.nextInt(maxw1 - minw1 + 1);

				// Each of these three flags drives a countdown. Its counter is bumped only while
				// the flag is set, and on the 16th such frame the cleanup runs and the counter
				// returns to 0.
				if (Four.this.blast && ++Four.this.wait3 > 15) {
					scene.detachChild(Four.this.ramArrowin);
					scene.detachChild(Four.this.blood);
					Four.this.blast = false;
					Four.this.wait3 = 0;
				}
				if (Four.this.arrowin && ++Four.this.wait4 > 15) {
					scene.detachChild(Four.this.ramArrowin);
					scene.detachChild(Four.this.blood);
					Four.this.arrowin = false;
					Four.this.wait4 = 0;
				}
				if (Four.this.ramred && ++Four.this.wait5 > 15) {
					Four.this.ramred = false;
					Four.this.wait5 = 0;
				}
				// A strike moves both bolts to fresh x positions, with bijli1 mirrored and 3 px
				// above the top edge, and plays the thunder clip again.
				if (thunder1 > 10 && thunder1 < 12) {
					bijli1.setFlippedHorizontal(true);

					bijli1.setPosition(width1, -3);
					bijli.setPosition(width2, 10);
					Four.this.lighting.play();
				}

				// colliding arrow

				if (!Four.this.boolfire) {
					System.out.println("======D=======0" + Four.this.standing0);
					// Each of the ten blocks below handles one target, pairing flag standing0 with
					// heads[0], standing1 with heads[1], and so on up to standing9 with heads[9]. A
					// block clears its flag on the first hit, so the same target never counts
					// twice. boolfire is tested once above all ten blocks, so once set it blocks
					// hits only from the next frame. Later blocks in the same frame still run, and
					// after detach()/attach() they test the newly built arrow at its resting spot.
					// With count1 above zero the bow is rebuilt for the next shot. The second
					// branch runs only when count1 is below zero; it stops both update handlers,
					// plays the laugh and builds the retry popup.
					if (Four.this.standing0
							&& Four.this.heads[0]
									.collidesWith(Four.this.ramArrow)) {

						System.out.println("======D=======0");
						scene.detachChild(Four.this.heads[0]);
						Four.this.boolfire = true;
						Four.this.standing0 = false;

						// With count1 at zero, neither branch runs: the bow is not rebuilt and the
						// arrow flies on. The off-screen check at the end of this handler then
						// raises the lose popup, unless this hit cleared the last target and the
						// win check takes over first.
						if (Four.this.count1 > 0) {

							// detach() also destroys the arrow's body, so the fired arrow vanishes
							// at the hit, and attach() puts a fresh arrow at rest on the bow.
							detach();
							attach(core);
						} else if (Four.this.count1 != 0) {
							scene.unregisterUpdateHandler(Four.this.sceneHandler);
							tim
									.unregisterUpdateHandler(Four.this.handleTime);
							Four.this.ravanLaugh.play();
							// losePopupPending starts true and is cleared at the end of this block,
							// so the popup, buttons and animation are built at most once, even if
							// several lose paths are reached.
							if (Four.this.losePopupPending) {
								// With an 800 by 480 camera the popup lands at (170, 120), the
								// retry button at (177, 192) and the exit button at about (605,
								// 192).
								Four.this.popup = new Sprite(
										MainActivity.Camera_Width / 4 - 30,
										MainActivity.Camera_height / 4,
										popupRegion, core
												.getVertexBufferObjectManager());

								Four.this.reloadButton = new Sprite(
										MainActivity.Camera_Width / 4 - 23,
										MainActivity.Camera_height / 2.5F,
										reloadButtonRegion, core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f1");
										}
										if (pSceneTouchEvent.isActionUp()) {

											// Retry frees this level and loads a new Four. It then
											// takes the scene from a second new Four's run(),
											// which works because run() returns the static scene
											// that the first one's load() has just built.
											Four.this.unload();
											final Four fs = new Four();
											fs.load(core, data);
											SceneManager.setScene(new Four().run());
										}
										return true;
									}
								};

								Four.this.exitButton = new Sprite(
										MainActivity.Camera_Width / 1.3F - 10,
										MainActivity.Camera_height / 2.5F,
										exitButtonRegion, core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f2");
										}
										if (pSceneTouchEvent.isActionUp()) {

											// Exit frees this level and loads a MenuScene, then
											// sets the scene from a second, fresh MenuScene's
											// run(), the same pattern as retry.
											Four.this.unload();
											final MenuScene fs = new MenuScene();
											fs.load(core, data);
											SceneManager.setScene(new MenuScene().run());

										}
										return true;
									}
								};
								// The lose banner sits 150 px right of and 30 px below the popup's
								// corner.
								Four.this.evilalive = new Sprite(
										Four.this.popup.getX() + 150,
										Four.this.popup.getY() + 30,
										evilRegion, core
												.getVertexBufferObjectManager());

								// Stops the thunder clip when the lose screen appears.
								Four.this.lighting.stop();
								// Touch areas are registered before the sprites are attached.
								// Attach order sets draw order, so the popup goes first and the
								// animation, buttons and banner are drawn over it.
								scene.registerTouchArea(Four.this.reloadButton);
								scene.registerTouchArea(Four.this.exitButton);
								scene.attachChild(Four.this.popup);

								Four.this.ravanWin = new AnimatedSprite(
										MainActivity.Camera_Width / 2.5F - 15,
										MainActivity.Camera_height / 2.5F,
										ravanWinRegion, core
												.getVertexBufferObjectManager());
								scene.attachChild(Four.this.ravanWin);
								// Loops frames 0 and 1 at 200 ms each.
								Four.this.ravanWin.animate(new long[] { 200,
										200 }, 0, 1, true);

								scene.attachChild(Four.this.exitButton);
								scene.attachChild(Four.this.reloadButton);
								scene.attachChild(Four.this.evilalive);
								Four.this.losePopupPending = false;
							}
						}

					}

					// Same handling as the heads[0] block, for heads[1] with flag standing1.
					if (Four.this.standing1
							&& Four.this.heads[1]
									.collidesWith(Four.this.ramArrow)) {
						System.out.println("======D=======1");
						scene.detachChild(Four.this.heads[1]);
						Four.this.boolfire = true;
						Four.this.standing1 = false;
						if (Four.this.count1 > 0) {

							detach();
							attach(core);

						} else if (Four.this.count1 != 0) {

							scene.unregisterUpdateHandler(Four.this.sceneHandler);
							tim
									.unregisterUpdateHandler(Four.this.handleTime);
							Four.this.ravanLaugh.play();
							if (Four.this.losePopupPending) {
								Four.this.popup = new Sprite(
										MainActivity.Camera_Width / 4 - 30,
										MainActivity.Camera_height / 4,
										popupRegion, core
												.getVertexBufferObjectManager());

								Four.this.reloadButton = new Sprite(
										MainActivity.Camera_Width / 4 - 23,
										MainActivity.Camera_height / 2.5F,
										reloadButtonRegion, core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f1");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final Four fs = new Four();
											fs.load(core, data);
											SceneManager.setScene(new Four().run());
										}
										return true;
									}
								};

								Four.this.exitButton = new Sprite(
										MainActivity.Camera_Width / 1.3F - 10,
										MainActivity.Camera_height / 2.5F,
										exitButtonRegion, core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f2");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final MenuScene fs = new MenuScene();
											fs.load(core, data);
											SceneManager.setScene(new MenuScene().run());

										}
										return true;
									}
								};
								Four.this.evilalive = new Sprite(
										Four.this.popup.getX() + 150,
										Four.this.popup.getY() + 30,
										evilRegion, core
												.getVertexBufferObjectManager());

								Four.this.lighting.stop();
								scene.registerTouchArea(Four.this.reloadButton);
								scene.registerTouchArea(Four.this.exitButton);
								scene.attachChild(Four.this.popup);

								Four.this.ravanWin = new AnimatedSprite(
										MainActivity.Camera_Width / 2.5F - 15,
										MainActivity.Camera_height / 2.5F,
										ravanWinRegion, core
												.getVertexBufferObjectManager());
								scene.attachChild(Four.this.ravanWin);
								Four.this.ravanWin.animate(new long[] { 200,
										200 }, 0, 1, true);

								scene.attachChild(Four.this.exitButton);
								scene.attachChild(Four.this.reloadButton);
								scene.attachChild(Four.this.evilalive);
								Four.this.losePopupPending = false;
							}
						}
					}
					// Same handling as the heads[0] block, for heads[2] with flag standing2.
					if (Four.this.standing2
							&& Four.this.heads[2]
									.collidesWith(Four.this.ramArrow)) {

						System.out.println("======D=======2");
						scene.detachChild(Four.this.heads[2]);
						Four.this.boolfire = true;
						Four.this.standing2 = false;
						if (Four.this.count1 > 0) {

							detach();
							attach(core);

						} else if (Four.this.count1 != 0) {
							scene.unregisterUpdateHandler(Four.this.sceneHandler);
							tim
									.unregisterUpdateHandler(Four.this.handleTime);

							Four.this.ravanLaugh.play();
							if (Four.this.losePopupPending) {
								Four.this.popup = new Sprite(
										MainActivity.Camera_Width / 4 - 30,
										MainActivity.Camera_height / 4,
										popupRegion, core
												.getVertexBufferObjectManager());

								Four.this.reloadButton = new Sprite(
										MainActivity.Camera_Width / 4 - 23,
										MainActivity.Camera_height / 2.5F,
										reloadButtonRegion, core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f1");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final Four fs = new Four();
											fs.load(core, data);
											SceneManager.setScene(new Four().run());
										}
										return true;
									}
								};

								Four.this.exitButton = new Sprite(
										MainActivity.Camera_Width / 1.3F - 10,
										MainActivity.Camera_height / 2.5F,
										exitButtonRegion, core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f2");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final MenuScene fs = new MenuScene();
											fs.load(core, data);
											SceneManager.setScene(new MenuScene().run());

										}
										return true;
									}
								};

								Four.this.evilalive = new Sprite(
										Four.this.popup.getX() + 150,
										Four.this.popup.getY() + 30,
										evilRegion, core
												.getVertexBufferObjectManager());

								Four.this.lighting.stop();
								scene.registerTouchArea(Four.this.reloadButton);
								scene.registerTouchArea(Four.this.exitButton);
								scene.attachChild(Four.this.popup);
							
								Four.this.ravanWin = new AnimatedSprite(
										MainActivity.Camera_Width / 2.5F - 15,
										MainActivity.Camera_height / 2.5F,
										ravanWinRegion, core
												.getVertexBufferObjectManager());
								scene.attachChild(Four.this.ravanWin);
								Four.this.ravanWin.animate(new long[] { 200,
										200 }, 0, 1, true);

								scene.attachChild(Four.this.exitButton);
								scene.attachChild(Four.this.reloadButton);
								scene.attachChild(Four.this.evilalive);
								Four.this.losePopupPending = false;
							}
						}
					}
					// Same handling as the heads[0] block, for heads[3] with flag standing3.
					if (Four.this.standing3
							&& Four.this.heads[3]
									.collidesWith(Four.this.ramArrow)) {

						System.out.println("======D=======3");
						scene.detachChild(Four.this.heads[3]);
						Four.this.boolfire = true;
						Four.this.standing3 = false;

						if (Four.this.count1 > 0) {

							detach();
							attach(core);

						} else if (Four.this.count1 != 0) {
							scene.unregisterUpdateHandler(Four.this.sceneHandler);
							tim
									.unregisterUpdateHandler(Four.this.handleTime);

							Four.this.ravanLaugh.play();
							if (Four.this.losePopupPending) {
								Four.this.popup = new Sprite(
										MainActivity.Camera_Width / 4 - 30,
										MainActivity.Camera_height / 4,
										popupRegion, core
												.getVertexBufferObjectManager());

								Four.this.reloadButton = new Sprite(
										MainActivity.Camera_Width / 4 - 23,
										MainActivity.Camera_height / 2.5F,
										reloadButtonRegion, core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f1");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final Four fs = new Four();
											fs.load(core, data);
											SceneManager.setScene(new Four()
													.run());
										}
										return true;
									}
								};

								Four.this.exitButton = new Sprite(
										MainActivity.Camera_Width / 1.3F - 10,
										MainActivity.Camera_height / 2.5F,
										exitButtonRegion,
										core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f2");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final MenuScene fs = new MenuScene();
											fs.load(core, data);
											SceneManager.setScene(new MenuScene()
													.run());

										}
										return true;
									}
								};
								Four.this.evilalive = new Sprite(
										Four.this.popup.getX() + 150,
										Four.this.popup.getY() + 30,
										evilRegion, core
												.getVertexBufferObjectManager());

								Four.this.lighting.stop();
								scene
										.registerTouchArea(Four.this.reloadButton);
								scene.registerTouchArea(Four.this.exitButton);
								scene.attachChild(Four.this.popup);
								
								Four.this.ravanWin = new AnimatedSprite(
										MainActivity.Camera_Width / 2.5F - 15,
										MainActivity.Camera_height / 2.5F,
										ravanWinRegion, core
												.getVertexBufferObjectManager());
								scene.attachChild(Four.this.ravanWin);
								Four.this.ravanWin.animate(new long[] {
										200, 200 }, 0, 1, true);

								scene.attachChild(Four.this.exitButton);
								scene.attachChild(Four.this.reloadButton);
								scene.attachChild(Four.this.evilalive);
								Four.this.losePopupPending = false;
							}
						}
					}
					// Same handling as the heads[0] block, for heads[4] with flag standing4.
					if (Four.this.standing4
							&& Four.this.heads[4]
									.collidesWith(Four.this.ramArrow)) {

						System.out.println("=======D======4");
						scene.detachChild(Four.this.heads[4]);
						Four.this.boolfire = true;
						Four.this.standing4 = false;
						if (Four.this.count1 > 0) {

							detach();
							attach(core);

						} else if (Four.this.count1 != 0) {
							scene.unregisterUpdateHandler(Four.this.sceneHandler);
							tim
									.unregisterUpdateHandler(Four.this.handleTime);

							Four.this.ravanLaugh.play();
							if (Four.this.losePopupPending) {
								Four.this.popup = new Sprite(
										MainActivity.Camera_Width / 4 - 30,
										MainActivity.Camera_height / 4,
										popupRegion, core
												.getVertexBufferObjectManager());

								Four.this.reloadButton = new Sprite(
										MainActivity.Camera_Width / 4 - 23,
										MainActivity.Camera_height / 2.5F,
										reloadButtonRegion, core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f1");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final Four fs = new Four();
											fs.load(core, data);
											SceneManager.setScene(new Four()
													.run());
										}
										return true;
									}
								};

								Four.this.exitButton = new Sprite(
										MainActivity.Camera_Width / 1.3F - 10,
										MainActivity.Camera_height / 2.5F,
										exitButtonRegion,
										core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f2");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final MenuScene fs = new MenuScene();
											fs.load(core, data);
											SceneManager.setScene(new MenuScene()
													.run());

										}
										return true;
									}
								};
								Four.this.evilalive = new Sprite(
										Four.this.popup.getX() + 150,
										Four.this.popup.getY() + 30,
										evilRegion, core
												.getVertexBufferObjectManager());

								Four.this.lighting.stop();
								scene
										.registerTouchArea(Four.this.reloadButton);
								scene.registerTouchArea(Four.this.exitButton);
								scene.attachChild(Four.this.popup);
								Four.this.ravanWin = new AnimatedSprite(
										MainActivity.Camera_Width / 2.5F - 15,
										MainActivity.Camera_height / 2.5F,
										ravanWinRegion, core
												.getVertexBufferObjectManager());
								scene.attachChild(Four.this.ravanWin);
								Four.this.ravanWin.animate(new long[] {
										200, 200 }, 0, 1, true);

								scene.attachChild(Four.this.exitButton);
								scene.attachChild(Four.this.reloadButton);
								scene.attachChild(Four.this.evilalive);
								Four.this.losePopupPending = false;
							}
						}
					}
					// Same handling as the heads[0] block, for heads[5] with flag standing5.
					if (Four.this.standing5
							&& Four.this.heads[5]
									.collidesWith(Four.this.ramArrow)) {

						System.out.println("========D=====5");
						scene.detachChild(Four.this.heads[5]);
						Four.this.boolfire = true;
						Four.this.standing5 = false;

						if (Four.this.count1 > 0) {

							detach();
							attach(core);

						} else if (Four.this.count1 != 0) {
							scene.unregisterUpdateHandler(Four.this.sceneHandler);
							tim
									.unregisterUpdateHandler(Four.this.handleTime);

							Four.this.ravanLaugh.play();
							if (Four.this.losePopupPending) {
								Four.this.popup = new Sprite(
										MainActivity.Camera_Width / 4 - 30,
										MainActivity.Camera_height / 4,
										popupRegion, core
												.getVertexBufferObjectManager());

								Four.this.reloadButton = new Sprite(
										MainActivity.Camera_Width / 4 - 23,
										MainActivity.Camera_height / 2.5F,
										reloadButtonRegion, core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f1");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final Four fs = new Four();
											fs.load(core, data);
											SceneManager.setScene(new Four()
													.run());
										}
										return true;
									}
								};

								Four.this.exitButton = new Sprite(
										MainActivity.Camera_Width / 1.3F - 10,
										MainActivity.Camera_height / 2.5F,
										exitButtonRegion,
										core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f2");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final MenuScene fs = new MenuScene();
											fs.load(core, data);
											SceneManager.setScene(new MenuScene()
													.run());

										}
										return true;
									}
								};
								Four.this.evilalive = new Sprite(
										Four.this.popup.getX() + 150,
										Four.this.popup.getY() + 30,
										evilRegion, core
												.getVertexBufferObjectManager());

								Four.this.lighting.stop();
								scene
										.registerTouchArea(Four.this.reloadButton);
								scene.registerTouchArea(Four.this.exitButton);
								scene.attachChild(Four.this.popup);
							
								Four.this.ravanWin = new AnimatedSprite(
										MainActivity.Camera_Width / 2.5F - 15,
										MainActivity.Camera_height / 2.5F,
										ravanWinRegion, core
												.getVertexBufferObjectManager());
								scene.attachChild(Four.this.ravanWin);
								Four.this.ravanWin.animate(new long[] {
										200, 200 }, 0, 1, true);

								scene.attachChild(Four.this.exitButton);
								scene.attachChild(Four.this.reloadButton);
								scene.attachChild(Four.this.evilalive);
								Four.this.losePopupPending = false;
							}
						}
					}
					// Same handling as the heads[0] block, for heads[6] with flag standing6.
					if (Four.this.standing6
							&& Four.this.heads[6]
									.collidesWith(Four.this.ramArrow)) {

						System.out.println("=======D======6");
						scene.detachChild(Four.this.heads[6]);
						Four.this.boolfire = true;
						Four.this.standing6 = false;
						if (Four.this.count1 > 0) {

							detach();
							attach(core);

						} else if (Four.this.count1 != 0) {
							scene.unregisterUpdateHandler(Four.this.sceneHandler);
							tim
									.unregisterUpdateHandler(Four.this.handleTime);

							Four.this.ravanLaugh.play();
							if (Four.this.losePopupPending) {
								Four.this.popup = new Sprite(
										MainActivity.Camera_Width / 4 - 30,
										MainActivity.Camera_height / 4,
										popupRegion, core
												.getVertexBufferObjectManager());

								Four.this.reloadButton = new Sprite(
										MainActivity.Camera_Width / 4 - 23,
										MainActivity.Camera_height / 2.5F,
										reloadButtonRegion, core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f1");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final Four fs = new Four();
											fs.load(core, data);
											SceneManager.setScene(new Four()
													.run());
										}
										return true;
									}
								};

								Four.this.exitButton = new Sprite(
										MainActivity.Camera_Width / 1.3F - 10,
										MainActivity.Camera_height / 2.5F,
										exitButtonRegion,
										core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f2");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final MenuScene fs = new MenuScene();
											fs.load(core, data);
											SceneManager.setScene(new MenuScene()
													.run());

										}
										return true;
									}
								};
								Four.this.evilalive = new Sprite(
										Four.this.popup.getX() + 150,
										Four.this.popup.getY() + 30,
										evilRegion, core
												.getVertexBufferObjectManager());

								Four.this.lighting.stop();
								scene
										.registerTouchArea(Four.this.reloadButton);
								scene.registerTouchArea(Four.this.exitButton);
								scene.attachChild(Four.this.popup);
								Four.this.ravanWin = new AnimatedSprite(
										MainActivity.Camera_Width / 2.5F - 15,
										MainActivity.Camera_height / 2.5F,
										ravanWinRegion, core
												.getVertexBufferObjectManager());
								scene.attachChild(Four.this.ravanWin);
								Four.this.ravanWin.animate(new long[] {
										200, 200 }, 0, 1, true);

								scene.attachChild(Four.this.exitButton);
								scene.attachChild(Four.this.reloadButton);
								scene.attachChild(Four.this.evilalive);
								Four.this.losePopupPending = false;
							}
						}
					}

					// Same handling as the heads[0] block, for heads[7] with flag standing7.
					if (Four.this.standing7
							&& Four.this.heads[7]
									.collidesWith(Four.this.ramArrow)) {

						System.out.println("=======DD======7");
						scene.detachChild(Four.this.heads[7]);
						Four.this.boolfire = true;
						Four.this.standing7 = false;
						if (Four.this.count1 > 0) {

							detach();
							attach(core);

						} else if (Four.this.count1 != 0) {
							scene.unregisterUpdateHandler(Four.this.sceneHandler);
							tim
									.unregisterUpdateHandler(Four.this.handleTime);

							Four.this.ravanLaugh.play();
							if (Four.this.losePopupPending) {
								Four.this.popup = new Sprite(
										MainActivity.Camera_Width / 4 - 30,
										MainActivity.Camera_height / 4,
										popupRegion, core
												.getVertexBufferObjectManager());

								Four.this.reloadButton = new Sprite(
										MainActivity.Camera_Width / 4 - 23,
										MainActivity.Camera_height / 2.5F,
										reloadButtonRegion, core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f1");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final Four fs = new Four();
											fs.load(core, data);
											SceneManager.setScene(new Four()
													.run());
										}
										return true;
									}
								};

								Four.this.exitButton = new Sprite(
										MainActivity.Camera_Width / 1.3F - 10,
										MainActivity.Camera_height / 2.5F,
										exitButtonRegion,
										core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f2");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final MenuScene fs = new MenuScene();
											fs.load(core, data);
											SceneManager.setScene(new MenuScene()
													.run());

										}
										return true;
									}
								};

								Four.this.evilalive = new Sprite(
										Four.this.popup.getX() + 150,
										Four.this.popup.getY() + 30,
										evilRegion, core
												.getVertexBufferObjectManager());

								Four.this.lighting.stop();
								scene
										.registerTouchArea(Four.this.reloadButton);
								scene.registerTouchArea(Four.this.exitButton);
								scene.attachChild(Four.this.popup);

								Four.this.ravanWin = new AnimatedSprite(
										MainActivity.Camera_Width / 2.5F - 15,
										MainActivity.Camera_height / 2.5F,
										ravanWinRegion, core
												.getVertexBufferObjectManager());
								scene.attachChild(Four.this.ravanWin);
								Four.this.ravanWin.animate(new long[] {
										200, 200 }, 0, 1, true);

								scene.attachChild(Four.this.exitButton);
								scene.attachChild(Four.this.reloadButton);
								scene.attachChild(Four.this.evilalive);
								Four.this.losePopupPending = false;
							}
						}
					}

					// Same handling as the heads[0] block, for heads[8] with flag standing8.
					if (Four.this.standing8
							&& Four.this.heads[8]
									.collidesWith(Four.this.ramArrow)) {

						System.out.println("=======D======8");
						scene.detachChild(Four.this.heads[8]);
						Four.this.boolfire = true;
						Four.this.standing8 = false;
						if (Four.this.count1 > 0) {

							detach();
							attach(core);

						} else if (Four.this.count1 != 0) {
							scene.unregisterUpdateHandler(Four.this.sceneHandler);
							tim
									.unregisterUpdateHandler(Four.this.handleTime);

							Four.this.ravanLaugh.play();
							if (Four.this.losePopupPending) {
								Four.this.popup = new Sprite(
										MainActivity.Camera_Width / 4 - 30,
										MainActivity.Camera_height / 4,
										popupRegion, core
												.getVertexBufferObjectManager());

								Four.this.reloadButton = new Sprite(
										MainActivity.Camera_Width / 4 - 23,
										MainActivity.Camera_height / 2.5F,
										reloadButtonRegion, core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f1");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final Four fs = new Four();
											fs.load(core, data);
											SceneManager.setScene(new Four()
													.run());
										}
										return true;
									}
								};

								Four.this.exitButton = new Sprite(
										MainActivity.Camera_Width / 1.3F - 10,
										MainActivity.Camera_height / 2.5F,
										exitButtonRegion,
										core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f2");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final MenuScene fs = new MenuScene();
											fs.load(core, data);
											SceneManager.setScene(new MenuScene()
													.run());

										}
										return true;
									}
								};

								Four.this.evilalive = new Sprite(
										Four.this.popup.getX() + 150,
										Four.this.popup.getY() + 30,
										evilRegion, core
												.getVertexBufferObjectManager());

								Four.this.lighting.stop();
								scene
										.registerTouchArea(Four.this.reloadButton);
								scene.registerTouchArea(Four.this.exitButton);
								scene.attachChild(Four.this.popup);
								
								Four.this.ravanWin = new AnimatedSprite(
										MainActivity.Camera_Width / 2.5F - 15,
										MainActivity.Camera_height / 2.5F,
										ravanWinRegion, core
												.getVertexBufferObjectManager());
								scene.attachChild(Four.this.ravanWin);
								Four.this.ravanWin.animate(new long[] {
										200, 200 }, 0, 1, true);

								scene.attachChild(Four.this.exitButton);
								scene.attachChild(Four.this.reloadButton);
								scene.attachChild(Four.this.evilalive);
								Four.this.losePopupPending = false;
							}
						}
					}
					// Same handling as the heads[0] block, for heads[9] with flag standing9.
					if (Four.this.standing9
							&& Four.this.heads[9]
									.collidesWith(Four.this.ramArrow)) {

						System.out.println("=======D======9");
						scene.detachChild(Four.this.heads[9]);
						Four.this.boolfire = true;
						Four.this.standing9 = false;
						if (Four.this.count1 > 0) {

							detach();
							attach(core);

						} else if (Four.this.count1 != 0) {
							scene.unregisterUpdateHandler(Four.this.sceneHandler);
							tim
									.unregisterUpdateHandler(Four.this.handleTime);

							Four.this.ravanLaugh.play();
							if (Four.this.losePopupPending) {
								Four.this.popup = new Sprite(
										MainActivity.Camera_Width / 4 - 30,
										MainActivity.Camera_height / 4,
										popupRegion, core
												.getVertexBufferObjectManager());

								Four.this.reloadButton = new Sprite(
										MainActivity.Camera_Width / 4 - 23,
										MainActivity.Camera_height / 2.5F,
										reloadButtonRegion, core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f1");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final Four fs = new Four();
											fs.load(core, data);
											SceneManager.setScene(new Four()
													.run());
										}
										return true;
									}
								};

								Four.this.exitButton = new Sprite(
										MainActivity.Camera_Width / 1.3F - 10,
										MainActivity.Camera_height / 2.5F,
										exitButtonRegion,
										core
												.getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(
											final TouchEvent pSceneTouchEvent,
											@SuppressWarnings("unused") final float pTouchAreaLocalX,
											@SuppressWarnings("unused") final float pTouchAreaLocalY) {

										if (pSceneTouchEvent.isActionDown()) {

											System.out.println("OutSide f2");
										}
										if (pSceneTouchEvent.isActionUp()) {

											Four.this.unload();
											final MenuScene fs = new MenuScene();
											fs.load(core, data);
											SceneManager.setScene(new MenuScene()
													.run());

										}
										return true;
									}
								};

								Four.this.evilalive = new Sprite(
										Four.this.popup.getX() + 150,
										Four.this.popup.getY() + 30,
										evilRegion, core
												.getVertexBufferObjectManager());

								Four.this.lighting.stop();
								scene
										.registerTouchArea(Four.this.reloadButton);
								scene.registerTouchArea(Four.this.exitButton);
								scene.attachChild(Four.this.popup);
								
								Four.this.ravanWin = new AnimatedSprite(
										MainActivity.Camera_Width / 2.5F - 15,
										MainActivity.Camera_height / 2.5F,
										ravanWinRegion, core
												.getVertexBufferObjectManager());
								scene.attachChild(Four.this.ravanWin);
								Four.this.ravanWin.animate(new long[] {
										200, 200 }, 0, 1, true);

								scene.attachChild(Four.this.exitButton);
								scene.attachChild(Four.this.reloadButton);
								scene.attachChild(Four.this.evilalive);
								Four.this.losePopupPending = false;
							}
						}
					}
				}

				// Win: every target flag is cleared. canAim = false stops the touch listener from
				// aiming again. Both handlers are unregistered below, so this block runs only
				// once.
				if (Four.this.standing0 == false && Four.this.standing1 == false
						&& Four.this.standing2 == false && Four.this.standing3 == false
						&& Four.this.standing4 == false && Four.this.standing5 == false
						&& Four.this.standing6 == false && Four.this.standing7 == false
						&& Four.this.standing8 == false && Four.this.standing9 == false) {
					Four.this.canAim = false;

					// Win Condition
					System.out.println("Ravan****************8 hit"
							+ score());

					// scoreTime freezes the clock at the win, and score() takes its time penalty
					// from it. levelScore below is computed after this, so it includes that
					// penalty.
					Four.this.scoreTime = TimerS.time;

					System.out.println("Timeeeeeeeeeeee" + Four.this.scoreTime);
					Four.this.marGaya.play();

					// Stopping both handlers freezes the cloud, the lightning and the shown time,
					// and ends the hit and off-screen checks from the next frame on.
					scene.unregisterUpdateHandler(Four.this.sceneHandler);
					tim.unregisterUpdateHandler(Four.this.handleTime);
					// levelScore is both the score shown and the score saved. count1 is the number of
					// shots left after the winning one. Example: all ten targets hit with ten
					// shots leaves 2, worth 200 before the time part.
					final int levelScore = score();
					Four.textScore = new Text(MainActivity.Camera_Width / 2.0F,
							MainActivity.Camera_height / 2.0F, Four.this.mFont,
							String.valueOf(levelScore), core.getVertexBufferObjectManager());

					Four.this.popup = new Sprite(
							MainActivity.Camera_Width / 4 - 30,
							MainActivity.Camera_height / 4, popupRegion, core
									.getVertexBufferObjectManager());

					// The win banner sits 170 px right of the popup's corner, 20 px further than
					// the lose banner.
					Four.this.evildeath = new Sprite(
							Four.this.popup.getX() + 170,
							Four.this.popup.getY() + 30, deathRegion, core
									.getVertexBufferObjectManager());

					// The next button takes the retry button's spot. On release it frees this
					// level and opens the menu, setting the scene through the engine instead of
					// through SceneManager.
					Four.this.nextButton = new Sprite(
							MainActivity.Camera_Width / 4 - 23,
							MainActivity.Camera_height / 2.5F,
							nextButtonRegion, core
									.getVertexBufferObjectManager()) {
						@Override
						public boolean onAreaTouched(
								final TouchEvent pSceneTouchEvent,
								@SuppressWarnings("unused") final float pTouchAreaLocalX,
								@SuppressWarnings("unused") final float pTouchAreaLocalY) {

							if (pSceneTouchEvent.isActionDown()) {

								System.out.println("OutSide f3");
							}
							if (pSceneTouchEvent.isActionUp()) {
								Four.this.unload();

								final MenuScene fs = new MenuScene();
								fs.load(core, data);
								core.getEngine().setScene(new MenuScene().run());
							}
							return true;
						}
					};

					// Same handling as the next button: free the level, then show a fresh menu
					// scene through the engine.
					Four.this.exitButton = new Sprite(
							MainActivity.Camera_Width / 1.3F - 10,
							MainActivity.Camera_height / 2.5F, exitButtonRegion,
							core.getVertexBufferObjectManager()) {
						@Override
						public boolean onAreaTouched(
								final TouchEvent pSceneTouchEvent,
								@SuppressWarnings("unused") final float pTouchAreaLocalX,
								@SuppressWarnings("unused") final float pTouchAreaLocalY) {

							if (pSceneTouchEvent.isActionDown()) {

								System.out.println("OutSide f4");
							}
							if (pSceneTouchEvent.isActionUp()) {

								Four.this.unload();
								final MenuScene fs = new MenuScene();
								fs.load(core, data);
								core.getEngine().setScene(new MenuScene().run());

							}
							return true;
						}
					};
					// The three text lines sit 100 px right of the popup's left edge, at 70, 100
					// and 130 px down, 30 px apart.
					Four.textTitleChances = new Text(Four.this.popup.getX()
							+ 100, Four.this.popup.getY() + 70, Four.this.mFont,
							"Chances Remaining :  " + Four.this.count1, core
									.getVertexBufferObjectManager());
					Four.textTitleScore = new Text(Four.this.popup.getX() + 100,
							Four.this.popup.getY() + 100, Four.this.mFont,
							"Your Score                 :  " + String.valueOf(levelScore),
							core.getVertexBufferObjectManager());
					// The best-score line reads slot 4 before the update below. On a new record it
					// therefore still shows the previous best, while the badge marks the new one.
					Four.textTitleScoreH = new Text(Four.this.popup.getX() + 100,
							Four.this.popup.getY() + 130, Four.this.mFont,
							"Best Score                 :  "
									+ String.valueOf(data.getScore(4)), core
									.getVertexBufferObjectManager());

					// Slot 4 of data holds this level's best score. Because the test is "<=", a tie
					// also rewrites the stored value and shows the badge. attachBadge records that
					// the badge must be attached after the texts.
					if (data.getScore(4) <= levelScore) {
						data.updateScore(levelScore, 4);
						// The badge is placed at the best-score line's horizontal midpoint, 10 px
						// further along y than the line.
						Four.this.bestScore = new Sprite(
								Four.textTitleScoreH.getX()
										+ (Four.textTitleScoreH.getWidth() / 2),
								Four.textTitleScoreH.getY() + 10,
								bestScoreRegion, core
										.getVertexBufferObjectManager());
						Four.this.attachBadge = true;
					}
					Four.this.ramHead.clearEntityModifiers();
					Four.this.lighting.stop();
					Four.textScore.setText(String.valueOf(score()));
					System.out.println("Score=========" + score());
					scene.registerTouchArea(Four.this.popup);
					scene.registerTouchArea(Four.this.nextButton);
					scene.registerTouchArea(Four.this.exitButton);
					scene.attachChild(Four.this.popup);
					scene.attachChild(Four.this.nextButton);
					scene.attachChild(Four.this.exitButton);

					// The win animation sits at the popup's left edge, 50 px above it, and loops
					// frames 0 and 1 at 100 ms each.
					bandar = new AnimatedSprite(Four.this.popup.getX(),
							Four.this.popup.getY() - 50, bandarRegion, core
									.getVertexBufferObjectManager());

					scene.attachChild(Four.this.bandar);
					Four.this.bandar.animate(new long[] { 100, 100 }, 0, 1,
							true);
					scene.attachChild(Four.textTitleChances);
					scene.attachChild(Four.textTitleScore);
					scene.attachChild(Four.textTitleScoreH);
					scene.attachChild(Four.this.evildeath);
					if (Four.this.attachBadge) {

						scene.attachChild(Four.this.bestScore);
					}
					Four.this.winPopupPending = false;
				}

				// Runs each frame whether or not a hit happened. A shot that leaves through the
				// top or left edge still trips it once gravity, which acts along positive y,
				// carries it past the bottom edge.
				if (Four.this.ramArrow.getX() > MainActivity.Camera_Width
						|| Four.this.ramArrow.getY() > MainActivity.Camera_height) {

					// With shots left, the spent arrow is cleared and the bow is rebuilt for the
					// next shot.
					if (Four.this.count1 > 0) {
						System.out.println(String.valueOf(Four.this.count1)
								+ "=+++++++++++++++");
						detach();
						attach(core);

					} else {
						// No shots left. This lose popup is built the same way as the one in the
						// hit blocks, and losePopupPending keeps it from being built twice.
						scene.unregisterUpdateHandler(Four.this.sceneHandler);
						tim.unregisterUpdateHandler(Four.this.handleTime);

						Four.this.ravanLaugh.play();
						if (Four.this.losePopupPending) {
							Four.this.popup = new Sprite(
									MainActivity.Camera_Width / 4 - 30,
									MainActivity.Camera_height / 4,
									popupRegion, core
											.getVertexBufferObjectManager());

							Four.this.reloadButton = new Sprite(
									MainActivity.Camera_Width / 4 - 23,
									MainActivity.Camera_height / 2.5F,
									reloadButtonRegion, core
											.getVertexBufferObjectManager()) {
								@Override
								public boolean onAreaTouched(
										final TouchEvent pSceneTouchEvent,
										@SuppressWarnings("unused") final float pTouchAreaLocalX,
										@SuppressWarnings("unused") final float pTouchAreaLocalY) {

									if (pSceneTouchEvent.isActionDown()) {

										System.out.println("OutSide f1");
									}
									if (pSceneTouchEvent.isActionUp()) {

										Four.this.unload();
										final Four fs = new Four();
										fs.load(core, data);
										SceneManager.setScene(new Four().run());
									}
									return true;
								}
							};

							Four.this.exitButton = new Sprite(
									MainActivity.Camera_Width / 1.3F - 10,
									MainActivity.Camera_height / 2.5F,
									exitButtonRegion, core
											.getVertexBufferObjectManager()) {
								@Override
								public boolean onAreaTouched(
										final TouchEvent pSceneTouchEvent,
										@SuppressWarnings("unused") final float pTouchAreaLocalX,
										@SuppressWarnings("unused") final float pTouchAreaLocalY) {

									if (pSceneTouchEvent.isActionDown()) {

										System.out.println("OutSide f2");
									}
									if (pSceneTouchEvent.isActionUp()) {

										Four.this.unload();
										final MenuScene fs = new MenuScene();
										fs.load(core, data);
										SceneManager.setScene(new MenuScene().run());

									}
									return true;
								}
							};
							Four.this.evilalive = new Sprite(
									Four.this.popup.getX() + 150,
									Four.this.popup.getY() + 30, evilRegion,
									core.getVertexBufferObjectManager());

							Four.this.lighting.stop();
							scene.registerTouchArea(Four.this.reloadButton);
							scene.registerTouchArea(Four.this.exitButton);
							scene.attachChild(Four.this.popup);

							Four.this.ravanWin = new AnimatedSprite(
									MainActivity.Camera_Width / 2.5F - 15,
									MainActivity.Camera_height / 2.5F,
									ravanWinRegion, core
											.getVertexBufferObjectManager());
							scene.attachChild(Four.this.ravanWin);
							Four.this.ravanWin.animate(new long[] { 200, 200 },
									0, 1, true);

							scene.attachChild(Four.this.exitButton);
							scene.attachChild(Four.this.reloadButton);

							scene.attachChild(Four.this.evilalive);
							Four.this.losePopupPending = false;
						}
					}
				}

			}
		};

		final IUpdateHandler dd = new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(
					@SuppressWarnings("unused") final float pSecondsElapsed) {

			}
		};

		ravan.registerUpdateHandler(dd);

		// The marker sits at ravan's centre, offset by -22 in x and -11 in y. The handler below
		// repeats that every frame so the marker tracks ravan.
		final Sprite naval = new Sprite(ravan.getX() + (ravan.getWidth() / 2)
				- 22, ravan.getY() + ravan.getHeight() / 2 - 11, navalRegion,
				core.getVertexBufferObjectManager());

		naval.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(
					@SuppressWarnings("unused") final float pSecondsElapsed) {
				naval.setPosition(ravan.getX() + (ravan.getWidth() / 2) - 22,
						ravan.getY() + ravan.getHeight() / 2 - 11);

			}
		});

		scene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(
					@SuppressWarnings("unused") final Scene pScene,
					final TouchEvent pSceneTouchEvent) {

				// Aiming is live only while canAim is true. load() starts it true, a release sets
				// it false, attach() sets it back, and the win sets it false for good.
				if (Four.this.canAim) {

					// A local pi to eight decimals, used for every radian-to-degree conversion in
					// this listener.
					final double PI = 3.14159265;

					// Worked example: a touch at (400, 200) with the arrow at (100, 250) gives dx2
					// = 300 and dy2 = -50. atan2 yields about -0.165 rad, so AngleA is about -9.5
					// degrees, inside the window that rotates the arrow and the right hand.
					Four.dx2 = pSceneTouchEvent.getX()
							- Four.this.ramArrow.getX();
					Four.dy2 = pSceneTouchEvent.getY()
							- Four.this.ramArrow.getY();

					final double RadiusA = Math.atan2(Four.dy2, Four.dx2); // angle
																			// in
																			// radians
					Four.AngleA = (180 * RadiusA) / PI; // angle in degrees

					// Every event counts: down, each move and up alike. Down, eleven moves and up
					// make thirteen events and 6.5, the largest multiplier the release uses.
					// Fourteen or more events reach 7 and fall to the else branch's fixed 6.
					Four.this.force = Four.this.force + 0.5F;

					// Draw steps. While handStep < 5, each event widens the green bar to handStep * 32 and
					// moves the right hand and arrow handStep px left, growing by 0.5 per step. It runs
					// 0.5, 1.0, ... 4.5, which is nine steps. The total shift is 0.5 + 1.0 + ... +
					// 4.5 = 22.5 px, and the bar ends 144 px wide. attach() resets handStep to 0.5.
					if (Four.this.handStep < 5) {
						recc1.setWidth(Four.this.handStep * 32);
						Four.this.ramRhand.setPosition(Four.this.ramRhand
								.getX()
								- Four.this.handStep, Four.this.ramRhand.getY());
						Four.this.ramArrow.setPosition(Four.this.ramArrow
								.getX()
								- Four.this.handStep, Four.this.ramArrow.getY());
						Four.this.handStep = Four.this.handStep + 0.5F;

					}
					// shoulderStep runs 0.5, 5.5, ... 50.5 over eleven events, so the shoulder turns from
					// -73.5 to -23.5 degrees and then holds. attach() resets shoulderStep.
					if (Four.this.shoulderStep < 55) {
						Four.this.ramShoulder.setRotation(-74
								+ Four.this.shoulderStep);
						Four.this.shoulderStep = Four.this.shoulderStep + 5;

					}

					// The same atan2 conversion is repeated from the shoulder, the left hand and
					// the head. Each gives the angle from that part's top-left corner to the
					// touch.
					final float dxs1 = pSceneTouchEvent.getX()
							- Four.this.ramShoulder.getX(); // X -
															// shoulder
					final float dys1 = pSceneTouchEvent.getY()
							- Four.this.ramShoulder.getY();
					final double RadiusS = Math.atan2(dys1, dxs1);
					Four.AngleS = (180 * RadiusS) / PI;

					final float dx = pSceneTouchEvent.getX()
							- Four.this.ramLhand.getX();
					final float dy = pSceneTouchEvent.getY()
							- Four.this.ramLhand.getY();
					final double Radius = Math.atan2(dy, dx);
					final double Angle = (180 * Radius) / PI;

					final float dx1 = pSceneTouchEvent.getX()
							- Four.this.ramHead.getX();
					final float dy1 = pSceneTouchEvent.getY()
							- Four.this.ramHead.getY();
					final double RadiusH = Math.atan2(dy1, dx1);
					final double AngleH = (180 * RadiusH) / PI;

					// The left hand and head follow the finger, and the string halves are redrawn,
					// only while the angle from the left hand lies strictly between -40 and 18
					// degrees. Outside that range they keep their last pose.
					if ((Angle > -40) && (Angle < 18)) {

						System.out.println("Rhand posi.===="
								+ Four.this.ramRhand.getX());
						Four.this.ramLhand.setRotation((float) Angle);
						Four.this.ramHead.setRotation((float) AngleH);

						Four.this.line.setVisible(false);
						Four.this.line1.setVisible(true);
						// line1's start shifts right by Angle and down by a quarter of it. line2's
						// start shifts left by Angle and also down by a quarter. Both halves end
						// on the arrow's top centre.
						Four.this.line1.setPosition(
								Four.this.ramLhand.getX()
										+ (Four.this.ramLhand.getWidth() / 2.0F)
										+ 20 + (float) Angle,
								Four.this.ramLhand.getY() + 4
										+ (float) Angle / 4,
								Four.this.ramArrow.getX()
										+ (Four.this.ramArrow.getWidth() / 2.0F),
								Four.this.ramArrow.getY());

						Four.this.line2.setVisible(true);
						Four.this.line2.setPosition(
								Four.this.ramLhand.getX()
										+ (Four.this.ramLhand.getWidth() / 2.0F)
										+ 20 - (float) Angle,
								Four.this.ramLhand.getY()
										+ Four.this.ramLhand.getHeight() - 4
										+ (float) Angle / 4,
								Four.this.ramArrow.getX()
										+ (Four.this.ramArrow.getWidth() / 2.0F),
								Four.this.ramArrow.getY());

						System.out.println("in side re=//////////////////////////"
								+ Four.dx2 + "--------------" + Four.dy2 + "--------------"
								+ Four.AngleA);

					}

					// The arrow and right hand turn only in a narrower window, strictly between
					// -32 and 15 degrees, measured from the arrow itself.
					if ((Four.AngleA > -32) && (Four.AngleA < 15)) {

						Four.this.ramArrow.setRotation((float) Four.AngleA);

						Four.this.ramRhand.setRotation((float) Four.AngleA);

					}

					System.out.println("========================pressed==============================");

					// Release fires the shot: the arrow sprite becomes a dynamic box body and gets
					// its launch velocity.
					if (pSceneTouchEvent.isActionUp()) {

						// Density 1, elasticity 6.5 and friction 5.5.
						final FixtureDef objectFixtureDef = PhysicsFactory
								.createFixtureDef(1, 6.5f, 5.5f);

						// The box takes the arrow sprite's current position, size and rotation,
						// including any draw shift and aim rotation applied above.
						Four.this.arrowBody = PhysicsFactory.createBoxBody(
								Four.this.physicsWorld, Four.this.ramArrow,
								BodyDef.BodyType.DynamicBody, objectFixtureDef);
						Four.this.arrowBody.setUserData("arrow");

						// With both update flags true, the sprite copies the body's position and
						// rotation on each physics step, so the drawn arrow flies with the body.
						Four.this.physicsConnector = new PhysicsConnector(
								Four.this.ramArrow, Four.this.arrowBody, true,
								true);

						Four.this.physicsWorld
								.registerPhysicsConnector(Four.this.physicsConnector);

						// Below 7 the velocity is the offset times force; for example an offset of
						// (300, -50) with force 4.0 gives (1200, -200). Otherwise the offset is
						// scaled by a flat 6.
						if (Four.this.force < 7) {
							System.out.println(String.valueOf(Four.this.force)
									+ "=++++++++++++++++++++++");

							Four.this.arrowBody.setLinearVelocity(new Vector2(
									Four.dx2 * Four.this.force,
									Four.dy2 * Four.this.force));
							// The thunder clip is paused while the bow sound starts and is then
							// resumed.
							Four.this.lighting.pause();
							Four.this.bowThrow.play();
							Four.this.lighting.resume();
							// From here on touches are ignored until attach() rebuilds the bow.
							Four.this.canAim = false;
							Four.collide = true;
							Four.this.count1--;

							// Detaching and reattaching moves each string half to the end of the
							// child list, so it is drawn over sprites added since.
							scene.detachChild(Four.this.line1);
							scene.attachChild(Four.this.line1);

							scene.detachChild(Four.this.line2);
							scene.attachChild(Four.this.line2);

							text2.setText(String.valueOf(Four.this.count1));

						} else {

							Four.this.arrowBody.setLinearVelocity(new Vector2(
									Four.dx2 * 6, Four.dy2 * 6));
							Four.this.lighting.pause();
							Four.this.bowThrow.play();
							Four.this.lighting.resume();
							Four.this.canAim = false;
							Four.collide = true;
							Four.this.count1--;

							scene.detachChild(Four.this.line1);
							scene.attachChild(Four.this.line1);

							scene.detachChild(Four.this.line2);
							scene.attachChild(Four.this.line2);

							text2.setText(String.valueOf(Four.this.count1));
						}
					}

				}
				return false;
			}
		});
		// Both handlers run every frame: the physics world moves the arrow, and sceneHandler
		// checks it against the targets and the screen edges.
		scene.registerUpdateHandler(this.physicsWorld);
		scene.registerUpdateHandler(this.sceneHandler);

	}

	// ---------Scene return-------------------------------
	public Scene run() {
		// Returns the static scene from the latest load(). load() is the only place that creates
		// it, so it must be called first.
		return Four.scene;
	}

	/**
	 * Score is 100 per shot left plus a time part: 200 minus 5 for every whole 2 units of
	 * scoreTime. Example: count1 = 3 and scoreTime = 37 give lossindex 18, freshscore 200 - 90 =
	 * 110, and a total of 300 + 110 = 410. The time part turns negative from scoreTime 82 on;
	 * scoreTime 100 gives -50. Before a win scoreTime is 0, so the full 200 counts.
	 */
	public int score() {
		final int bonus = 200;
		final int loss = 5;
		final int losspertime = 2;
		final int leftchance = this.count1;
		// Integer division drops the remainder, so times 36 and 37 cost the same 90 points.
		final int lossindex = this.scoreTime / losspertime;
		final int freshscore = bonus - (lossindex * loss);
		final int totalscore = leftchance * 100;
		final int mytotal = totalscore + freshscore;
		return mytotal;
	}

	/**
	 * Puts a fresh bow rig back in the start pose and turns aiming back on for the next shot. It
	 * resets the draw counters, force and boolfire, and rebuilds each rig sprite at the same
	 * coordinates load() uses. It also reattaches the reused string halves, so detach() must have
	 * removed them first.
	 */
	public void attach(final MainActivity core) {
		this.handStep = 0.5F;
		this.shoulderStep = 0.5F;
		this.boolfire = false;
		this.force = 0.0f;
		this.canAim = true;

		// Resyncs the mute toggle with the engine: a non-zero master volume means the next tap
		// should mute.
		this.boolSound = core.getEngine().getSoundManager().getMasterVolume() != 0;

		this.ramLhand = new Sprite((this.myRamLHand.getWidth() / 2.0F) - 7,
				283 - this.rigLift, this.myRamLHand, core
						.getVertexBufferObjectManager());
		scene.attachChild(this.ramLhand);

		this.ram = new AnimatedSprite(this.tiledRamRegion.getWidth() / 2,
				300 - this.rigLift, this.tiledRamRegion, core
						.getVertexBufferObjectManager());

		scene.attachChild(this.ram);

		this.ramShoulder = new Sprite(
				(this.myRamRSholder.getWidth() / 2.0F) + 18, 304 - this.rigLift,
				this.myRamRSholder, core.getVertexBufferObjectManager());
		this.ramShoulder.setRotation(-74);
		scene.attachChild(this.ramShoulder);

		this.ramHead = new Sprite((this.myRamHead.getWidth() / 2.0F) + 35,
				277 - this.rigLift, this.myRamHead, core
						.getVertexBufferObjectManager());
		scene.attachChild(this.ramHead);

		this.ramArrow = new Sprite((this.myRamArrow.getWidth() / 2.0F) - 45,
				330 - this.rigLift, this.myRamArrow, core
						.getVertexBufferObjectManager());

		// A new rest string replaces the one detach() removed. line1 and line2 are only moved,
		// using the static AngleA left from the last aim, and they end on the new arrow's top
		// centre.
		this.line = new Line(this.ramLhand.getX()
				+ (this.ramLhand.getWidth() / 2.0F) + 16, this.ramLhand.getY()
				+ 2, this.ramLhand.getX() + (this.ramLhand.getWidth() / 2.0F)
				+ 16, this.ramLhand.getY() + this.ramLhand.getHeight() - 2, 2,
				core.getVertexBufferObjectManager());
		this.line1
				.setPosition(
						this.ramLhand.getX()
								+ (this.ramLhand.getWidth() / 2.0F) + 20
								+ (float) Four.AngleA,
						this.ramLhand.getY() + 4 + (float) Four.AngleA / 4,
						this.ramArrow.getX()
								+ (this.ramArrow.getWidth() / 2.0F),
						this.ramArrow.getY());

		this.line2
				.setPosition(
						this.ramLhand.getX()
								+ (this.ramLhand.getWidth() / 2.0F) + 20
								- (float) Four.AngleA,
						this.ramLhand.getY() + this.ramLhand.getHeight() - 4
								+ (float) Four.AngleA / 4,
						this.ramArrow.getX()
								+ (this.ramArrow.getWidth() / 2.0F),
						this.ramArrow.getY());

		this.line.setColor(Color.BLACK);
		this.line1.setColor(Color.BLACK);
		this.line2.setColor(Color.BLACK);

		scene.attachChild(this.line);
		scene.attachChild(this.line1);
		scene.attachChild(this.line2);

		// Both halves stay hidden until the first in-range aiming event of the next shot.
		this.line1.setVisible(false);
		this.line2.setVisible(false);
		// The new arrow is attached before the right hand, the same order load() uses, so the hand
		// is drawn over the arrow.
		scene.attachChild(this.ramArrow);

		this.ramRhand = new Sprite((this.myRamRHand.getWidth() / 2.0F) - 2,
				326 - this.rigLift, this.myRamRHand, core
						.getVertexBufferObjectManager());
		scene.attachChild(this.ramRhand);

	}

	/**
	 * Removes every part of the bow, including the arrow just fired, whose connector and body it
	 * takes out of the physics world. Every caller here follows it with attach().
	 */
	public void detach() {
		// The body exists only after a release, so this guard skips the physics cleanup when no
		// shot is in the world. Nulling the field keeps a later call from destroying the same body
		// twice.
		if (this.arrowBody != null) {
			// The connector goes first, so the sprite stops following the body before the body is
			// destroyed.
			physicsWorld.unregisterPhysicsConnector(this.physicsConnector);
			physicsWorld.destroyBody(this.arrowBody);
			this.arrowBody = null;
		}

		// Only rig parts are removed; targets, HUD and popups stay attached.
		scene.detachChild(this.ramArrow);
		scene.detachChild(this.ramHead);
		scene.detachChild(this.ramLhand);
		scene.detachChild(this.ramRhand);
		scene.detachChild(this.ramShoulder);
		scene.detachChild(this.ram);
		scene.detachChild(this.line);
		scene.detachChild(this.line1);
		scene.detachChild(this.line2);
	}

	/**
	 * Takes the physics world off the scene and frees it, frees each atlas through SceneManager
	 * and its own unload(), then stops, releases and nulls the five sounds. Everything sits in one
	 * try, so the first exception skips all later releases and is only printed.
	 */
	public void unload() {

		try {
			// The world is unregistered before dispose(), so the scene no longer steps it once it
			// is disposed.
			scene.unregisterUpdateHandler(physicsWorld);
			physicsWorld.dispose();
			this.mBitmapTextureAtlas.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasHead);
			SceneManager.unloadTexture(this.mFontTexture);
			SceneManager.unloadTexture(mBitmapTextureAtlasBestScore);
			this.mBitmapTextureAtlasBandar.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasBadal);
			SceneManager.unloadTexture(mBitmapTextureAtlasBijli);
			SceneManager.unloadTexture(mBitmapTextureAtlasBlood);
			this.mBitmapTextureAtlasBlood.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasExitButton);
			this.mBitmapTextureAtlasExitButton.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasNaval);
			this.mBitmapTextureAtlasNaval.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasNextButton);
			this.mBitmapTextureAtlasNextButton.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasPop);
			this.mBitmapTextureAtlasPop.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasRamArrow);
			this.mBitmapTextureAtlasRamArrow.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasRamArrowi);
			this.mBitmapTextureAtlasRamArrowi.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasRamHead);
			this.mBitmapTextureAtlasRamHead.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasRamji);
			this.mBitmapTextureAtlasRamji.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasRamLHand);
			this.mBitmapTextureAtlasRamLHand.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasRamRHand);
			this.mBitmapTextureAtlasRamRHand.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasRamRSholder);
			this.mBitmapTextureAtlasRamRSholder.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlas);
			this.mBitmapTextureAtlas.unload();

			// The buildable atlases were loaded with their own load() and not through
			// SceneManager, so, like the Bandar atlas above, they are only unloaded directly.
			this.buildableTextRam.unload();
			this.buildableText1.unload();
			this.mBitmapTextureAtlasRavanWin.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasreloadButton);
			this.mBitmapTextureAtlasreloadButton.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlaslevel);
			this.mBitmapTextureAtlaslevel.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlassound);
			this.mBitmapTextureAtlassound.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlassound1);
			this.mBitmapTextureAtlassound1.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasevil);
			this.mBitmapTextureAtlasevil.unload();
			SceneManager.unloadTexture(mBitmapTextureAtlasdeath);
			this.mBitmapTextureAtlasdeath.unload();
			// Each of the five clips is stopped, then released, then nulled, in the same order. A
			// clip left null by a failed load ends the cleanup here through the catch below.
			this.bowThrow.stop();
			this.bowThrow.release();
			this.bowThrow = null;

			this.fireBlast.stop();
			this.fireBlast.release();
			this.fireBlast = null;

			this.lighting.stop();
			this.lighting.release();
			this.lighting = null;

			this.marGaya.stop();
			this.marGaya.release();
			this.marGaya = null;

			this.ravanLaugh.stop();
			this.ravanLaugh.release();
			this.ravanLaugh = null;

		} catch (final Exception e) {
			System.out.println("Exceptionnnnnnnnn" + e);
		}
	}

}
