/*
 * Shows the splash layout without a title bar, then, on a background thread, waits 2000 ms, starts
 * the activity matched by the "com.alravel" intent action and finishes itself.
 */
package com.alravel.wow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class SplashScreen extends Activity{
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
//remove title

requestWindowFeature(Window.FEATURE_NO_TITLE);

setContentView(R.layout.splashscreen);

// Show the splash for two seconds, then open the game
Thread logotimer = new Thread(){
public void run(){
	int logoTimer = 2000;
	try{
		sleep(logoTimer);
	}
	catch (InterruptedException e) {
		e.printStackTrace();
		// The finally block still runs after this return, so an interrupted wait also opens the
		// next activity and finishes at once.
		return;
	}
	
	finally{
		Intent newActivity = new Intent("com.alravel");
		startActivity(newActivity);
		finish();
	}

}

};

logotimer.start();


}

}
