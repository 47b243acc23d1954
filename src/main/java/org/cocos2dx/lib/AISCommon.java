/*
 * Reads the given activity's display size in pixels, returned as width, then height.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.DisplayMetrics;

public class AISCommon {
	Activity activity;

	public AISCommon(Activity activity) {
		this.activity = activity;
	}

	public int[] getScreenSizeInPixels() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
