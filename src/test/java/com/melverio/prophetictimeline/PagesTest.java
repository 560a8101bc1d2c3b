/*
 * Checks the HTML screens. Each journey list's links must open Event1 with the right database row.
 * The sermon, prophet, About and Credits screens must load an asset page and close on back.
 */
package com.melverio.prophetictimeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PagesTest extends AppTest {

	/** The page an activity loaded, read from the assets as the WebView would. */
	static String asset(Activity activity) throws Exception {
		String url = url(activity);
		assertTrue(url, url.startsWith("file:///android_asset/"));
		try (InputStream in = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static void backCloses(Activity activity) {
		activity.findViewById(R.id.img_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachJourneyLinkOpensItsRowInTheReadingPage() throws Exception {
		Journeys journeys = click(home(), R.id.btn_journeys, Journeys.class);
		int[] tiles = { R.id.wives, R.id.battles, R.id.conversions };
		Class<?>[] screens = { Wives.class, Battles.class, Conversions.class };
		// Link n on a list maps to row n plus that list's offset: 0 for Wives, 12 for Battles and
		// 18 for Conversions. Link 3 on Battles therefore reads row 15.
		int[] offsets = { 0, 12, 18 };
		for (int t = 0; t < tiles.length; t++) {
			Activity list = click(journeys, tiles[t], screens[t].asSubclass(Activity.class));
			WebView wv = list.findViewById(R.id.wv);
			// Collects every href="?n" link in the page source.
			Matcher link = Pattern.compile("href=\"\\?(\\d+)\"").matcher(asset(list));
			int links = 0;
			while (link.find()) {
				int n = Integer.parseInt(link.group(1));
				// Calls the client directly with the list URL plus "?n", the form a tapped link
				// takes, and expects it to claim the load.
				assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, url(list) + "?" + n));
				item row = MainActivity.db.GetItemsJourneys(n + offsets[t]).get(0);
				String html = page(follow(list, Event1.class));
				assertTrue(html.contains(row.Description) && html.contains(row.SubTitle) && html.contains(row.Text));
				links++;
			}
			// At least two links are required per list, so a page with no links fails the test.
			assertTrue(links >= 2);
			backCloses(list);
		}
		backCloses(journeys);
	}

	@Test
	public void homeButtonsAndMoreOpenTheirPages() throws Exception {
		MainActivity home = home();
		Activity sermon = click(home, R.id.btn_lastsermon, TheLastSermon.class);
		assertTrue(asset(sermon).contains("The Last Sermon"));
		backCloses(sermon);
		Activity prophet = click(home, R.id.btn_prophet, ProphetDescribed.class);
		assertTrue(asset(prophet).contains("The Prophet Described"));
		backCloses(prophet);

		// More items 1 and 5 are About and Credits.
		int[] items = { 1, 5 };
		Class<?>[] screens = { About.class, Credits.class };
		for (int i = 0; i < items.length; i++) {
			home.findViewById(R.id.btn_more).performClick();
			shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(items[i]);
			Activity page = follow(home, screens[i].asSubclass(Activity.class));
			assertTrue(asset(page).contains("<body"));
			backCloses(page);
		}
		// Each screen set the flag on resume, so it is 1 once all of them have closed.
		assertEquals(1, MainActivity.flag);
	}
}
