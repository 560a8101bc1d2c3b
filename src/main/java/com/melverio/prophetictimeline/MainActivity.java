/*
 * Builds the home screen: a cover-flow strip of 33 drawable cards with mirrored reflections, a
 * seek bar kept in step with it, an era title, and buttons that open other screens or a More
 * dialog. The database helper is reopened through the static reloadDB, which needs the static
 * context set first. The inner ImageAdapter builds each card on first display: it decodes the
 * drawable, draws the reflection into a shared bitmap array and caches the view. onDestroy
 * recycles those bitmaps. The static flag lets other screens request a fade-in for the next resume
 * here.
 */
package com.melverio.prophetictimeline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melverio.prophetictimeline.coverflows.CoverAdapterView;
import com.melverio.prophetictimeline.coverflows.CoverFlow;

public class MainActivity extends Activity{

	private static final String TAG = "PropheticTimeline";	
	CoverFlow coverFlow;
	public SeekBar seek; 
	public TextView txttitle;
	/**
	 * Set in onCreate and read by the static reloadDB to build the database helper.
	 */
	static Context context;
	/**
	 * Other screens set this to 1 when they resume. onResume here fades in only when it is
	 * non-zero and then clears it, so the fade plays once per return from such a screen.
	 */
	public static int flag;
	/**
	 * One slot per entry in mImageIds, filled by createReflectedImages and emptied by
	 * releaseBitmaps. A slot stays null until its card is first shown.
	 */
	private Bitmap[] bitmapWithReflection;


    ImageAdapter coverImageAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.main);
        // Must come before reloadDB, which builds the helper from this static context.
        context = this;

        reloadDB();
        
        seek = (SeekBar) findViewById(R.id.seekBar1);
        seek.setProgressDrawable(getResources().getDrawable(R.drawable.seekbg));
        seek.setThumbOffset(-1);
        
        Button sirahmap = (Button) findViewById(R.id.btn_map);
        sirahmap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent intent = new Intent(MainActivity.this, SirahMap.class);
				startActivity(intent);
			}
		});
                
        txttitle = (TextView) findViewById(R.id.txt_title);
                
        ImageView imgsearch = (ImageView) findViewById(R.id.img_search);
        imgsearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, Search.class);
	 			startActivity(i);				
			}
		});
        
        Button thelastsermon = (Button) findViewById(R.id.btn_lastsermon);
        thelastsermon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, TheLastSermon.class);
	 			startActivity(i);				
			}
		});
                    
        Button mores = (Button) findViewById(R.id.btn_more);
        mores.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showmore();
			}
		});
        
        Button journey = (Button) findViewById(R.id.btn_journeys);
        journey.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, Journeys.class);
	 			startActivity(i);				
			}
		});
       
        Button prophet = (Button) findViewById(R.id.btn_prophet);
        prophet.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, ProphetDescribed.class);
	 			startActivity(i);				
			}
		});

        coverFlow  = (CoverFlow) findViewById(R.id.coverflow);
        
        bitmapWithReflection = new Bitmap[mImageIds.length];
		coverImageAdapter = new ImageAdapter(this);
		
		Handler handler = new Handler();
		// The adapter is attached 200 ms later instead of right away, because card sizes come from
		// coverFlow.getHeight(), which reads zero until the first layout pass has run.
		handler.postDelayed(new Runnable() {
			public void run()
			{
				coverFlow.setAdapter(coverImageAdapter);
		        coverFlow.setSpacing(-25);
				coverFlow.setSelection(0, true);
				
				coverFlow.setOnItemClickListener(new CoverAdapterView.OnItemClickListener() {
					public void onItemClick(CoverAdapterView<?> parent, View view, int position, long id)
					{
						Intent i = new Intent(MainActivity.this, Event.class);
						// Ids are offset by two: tapping position 0 opens Event with Id 2, and
						// position 32 opens Id 34.
						i.putExtra("Id", position+2);
						i.putExtra("Search", false);
						startActivity(i);
					}
				});
				
				coverFlow.setOnItemSelectedListener(new CoverAdapterView.OnItemSelectedListener() {
					public void onItemSelected(CoverAdapterView<?> parent, View view, int position, long id)
					{
						// Skipped while the bar is held, so that selection changes caused by the
						// drag do not move the thumb under the finger.
						if (!seek.isPressed())
							seek.setProgress(position);
						// The ranges cover positions 0–8, 9–21 and 22–32, which together span all
						// 33 cards.
						if (position<9)
							txttitle.setText("Pre-Prophethood Era");
						if (position>8 && position<22)
							txttitle.setText("Makkan Era");
						if (position>21 && position<33)
							txttitle.setText("Madinan Era");
					}
					public void onNothingSelected(CoverAdapterView<?> parent) {}
				});
				
				// With 33 images the bar runs from 0 to 32, one step per card, so progress equals
				// the card position.
				seek.setMax(coverImageAdapter.getCount()-1);
				seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onStopTrackingTouch(SeekBar seekBar) {}
					public void onStartTrackingTouch(SeekBar seekBar) {}
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
					{
					// Only user touches scroll the flow. The setProgress calls made by the
					// selection listener report fromUser as false, which stops the two listeners
					// from driving each other in a loop.
					if(fromUser)
							coverFlow.scrollToPosition(progress);
					}
				});
				seek.setProgress(0);					
			}
		}, 200);
    }
    
       
