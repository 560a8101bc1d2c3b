/*
 * Shows one HTML page in a WebView, with controls for font size, high contrast, sharing by email
 * and a bookmark toggle. When "firstmenu" is set it also plays the item's audio from a raw
 * resource. The screen slides in from the right by `width` on every resume. The back button or
 * back key slides it out and finishes it 500 ms later. For audio, initViews builds the player,
 * buttonClick toggles playback, startPlayProgressUpdater moves the seek bar once a second while
 * playing, and onPause, onResume and onDestroy pause, restart and release the player. The bookmark
 * state is stored in MainActivity.db under the pair (id, type).
 */
package com.melverio.prophetictimeline;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.List;

public class Event1 extends Activity {
	/**
	 * True while the HighContrast class is on the page body. Each contrast tap flips it.
	 */
	Boolean black=false;
	/**
	 * Starts at 15. Each A+ or A- tap changes it by one and pushes the new value into the page.
	 */
	int defaultfont=15;
	/**
	 * The intended play state, flipped at the end of every buttonClick and cleared when the track
	 * ends.
	 */
	Boolean playing=false;
	private ImageView buttonPlayStop;
	private SeekBar seekBar;
	private int id;
	/**
	 * Runs the once-a-second progress ticks. mHandler below only runs the delayed finish.
	 */
	private final Handler handler = new Handler();
	private Handler mHandler = new Handler();
	/**
	 * The slide distance for the enter and exit animations. It is 1000 when the caller sent no
	 * "width".
	 */
	int width;
	private WebView mWebView ;
	
