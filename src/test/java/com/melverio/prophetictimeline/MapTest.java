/*
 * Opens SirahMap from home and inspects the children of the map fragment's view: one camera line
 * first, then one titled view per place. Tapping a place shows a dialog with its title and the
 * entry of R.array.descriptionlocation at that place's index. Back finishes the screen.
 */
package com.melverio.prophetictimeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MapTest extends AppTest {

	/**
	 * Treats every child as a TextView, the camera line included, and fails the test when no title
	 * matches.
	 */
	static View marker(ViewGroup map, String title) {
		for (int i = 0; i < map.getChildCount(); i++)
			if (((TextView) map.getChildAt(i)).getText().toString().equals(title))
				return map.getChildAt(i);
		throw new AssertionError("no marker " + title);
	}

	@Test
	public void mapShowsTenPlacesFitsTheCameraAndATapDescribesThePlace() {
		SirahMap map = click(home(), R.id.btn_map, SirahMap.class);
		// The fragment's view wraps the stand-in's frame.
		ViewGroup frame = (ViewGroup) ((ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.map1).getView()).getChildAt(0);
		// The stand-in shows the camera's box first, then one view a marker.
		assertEquals(11, frame.getChildCount());
		assertEquals("Camera: 13.88138889,38.660889 to 26.115986,44.20638889",
				((TextView) frame.getChildAt(0)).getText().toString());
		String[] descriptions = map.getResources().getStringArray(R.array.descriptionlocation);
		assertEquals(10, descriptions.length);

		marker(frame, "Badr").performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ShadowAlertDialog shown = shadowOf(dialog);
		assertEquals("Badr", shown.getTitle().toString());
		// Badr takes description 2 and Tabuk description 8, so each description follows its
		// place's index.
		assertEquals(descriptions[2], shown.getMessage().toString());
		// Cancelling first makes the next tap's dialog the latest one.
		dialog.cancel();
		idle(50);

		marker(frame, "Tabuk").performClick();
		shown = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
		assertEquals("Tabuk", shown.getTitle().toString());
		assertEquals(descriptions[8], shown.getMessage().toString());

		map.findViewById(R.id.img_back).performClick();
		assertTrue(map.isFinishing());
	}
}
