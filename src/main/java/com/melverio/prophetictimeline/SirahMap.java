/*
 * Shows a map with a pin for each of ten fixed places, fits the camera around all of them once the
 * map view has been laid out, and opens a dialog with a place's name and description when its pin
 * is tapped. The names, latitudes and longitudes sit in parallel arrays, and a description array
 * is loaded from resources; all four are read by the same index. The marker handler stores the
 * tapped place's index in nSelectIndex, which onCreateDialog then reads.
 */
package com.melverio.prophetictimeline;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class SirahMap extends FragmentActivity
{
	private static final int DESCRIPTION_DIALOG = 1;

	/**
	 * Index i here and in latitudeE, longitudeE and descriptionlocation describes one place. Names
	 * must stay distinct because a tapped marker is mapped back to its index by title.
	 */
	private static final String[] nameslocation = {
		"Madina","Ka'bah",
		"Badr","Uhud",
		"Sana /Yemen  (Abraha/al-Fil)",
		"Abyssinia (Negash)","al-Hudaybiyah",
		"Khaybar","Tabuk","Mina, Muzdalifah, Arafah"
	};
	private static final double[] latitudeE = {
		 24.46861111, 21.422609,
		23.7725642, 24.506909,
		15.34833333, 13.88138889,
		21.435333,25.090574,26.115986, 21.368687
	};
	private static final double[] longitudeE = {
		39.61416667,39.826168,
		38.7898185,39.624596,
		44.20638889, 39.59833333,
		39.708881, 39.446411, 38.660889, 40.029373
	};
	
	private String[] descriptionlocation;
	
	private GoogleMap mMap;
	
	private int nSelectIndex = 0;
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		setUpMapIfNeeded();
		MainActivity.flag = 1;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		
		// Loaded before setUpMapIfNeeded because setUpMap reads it for marker snippets; it needs
		// at least as many entries as latitudeE.
		descriptionlocation = getResources().getStringArray(R.array.descriptionlocation);
		
		setUpMapIfNeeded();
		
		ImageView imgback = (ImageView)findViewById(R.id.img_back);
		imgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
	}
	
	protected boolean isRouteDisplayed() {
	    return false;
	}
	
	private void setUpMapIfNeeded() { 
		
		 // The null check keeps markers from being added again on each onResume; if getMap returns
		 // null here, the next onResume tries again.
		 if (mMap == null) {
			 mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1)).getMap();
	
			 if (mMap != null) {
				 setUpMap();
			 }
		 }
	}
	
	private void setUpMap()
	{ 
		final View mapView = getSupportFragmentManager().findFragmentById(R.id.map1).getView();
		
		if (mapView.getViewTreeObserver().isAlive())
		{
		    mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()  {
		        @SuppressLint("NewApi")
		        @Override
		        public void onGlobalLayout()
		        {
		        	LatLngBounds.Builder bld = new LatLngBounds.Builder();
		        	
		        	for (int i = 0; i < latitudeE.length; i++) {
		        		LatLng ll = new LatLng(latitudeE[i], longitudeE[i]);
		        		bld.include(ll);
					}
		        	LatLngBounds bounds = bld.build(); 
		            
		            // The listener is removed after its first run so the camera is fit only once;
		            // removeOnGlobalLayoutListener exists only from JELLY_BEAN on.
		            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
		                mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		            } else {
		                mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		            }
		            // This runs from the layout callback because bounds with padding need the map
		            // view's size; 200 pixels are kept clear on each side.
		            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
		        }
		    });
		}
		
		for (int i = 0; i < latitudeE.length; i++) {			
			 mMap.addMarker(new MarkerOptions()
	          .position(new LatLng(latitudeE[i], longitudeE[i]))
	          .title(nameslocation[i])
	          .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin))
	          .snippet(descriptionlocation[i]));
		}
		 		 
		mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker marker) {
				String title = marker.getTitle();
							
				// If no name matches, nSelectIndex keeps its previous value.
				for (int i = 0; i < nameslocation.length; i++)
				{
					if (title.equals(nameslocation[i]))
					{
						nSelectIndex = i;
						break;
					}
				}
						
				showDialog(DESCRIPTION_DIALOG);
				// Returning true stops the map's default info window and camera move.
				return true;
			}
		});
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id) {
	    Dialog result = null;
	    if (id == DESCRIPTION_DIALOG) {
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setTitle(nameslocation[nSelectIndex]);
	    	builder.setMessage(descriptionlocation[nSelectIndex]);
	    	builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					// Removing the managed dialog on cancel makes the next showDialog call
					// onCreateDialog again, so the dialog shows the newly selected place rather
					// than the one built first.
					removeDialog(DESCRIPTION_DIALOG);
				}
			});
	    	result = builder.show();
	  } else
	     result = super.onCreateDialog(id);

	  return result;
	} 
	
	
}
