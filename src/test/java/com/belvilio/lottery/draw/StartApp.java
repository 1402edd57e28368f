/*
 * Saves a picture of the first screen that the launch shows, so the layout can be seen without a
 * device.
 */
package com.belvilio.lottery.draw;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric stands in for the device. The manifest's launcher activity is resolved
 * and started as Android starts it (App.launch), and its screen is written to target/main.png.
 * Run it with mvn test -Dtest=StartApp (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity activity = App.launch();

		View screen = activity.getWindow().getDecorView();
		// The decor view has its size from setup's layout; a width or height of 0 would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory must already
		// exist.
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + activity.getClass().getName() + "; its screen is in target/main.png");
	}
}
