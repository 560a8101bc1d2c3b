/*
 * Gives the app access to a prebuilt SQLite file that ships in the assets as timeline.mp3.
 * createDataBase copies that asset into the app's database folder the first time it runs, and
 * openDataBase then opens the copy into the public data field. Every query and bookmark method
 * works through that field, so both setup calls must run first. Event rows come back as item
 * objects, journey rows as partly filled item objects, and bookmarks as Bookmarkdata, while the
 * schema comes entirely from the shipped file.
 */
package com.melverio.prophetictimeline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper{
 
	//Set in the constructor to the folder of the context's database path, where getReadableDatabase makes the file.
    private String DB_PATH = "/data/data/com.melverio.prophetictimeline/databases/";
 
    private static String DB_NAME = "timeline.mp3";
    
 
    private final Context myContext;

    /**
     * The open database that every query method uses; it is null until openDataBase runs.
     */
    public SQLiteDatabase data;
    public DataBaseHelper(Context context) {
    	// Version 1, with empty onCreate and onUpgrade, because the helper is only used to create
    	// a file that copyDataBase then overwrites.
    	super(context, DB_NAME, null, 1);
        
    	this.myContext = context;
    	DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }	
  public void createDataBase() throws Exception{
    	
    	boolean dbExist = checkDataBase();
    	 
    	if(dbExist){
    		//do nothing - database already exist
    	}else{
    		//By calling this method and empty database will be created into the default system path
               //of your application so we are gonna be able to overwrite that database with our database.
    		this.getReadableDatabase();
        	
        	// getReadableDatabase has already created the database folder and an empty file, so
        	// the copy can open that path and replace the file's contents.
        	copyDataBase();
 
    	}
    }

    private boolean checkDataBase(){
 
    	SQLiteDatabase checkDB = null;
 
    	try{
    		String myPath = DB_PATH + DB_NAME;
    		// Any SQLiteException, such as the one thrown for a missing file, leaves checkDB null,
    		// and the database is then reported as absent.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);    
    		 
    	}catch(SQLiteException e){
    		//database does't exist yet.	
    	}
 
    	if(checkDB != null){
 
    		checkDB.close();
 
    	}
 
    	return checkDB != null ? true : false;
    }

    private void copyDataBase() throws IOException{
 
    	//Copy the bundled db from the assets to the database path
        
    	try {
    		String Outpath=DB_PATH + DB_NAME;
    		OutputStream myOutput = new FileOutputStream(Outpath);


    		InputStream myInput = myContext.getAssets().open(DB_NAME);


    		// Copies in chunks of up to 1024 bytes until read returns -1 at the end of the stream;
    		// for example, a 2500-byte asset can arrive as 1024, 1024 and 452 bytes.
    		byte[] buffer = new byte[1024];
    		int length;
    		while ((length = myInput.read(buffer))>0)
    			myOutput.write(buffer, 0, length);


    		myOutput.flush();
    		myInput.close();
    		myOutput.close();
    	}
    	catch (Exception e) {
    		// Exceptions are only printed, so createDataBase returns normally even when the copy
    		// did not finish.
    		e.printStackTrace();
    	}
    }

    public void openDataBase() throws SQLException{
    	
    	
    		String myPath = DB_PATH + DB_NAME;
    		// Without OPEN_READONLY, the file opens read-write, which the bookmark insert and
    		// delete calls need.
    		data = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    	
 
    }

    @Override
	public synchronized void close() {
    	    if(data != null)
    		    data.close();
 
    	    super.close();
 
	}

		/**
		 * Left empty because the tables come from the copied asset, not from SQL run here.
		 */
		@Override
	public void onCreate(SQLiteDatabase db) {
 
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}    	
    	public List<item> GetItems(int id)
    	{
    		List<item> rs=new ArrayList<item>();
    		Cursor cursor=null;
    		try{
    		// The column order here fixes the getString indexes below: 0 is Title and 11 is
    		// Text4Subtitle.
    		cursor=data.rawQuery("select Title,Day,Major, Text1, Text2, Text3, Text4, Audio,Text1Subtitle, Text2Subtitle, Text3Subtitle, Text4Subtitle from Event where Id="+id,null);
    		}catch(Exception ex){
    			ex.printStackTrace();
    		}
    		
    		// Each matching row becomes one item, and an unknown Id gives an empty list.
    		while(cursor.moveToNext()){
    			item it=new item();
    			it.Title=cursor.getString(0);
    			it.Day=cursor.getString(1);
    			it.Major=cursor.getString(2);
    			it.Text1=cursor.getString(3);
    			it.Text2=cursor.getString(4);
    			it.Text3=cursor.getString(5);
    			it.Text4=cursor.getString(6);
    			it.Audio=cursor.getString(7);
    			it.Text1Subtitle=cursor.getString(8);
    			it.Text2Subtitle=cursor.getString(9);
    			it.Text3Subtitle=cursor.getString(10);
    			it.Text4Subtitle=cursor.getString(11);
    			rs.add(it);
    		}
    		cursor.close();    		
    		return rs;
    	}
    	
    	public List<item> GetItemsJourneys(int id)
    	{
    		List<item> rs=new ArrayList<item>();
    		Cursor cursor=null;
    		try{
    		// Fills only SubTitle, Description and Text on each item, so the other item fields
    		// keep their defaults.
    		cursor=data.rawQuery("select Subtitle,Description, Text from JourneyEvent where Id="+id,null);
    		}catch(Exception ex){
    			ex.printStackTrace();
    		}
    		
    		while(cursor.moveToNext()){
    			item it=new item();
    			it.SubTitle=cursor.getString(0);
    			it.Description=cursor.getString(1);
    			it.Text=cursor.getString(2);    			
    			rs.add(it);
    		}
    		cursor.close();    		
    		return rs;
    	}
    	
    	public List<item> Search(String text)
    	{
    		List<item> rs=new ArrayList<item>();
    		Cursor cursor=null;
    		try{
    		// Matches rows where any of the four text columns contains the phrase. Single quotes
    		// are doubled for the SQL literal, so "Paul's" becomes '%Paul''s%'. SQLite's LIKE
    		// ignores letter case for ASCII letters.
    		cursor=data.rawQuery("select Title,Day,Major, Text1, Text2, Text3, Text4, Audio,Text1Subtitle, Text2Subtitle, Text3Subtitle, Text4Subtitle,Id from Event where Text1 like '%"+
    		text.replace("'", "''")+"%' or Text2 like '%"+text.replace("'", "''")+"%' or Text3 like '%"+text.replace("'","''")+"%' or Text4 like '%"+text.replace("'","''")+"%'",null);
    		}catch(Exception ex){
    			ex.printStackTrace();
    		}
    		
    		while(cursor.moveToNext()){
    			item it=new item();
    			it.Title=cursor.getString(0);
    			it.Day=cursor.getString(1);
    			it.Major=cursor.getString(2);
    			it.Text1=cursor.getString(3);
    			it.Text2=cursor.getString(4);
    			it.Text3=cursor.getString(5);
    			it.Text4=cursor.getString(6);
    			it.Audio=cursor.getString(7);
    			it.Text1Subtitle=cursor.getString(8);
    			it.Text2Subtitle=cursor.getString(9);
    			it.Text3Subtitle=cursor.getString(10);
    			it.Text4Subtitle=cursor.getString(11);
    			// Reads the Id into it.id, a field that GetItems leaves unset.
    			it.id=cursor.getInt(12);
    			rs.add(it);
    		}
    		cursor.close();    		
    		return rs;
    	}
    	
    	public List<Bookmarkdata> getBookmarks()
    	{
    		List<Bookmarkdata> rs=new ArrayList<Bookmarkdata>();
    		Cursor cursor=null;
    		try{
    		// Leaves out rows whose eventID or type is negative.
    		cursor=data.rawQuery("select eventID,type from bookmark where eventID>=0 and type>=0",null);
    		}catch(Exception ex){
    			ex.printStackTrace();
    		}
    		
    		while(cursor.moveToNext()){
    			Bookmarkdata it=new Bookmarkdata();
    			it.event_id=cursor.getInt(0);
    			it.type=cursor.getInt(1);    			
    			rs.add(it);
    		}
    		cursor.close();    		
    		return rs;
    	}
    	
    	public Boolean AddBookMark(int event_id,int type)
    	{
    		ContentValues values=new ContentValues();
    		values.put("eventID", event_id);
    		values.put("type", type);
    		
    		// insert returns -1 when the row cannot be added, and that case becomes false.
    		if(data.insert("bookmark", null, values)!=-1)
    		{
    			return true;
    		}
    		return false;
    	}
    	public Boolean RemoveBookMark(int event_id,int type)
    	{
    		
    		// Deletes every row with this pair, so duplicate rows are removed together; the result
    		// is true when at least one row was deleted.
    		if(data.delete("bookmark", "eventID="+event_id+" and type="+type, null)>0)
    		{
    			return true;
    		}
    		return false;
    	}
    	
    	public Boolean isBookmark(int event_id,int type)
    	{
    		Cursor cursor=data.rawQuery("Select * from bookmark where eventID="+event_id+" and type="+type, null);
    		// True when one or more rows hold this event and type pair.
    		Boolean rs= cursor.getCount()>0;
    		cursor.close();
    		return rs;
    	} 
    	
}
