/*
 * Runs the camera and gallery paths of PrincessHairSpa.OpenCamaraFullScreen end to end, with
 * native graphics so PNG files are really written and decoded. A fake media provider answers any
 * query with one _data row holding picked, the path where the test wrote its picture. The test
 * then sends back an activity result and checks whether full_screen_photo.png appears in the files
 * directory and how wide it is.
 */
package com.jalbevia.Princesshairspa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {
	static String picked;

	public static class Media extends ContentProvider {
		public boolean onCreate() { return true; }
		public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
		/**
		 * Ignores every argument: always one row, column _data, value picked.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			cursor.addRow(new Object[] { picked });
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	// chooses item; the camera or gallery app gives a picture width x 20; returns the saved one
	static Bitmap photo(int item, int result, int width) throws Exception {
		Robolectric.setupContentProvider(Media.class, "media");
		PrincessHairSpa activity = PrincessHairSpaTest.launch();
		PrincessHairSpa.OpenCamaraFullScreen();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(item == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, request.getAction());
		// The camera branch writes to the photoPath the game chose; the gallery branch uses a
		// cache file whose path comes back through the provider.
		picked = item == 0 ? PrincessHairSpa.photoPath : activity.getCacheDir() + "/picked.png";
		// Width is the only value checked later; the height stays fixed at 20.
		Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picked));
		// The result carries a content URI so the gallery branch can look the file up through
		// Media.
		shadowOf(activity).receiveResult(request, result, new Intent().setData(Uri.parse("content://media/1")));
		// settle gives posted and timed work about two seconds to run before the file is checked.
		PrincessHairSpaTest.settle();
		File saved = new File(activity.getFilesDir(), "full_screen_photo.png");
		return saved.exists() ? BitmapFactory.decodeStream(new FileInputStream(saved)) : null;
	}

	@Test
	public void camera_savesPhoto_cancelSavesNothing() throws Exception {
		// A cancelled camera result must save nothing; an OK result then saves a photo 30 pixels
		// wide.
		assertNull(photo(0, Activity.RESULT_CANCELED, 30));
		assertEquals(30, photo(0, Activity.RESULT_OK, 30).getWidth());
	}

	@Test
	public void gallery_savesPickedPicture() throws Exception {
		assertEquals(40, photo(1, Activity.RESULT_OK, 40).getWidth());
	}
}
