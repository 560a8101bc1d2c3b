/*
 * Checks search and bookmarks. A search hit opens the page where the word stands, and a quote
 * stays inside search terms. The bookmark list labels each entry with its page name and drops a
 * removed one on resume. Bookmarks survive reloading the database, and pairs with a negative id or
 * type are not listed.
 */
package com.melverio.prophetictimeline;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ListsTest extends AppTest {

	/**
	 * Builds a fresh row view from the adapter, the same way the list would for that position.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void enterInSearchListsMatchingEventsAndATapOpensTheMatchingPage() {
		Search search = click(home(), R.id.img_search, Search.class);
		EditText field = search.findViewById(R.id.edt_search);
		field.setText("Orphan");
		// Search runs on Enter, sent to the field as a key-down event.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		ListView list = search.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		View row = row(list, 0);
		item it = event(6);
		// The row title is Day, then " / ", then Title, the reverse of the Event header's
		// Title/Day order.
		assertEquals(it.Day + " / " + it.Title, text(row, R.id.title));
		assertEquals(it.Major, text(row, R.id.major));

		// "orphan" stands in the Lessons text only, so the Lessons page opens whatever the case.
		row.performClick();
		Event event = follow(search, Event.class);
		String html = page(follow(event, Event1.class));
		assertTrue(html.contains("<h2>Lessons & Wisdoms</h2>"));
		assertTrue(html.contains(it.Text2));
	}

	@Test
	public void searchKeepsAQuoteInsideTheWords() {
		home();
		List<item> hits = MainActivity.db.Search("Ka'bah");
		assertFalse(hits.isEmpty());
		// Every hit must hold the exact term, apostrophe included, somewhere in its four texts.
		for (item hit : hits)
			assertTrue((hit.Text1 + hit.Text2 + hit.Text3 + hit.Text4).contains("Ka'bah"));
	}

	@Test
	public void bookmarkListShowsEachBookmarkOpensItAndDropsARemovedOne() {
		MainActivity home = home();
		// Bookmarks are pairs of event Id and page type: 0 is Events and 1 is Lessons & Wisdoms,
		// as the row labels show.
		MainActivity.db.AddBookMark(5, 0);
		MainActivity.db.AddBookMark(7, 1);
		home.findViewById(R.id.btn_more).performClick();
		org.robolectric.Shadows.shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOnItem(0);
		// Keeping the controller lets the test pause and resume the same list screen later.
		ActivityController<FavoriteForm> controller = Robolectric.buildActivity(FavoriteForm.class,
				org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()).setup();
		FavoriteForm bookmarks = controller.get();
		ListView list = bookmarks.findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(event(5).Title + " (Events)", text(row(list, 0), R.id.title));
		assertEquals(event(5).Major, text(row(list, 0), R.id.major));
		assertEquals(event(7).Title + " (Lessons & Wisdoms)", text(row(list, 1), R.id.title));

		// The Lessons bookmark opens Event and then goes straight on to its Lessons page, which
		// holds event 7's Text2.
		row(list, 1).performClick();
		Event event = follow(bookmarks, Event.class);
		Event1 page = follow(event, Event1.class);
		assertTrue(page(page).contains(event(7).Text2));
		// The pair (7, 1) is set, so this tap removes it.
		page.findViewById(R.id.btn_bookmark).performClick();

		// The list is rebuilt on resume, leaving only (5, 0).
		controller.pause().resume();
		list = bookmarks.findViewById(R.id.listView1);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(event(5).Title + " (Events)", text(row(list, 0), R.id.title));
	}

	@Test
	public void bookmarksSurviveARestartSinceTheCopiedDatabaseIsKept() {
		home();
		MainActivity.db.AddBookMark(9, 2);
		// After the reload the bookmark is still found, and Search("") still returns all 33
		// events, so the event data is whole too.
		MainActivity.reloadDB();
		assertTrue(MainActivity.db.isBookmark(9, 2));
		assertEquals(33, MainActivity.db.Search("").size());
	}

	@Test
	public void bookmarksWithANegativeIdOrTypeAreNotListed() {
		home();
		MainActivity.db.AddBookMark(-1, 0);
		MainActivity.db.AddBookMark(4, -1);
		// Neither pair shows up in getBookmarks, so the list is empty.
		assertTrue(MainActivity.db.getBookmarks().isEmpty());
	}
}
