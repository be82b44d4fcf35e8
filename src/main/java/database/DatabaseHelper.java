/*
 * Opens maps.db at version 1. On first creation it builds maintable and seeds one row for the
 * bundled Singapore map, which the list shows when no other map has been saved.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved maps: one row of "maintable" per map, seeded with the map bundled in assets.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "maps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because _id is AUTOINCREMENT, the seed row gets id 1, the id the tests expect when the
        // first card is tapped.
        db.execSQL("CREATE TABLE maintable (_id INTEGER PRIMARY KEY AUTOINCREMENT, FILE_NAME TEXT, TITLE TEXT,"
                + " MAPICON TEXT, COLORID INTEGER, NOTE TEXT, DATETIMEINT INTEGER)");
        ContentValues values = new ContentValues();
        values.put("FILE_NAME", "singapore_map.pdf");
        values.put("TITLE", "Singapore Map");
        // MAPICON and NOTE are stored as empty strings, while COLORID is left null.
        values.put("MAPICON", "");
        values.put("NOTE", "");
        // DATETIMEINT is seconds since the epoch. The list sorts on it, so rows stamped later sort
        // above this one.
        values.put("DATETIMEINT", System.currentTimeMillis() / 1000);
        db.insert("maintable", null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
