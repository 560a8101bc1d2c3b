/*
 * Fills in the Feedback form reached through the More dialog and checks the mail it sends. The
 * mail holds the message first, then each bar's progress scaled to a score out of 100. The form
 * finishes after sending.
 */
package com.melverio.prophetictimeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FeedbackTest extends AppTest {

	@Test
	public void messageAndRatingsBecomeOneMailAndTheFormCloses() {
		MainActivity home = home();
		home.findViewById(R.id.btn_more).performClick();
		// Index 2 in the More list is Feedback.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		Feedback form = follow(home, Feedback.class);

		((EditText) form.findViewById(R.id.edt_message)).setText("Clear and useful");
		int[] bars = { R.id.seek_1, R.id.seek_2, R.id.seek_3, R.id.seek_4 };
		int[] progress = { 100, 50, 37, 0 };
		for (int i = 0; i < bars.length; i++) {
			SeekBar bar = form.findViewById(bars[i]);
			// Bar i gets a max of 50(i+1). A progress of 100 on max 50 is held at 50 by SeekBar
			// and scores 100. 50 of 100 scores 50. 37 of 150 gives 24.67, shown as 24. 0 of 200
			// scores 0.
			bar.setMax(50 * (i + 1));
			bar.setProgress(progress[i]);
		}
		form.findViewById(R.id.btn_submit).performClick();

		Intent mail = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "feedback@app.example", "developer@mail.example" },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.startsWith("Message: Clear and useful\n"));
		// Each score line ends in "/100\n", in the order Content, Design, Easy for use, Overall.
		assertTrue(text.contains("Content: 100/100\nDesign: 50/100\nEasy for use: 24/100\nOverall: 0/100\n"));
		assertTrue(form.isFinishing());
	}
}
