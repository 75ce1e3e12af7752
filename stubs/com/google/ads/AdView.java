/*
 * Stand-in for the banner ad SDK's AdView, which can't be had here. A plain empty view: it shows
 * no ad and calls no ad service.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	/**
	 * The size and ad unit id are dropped here.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** No ad is fetched. */
	public void loadAd(AdRequest request) {
	}

	/** Nothing was fetched, so there is nothing to free. */
	public void destroy() {
	}
}
