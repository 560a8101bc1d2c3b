/* Stand-in for the Google Maps class of this name, which needs the Play services app and cannot run here; only what SirahMap calls. */
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows the camera's box as a line of text and each marker as a plain view with its title; tapping
 * a marker's view stands in for a tap on its pin.
 */
public final class GoogleMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final ViewGroup mFrame;
	private final TextView mCameraView;
	private OnMarkerClickListener mMarkerClickListener;

	GoogleMap(ViewGroup frame) {
		mFrame = frame;
		mCameraView = new TextView(frame.getContext());
		mFrame.addView(mCameraView);
	}

	public final Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker(options);
		TextView view = new TextView(mFrame.getContext());
		view.setText(marker.getTitle());
		// With no icon set, this stub throws here, while Google Maps shows its default marker.
		view.setCompoundDrawablesWithIntrinsicBounds(options.getIcon().getResourceId(), 0, 0, 0);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The listener's return value is ignored here, whereas Google Maps centres the
				// camera and opens the info window when it returns false.
				if (mMarkerClickListener != null)
					mMarkerClickListener.onMarkerClick(marker);
			}
		});
		mFrame.addView(view);
		return marker;
	}

	public final void moveCamera(CameraUpdate update) {
		// This stub only writes the box as text; Google Maps moves the camera to fit it.
		LatLngBounds b = update.getBounds();
		mCameraView.setText("Camera: " + b.southwest.latitude + "," + b.southwest.longitude
				+ " to " + b.northeast.latitude + "," + b.northeast.longitude);
	}

	public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
		mMarkerClickListener = listener;
	}
}
