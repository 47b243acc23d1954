/*
 * Robolectric tests drive PrincessHairSpa's static game calls and check the views, dialogs and
 * finish state they leave. Each test launches a fresh activity through PrincessHairSpaTest.launch.
 * Ad removal is switched through IabHelper.owned, a static set, so a test that adds to it clears
 * it again.
 */
package com.jalbevia.Princesshairspa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.vending.billing.IabHelper;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.AISActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
	/**
	 * Shadow of the newest alert dialog, used to click buttons or read its title and items.
	 */
	static ShadowAlertDialog latest() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void moreGames_hideAndShow() throws Exception {
		PrincessHairSpaTest.launch();
		PrincessHairSpa.hideMore();
		assertEquals(View.INVISIBLE, AISActivity.pager.getVisibility());
		PrincessHairSpa.showMore();
		assertEquals(View.VISIBLE, AISActivity.pager.getVisibility());
	}

	@Test
	public void backKey_asksOnMainScreenOnly() throws Exception {
		PrincessHairSpa activity = PrincessHairSpaTest.launch();
		PrincessHairSpa.mainScreenTrue();
		// On the main screen getInstance is expected to raise the exit alert; button2 is the
		// negative button, which must leave the activity running.
		PrincessHairSpa.getInstance();
		latest().clickOn(android.R.id.button2);
		assertFalse(activity.isFinishing());
		PrincessHairSpa.getInstance();
		// button1 is OK; idling the main looper runs the posted interstitial show and the finish.
		latest().clickOn(android.R.id.button1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof InterstitialAd);
		assertTrue(activity.isFinishing());
		PrincessHairSpa.mainScreenFalse();
		// Reset so the null check sees only an alert raised after mainScreenFalse.
		ShadowAlertDialog.reset();
		PrincessHairSpa.getInstance();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void interstitial_unlessAdsRemoved() throws Exception {
		// While remove_ads is owned, showAdDialog shows no dialog; after the set is cleared, the
		// same call shows an InterstitialAd.
		IabHelper.owned.add("remove_ads");
		PrincessHairSpaTest.launch();
		PrincessHairSpa.getAd().showAdDialog();
		IabHelper.owned.clear();
		assertNull(ShadowDialog.getLatestDialog());
		PrincessHairSpa.getAd().showAdDialog();
		assertTrue(ShadowDialog.getLatestDialog() instanceof InterstitialAd);
	}

	@Test
	public void language_frenchAndEnglishFallback() throws Exception {
		PrincessHairSpaTest.launch();
		PrincessHairSpa.call_multilang("fr");
		PrincessHairSpa.OpenCamaraFullScreen();
		assertEquals("Choisissez une option", latest().getTitle());
		// An unsupported code is expected to fall back, giving "Camera" as the first item.
		PrincessHairSpa.call_multilang("zz");
		PrincessHairSpa.OpenCamaraFullScreen();
		assertEquals("Camera", latest().getItems()[0]);
	}

	@Test
	public void banner_hideShowMove() throws Exception {
		PrincessHairSpa activity = PrincessHairSpaTest.launch();
		assertSame(activity, PrincessHairSpa.getAd());
		activity.adhide();
		assertEquals(View.INVISIBLE, activity.adView.getVisibility());
		activity.adshow();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		RelativeLayout banner = (RelativeLayout) activity.adView.getParent();
		activity.addown();
		// The mask drops CENTER_HORIZONTAL, which setAdGravity always adds, so only the vertical
		// part is compared.
		assertEquals(Gravity.BOTTOM, banner.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		activity.adup();
		assertEquals(Gravity.TOP, banner.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
	}
}
