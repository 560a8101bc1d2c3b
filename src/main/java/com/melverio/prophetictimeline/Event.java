/*
 * Shows one timeline item, using the number `id` to look it up in MainActivity.db. The screen
 * shows the item's title, day and major, and builds four HTML pages from the item's texts. Tapping
 * one of four frames opens Event1 with the matching page. When the screen is launched with the
 * Search or Favorite extra, it builds the pages first and then at once opens Event1 for the
 * requested type, while its own screen stays underneath. The prev and next buttons change `id` and
 * call getdata again, which replaces the pages and the frame listeners. The fade-in and the
 * MainActivity.flag write run on the first onResume only.
 */
package com.melverio.prophetictimeline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class Event extends Activity {
    /**
     * Each getdata call overwrites these four pages. The frame listeners read them when tapped, so
     * a tap always sends the page for the current id.
     */
    String htmlevent;
    String htmllesson;
    String htmledicts;
    String htmlcontentious;
    /**
     * The current item. Prev and next change it, and every listener and intent reads it at the
     * moment it runs.
     */
    int id;
    /**
     * Later resumes, such as coming back from Event1, skip the fade-in and the flag write.
     */
    Boolean first=true;

    @Override
    protected void onResume() {
        super.onResume();
        if (first) {
            ActivitySwitcher.fadeIn2(this.findViewById(R.id.container), getWindowManager());
            MainActivity.flag=1;
            first=false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event);

		// With no extras, nothing is loaded and neither the back nor the prev and next buttons get
		// listeners.
		Bundle extras = getIntent().getExtras(); 
		if (extras != null)
		{

			
		
    id= extras.getInt("Id");
    // This must run before the Search and Favorite branches, because they read the HTML fields
    // that getdata fills.
    getdata(id);
    
    Boolean search=extras.getBoolean("Search");
    // The type value picks the page: 0 events, 1 lessons, 2 edicts, 3 contentious. For any other
    // value, Event1 is started with an intent that has no extras.
    if (search)
    {
    	int type=extras.getInt("type");
    	// Only the Audio name of the first row is used. An empty result would throw when get(0)
    	// runs.
    	List<item> list=MainActivity.db.GetItems(id);
    	Intent myIntent = new Intent(this, Event1.class);
    	if (type==0)
    	{
    	myIntent.putExtra("Html", htmlevent);
    	// Event1 shows its audio button only when "firstmenu" is true. Only type 0 sets it, so the
    	// other types pass "audio" but still open without a player.
    	myIntent.putExtra("firstmenu", true);
    	myIntent.putExtra("type", 0);
    	myIntent.putExtra("id", id);  
    	myIntent.putExtra("audio",list.get(0).Audio);
    	}
    	if (type==1)
    	{
    	myIntent.putExtra("Html", htmllesson);  
    	myIntent.putExtra("type", 1);  
    	myIntent.putExtra("id", id);  
    	myIntent.putExtra("audio",list.get(0).Audio);
    	}

    	if (type==2)
    	{
    	myIntent.putExtra("Html", htmledicts);  
    	myIntent.putExtra("type", 2);  
    	myIntent.putExtra("id", id);  
    	myIntent.putExtra("audio",list.get(0).Audio);
    	}
    	
    	if (type==3)
    	{
    	myIntent.putExtra("Html", htmlcontentious);  
    	myIntent.putExtra("type", 3);  
    	myIntent.putExtra("id", id);  
    	myIntent.putExtra("audio",list.get(0).Audio);
    	}
    	
    	
    	
    	// onCreate goes on after this call, so pressing back in Event1 returns to this item's
    	// overview.
    	startActivity(myIntent);
    	
    }
    
    Boolean Favorite=extras.getBoolean("Favorite");
    // Same forwarding as Search, except that only type 0 passes the audio name here.
    if (Favorite)
    {
    	int type=extras.getInt("type");
    	
    	
    	List<item> list=MainActivity.db.GetItems(id);
    	Intent myIntent = new Intent(this, Event1.class);
    	if (type==0)
    	{
    	myIntent.putExtra("Html", htmlevent);
    	myIntent.putExtra("firstmenu", true);
    	myIntent.putExtra("type", 0);
    	myIntent.putExtra("id", id);  
    	myIntent.putExtra("audio",list.get(0).Audio);
    	}
    	if (type==1)
    	{
    	myIntent.putExtra("Html", htmllesson); 
    	myIntent.putExtra("type", 1);
    	myIntent.putExtra("id", id);  
    	}

    	if (type==2)
    	{
    	myIntent.putExtra("Html", htmledicts);  
    	myIntent.putExtra("type", 2);
    	myIntent.putExtra("id", id);  
    	}
    	
    	if (type==3)
    	{
    	myIntent.putExtra("Html", htmlcontentious);  
    	myIntent.putExtra("type", 3);
    	myIntent.putExtra("id", id);  
    	}
    	
    	startActivity(myIntent);
    	
    }

		ImageView imgback = (ImageView) findViewById(R.id.img_back);
		imgback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
		
		
		

		Button prev = (Button) findViewById(R.id.btn_prev);
		prev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Buttons keep id between 2 and 34. For example, from 3, prev goes to 2 and
				// further presses are ignored.
				if(id>2){
				id--;
				getdata(id);
				}
			}
		});
		
		Button next = (Button) findViewById(R.id.btn_next);
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The upper bound mirrors prev: from 33, next goes to 34; from 34, presses are
				// ignored.
				if(id<34){
				id++;
				getdata(id);
				}
			}
		});
		}
		

		
	}
    
    /**
     * Reloads the header texts and rebuilds all four pages for one item. It also re-registers the
     * frame listeners, replacing the previous ones. The listeners read id when clicked.
     */
    private void getdata(int value)
	{

    	
	
    // Every field below comes from the first row. If the list is empty, get(0) throws before any
    // view changes.
    List<item> list=MainActivity.db.GetItems(value);
    TextView txt_titledate = (TextView) findViewById(R.id.txt_titleday);
    // For example, a Title "A" and a Day "B" show as "A/B".
    txt_titledate.setText(list.get(0).Title.toString()+"/"+list.get(0).Day.toString());
    
    TextView txtmajor = (TextView) findViewById(R.id.txt_major);
    txtmajor.setText(list.get(0).Major.toString());
    
    String Text1Subtitle=list.get(0).Text1Subtitle.toString();
    String Text1=list.get(0).Text1.toString();
    // This "Day / Major" line is shared by all four pages as their h3 subheading.
    String DayMajor=list.get(0).Day.toString()+" / "+list.get(0).Major.toString();
    
    // The stylesheet is loaded from the app's assets folder. The body classes "Event iPhone" are
    // the ones Event1's contrast toggle leaves in place. Subtitle and text are pasted in as they
    // are, and the text sits inside pre so its line breaks are kept.
    htmlevent="<html><head><link rel=\"stylesheet\" type=\"text/css\" " +
				"href=\"file:///android_asset/Style.css\" /></head><body class=\"Event iPhone\"><div class=\"EventBackground\"></div><div class=\"Header\"><h2>Events</h2><h3>"+  DayMajor+ "</h3><h4>"+
				Text1Subtitle+ "</h4></div><div class=\"Content\"><pre>"+ Text1+ "</pre></div></body></html>";
    
  
    
    
    
    
    // The lesson, edict and contentious pages use the same template and change only the h2 title
    // and which text pair they insert.
    String Text2Subtitle=list.get(0).Text2Subtitle.toString();
    String Text2=list.get(0).Text2.toString();
    
    htmllesson="<html><head><link rel=\"stylesheet\" type=\"text/css\" " +
			"href=\"file:///android_asset/Style.css\" /></head><body class=\"Event iPhone\"><div class=\"EventBackground\"></div><div class=\"Header\"><h2>Lessons & Wisdoms</h2><h3>"+  DayMajor+ "</h3><h4>"+
			Text2Subtitle+ "</h4></div><div class=\"Content\"><pre>"+ Text2+ "</pre></div></body></html>";
    
	
    
    
    
    String Text3Subtitle=list.get(0).Text3Subtitle.toString();
    String Text3=list.get(0).Text3.toString();
    
    
    htmledicts="<html><head><link rel=\"stylesheet\" type=\"text/css\" " +
			"href=\"file:///android_asset/Style.css\" /></head><body class=\"Event iPhone\"><div class=\"EventBackground\"></div><div class=\"Header\"><h2>Edicts & Rulings</h2><h3>"+  DayMajor+ "</h3><h4>"+
			Text3Subtitle+ "</h4></div><div class=\"Content\"><pre>"+ Text3+ "</pre></div></body></html>";
	
    
    
    
    
    
    
    String Text4Subtitle=list.get(0).Text4Subtitle.toString();
    String Text4=list.get(0).Text4.toString();
    
    htmlcontentious="<html><head><link rel=\"stylesheet\" type=\"text/css\" " +
			"href=\"file:///android_asset/Style.css\" /></head><body class=\"Event iPhone\"><div class=\"EventBackground\"></div><div class=\"Header\"><h2>Contentious Narratives</h2><h3>"+  DayMajor+ "</h3><h4>"+
			Text4Subtitle+ "</h4></div><div class=\"Content\"><pre>"+ Text4+ "</pre></div></body></html>";
	
    
    
    
    

    FrameLayout frameevent = (FrameLayout) findViewById(R.id.frameLayout2);
    // This listener keeps the `list` from the getdata call that set it up. Because each call
    // installs a new listener, the audio name always matches the id last loaded.
    frameevent.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
			Intent myIntent = new Intent(Event.this, Event1.class);
	    	myIntent.putExtra("Html", htmlevent);
	    	myIntent.putExtra("firstmenu", true);
	    	myIntent.putExtra("type", 0);
	    	myIntent.putExtra("id", id);
	    	myIntent.putExtra("audio",list.get(0).Audio);
	    	
	    	startActivity(myIntent);
		}
	});
    
    
    // No "firstmenu" is sent, so Event1 hides the audio button for this page.
    FrameLayout framelesson = (FrameLayout) findViewById(R.id.FrameLayout01);
    framelesson.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
			Intent myIntent = new Intent(Event.this, Event1.class);
	    	myIntent.putExtra("Html", htmllesson);
	    	myIntent.putExtra("type", 1);
	    	myIntent.putExtra("id", id);
	    	startActivity(myIntent);
		}
	});
    
    
    FrameLayout frameedicts = (FrameLayout) findViewById(R.id.FrameLayout02);
    frameedicts.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
			Intent myIntent = new Intent(Event.this, Event1.class);
	    	myIntent.putExtra("Html", htmledicts);
	    	myIntent.putExtra("type", 2);
	    	myIntent.putExtra("id", id);
	    	startActivity(myIntent);
		}
	});
    
    
    FrameLayout framecontentious = (FrameLayout) findViewById(R.id.FrameLayout03);
    framecontentious.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
			@SuppressWarnings("deprecation")
			Display display= getWindowManager().getDefaultDisplay();
			Intent myIntent = new Intent(Event.this, Event1.class);
	    	myIntent.putExtra("Html", htmlcontentious);
	    	myIntent.putExtra("type", 3);
	    	myIntent.putExtra("id", id);
	    	// Event1 uses this width as its slide distance. The other frames send no width, so
	    	// Event1 falls back to 1000.
	    	myIntent.putExtra("width",display.getWidth());
	    	startActivity(myIntent);
		}
	});
    
    }

	
}
