/*
 * Loads the bundled battles page into a WebView and turns each link tapped in it into a detail
 * screen. The number in a tapped URL is offset by 12 to choose a JourneyEvent row through the
 * shared MainActivity.db helper. That row's description, subtitle and text are wrapped in an HTML
 * page that uses the bundled stylesheet, and the page is handed to Event1 as the "Html" extra.
 */
package com.melverio.prophetictimeline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import java.util.List;

 public class Battles extends Activity {
	private WebView mWebView;
	static Context context;
	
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
	    	
	        mWebView.loadUrl("file:///android_asset/Html/Journeys_Battles.html");	
	        mWebView.setWebViewClient(new MyWebViewClient());
       }
	
	 private class MyWebViewClient extends WebViewClient {
         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) { 
                 
                 // Reads everything after the first '?' as the number, so that part must parse as
                 // an integer; for example, a link ending in "?3" selects row Id 15.
                 int value=Integer.parseInt(url.substring(url.indexOf("?")+1,url.length()))+12;
                 
                 
                 List<item> item=MainActivity.db.GetItemsJourneys(value);
                 // Uses only the first matching row, so the computed Id must exist in
                 // JourneyEvent.
                 String Subtitle=item.get(0).SubTitle.toString();
                 String Text=item.get(0).Text.toString();
                 String Description=item.get(0).Description.toString();
                 
                 String htmlbattles="<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/Style.css\" /></head><body class=\"Event iPhone\"><div class=\"EventBackground\"></div><div class=\"Header\"><h3>"+Description+"</h3><h4>"+Subtitle+"</h4></div><div class=\"Content\"><pre>"+Text+"</pre></div></body></html>";
                 
              
                 
        	       Intent in=new Intent(Battles.this,Event1.class);
        	       in.putExtra("Html", htmlbattles);        	       
        	       startActivity(in);  
                 
                 
                 // Returning true tells the WebView that this code has handled the navigation, so
                 // the battles page stays on screen.
                 return true;
         }
     }
}
