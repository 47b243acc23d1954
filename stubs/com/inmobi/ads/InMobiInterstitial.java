// Stand-in for InMobi's interstitial: no ad network here, the ad is a plain Dialog.
package com.inmobi.ads;

import android.app.Dialog;
import android.content.Context;

public class InMobiInterstitial extends Dialog {
	public InMobiInterstitial(Context context, String placementId) {
		super(context);
	}
}
