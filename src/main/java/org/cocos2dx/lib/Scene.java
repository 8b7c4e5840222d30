/*
 * Gives the screen width in pixels from the system display metrics.
 */
package org.cocos2dx.lib;

import android.content.res.Resources;

public class Scene {

	/**
	 * The window's width in pixels, from the display's metrics.
	 */
	public static float getWinSize() {
		// widthPixels is an int, widened here to float.
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
}
