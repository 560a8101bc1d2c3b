/* Stand-in for the Google Maps class of this name, which needs the Play services app and cannot run here; only what SirahMap calls. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A support Fragment whose view is a plain frame; getMap() gives the map drawn in it. */
public class SupportMapFragment extends Fragment {
	private LinearLayout mFrame;
	private GoogleMap mMap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A plain frame of views stands in for the real fragment's map view.
		mFrame = new LinearLayout(getActivity());
		mFrame.setOrientation(LinearLayout.VERTICAL);
		return mFrame;
	}

	/** Null until the fragment has its view. */
	public final GoogleMap getMap() {
		if (mMap == null && mFrame != null)
			mMap = new GoogleMap(mFrame);
		return mMap;
	}
}