// =============================================================================================== SHOW MORE POPUP
    
    private void showmore()
	{
		final CharSequence[] items =	{ 
				"List Bookmarks",
				"The Project",
				"Feedback",
				"Facebook",
				"Twitter",
				"Credits",
				"Cancel"
			};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("More");
		builder.setItems(items,
		new DialogInterface.OnClickListener() {
			// Each test matches because items holds the same interned literals used in the
			// comparisons. Cancel matches no branch, so choosing it only dismisses the dialog.
			public void onClick(DialogInterface dialog, int item) {
				if(items[item] == "List Bookmarks"){
					Intent i1 = new Intent(MainActivity.this, FavoriteForm.class);
					startActivity(i1);
				}	
				if(items[item] == "The Project"){
					Intent i1 = new Intent(MainActivity.this, About.class);
					startActivity(i1);
				}
				if(items[item] == "Credits"){
					Intent i1 = new Intent(MainActivity.this, Credits.class);
					startActivity(i1);
				}
				if(items[item] == "Feedback"){
					Intent i1 = new Intent(MainActivity.this, Feedback.class);
					startActivity(i1);
				}
				
				if(items[item] == "Facebook"){
					// Facebook and Twitter go out as ACTION_VIEW intents, so the system picks an
					// app that handles the URI.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/AppPage"));
					startActivity(browserIntent);
				}
				
				if(items[item] == "Twitter"){
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/share?url=http%3A%2F%2Fwww.app.example&via=appaccount&text=Seerah%20Like%20You%20Never%20Seen%20Before"));
					startActivity(browserIntent);
				}
			}
	});
		final AlertDialog alert = builder.create();
		alert.show();
	}
	
	
    // ================================================================================================= ON POST CREATE
    
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
	}
	
// =============================================================================================== ON PAUSE
	
	@Override
	protected void onPause() {
		super.onPause();

		coverFlow = (CoverFlow) findViewById(R.id.coverflow);

	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

// ==========================================================================================================================================
// ================================================================ DATABASE ================================================================
// ==========================================================================================================================================	
	
	public static DataBaseHelper db;

	
	public static void reloadDB()
	{
		// Closes a helper left open by an earlier call before replacing it. The check reads
		// db.data, so that field must be non-null whenever db is.
		if (db!=null && db.data.isOpen())
			db.close();

		db = new DataBaseHelper(context);

		{
			// Any exception from createDataBase is rethrown as an Error, which stops the app
			// instead of continuing with an unopened helper. An SQLException from openDataBase
			// propagates unchanged.
			try{ db.createDataBase(); }
			catch (Exception ioe){ throw new Error("Error when openning database..."); }
			try{ db.openDataBase(); } 
			catch(SQLException sqle){ throw sqle; }
		}
	}
	
// =============================================================================================== ON DESTROY
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Bitmaps are recycled only here, so they survive pauses for as long as the activity
		// exists.
		releaseBitmaps();
	}

