/* Stand-in for the Google Maps class of this name, which needs the Play services app and cannot run here; only what SirahMap calls. */
package com.google.android.gms.maps.model;

/** An image for a marker, named by its drawable resource. */
public final class BitmapDescriptor {
	private final int mResourceId;

	BitmapDescriptor(int resourceId) {
		mResourceId = resourceId;
	}

	/**
	 * Google Maps' BitmapDescriptor has no such getter; this stub keeps the id so the icon can be
	 * shown.
	 */
	public int getResourceId() {
		return mResourceId;
	}
}
