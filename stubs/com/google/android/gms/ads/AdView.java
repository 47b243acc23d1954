// Stand-in for AdMob's banner: no ad network here, the banner is a plain View.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	/**
	 * Id ignored here, unlike AdMob, which keeps it for loading.
	 */
	public void setAdUnitId(String adUnitId) {
	}
}
