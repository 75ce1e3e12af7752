/*
 * Stand-in for the banner ad SDK's AdSize, which can't be had here: the one size the game asks for.
 */
package com.google.ads;

public enum AdSize {
	/**
	 * The SDK has further sizes too, such as BANNER.
	 */
	SMART_BANNER
}
