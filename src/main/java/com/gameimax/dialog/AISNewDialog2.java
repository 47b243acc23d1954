/*
 * Fetches a promotion feed as JSON, decodes its pictures into static fields, and later shows one
 * of two picture dialogs that open the ad's link when tapped. setupDialog must run before the
 * status getters or the show methods. The getters read the same static main and more objects that
 * it fills, and MorePagerAdapter2 reads moreImagesList. Any failure while reading leaves main and
 * more null, so both getters then return false.
 */
package com.gameimax.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ais.constants.Config;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class AISNewDialog2 {
	public static List<Bitmap> moreImagesList;
	public static Bitmap frameBitmap;
	public static Dialog dialog;
	static Activity activity;
	static JSONObject main, more;
	static Bitmap mainBitmap, moreBitmap;

	// Reads the cross-promotion feed and its pictures
	public static void setupDialog(Activity act, String packageName, String store) {
		activity = act;
		// Cleared first so a failed fetch cannot keep state from an earlier call; main, more and
		// the icon list are set again only after every download succeeds.
		main = more = null;
		moreImagesList = null;
		try {
			URL feed = new URL(Config.SERVER + "?package=" + packageName + "&store=" + store);
			// The \A delimiter makes next() return the whole stream as one token, so the full body
			// is parsed at once.
			JSONObject json = new JSONObject(new Scanner(feed.openStream(), "UTF-8").useDelimiter("\\A").next());
			JSONObject mainAd = json.getJSONObject("main"), moreAd = json.getJSONObject("more");
			JSONArray icons = moreAd.getJSONArray("icons");
			List<Bitmap> images = new ArrayList<Bitmap>();
			for (int i = 0; i < icons.length(); i++)
				images.add(load(feed, icons.getString(i)));
			mainBitmap = load(feed, mainAd.getString("image"));
			moreBitmap = load(feed, moreAd.getString("image"));
			frameBitmap = load(feed, moreAd.getString("frame"));
			moreImagesList = images;
			main = mainAd;
			more = moreAd;
		} catch (Exception e) {
			Log.e("AISNewDialog2", "feed " + Config.SERVER, e);
		}
	}

	/**
	 * The name is resolved against the feed URL, so a relative name loads from beside the feed and
	 * an absolute URL is used as is.
	 */
	static Bitmap load(URL feed, String name) throws IOException {
		return BitmapFactory.decodeStream(new URL(feed, name).openStream());
	}

	public static boolean getMainStatus() {
		return main != null && main.optBoolean("status");
	}

	public static boolean getMoreStatus() {
		return more != null && more.optBoolean("status");
	}

	public static void showMainAd() {
		show(main, mainBitmap);
	}

	public static void showMoreAd() {
		show(more, moreBitmap);
	}

	/**
	 * Each call builds a new dialog and stores it in dialog, which AISActivity.scaleUpView
	 * animates; the click opens the ad's "link" value with ACTION_VIEW.
	 */
	static void show(final JSONObject ad, Bitmap picture) {
		ImageView image = new ImageView(activity);
		image.setImageBitmap(picture);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.optString("link"))));
			}
		});
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(image);
		dialog.show();
	}
}
