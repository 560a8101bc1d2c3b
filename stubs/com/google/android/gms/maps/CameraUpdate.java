/* Stand-in for the Google Maps class of this name, which needs the Play services app and cannot run here; only what SirahMap calls. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move to a box, with the padding in px kept around it. */
public final class CameraUpdate {
	private final LatLngBounds mBounds;
	private final int mPadding;

	CameraUpdate(LatLngBounds bounds, int padding) {
		mBounds = bounds;
		mPadding = padding;
	}

	LatLngBounds getBounds() {
		return mBounds;
	}
}
