/*
 * Drives the Event screen and its Event1 reading page. It covers opening a cover, stepping prev
 * and next, and the four frames that each open a page. It also covers the page's font, contrast,
 * mail, bookmark and audio controls. Expected text is read from MainActivity.db, so the checks
 * follow the data instead of fixed strings.
 */
package com.melverio.prophetictimeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import java.io.IOException;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class EventTest extends AppTest {

	static Event open(MainActivity home, int position) {
		// The cover at position p opens event Id p + 2. Position 0 gives Id 2, position 4 gives Id
		// 6, and position 32 gives Id 34.
		home.coverFlow.performItemClick(null, position, position);
		return follow(home, Event.class);
	}

	static String header(Event event) {
		return ((TextView) event.findViewById(R.id.txt_titleday)).getText().toString();
	}

	/**
	 * Opens the Events frame, the first of the four, so readEvents(1) shows event 3.
	 */
	static Event1 readEvents(int position) {
		return click(open(home(), position), R.id.frameLayout2, Event1.class);
	}

	@Test
	public void eventShowsItsItemAndPrevNextStopAtTheEnds() {
		MainActivity home = home();
		Event first = open(home, 0);
		// The header joins Title and Day with "/".
		assertEquals(event(2).Title + "/" + event(2).Day, header(first));
		assertEquals(event(2).Major, ((TextView) first.findViewById(R.id.txt_major)).getText().toString());
		// Prev at Id 2 leaves the header on Id 2, so stepping stops at the first event.
		first.findViewById(R.id.btn_prev).performClick();
		assertEquals(event(2).Title + "/" + event(2).Day, header(first));
		first.findViewById(R.id.btn_next).performClick();
		assertEquals(event(3).Title + "/" + event(3).Day, header(first));

		// Position 32 is the last of the 33 covers, Id 34, and next there keeps Id 34.
		Event last = open(home, 32);
		last.findViewById(R.id.btn_next).performClick();
		assertEquals(event(34).Title + "/" + event(34).Day, header(last));
		last.findViewById(R.id.btn_prev).performClick();
		assertEquals(event(33).Title + "/" + event(33).Day, header(last));
		// The pages follow the stepped item.
		Event1 page = click(last, R.id.FrameLayout01, Event1.class);
		// FrameLayout01 is the Lessons frame, so its page carries Text2.
		assertTrue(page(page).contains(event(33).Text2));
	}

	@Test
	public void eachFrameOpensItsPage() {
		Event event = open(home(), 4);
		// The arrays are matched by index: frame i opens heading names[i] and holds Text(i+1) of
		// event 6.
		int[] frames = { R.id.frameLayout2, R.id.FrameLayout01, R.id.FrameLayout02, R.id.FrameLayout03 };
		String[] names = { "Events", "Lessons & Wisdoms", "Edicts & Rulings", "Contentious Narratives" };
		item it = event(6);
		String[] texts = { it.Text1, it.Text2, it.Text3, it.Text4 };
		for (int i = 0; i < frames.length; i++) {
			String html = page(click(event, frames[i], Event1.class));
			assertTrue(html.contains("<h2>" + names[i] + "</h2>"));
			assertTrue(html.contains(texts[i]));
			assertTrue(html.contains("Style.css"));
		}
	}

	@Test
	public void readingControlsScriptThePageAndBackSlidesOut() {
		Event1 page = readEvents(0);
		page.findViewById(R.id.btn_a1).performClick();
		// Each control loads a javascript: URL into the same WebView, so url() sees the latest
		// change as the last loaded URL.
		assertEquals("javascript:document.body.style.fontSize=16", url(page));
		page.findViewById(R.id.btn_a2).performClick();
		page.findViewById(R.id.btn_a2).performClick();
		assertEquals("javascript:document.body.style.fontSize=14", url(page));
		// Contrast toggles: the first tap adds the HighContrast class and the second removes it.
		page.findViewById(R.id.btn_contrast).performClick();
		assertEquals("javascript:document.body.classList.add('HighContrast');", url(page));
		page.findViewById(R.id.btn_contrast).performClick();
		assertEquals("javascript:document.body.classList.remove('HighContrast');", url(page));

		// Back starts a TranslateAnimation on the container and finishes only once it is over. The
		// activity is not finishing at once, but it is after 600 ms.
		page.findViewById(R.id.img_back).performClick();
		assertTrue(page.findViewById(R.id.container).getAnimation() instanceof TranslateAnimation);
		assertFalse(page.isFinishing());
		idle(600);
		assertTrue(page.isFinishing());
	}

	@Test
	public void emailHandsThePageAsPlainTextToAMailApp() {
		Event1 page = readEvents(1);
		// readEvents(1) is event 3's Events page. The mail carries its Text1 without the <pre>
		// wrapper the page uses. SENDTO with "mailto:" leaves only mail apps to handle it.
		page.findViewById(R.id.btn_email).performClick();
		Intent mail = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		String text = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(text.contains(event(3).Text1));
		assertFalse(text.contains("<pre>"));
	}

	@Test
	public void bookmarkButtonFollowsTheDatabaseAndLongPressOpensTheList() {
		// readEvents(3) is event 5. Bookmarks are keyed by event Id and page type, with 0 for
		// Events.
		Event1 page = readEvents(3);
		View button = page.findViewById(R.id.btn_bookmark);
		// The background follows the stored state: the bookmark drawable when the pair is absent,
		// remove_bookmark when it is present.
		assertEquals(R.drawable.bookmark, shadowOf(button.getBackground()).getCreatedFromResId());
		button.performClick();
		assertTrue(MainActivity.db.isBookmark(5, 0));
		assertEquals(R.drawable.remove_bookmark, shadowOf(button.getBackground()).getCreatedFromResId());
		button.performClick();
		assertFalse(MainActivity.db.isBookmark(5, 0));
		assertEquals(R.drawable.bookmark, shadowOf(button.getBackground()).getCreatedFromResId());

		// A long press opens the list and does not also toggle the bookmark on release.
		long down = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Holding past the long-press timeout fires the long click before the up event is sent.
		idle(ViewConfiguration.getLongPressTimeout() + 100);
		button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
		idle(100);
		assertFalse(MainActivity.db.isBookmark(5, 0));
		follow(page, FavoriteForm.class);
		// The options menu leads to the same FavoriteForm list.
		page.openOptionsMenu();
		follow(page, FavoriteForm.class);
	}

	@Test
	public void audioButtonPlaysAndPausesTheEventsAudio() {
		// The host's part: the media information of the event's raw audio.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.melverio.prophetictimeline/" + R.raw.birth),
				new ShadowMediaPlayer.MediaInfo(5000, 0));
		// readEvents(4) is event 6. Its raw audio is registered above as 5000 ms long, which
		// becomes the seek bar's max.
		Event1 page = readEvents(4);
		ImageView audio = page.findViewById(R.id.img_audio);
		SeekBar bar = page.findViewById(R.id.seekBar1);
		assertEquals(View.VISIBLE, audio.getVisibility());
		assertEquals(5000, bar.getMax());

		// Playing swaps the icon to av_pause and shows the bar. After 2000 ms the progress is at
		// least 1000.
		audio.performClick();
		assertEquals(R.drawable.av_pause, shadowOf(audio.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, bar.getVisibility());
		idle(2000);
		assertTrue(bar.getProgress() >= 1000);

		// Pausing restores the media icon and hides the bar.
		audio.performClick();
		assertEquals(R.drawable.media, shadowOf(audio.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, bar.getVisibility());

		// Played to its end, the track plays again with one tap.
		audio.performClick();
		// 5000 ms more runs past the end of the track, so the next tap must restart it from the
		// end state.
		idle(5000);
		audio.performClick();
		assertEquals(R.drawable.av_pause, shadowOf(audio.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, bar.getVisibility());

		Event event = open(home(), 4);
		Event1 lessons = click(event, R.id.FrameLayout01, Event1.class);
		// Event 6's Lessons page hides the audio button.
		assertEquals(View.GONE, lessons.findViewById(R.id.img_audio).getVisibility());

		// Audio that the player cannot open leaves no play button to tap.
		ShadowMediaPlayer.addException(DataSource.toDataSource("android.resource://com.melverio.prophetictimeline/" + R.raw.hilf),
				new IOException("unreadable"));
		// readEvents(6) opens event 8, whose audio is set above to fail when opened.
		assertEquals(View.GONE, readEvents(6).findViewById(R.id.img_audio).getVisibility());
	}
}
