/*
 * Opens the ads database file at version 1 and, when the file is first created, has
 * AdsTable.onCreate create all three ad tables. AdsTable and the download services open the
 * database through this class. Exceptions from creation or upgrade are caught and logged, not
 * rethrown.
 */
package com.daltevex.statusdownloaderforwhatsapp.saiadds;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelpertwo extends SQLiteOpenHelper {

    static String databaseName = "pixoplayads.db";
    static String dropTableName;
    static int databaseVersion = 1;
    AdsTable adsTable;
    public DatabaseHelpertwo(Context c) {
        // Uses the same file name and version as DatabaseHelper, so both classes open one shared
        // database file.
        super(c, databaseName, null, databaseVersion);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            adsTable = new AdsTable();
            adsTable.onCreate(db);
        } catch (Exception ee) {
            Log.e("test","the table is not created"+ee);
            ee.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + dropTableName);
            onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("table is not upgraded", e + "");
        }
    }
}
