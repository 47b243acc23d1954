// Stand-in for AdMob's interstitial: no ad network here, the ad is a plain Dialog.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

/**
 * A Dialog here; AdMob's interstitial is not a Dialog.
 */
public class InterstitialAd extends Dialog {
	public InterstitialAd(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}
}
