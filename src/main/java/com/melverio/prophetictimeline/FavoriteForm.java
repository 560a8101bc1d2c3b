/*
 * Lists the bookmarks stored in MainActivity.db. The list is rebuilt on every onResume, so
 * bookmarks added or removed in Event1 show up on return. Each row shows the item's title with its
 * section name, plus its major. Tapping a row opens Event with the Favorite extra, and Event
 * forwards to Event1 for that bookmark's type.
 */
package com.melverio.prophetictimeline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class FavoriteForm extends Activity {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_form);
        
        ImageView img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
    }
	
	
	@Override
	protected void onResume() {
		super.onResume();
		 List<Bookmarkdata> list = MainActivity.db.getBookmarks();
	     ListView lv = (ListView) findViewById(R.id.listView1);
	     lv.setAdapter(new MyCustomAdapter(this,R.layout.listitem, list));
		
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_favorite_form, menu);
        return true;
    }
	
	public class MyCustomAdapter extends ArrayAdapter<Bookmarkdata> {
		 
		private List<Bookmarkdata> list;
		private Context context;
 
		public MyCustomAdapter(Context context, int textViewResourceId,	List<Bookmarkdata> bookmarks) {
			super(context, textViewResourceId, bookmarks);
			this.context = context;
			this.list = bookmarks;
		}
 
		public View getView(int position, View convertView, ViewGroup parent) {
			// The position in this array is the bookmark type, in the same 0 to 3 order that Event
			// and Event1 use. Any other value throws on the index lookup.
			String[] types={"Events","Lessons & Wisdoms","Edicts & Rulings","Contentious Narratives"};
			
			// Every call inflates a new row and does not reuse convertView.
			View row = getLayoutInflater().inflate(R.layout.listitem,	parent, false);
			final Bookmarkdata item =  list.get(position);
			// One database query runs per row, and the first result gives both the title and the
			// major.
			List<item> events=MainActivity.db.GetItems(item.event_id);
			
			TextView titleitem = (TextView) row.findViewById(R.id.title);
			
			titleitem.setText(events.get(0).Title+" ("+ types[item.type] +")");
			
			TextView majortxt = (TextView) row.findViewById(R.id.major);
			majortxt.setText(events.get(0).Major);
			
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					

					Intent intent = new Intent(context, Event.class);
					
					// Event reads the capitalised "Id" key. The "Favorite" flag makes it open
					// Event1 straight away for this type.
					intent.putExtra("Id", item.event_id);
					intent.putExtra("Favorite", true);
					intent.putExtra("type", item.type);
					context.startActivity(intent);

				}
			});
			
			
			
			return row;
		}
 
		
	}
	

	
}
