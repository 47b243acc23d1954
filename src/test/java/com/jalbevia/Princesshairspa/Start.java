/*
 * Renders the launched screen and then composites the promotion dialog at its centre, using native
 * graphics so drawing yields real pixels.
 */
package com.jalbevia.Princesshairspa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

// The start: launches the game's activity and draws its screen into target/screen.png
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		View screen = PrincessHairSpaTest.launch().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		View promo = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// Offsets by half the size difference to centre the dialog; a 480x800 screen and a 400x300
		// dialog draw it at (40, 250).
		canvas.translate((screen.getWidth() - promo.getWidth()) / 2, (screen.getHeight() - promo.getHeight()) / 2);
		promo.draw(canvas);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
		System.out.println("target/screen.png");
	}
}
