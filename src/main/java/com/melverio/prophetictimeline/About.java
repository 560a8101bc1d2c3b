/*
 * Loads the bundled About page from the assets into a WebView, and the back image finishes the
 * activity. Each time the screen resumes, it plays the -90 to 0 degree entry rotation on the
 * container and sets MainActivity's static flag to 1.
 */
package com.melverio.prophetictimeline;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

public class About extends Activity {
	private WebView mWebView;
	static Context context;
    @Override
    protected void onResume() {
    	super.onResume();
		ActivitySwitcher.fadeIn2(this.findViewById(R.id.container), getWindowManager());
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
	        mWebView.loadUrl("file:///android_asset/Html/About.html");
	 }
}
