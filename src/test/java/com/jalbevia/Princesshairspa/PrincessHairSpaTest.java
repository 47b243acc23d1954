/*
 * Shared launch helpers, plus tests of the promotion dialog, the auto-advancing more-games pager,
 * the banner, and the cases with no promotion. launch runs the activity through its full start-up
 * and then settles, so work posted during start-up has run before any assertion.
 */
package com.jalbevia.Princesshairspa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.android.vending.billing.IabHelper;

import java.time.Duration;

import org.cocos2dx.lib.AISActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrincessHairSpaTest {
	/**
	 * Twenty rounds of a 100 ms sleep and a main-looper idle, about two seconds, let work on other
	 * threads finish and post back.
	 */
	static void settle() throws Exception {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static PrincessHairSpa launch() throws Exception {
		PrincessHairSpa activity = Robolectric.buildActivity(PrincessHairSpa.class).setup().get();
		settle();
		return activity;
	}

	/**
	 * Clicks the first child of the latest dialog's content view and returns the URI of the
	 * ACTION_VIEW it started.
	 */
	static String tapPromo(PrincessHairSpa activity) {
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void launch_showsPromoPagerAndBanner() throws Exception {
		PrincessHairSpa activity = launch();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(2, AISActivity.pager.getAdapter().getCount());
		// Idling 3 s fires the pager timer once, moving it from page 0 to page 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, AISActivity.pager.getCurrentItem());
		assertTrue(activity.adView.isAttachedToWindow());
	}

	@Test
	public void promoTaps() throws Exception {
		PrincessHairSpa activity = launch();
		assertEquals("market://details?id=com.jalbevia.main", tapPromo(activity));
		// After a touch on the pager, tapping the dialog is expected to open a different link.
		AISActivity.pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("market://search?q=pub:Jalbevia", tapPromo(activity));
	}

	@Test
	public void removeAdsOrMissingFeed_noPromo() throws Exception {
		IabHelper.owned.add("remove_ads");
		assertFalse(launch().adView.isAttachedToWindow());
		IabHelper.owned.clear();
		assertNull(ShadowDialog.getLatestDialog());
		// Cleared so the later null check shows whether this launch creates a pager.
		AISActivity.pager = null;
		System.setProperty("ais.server", "file:missing.json");
		launch();
		// Set back before the assertions, so a failure cannot leave the missing feed in place for
		// later tests.
		System.setProperty("ais.server", "file:stubs/promo/feed.json");
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(AISActivity.pager);
	}
}
