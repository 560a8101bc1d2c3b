/*
 * Declares the adapter getter and the tap and selection callbacks. CoverFlow reports these
 * callbacks with itself as the parent.
 */
package com.melverio.prophetictimeline.coverflows;

import android.view.View;
import android.widget.Adapter;

/**
 * A view whose children come from an Adapter, with the listeners that report a tapped and a
 * selected cover.
 */
public interface CoverAdapterView<T extends Adapter> {

	T getAdapter();

	interface OnItemClickListener {
		void onItemClick(CoverAdapterView<?> parent, View view, int position, long id);
	}

	interface OnItemSelectedListener {
		void onItemSelected(CoverAdapterView<?> parent, View view, int position, long id);

		/**
		 * Takes only the parent, because no cover is chosen when the selection is cleared.
		 */
		void onNothingSelected(CoverAdapterView<?> parent);
	}
}
