/* Stand-in for the Google Maps class of this name, which needs the Play services app and cannot run here; only what SirahMap calls. */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	private LatLng mPosition;
	private String mTitle;
	private String mSnippet;
	private BitmapDescriptor mIcon;

	public MarkerOptions position(LatLng position) {
		mPosition = position;
		return this;
	}

	public MarkerOptions title(String title) {
		mTitle = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		mSnippet = snippet;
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
