/*
 * Runs the game as an AndEngine activity on an 800x480 landscape camera, with a banner ad laid
 * over the bottom of the render surface. When resources are created it opens the database, copying
 * the bundled file on first start, starts a once-a-second timer, gives SceneManager this activity
 * and builds the menu. The engine then asks for the first scene, which is the static menu scene
 * just built. Back closes the database and relaunches this activity; destroy cancels the timer and
 * the ad.
 */
package com.alravel.wow;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.util.Timer;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class MainActivity extends SimpleBaseGameActivity {
	AdView adView;
	String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	EngineOptions engineOptions;
	static int count1 = 0;
	/**
	 * Logical resolution that every scene derives its button positions from; FillResolutionPolicy
	 * stretches it to the whole screen without keeping the aspect ratio.
	 */
	static int Camera_Width = 800, Camera_height = 480;
	Camera camera;
	RelativeLayout relativeLayout;
	DbCon data;
	SceneManager ss;
	View vv;
	Timer timer;
	
	

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new Camera(0f,0f,Camera_Width, Camera_height);
		// The first argument requests full screen.
		engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

    @Override
    protected void onSetContentView() {
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
     
        // Admob
        this.adView = new AdView(this, AdSize.SMART_BANNER,
				MY_AD_UNIT_ID);
		this.adView.refreshDrawableState();
		this.adView.setVisibility(View.VISIBLE);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
		ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
		Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);

		AdRequest adRequest = new AdRequest();
		this.adView.loadAd(adRequest);

		
        // Overriding onSetContentView means the render surface must be created and bound to the
        // engine here, so it can share a FrameLayout with the ad.
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);

        final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams =
        new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());

        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
       
        // Added after the surface so the ad draws on top of the game, anchored bottom-centre.
        frameLayout.addView(this.adView, adViewLayoutParams);
         
        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }

	@Override
	protected void onCreateResources() {
		ss = new SceneManager();
	
		// Checked before opening, because the DbCon constructor itself creates an empty file and
		// would hide the first-run case.
		File sql_path = this.getDatabasePath(DbCon.DATABASE_NAME);
		if(!sql_path.exists())
				 {
					try
					 {  
						 data = new DbCon(this);
						 // A failure is only printed, and data may then hold a DbCon whose file
						 // has no tables.
						 data.copydatabase();
						 System.out.println("copied..........");
					 }
					 catch(Exception e)
					 {
						 System.out.println(e);
					 }
				 }
		 else
		 {
			 try{
			 data = new DbCon(this);
	       		}
	       	 catch(Exception e)
	       		 {
	       			 
	       		 }
			 System.out.println("elses///Inside///////");
		 }
		
		timer = new Timer();
		// Runs TimerS at once and then every 1000 ms on the Timer's own background thread.
		timer.schedule(new TimerS(), 0, 1000);
		// Must run before any scene loads: it stores the activity that loadTexture uses and sets
		// the "gfx/" asset path that createFromAsset resolves against.
		ss.init(this);

		MenuScene level = new MenuScene();
		// Fills MenuScene's static scene, which onCreateScene later returns.
		level.load(this,data);
	}
	@Override
	public void onBackPressed()
	{
		// Closes the shared connection, then starts a new instance of this activity before the
		// default handling finishes the current one.
		DbCon.db.close();	
		Intent intent = new Intent(this,MainActivity.class);
		this.startActivity(intent);
		super.onBackPressed();
	}
	
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
	}

	@Override
	public synchronized void onGameDestroyed() {
		super.onGameDestroyed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the repeating TimerS task, which would otherwise keep running after the activity
		// is gone.
		timer.cancel();
		adView.destroy();

	}

	@Override
	protected Scene onCreateScene() {
		return new MenuScene().run();
	}
}
