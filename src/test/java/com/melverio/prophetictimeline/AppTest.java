/*
 * Shared Robolectric helpers. home launches MainActivity through the package's launcher intent.
 * click and follow take the intent an activity has just started and build the activity it names.
 * page, url and event read what a WebView was given or what MainActivity.db holds. The helpers
 * advance the main looper so that delayed posts and animations have run before the tests assert.
 */
package com.melverio.prophetictimeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does and follows the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static MainActivity home() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.melverio.prophetictimeline");
		MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// Runs main-looper tasks due within 500 ms of virtual time, so work delayed at launch has
		// finished.
		idle(500);
		return home;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The activity that from has just started, created as the system would, checked to be cls. */
	static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		// setup drives create, start and resume, so the new screen's onResume work, such as the
		// flag and the fade, has already run.
		T activity = Robolectric.buildActivity(cls, next).setup().get();
		idle(100);
		return activity;
	}

	static <T extends Activity> T click(Activity from, int id, Class<T> cls) {
		from.findViewById(id).performClick();
		return follow(from, cls);
	}

	static String page(Activity activity) {
		// page reads content handed to loadDataWithBaseURL, which is how the Event1 pages arrive.
		// url reads the last loadUrl, which covers both asset pages and javascript: calls.
		return shadowOf((WebView) activity.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data;
	}

	static String url(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.wv)).getLastLoadedUrl();
	}

	static item event(int id) {
		// Takes the first row for the Id, so an Id with no row throws.
		return MainActivity.db.GetItems(id).get(0);
	}
}
