/*
 * Lets the user type a query, runs it through MainActivity.db.Search when the editor reports an
 * action, and lists each result as its day, title and major text. Tapping a row starts Event with
 * the item's id, a search flag and a type chosen by which text field holds the query. getresult
 * writes key and the row click handlers read it later, so each list is matched against the query
 * that built it.
 */
package com.melverio.prophetictimeline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class Search extends Activity {
	
	EditText edtsearch;
	/**
	 * Lowercased query of the last search; empty until getresult runs.
	 */
	String key = "";
	@Override
	protected void onResume() {
		super.onResume();
		
		  ActivitySwitcher.fadeIn2(findViewById(R.id.container),getWindowManager());
		   	MainActivity.flag = 1;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search);
		ImageView imgback = (ImageView)findViewById(R.id.img_back);
		imgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		edtsearch = (EditText)findViewById(R.id.edt_search);
		edtsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search runs only when the action comes with a key event. Returning false
				// leaves the editor's default handling of the action in place.
				if (event!=null) {
					
					getresult();
				}
				return false;
			}
			
		});
	}

	
	/**
	 * Reads the field twice: once for the query as typed and once lowercased into key. It then
	 * replaces the list's adapter, so each search shows only its own results.
	 */
	private void getresult() {
		List<item> item = MainActivity.db.Search(edtsearch.getText().toString());
		
		key = edtsearch.getText().toString().toLowerCase();
		
		ListView list = (ListView) findViewById(R.id.list);
		
		list.setAdapter(new MyCustomAdapter(this,R.layout.listitem,item));
	}
	
	public class MyCustomAdapter extends ArrayAdapter<item> {
		 private Context context;
		 List<item> list;
		 
		 
		 public MyCustomAdapter(Context context, int textViewResourceId,
				List<item> items) {
			super(context, textViewResourceId, items);
			this.context = context;
			this.list = items;
		}

		 @Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final item it = list.get(position);
			
			
			// A new row is inflated on every call and convertView is not reused, so each row gets
			// its own click listener bound to its item.
			View row = getLayoutInflater().inflate(R.layout.listitem, parent, false);
			
			
			TextView titleitem = (TextView) row.findViewById(R.id.title);
			titleitem.setText(it.Day+" / "+ it.Title);
			
			TextView majortxt = (TextView) row.findViewById(R.id.major);
			majortxt.setText(it.Major);
			
			row.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, Event.class);
					intent.putExtra("Id", it.id);
					intent.putExtra("Search", true);
					
					// The type extra tells Event which field matched: 0 for Text1, 1 for Text2, 2
					// for Text3, and 3 when none contains key. Fields are checked in that order,
					// so the first match wins. Like the query's LIKE, the match ignores case.
					if (it.Text1.toLowerCase().contains(key)) {
						intent.putExtra("type",0);
					}
					else if (it.Text2.toLowerCase().contains(key)) {
						intent.putExtra("type",1);
					}
					else if (it.Text3.toLowerCase().contains(key)) {
						intent.putExtra("type",2);
						
					}
					else
						intent.putExtra("type",3);
					
					context.startActivity(intent);
				}
			});
			return row;
		}
	     
	 }
	
}
