/*
 * Wraps the SQLite file score.sqlite, whose score_dtl table is read and written by id and level.
 * The constructor opens the database for writing and stores it in a static field, so every
 * instance and other classes, such as the menu's exit handler, share one connection. copydatabase
 * overwrites the file with the bundled asset of the same name; MainActivity calls it right after
 * the constructor when the file was missing, so the empty file the helper creates is replaced.
 * Reads go through getScore, writes through updateScore, insert1 and deleteAll.
 */
package com.alravel.wow;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DbCon {
	Context context; 
	static String DATABASE_NAME = "score.sqlite";
	static int DATABASE_VERSION = 1;
	static String TABLE_NAME1="score_dtl";
	/**
	 * Shared across the app and reassigned by each constructor call; other classes close it
	 * directly.
	 */
	static SQLiteDatabase db;
	 public DbCon(Context c) {
	        context = c;
	        OpenHelper openHelper = new OpenHelper(context);
	        // Opening through the helper creates the file if absent; onCreate adds no tables, so
	        // the schema comes only from the copied asset.
	        db = openHelper.getWritableDatabase();
	}
	 /**
	  * Only checks that the file exists, not that it holds the expected tables; the printed size
	  * is 0 for a missing file.
	  */
	 public boolean checkDataBase(){ 
		 File sql_path = context.getDatabasePath(DATABASE_NAME);
		 boolean exists=sql_path.exists();
		 System.out.println(sql_path.length()+"------"+exists);
		
		 return exists;
		 
	  }
	 
	 /**
	  * Opening the asset or file throws IOException to the caller; the database path comes from
	  * the context, so it matches what the helper opened.
	  */
	 public void copydatabase() throws IOException{
			//Open your local db as the input stream
		 	   InputStream myinput = context.getAssets().open(DATABASE_NAME);
		 	   
		 	   String path=context.getDatabasePath(DATABASE_NAME).getPath(); 

			 	   //Open the empty db as the output stream
			 	  OutputStream myoutput = new FileOutputStream(path);

			 	   //transfer bytes from the inputfile to the outputfile
			 	   byte[] buffer = new byte[1024];
			 	   int length;
			 	   // read returns -1 at end of stream, which ends the loop; each pass writes only
			 	   // the bytes actually read, up to 1024.
			 	   while ((length = myinput.read(buffer))>0){
			 	     myoutput.write(buffer, 0, length);
			 	   }

			 	   //Close the streams
			 	   myoutput.flush();
			 	   myoutput.close();
			 	   myinput.close();

	 }
	 
	 
	 
	 private static final String INSERT1 = "insert into " + TABLE_NAME1 + " (id,pr_name,pr_type,pr_icon,pr_dis,pr_price) values (?,?,?,?,?,?)";
	private SQLiteStatement statement1;
	/**
	 * Recompiles the statement on every call, closing the previous one first; id, parameter 1, is
	 * never bound, so SQLite inserts NULL there. Returns the new row ID, or -1 on failure.
	 */
	public long insert1(String pr_name,String pr_type,String pr_icon,String pr_dis,String pr_price) {
	        if (this.statement1 != null) {
	        	this.statement1.close();
	        }
	        this.statement1 = db.compileStatement(INSERT1);
	        this.statement1.bindString(2, pr_name);
	       
	        this.statement1.bindString(3, pr_type);
	       
	        this.statement1.bindString(4, pr_icon);
	        this.statement1.bindString(5, pr_dis);
	        this.statement1.bindString(6, pr_price);
	        return this.statement1.executeInsert();
	}
	/**
	 * Reuses the statement compiled by the last insert1 call, so insert1 must have run first; only
	 * parameters 2 and 3 change, while 4 to 6 keep insert1's values.
	 */
	public long insert2(String pr_id,String txt) {
	        this.statement1.bindString(2, pr_id);
	       
	        this.statement1.bindString(3, txt);
	       
	        return this.statement1.executeInsert();
	}
	
	 /**
	  * Returns 0 when no row matches or the query throws; with several matching rows the last
	  * one's score wins because each loop pass overwrites it.
	  */
	 public int getScore(int id){
	     int score=0;
	 	try{
	 		Cursor cursor = db.rawQuery("SELECT * FROM score_dtl where id = "+id, null);
	 		
	     	while (cursor.moveToNext()) {

	     		score = cursor
	     						.getInt(cursor
	     								.getColumnIndex("score"));
	     		
	     	}
	     	cursor.close();
	     

	     }catch(Exception e){
	     	System.out.println(e+"from pic gall.");
	     }
	 
	     return score;
	 }
	 public void updateScore(int score,int id){
	     ContentValues args= new ContentValues();
	  
	     args.put("score", score);
	  
	     // Filters on the level column with the id argument; the count of updated rows is not
	     // used.
	     db.update(TABLE_NAME1, args, "level = "+id, null);	 
	   
	 System.out.println(score+"from data");
	 System.out.println("Updated success........");
	 System.out.println(getScore(id)+"from datakkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk");
	 }
	/**
	 * A null where clause removes every row of score_dtl.
	 */
	public void deleteAll(){
		db.delete(TABLE_NAME1, null, null);
	}
	  /**
	   * onUpgrade only calls the empty onCreate, so a version bump changes no tables.
	   */
	  private static class OpenHelper extends SQLiteOpenHelper {
	            public OpenHelper(Context context) {
	                super(context, DATABASE_NAME, null, DATABASE_VERSION);
	                }

	                @Override
	                public void onCreate(SQLiteDatabase db) {
	                
	                	
	                }

	                @Override
	                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { 
	                	
	                        onCreate(db);
	                }

	}
 
}
