/*
 * Extends the platform Gallery so callers can register CoverAdapterView listeners. Each setter
 * installs a platform listener that forwards the call with this CoverFlow as the parent and the
 * position and id unchanged. scrollToPosition and FlickABit are the two moves the home screen
 * drives. HomeTest sees them as a bar drag moving the selection and as covers that return to
 * translation 0 after a resume.
 */
package com.melverio.prophetictimeline.coverflows;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

/**
 * The cover flow of the home screen: the platform's Gallery, which lays out, flings, selects and
 * reports taps, with the cover listeners and the scroll and flick that MainActivity asks for.
 */
@SuppressWarnings("deprecation")
public class CoverFlow extends Gallery implements CoverAdapterView<SpinnerAdapter> {

	/** How far in px and how long in ms FlickABit swings the covers before they settle back. */
	private static final float FLICK_DISTANCE = 40f;
	private static final long FLICK_DURATION = 400;

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Gallery holds a single click listener, so calling this again replaces the earlier wrapper.
	 */
	public void setOnItemClickListener(final CoverAdapterView.OnItemClickListener listener) {
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(CoverFlow.this, view, position, id);
			}
		});
	}

	/**
	 * Both selection callbacks are forwarded, including onNothingSelected, which carries no view
	 * or position.
	 */
	public void setOnItemSelectedListener(final CoverAdapterView.OnItemSelectedListener listener) {
		super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemSelected(CoverFlow.this, view, position, id);
			}

			public void onNothingSelected(AdapterView<?> parent) {
				listener.onNothingSelected(CoverFlow.this);
			}
		});
	}

	/** Brings the cover at position to the centre and selects it. */
	public void scrollToPosition(int position) {
		// Passing true asks Gallery to animate the move to the cover instead of jumping to it.
		setSelection(position, true);
	}

	/** Gives the covers a short flick towards the later ones, after which they settle back in place. */
	public void FlickABit() {
		// translationX runs 0, then -40, then 0 over 400 ms. At about 200 ms the covers sit 40 px
		// to the left, and they end back at 0.
		ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0, -FLICK_DISTANCE, 0).setDuration(FLICK_DURATION).start();
	}
}
