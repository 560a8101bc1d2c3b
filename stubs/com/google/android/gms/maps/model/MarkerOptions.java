/* Stand-in for the Google Maps class of this name, which needs the Play services app and cannot run here; only what SirahMap calls. */
package com.google.android.gms.maps.model;

/** Keeps what the stand-in shows: the title and the icon; position and snippet are taken and not drawn. */
public final class MarkerOptions {
	private String mTitle;
	private BitmapDescriptor mIcon;

	public MarkerOptions position(LatLng position) {
		return this;
	}

	public MarkerOptions title(String title) {
		mTitle = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		mIcon = icon;
		return this;
	}

	public String getTitle() {
		return mTitle;
	}

	public BitmapDescriptor getIcon() {
		return mIcon;
	}
}
