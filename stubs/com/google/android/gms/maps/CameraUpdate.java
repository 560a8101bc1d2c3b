/* Stand-in for the Google Maps class of this name, which needs the Play services app and cannot run here; only what SirahMap calls. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move to a box; the stand-in draws no map, so the padding around it is not kept. */
public final class CameraUpdate {
	private final LatLngBounds mBounds;

	CameraUpdate(LatLngBounds bounds, int padding) {
		mBounds = bounds;
	}

	LatLngBounds getBounds() {
		return mBounds;
	}
}