// =============================================================================================== ON RESUME	
	
	@Override
	protected void onResume() {
		super.onResume(); 
		if (flag!=0)
			ActivitySwitcher.fadeIn(this.findViewById(R.id.PARENT), getWindowManager() );
		flag = 0;
		// Runs 300 ms after resume returns. coverFlow is already assigned by onCreate at that
		// point.
		new Handler().postDelayed(new Runnable(){
			public void run(){
				coverFlow.FlickABit();
			}
		}, 300);
	}
	
// ======================================================================================= ON PREPARE OPTIONS MENU	
	
	@Override
	 public boolean onPrepareOptionsMenu(Menu menu){
		// Preparing the menu shows the More dialog instead. Returning false tells Android not to
		// display an options menu.
		showmore();
  		  return false; 
    }
	
    private void releaseBitmaps() {
        // Each slot is set to null after recycling, so a later build treats it as empty.
        for (int i = 0; i < bitmapWithReflection.length; i++) {
            if (bitmapWithReflection[i] != null) {
                bitmapWithReflection[i].recycle();
                bitmapWithReflection[i] = null;
            }
        }
    }

// =================================================================================================== IMAGE ADAPTER
	
    public class ImageAdapter extends BaseAdapter {
    	int mGalleryItemBackground;
        private Context mContext;
               	
    	/**
    	 * Caches one ImageView per card. getView builds a card only when its slot is null, and it
    	 * never uses convertView.
    	 */
    	private ImageView[] mImages;

        public ImageAdapter(Context c){
            mContext = c;
            mImages = new ImageView[mImageIds.length]; 
        }
                
        
        /**
         * Draws the drawable with its lower half mirrored underneath, fading downward. For
         * example, with a 200×280 image the bottom 140 rows are flipped and the result is 200×420.
         * The original fills rows 0–279, a strip drawn with the default Paint fills rows 280–283,
         * and the reflection starts at row 284. The method always returns true.
         */
        public boolean createReflectedImages(int position){
        	final int reflectionGap = 4;
        	BitmapFactory.Options op = new BitmapFactory.Options();
        	// These decode options let the system drop the decoded pixels under memory pressure
        	// and decode them again from the resource.
        	op.inPurgeable = true;
        	op.inInputShareable = true;
        	int imageId = mImageIds[position];
			
        	if (bitmapWithReflection[position] !=null)
			{
        		bitmapWithReflection[position].recycle();
				bitmapWithReflection[position] = null;
			}
        	
        	System.gc();
        	
        	Bitmap originalImage = BitmapFactory.decodeResource(getResources(), imageId, op);
        	int width = originalImage.getWidth();
        	int height = originalImage.getHeight();
    
        	Matrix matrix = new Matrix();
        	// Scaling y by -1 turns the extracted half upside down.
        	matrix.preScale( 1 ,  - 1);

        	Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, height / 2, width, height / 2, matrix, false);

            bitmapWithReflection[position] = Bitmap.createBitmap(width,  (height+ height / 2), Bitmap.Config.ARGB_8888);        		
           	Canvas canvas = new Canvas(bitmapWithReflection[position]);
           	canvas.drawBitmap(originalImage, 0, 0, null);
           	Paint defaultPaint = new Paint();
           	canvas.drawRect(0, height, width, height + reflectionGap, defaultPaint);
    
           	canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null);
       
           	// Both source bitmaps can be recycled here because their pixels are already copied
           	// into the combined bitmap.
           	reflectionImage.recycle();
           	originalImage.recycle();
           	
           	//Drawing reflections
           	Paint paint = new Paint();
           	// The gradient runs from alpha 0x70 at the image's bottom edge to 0 at the bitmap
           	// height plus the gap. DST_IN keeps the existing colours and multiplies their alpha by
           	// the gradient, so the gap strip and the reflection fade to transparent.
           	LinearGradient shader = new LinearGradient(0, height, 0, bitmapWithReflection[position].getHeight() + reflectionGap, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
           	paint.setShader(shader);
           	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
           	canvas.drawRect(0, height, width, bitmapWithReflection[position].getHeight() + reflectionGap, paint);
           	           	  
           	ImageView imageView = new ImageView(mContext);
           	imageView.setImageBitmap(bitmapWithReflection[position]);
		    // The height is capped at 100. With a 200×280 image that gives 100*200*2 = 40000, /280
		    // = 142, /3 = 47 wide. getView then replaces this layout.
		    int H = Math.min(100, coverFlow.getHeight());
           	CoverFlow.LayoutParams imgLayout = new CoverFlow.LayoutParams(((H*width*2)/height)/3, H);
           	imageView.setLayoutParams(imgLayout);
           	imageView.setPadding(20,20,20,20);
			mImages[position] = imageView;
			return true;
        }
        
        public int getCount() {
            // mImageIds fixes the card order, which the era ranges and Event ids depend on.
            return mImageIds.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }
        public View getView(int position, View convertView, ViewGroup parent){
        	if (mImages[position] ==null)
        		createReflectedImages(position);
  
        	ImageView img = mImages[position]; 
  		    // Every call resets the layout from the current flow height and the fixed numbers 198
  		    // and 276. A flow 300 tall gives 300*198*2 = 118800, /276 = 430, /3 = 143 wide. The
  		    // padding 0,20,0,0 replaces the 20 on all sides set when the card was built.
  		    int H = coverFlow.getHeight();
	        CoverFlow.LayoutParams imgLayout = new CoverFlow.LayoutParams(((H*198*2)/276)/3, H);
	        img.setLayoutParams(imgLayout);
           	img.setPadding(0,20,0,0);
   
            return mImages[position];
        }
        /**
         * Halves for each step away from the centre: offset 0 gives 1, ±1 gives 0.5 and ±2 gives
         * 0.25.
         */
        public float getScale(boolean focused, int offset) {
        	return Math.max(0, 1.0f / (float)Math.pow(2, Math.abs(offset)));
        }
    }
    
    
