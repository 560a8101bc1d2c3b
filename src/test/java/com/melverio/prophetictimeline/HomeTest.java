/*
 * Checks the home screen. The cover flow, seek bar and era title must stay in step, and a cover
 * tap must start Event with its Id. The turn-in animation is gated by MainActivity.flag. The More
 * dialog has seven entries, each with what it starts.
 */
package com.melverio.prophetictimeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListAdapter;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

	@Test
	public void coversBarAndEraTitleMoveTogetherAndACoverOpensItsEvent() {
		MainActivity home = home();
		assertEquals(33, home.coverImageAdapter.getCount());
		// 33 covers map to bar positions 0 to 32, so the max is the count minus one.
		assertEquals(32, home.seek.getMax());

		// The positions sit on both sides of the era boundaries: 8 is the last Pre-Prophethood
		// cover and 9 the first Makkan one; 21 is the last Makkan cover and 22 the first Madinan
		// one.
		int[] positions = { 8, 9, 21, 22 };
		String[] eras = { "Pre-Prophethood Era", "Makkan Era", "Makkan Era", "Madinan Era" };
		for (int i = 0; i < positions.length; i++) {
			home.coverFlow.setSelection(positions[i]);
			idle(50);
			assertEquals(positions[i], home.seek.getProgress());
			assertEquals(eras[i], home.txttitle.getText().toString());
		}

		// A drag on the bar reports fromUser and scrolls the covers.
		shadowOf(home.seek).getOnSeekBarChangeListener().onProgressChanged(home.seek, 30, true);
		idle(50);
		assertEquals(30, home.coverFlow.getSelectedItemPosition());
		assertEquals("Madinan Era", home.txttitle.getText().toString());

		home.coverFlow.performItemClick(null, 5, 5);
		Intent event = shadowOf(home).getNextStartedActivity();
		assertEquals(Event.class.getName(), event.getComponent().getClassName());
		// Position 5 is sent as Id 7, because cover positions run two below event Ids.
		assertEquals(7, event.getIntExtra("Id", 0));
	}

	@Test
	public void homeTurnsInOnlyAfterAnotherScreenSetTheFlag() {
		MainActivity.flag = 0;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle(500);
		// With flag 0 at creation there is no turn-in, so PARENT has no animation.
		assertNull(controller.get().findViewById(R.id.PARENT).getAnimation());

		MainActivity.flag = 1;
		// With flag 1, a pause and resume start a Rotate3dAnimation on PARENT and reset the flag
		// to 0. A later resume with no other screen in between therefore does not turn again.
		controller.pause().resume();
		assertTrue(controller.get().findViewById(R.id.PARENT).getAnimation() instanceof Rotate3dAnimation);
		assertEquals(0, MainActivity.flag);
		// The covers flick 300 ms after resuming and settle back in place.
		idle(1000);
		assertEquals(0f, controller.get().coverFlow.getTranslationX(), 0.01f);
	}

	@Test
	public void moreDialogOpensEachScreenOrPage() {
		MainActivity home = home();
		String[] labels = { "List Bookmarks", "The Project", "Feedback", "Facebook", "Twitter", "Credits", "Cancel" };
		String[] opens = { FavoriteForm.class.getName(), About.class.getName(), Feedback.class.getName(),
				"http://www.facebook.com/AppPage", "http://twitter.com/share", Credits.class.getName(), null };
		for (int i = 0; i < labels.length; i++) {
			home.findViewById(R.id.btn_more).performClick();
			AlertDialog more = (AlertDialog) ShadowDialog.getLatestDialog();
			ListAdapter items = more.getListView().getAdapter();
			assertEquals(labels.length, items.getCount());
			assertEquals(labels[i], items.getItem(i).toString());
			shadowOf(more).clickOnItem(i);
			Intent next = shadowOf(home).getNextStartedActivity();
			if (opens[i] == null)
				assertNull(next);
			else if (next.getComponent() != null)
				assertEquals(opens[i], next.getComponent().getClassName());
			else {
				assertEquals(Intent.ACTION_VIEW, next.getAction());
				assertTrue(next.getDataString().startsWith(opens[i]));
			}
		}

		// The options menu also shows a dialog.
		home.openOptionsMenu();
		assertNotSame(ShadowDialog.getLatestDialog(), null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
