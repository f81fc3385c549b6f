/*
 * Opens the verb database through MyHelper and runs read queries on it, handing raw Cursors back
 * to callers. getInstance keeps one shared instance, whose constructor opens a writable connection
 * at once; close and open release and reacquire that connection.
 */
package com.almelor.kidsbasicverbs;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseAccess {
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    private static DatabaseAccess instance;
 private Context mContext;

 public DatabaseAccess(Context context) {

     this.openHelper = new  MyHelper(context);
     this.mContext = context;

     if (openHelper != null) {
         database = openHelper.getWritableDatabase();
     }
     else {
         DatabaseAccess.getInstance(mContext);
         database = openHelper.getWritableDatabase();
     }
     Log.e("DatabaseAccess","\nOnAppStart: New DB file created!...");
 }
    /**
     * Creates the shared instance on the first call only; later calls ignore their context and
     * return that first instance.
     */
    public static DatabaseAccess getInstance(Context context) {
         if (instance == null) {
             instance = new DatabaseAccess(context);
          }
        return instance;
      }

    /**
     * The appended % makes LIKE a starts-with match, so "ru" matches any verb beginning with ru; a
     * null prefix becomes "null%".
     */
    Cursor findVerbsByPrefix(String myPrefix) {
        // The prefix is bound as an argument rather than concatenated into the SQL
        return  database.rawQuery("SELECT verb,verb_id FROM verbs WHERE verb LIKE ?;",new String[]{String.valueOf(myPrefix)+"%"});
    }



/**
 * When rows exist the cursor comes back already on its first row, but an empty result comes back
 * unmoved, before the first row.
 */
Cursor getAllVerbs() {
       Cursor c= database.rawQuery("SELECT * FROM verbs ORDER BY verb ASC;",null);
        if (c != null && c.getCount() > 0) {
            System.out.println("found some records ....");
            c.moveToFirst();
            System.out.println("records count : "+c.getCount());

            return c;
        }

return c;

    }
public  void close() {
    if(database!=null) {
        this.database.close();
    }
}

  /**
   * Call after close before querying again, since every query uses the database field directly.
   */
  public void open() {
     if (openHelper != null) {
         database=openHelper.getWritableDatabase();
     }
     else {
         DatabaseAccess.getInstance(mContext);
         database=openHelper.getWritableDatabase();
     }
  }


    Boolean isOpen() {
        return database.isOpen();
    }

    Cursor getVerbId(String aVerb) {
        return database.rawQuery("SELECT verb_id FROM verbs WHERE verb = ?;",new String[]{String.valueOf(aVerb)});
    }

}// end of class