// =====================================================================================================================
    
    
    private Integer[] mImageIds = {
    		R.drawable.bar_1, 
    		R.drawable.bar_2, 
    		R.drawable.bar_3,
    		R.drawable.bar_4,
    		R.drawable.bar_5,
    		R.drawable.bar_6, 
    		R.drawable.bar_7, 
    		R.drawable.bar_8,
    		R.drawable.bar_9,
    		R.drawable.bar_10,
    		R.drawable.bar_11, 
    		R.drawable.bar_12, 
    		R.drawable.bar_13,
    		R.drawable.bar_14,
    		R.drawable.bar_15,
    		R.drawable.bar_16, 
    		R.drawable.bar_17, 
    		R.drawable.bar_18,
    		R.drawable.bar_19,
    		R.drawable.bar_20,
    		R.drawable.bar_21, 
    		R.drawable.bar_22, 
    		R.drawable.bar_23,
    		R.drawable.bar_24,
    		R.drawable.bar_25,
    		R.drawable.bar_26, 
    		R.drawable.bar_27, 
    		R.drawable.bar_28,
    		R.drawable.bar_29,
    		R.drawable.bar_30,
    		R.drawable.bar_31, 
    		R.drawable.bar_32, 
    		R.drawable.bar_33  
    		};
    int progress=0;
	 
}
