/*
 * Opens the ads database file at version 1 and hands table creation to AdsTable. Failures while
 * creating or upgrading are caught and logged, not rethrown, so opening the database still goes on
 * and a table may be missing afterwards.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.daltevex.statusdownloaderforwhatsapp.saiadds.AdsTable;

public class DatabaseHelpertwo extends SQLiteOpenHelper {

    static String tableName;
    static int databaseVersion = 1;
    static String adsDatabaseName = "pixoplayads.db";
    AdsTable adsTable;

    public DatabaseHelpertwo(Context context) {
        //             Context,     Name,            CursorFactory,VersionNumber
        super(context, adsDatabaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // A new AdsTable is created on each onCreate call and kept in the field, then runs its
            // own creation SQL on this database.
            adsTable = new AdsTable();
            adsTable.onCreate(sqLiteDatabase);
        } catch (Exception e) {
            Log.e("test", "the table is not created" + e);
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        try {
            // On a version change the table named by the static tableName is dropped, and onCreate
            // then rebuilds it through AdsTable.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + tableName);
            onCreate(sqLiteDatabase);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("table is not upgraded", "" + e);
        }
    }

}