	@Override
	public boolean onKeyDown ( int keyCode, KeyEvent event )
	{
		if ( keyCode == KeyEvent.KEYCODE_BACK )
		{
			// back key runs the animated close of the back button
			ImageView imgback = (ImageView) findViewById(R.id.img_back);
			imgback.performClick();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	private MediaPlayer mediaPlayer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content2);
		

		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_progress));

		
		// When false, the audio button is hidden and no player is created, so
		// mediaPlayer stays null.
		Boolean audio=getIntent().getBooleanExtra("firstmenu", false);
		// Missing extras give -1 for type and id, and that value hides the bookmark button further
		// down.
		int type=getIntent().getIntExtra("type",-1);
		
		 id=getIntent().getIntExtra("id",-1);
		 width=getIntent().getIntExtra("width",1000);
		 
		 if (!audio)
		 {
			 buttonPlayStop=(ImageView) findViewById(R.id.img_audio);
			 buttonPlayStop.setVisibility(View.GONE);
		 }
		 else
		 {
			 initViews();
		 }
		 
		 Bundle extras = getIntent().getExtras(); 
			// Without extras, the page, font, email, contrast, bookmark and back-button listeners
			// are all skipped.
			if (extras != null)
			{
				String htmlData = extras.getString("Html");
				ImageView imgback = (ImageView) findViewById(R.id.img_back);
				imgback.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						 View view = findViewById(R.id.container);
							TranslateAnimation animation = new TranslateAnimation(0, width, 0, 0);
							animation.setDuration(500);
							view.startAnimation(animation);
							 // The delay equals the 500 ms animation, so the slide finishes before
							 // the activity closes.
							 mHandler.postDelayed(new ActivityFinish(),  500);
					}
				});
				
				mWebView = (WebView) findViewById(R.id.wv);
				WebSettings webSettings = mWebView.getSettings();
				// JavaScript must be on for the `javascript:` URLs used by the font and contrast
				// buttons.
				webSettings.setJavaScriptEnabled(true);
				mWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
				
				
				Button fontplus = (Button) findViewById(R.id.btn_a1);
				fontplus.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {   
					     defaultfont++;
					     // For example, two taps from 15 run
					     // "javascript:document.body.style.fontSize=17".
					     mWebView.loadUrl("javascript:document.body.style.fontSize="+defaultfont);
						 
					}
				});
				
				Button fontminus = (Button) findViewById(R.id.btn_a2);
				fontminus.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {   
					     // There is no lower limit: each tap takes one off, so 15 becomes 14, then
					     // 13, and so on.
					     defaultfont--;
					    mWebView.loadUrl("javascript:document.body.style.fontSize="+defaultfont);
						 
					}
				});
				
				
			
				 Button btnemail = (Button) findViewById(R.id.btn_email);
				     btnemail.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {   
							try{
								  // Turns the page HTML into styled text, so the email body holds
								  // the page text with the tags removed.
								  Spanned sp= Html.fromHtml(htmlData);
						          Intent intent = new Intent(Intent.ACTION_SENDTO); 
						               
						          intent.setType("text/plain");
						          intent.putExtra(Intent.EXTRA_SUBJECT, "Email from prophetic timeline");  
						          intent.putExtra(Intent.EXTRA_TEXT, sp);  
							      intent.setData(Uri.parse("mailto:"));
							       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							       Event1.this.startActivity(intent);
							   } catch(Exception e)      
							     {      
							       // Any failure, including no app being able to handle the
							       // intent, is caught here and only printed.
							       e.printStackTrace();      
							     }    
						}
					});
				
				 Button contrast = (Button) findViewById(R.id.btn_contrast);
				 contrast.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {   
						 if (!black)
						 {
						    // Adds and removes only HighContrast, keeping "Event iPhone" from the page.
						    mWebView.loadUrl("javascript:document.body.classList.add('HighContrast');");
						   black=true;
						 }
						 else
						 {
							  mWebView.loadUrl("javascript:document.body.classList.remove('HighContrast');");
							  black=false;
						 }
						}
					});
				 
				 
				 
				 // The database is queried even when id or type is -1, and the icon is then set
				 // for a button that may be hidden.
				 Boolean isBook=MainActivity.db.isBookmark(id, type);
				 final Button btnBookMark = (Button) findViewById(R.id.btn_bookmark);
                 if (type==-1 || id==-1)
                 {
                	 btnBookMark.setVisibility(View.GONE);
                 }
				if (isBook)   btnBookMark.setBackgroundResource(R.drawable.remove_bookmark);
				else btnBookMark.setBackgroundResource(R.drawable.bookmark);

				btnBookMark.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {   
						
					  Boolean isBook=MainActivity.db.isBookmark(id, type);
					  if (isBook){MainActivity.db.RemoveBookMark(id, type);}
					  else {MainActivity.db.AddBookMark(id, type);}
					  
					  // Reads the stored state back after the change, so the icon shows what the
					  // database now holds.
					  isBook=MainActivity.db.isBookmark(id, type);
					  if (isBook)   btnBookMark.setBackgroundResource(R.drawable.remove_bookmark);
						else btnBookMark.setBackgroundResource(R.drawable.bookmark);
					}
				});

				btnBookMark.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						Intent myIntent = new Intent(Event1.this, FavoriteForm.class);
						startActivity(myIntent);
						// Consumed, so the click listener does not also run on release.
						return true;
					}
				});
			}


	}
	 

	 /**
	  * This class is used only as a Runnable posted to mHandler. run() executes on the main
	  * thread, and no separate thread is ever started.
	  */
	 private class ActivityFinish extends Thread {
	    	public void run() {
	    		Event1.this.finish();
	    	}
	    }
    
	/**
	 * Builds the player from the item's Audio name with ".mp3" stripped; "x.mp3" resolves to raw
	 * resource "x". Any failure is logged and hides the audio button.
	 */
	private void initViews() {
		  try {
			  Log.e("button new", "clicked");
			  buttonPlayStop = (ImageView) findViewById(R.id.img_audio);
			  buttonPlayStop.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {  
		            	buttonClick(); 
		            	
		            }
		        });
			  
			  // Uses the id from the intent, which onCreate sets before it calls initViews.
			  List<item> list=MainActivity.db.GetItems(id);
			  
			
			  // getIdentifier returns 0 when no raw resource has that name. MediaPlayer.create
			  // then returns null, and the next line's call lands in the catch below.
			  int resID = getResources().getIdentifier(list.get(0).Audio.replace(".mp3",""), "raw", this.getPackageName());
			  
			  
			  Log.e("hi", "hi"+id);
			  Log.e("audio", ""+list.get(0).Audio);
		     
		      // The player returned by create is already prepared, so buttonClick can call start
		      // on it directly.
		      mediaPlayer = MediaPlayer.create(this, resID);
		      mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		            public void onCompletion(MediaPlayer mp) {
		            	// When the track ends, this lets the next tap start playback again rather
		            	// than pause it.
		            	playing=false;
		            }
		        });
			  seekBar = (SeekBar) findViewById(R.id.seekBar1);
						
	            	
	            // Both the maximum and the progress are in milliseconds, so progress lines up with
	            // getCurrentPosition.
	            seekBar.setMax(mediaPlayer.getDuration());
	            	
	            seekBar.setOnTouchListener(new View.OnTouchListener() {

	            @Override
	            public boolean onTouch(View v, MotionEvent event) {
	                    seekChange(v);
	                    // Returning false lets the SeekBar handle the touch itself.
	                    return false;
	            }
	            }); 
	    } catch (Exception e1) {
	            e1.printStackTrace();
	            buttonPlayStop.setVisibility(View.GONE);
	    }
	} 
	
	
	
	public void startPlayProgressUpdater() {
	 try{
		 		
		   seekBar = (SeekBar) findViewById(R.id.seekBar1);
           seekBar.setProgress(mediaPlayer.getCurrentPosition());
                
       // While playing, the method reschedules itself every 1000 ms. A tick that arrives after a
       // pause or after the track ends falls into the else branch and resets the icon and the bar
       // to 0.
       if (mediaPlayer.isPlaying()){
                Runnable notification = new Runnable() {
                public void run() {
                        startPlayProgressUpdater();
                }
        };
       handler.postDelayed(notification,1000);
		 }else{
			 mediaPlayer.pause();
			 buttonPlayStop.setImageResource(R.drawable.media); 
			 seekBar.setProgress(0);
		 }
	 }catch( Exception e){ e.printStackTrace();}
} 

	private void seekChange(View v){
      // Seeking only happens during playback. Moving the bar while paused changes only the bar.
      if(mediaPlayer.isPlaying()){
              SeekBar sb = (SeekBar)v;
              mediaPlayer.seekTo(sb.getProgress());
      }
 }
	/**
	 * Toggles play and pause; the seek bar is shown only while playing and hidden otherwise.
	 */
	private void buttonClick() {
        		Log.e("button","clicked");     
          seekBar = (SeekBar) findViewById(R.id.seekBar1);
          seekBar.setProgress(mediaPlayer.getCurrentPosition());
        
       if(!playing){
               buttonPlayStop.setImageResource(R.drawable.av_pause); 
               try {
       			mediaPlayer.start();
               startPlayProgressUpdater(); 
               } catch (IllegalStateException e) {
       			mediaPlayer.pause();
               }
               seekBar.setVisibility(View.VISIBLE);
     }else{
     		
              buttonPlayStop.setImageResource(R.drawable.media);
               mediaPlayer.pause();
               seekBar.setVisibility(View.GONE);
     }
     playing=!playing;
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Opening the options menu goes to the bookmark list instead. Returning false means no
		// menu is shown.
		Intent myIntent = new Intent(this, FavoriteForm.class);
		startActivity(myIntent);
		return false;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		View view = findViewById(R.id.container);
		// Runs on every resume, the first one included, sliding the view from `width` back to 0.
		TranslateAnimation animation = new TranslateAnimation(width, 0, 0, 0);
		animation.setDuration(500);
		view.startAnimation(animation);


		if(mediaPlayer!=null)
		{
			if (playing)
			{
				// Setting this to false makes buttonClick take its start branch, so audio paused
				// in onPause plays again and `playing` ends up true.
				playing=false;
				buttonClick(); 
			}
		}
	}
	
	
	 @Override
	    protected void onPause() {
	        super.onPause();
	        try{
	        // Only the player is paused. The `playing` flag is left as it was, so onResume can
	        // tell whether to restart.
	        if (mediaPlayer!=null)
	        {if (mediaPlayer.isPlaying())
	        {
	        	mediaPlayer.pause();
	        }
	        }
	        }catch (Exception e)
	        {e.printStackTrace();}
	        
	    }
	    
	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        try{
	        if (mediaPlayer!=null)
	        {if (mediaPlayer.isPlaying())
	        {
	        	mediaPlayer.stop();
	        }
	        mediaPlayer.release();
	        // Clearing the field makes the null checks in onResume and onPause skip the released
	        // player.
	        mediaPlayer = null;
	        }
	        }catch (Exception e)
	        {e.printStackTrace();}
	        
	    }
}
