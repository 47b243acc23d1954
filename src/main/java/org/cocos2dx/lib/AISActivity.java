/*
 * Most static methods set shared static flags and post view work to the UI thread through
 * activity; the instance methods set up billing, the banner and the interstitials. mHelper from
 * setupPlayInApp must exist before checkAd, which setupAdmob and showAdDialogG both call, so an
 * owned remove_ads item keeps the banner off screen and skips interstitials. onCreate sets me,
 * which call_multilangG needs.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.ais.constants.Constants;
import com.android.vending.billing.IabHelper;
import com.gameimax.dialog.AISNewDialog2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.ads.InMobiInterstitial;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Locale;

public class AISActivity extends Cocos2dxActivity {
	public static AISActivity activity;
	public static Activity me;
	public static String camera, gallery, chooseoption;
	public static boolean isSuppoertedAllLanguages;
	public static boolean shouldShowAlert = true, shouldShow = true;
	public static ViewPager pager;
	static boolean isMainScreen;
	protected String myStore;
	protected boolean isFromMoreButton;
	protected RelativeLayout moreLayout;
	protected int hGravity, vGravity;
	public AdView adView;
	RelativeLayout adLayout;
	IabHelper mHelper;
	InterstitialAd interstitial;
	InMobiInterstitial inmobiInterstitial;
	// moves the more-games pager on every 3 s
	protected CountDownTimer myTimer = new CountDownTimer(3000, 3000) {
		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
			start();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// me must be set before call_multilangG, which reads resources through it.
		me = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		call_multilangG(Locale.getDefault().getLanguage());
	}

	public void setupPlayInApp(String base64EncodedPublicKey) {
		mHelper = new IabHelper(this, base64EncodedPublicKey);
	}

	public boolean checkAd() {
		// Throws if setupPlayInApp was not called first, because mHelper is then null.
		return mHelper.isOwned(Constants.REMOVE_ADS);
	}

	public void setInterstitialId(String id) {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(id);
	}

	public void setInmobiInterstitialId(String id) {
		inmobiInterstitial = new InMobiInterstitial(this, id);
	}

	public void setMoreGravity(int vertical, int horizontal) {
		vGravity = vertical;
		hGravity = horizontal;
	}

	public void setupAdmob(int gravity, String id) {
		adView = new AdView(this);
		adView.setAdUnitId(id);
		adLayout = new RelativeLayout(this);
		// CENTER_HORIZONTAL is ORed in, so gravity only needs to give the vertical side;
		// Gravity.BOTTOM yields bottom centre.
		adLayout.setGravity(gravity | Gravity.CENTER_HORIZONTAL);
		adLayout.addView(adView);
		// When remove_ads is owned the layout is built but never added, so adView stays detached
		// while adhide and adshow still act on it.
		if (!checkAd())
			addContentView(adLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	// Shows the interstitial; exit closes the game after it
	public AISActivity showAdDialogG(final boolean exit) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The AdMob interstitial is used when set; InMobi only when setInterstitialId was
				// never called. exit finishes the activity even when ads are removed.
				if (!checkAd()) {
					if (interstitial != null)
						interstitial.show();
					else
						inmobiInterstitial.show();
				}
				if (exit)
					finish();
			}
		});
		return activity;
	}

	public static AISActivity showMoreG() {
		return setMoreVisible(true);
	}

	public static AISActivity hideMoreG() {
		return setMoreVisible(false);
	}

	/**
	 * shouldShow records the wanted state even when no pager exists yet; the posted work touches
	 * only a pager that already exists.
	 */
	static AISActivity setMoreVisible(final boolean show) {
		shouldShow = show;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (pager != null)
					pager.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
			}
		});
		return activity;
	}

	// The back key: asks to exit on the main screen only
	public static AISActivity onKeyDownG() {
		// Off the main screen nothing is shown. OK calls showAdDialogG(true), which shows the
		// interstitial and then finishes; Cancel only closes the alert.
		if (isMainScreen)
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(me).setMessage(R.string.exit)
							.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									activity.showAdDialogG(true);
								}
							}).setNegativeButton(android.R.string.cancel, null).show();
				}
			});
		return activity;
	}

	public static AISActivity mainScreenTrueG() {
		isMainScreen = true;
		return activity;
	}

	public static AISActivity mainScreenFalseG() {
		isMainScreen = false;
		return activity;
	}

	public static void call_multilangG(String lang) {
		Resources res = me.getResources();
		Configuration config = new Configuration(res.getConfiguration());
		// Unless isSuppoertedAllLanguages is true, every lang falls back to English; the copied
		// configuration keeps every other setting.
		config.locale = isSuppoertedAllLanguages ? new Locale(lang) : Locale.ENGLISH;
		res.updateConfiguration(config, res.getDisplayMetrics());
		// Cached in static fields, so these strings change only on the next call.
		camera = res.getString(R.string.camera);
		gallery = res.getString(R.string.gallery);
		chooseoption = res.getString(R.string.chooseoption);
	}

	public void scaleUpView() {
		// Grows from 0 to full size about the view's centre over 500 ms; AISNewDialog2.show must
		// have run, or dialog is null.
		Animation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(500);
		AISNewDialog2.dialog.findViewById(android.R.id.content).startAnimation(scale);
	}

	public void adhide() {
		setAdVisibility(View.INVISIBLE);
	}

	public void adshow() {
		setAdVisibility(View.VISIBLE);
	}

	/**
	 * Posted because views may be changed only on the UI thread; adView must already exist from
	 * setupAdmob.
	 */
	void setAdVisibility(final int visibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(visibility);
			}
		});
	}

	public void adup() {
		setAdGravity(Gravity.TOP);
	}

	public void addown() {
		setAdGravity(Gravity.BOTTOM);
	}

	/**
	 * As with visibility, adLayout comes from setupAdmob, and the horizontal centring is kept on
	 * every change.
	 */
	void setAdGravity(final int gravity) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adLayout.setGravity(gravity | Gravity.CENTER_HORIZONTAL);
			}
		});
	}
}
