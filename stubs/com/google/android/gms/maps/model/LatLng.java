/* Stand-in for the Google Maps class of this name, which needs the Play services app and cannot run here; only what SirahMap calls. */
package com.google.android.gms.maps.model;

public final class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		// Kept as given here; Google Maps clamps latitude to -90..90 and wraps longitude into
		// -180..180.
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
