/*
 * Takes a picture of the launched home screen. AppTest.home starts MainActivity, and the window's
 * decor view is drawn onto a bitmap of its own size.
 */
package com.melverio.prophetictimeline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here: the launcher intent opens MainActivity, the
 * covers load, and the screen is saved to target/home.png. Run by README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		View screen = AppTest.home().getWindow().getDecorView();
		// NATIVE graphics mode makes the draw produce real pixels, and ARGB_8888 keeps full colour
		// and alpha.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// PNG is lossless, so the quality value 100 has no effect. The target directory must
		// already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/home.png");
	}
}
