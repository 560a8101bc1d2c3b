/*
 * Shows three panels, each opening its own screen on top of this one, and a back image that closes
 * this screen. On resume it runs the fade-in and sets MainActivity.flag to 1, so the main screen
 * fades in again on return.
 */
package com.melverio.prophetictimeline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Journeys extends Activity{

	@Override
	protected void onResume() {
		super.onResume();
		ActivitySwitcher.fadeIn2(this.findViewById(R.id.container), getWindowManager());
		MainActivity.flag = 1;
	}
	static Context context;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.journeys);
		
		ImageView imgback = (ImageView) findViewById(R.id.img_back);
		imgback.setOnClickListener(new View.OnClickListener() {
			// finish() alone returns to whichever activity started this one.
			public void onClick(View v) {	finish();	}
		});
		
		
		FrameLayout wives  = (FrameLayout) findViewById(R.id.wives);
		wives.setOnClickListener(new View.OnClickListener() {
			// Each panel starts a new activity without finishing this one, so pressing back from
			// it lands here again.
			public void onClick(View v)
			{
				Intent i1 = new Intent(Journeys.this, Wives.class);
				startActivity(i1);
			}
		});
		
		FrameLayout battles  = (FrameLayout) findViewById(R.id.battles);
		battles.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent i1 = new Intent(Journeys.this, Battles.class);
				startActivity(i1);
			}
		});
		
		FrameLayout conversions  = (FrameLayout) findViewById(R.id.conversions);
		conversions.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent i1 = new Intent(Journeys.this, Conversions.class);
				startActivity(i1);
			}
		});
	}
	
	

}
