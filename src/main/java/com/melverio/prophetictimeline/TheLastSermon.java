/*
 * A static screen that loads one asset page into a WebView and closes on the back image. On resume
 * it fades the container in and raises MainActivity.flag.
 */
package com.melverio.prophetictimeline;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

public class TheLastSermon extends Activity {
	private WebView mWebView;

	@Override
	protected void onResume() {
		super.onResume();
		ActivitySwitcher.fadeIn2(this.findViewById(R.id.container), getWindowManager());
		// Flag 1 asks MainActivity to run its rotate-in when it comes back to the front, after
		// which it resets the flag to 0.
		MainActivity.flag = 1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.content1);
		final ImageView imgback=(ImageView)findViewById(R.id.img_back);
		imgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mWebView = (WebView) findViewById(R.id.wv);
		mWebView.loadUrl("file:///android_asset/Html/TheLastSermon.html");
	}
}
