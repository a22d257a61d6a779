/*
 * Caches ads in three tables of identical shape, one each for full-page, icon and native ads, and
 * converts rows to and from AppModelFullpage, AppModelicon and AppModelNative. Every method opens
 * a fresh DatabaseHelpertwo on the given context, and the count, read and insert methods close the
 * database before returning. Images are stored as BLOBs and decoded back through the getBytes and
 * getPhoto helpers of Utility, Utility2icon and Utility2native. The helper classes call onCreate
 * to create all three tables when the database file is first made.
 */
package com.daltevex.statusdownloaderforwhatsapp.saiadds;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class AdsTable {
    /**
     * Both fields are reassigned at the start of every method, so no method relies on a connection
     * left by another.
     */
    DatabaseHelpertwo dbHelper;
    SQLiteDatabase database;
    String tableName = "AdsTable";
    String iconTableName = "AdsiconTable";
    String nativeTableName = "AdsnativeTable";
    /**
     * Insert puts the model's app name in app_url, its package in package_url and its app URL in
     * click_url, and the GetAll methods read them back in that same order.
     */
    String imageColumn = "image_url";
    String appUrlColumn = "app_url";
    String packageUrlColumn = "package_url";
    String clickUrlColumn = "click_url";
    String imageUrlKey = "image_url";
    String appUrlKey = "app_url";
    String packageUrlKey = "package_url";
    String clickUrlKey = "click_url";
    /**
     * The column order id, image_url, app_url, package_url, click_url is what the GetAll methods
     * read by index 1 to 4, so adding or reordering a column here shifts every value they return.
     * Because three columns are not null, insertOrThrow fails when a model has a null name,
     * package or URL.
     */
    String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + " (id INTEGER PRIMARY KEY, " + imageColumn + " BLOB, " + appUrlColumn + " text not null, " + packageUrlColumn
            + " text not null, " + clickUrlColumn + " text not null);";
    /**
     * Uses the same schema as the full-page table, so icon rows are read with the same indexes.
     */
    String createIconTableSql = "CREATE TABLE IF NOT EXISTS " + iconTableName + " (id INTEGER PRIMARY KEY, " + imageColumn + " BLOB, " + appUrlColumn + " text not null, " + packageUrlColumn
            + " text not null, " + clickUrlColumn + " text not null);";
    String createNativeTableSql = "CREATE TABLE IF NOT EXISTS " + nativeTableName + " (id INTEGER PRIMARY KEY, " + imageColumn + " BLOB, " + appUrlColumn + " text not null, " + packageUrlColumn
            + " text not null, " + clickUrlColumn + " text not null);";

    /**
     * Counts rows by running SELECT * and taking the cursor size; an empty table gives 0.
     */
    public int Count(Context c) {
        dbHelper = new DatabaseHelpertwo(c);
        database = dbHelper.getReadableDatabase();

        String query = "SELECT * FROM " + tableName;
        Cursor cursor = database.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        database.close();
        return count;
    }

    public int Counticon(Context c) {
        dbHelper = new DatabaseHelpertwo(c);
        database = dbHelper.getReadableDatabase();

        String query = "SELECT * FROM " + iconTableName;
        Cursor cursor = database.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        database.close();
        return count;
    }
    public int Countnative(Context c) {
        dbHelper = new DatabaseHelpertwo(c);
        database = dbHelper.getReadableDatabase();

        String query = "SELECT * FROM " + nativeTableName;
        Cursor cursor = database.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        database.close();
        return count;
    }
    /**
     * Builds one AppModelFullpage per row in the order SQLite returns them; an empty table gives
     * an empty list, never null.
     */
    public ArrayList<AppModelFullpage> GetAllAds(Context c) {
        dbHelper = new DatabaseHelpertwo(c);
        database = dbHelper.getReadableDatabase();
        ArrayList<AppModelFullpage> data = new ArrayList<>();
        String query = "SELECT * FROM " + tableName;
        Cursor cursor = database.rawQuery(query, null);
        // On an empty result moveToFirst returns false, so the loop is skipped and no missing row
        // is read.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                AppModelFullpage m = new AppModelFullpage();
                // Indexes follow createTableSql: a row (3, blob, "Foo", "com.foo", "u") becomes an
                // image decoded from the blob, name "Foo", package "com.foo" and URL "u".
                m.setAppImage(Utility.getPhoto(cursor.getBlob(1)));
                m.setAppName(cursor.getString(2));
                m.setAppPackage(cursor.getString(3));
                m.setAppUrl(cursor.getString(4));

                data.add(m);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return data;
    }
    /**
     * Uses the same mapping as GetAllAds but decodes images with Utility2icon.
     */
    public ArrayList<AppModelicon> GetAllAdsicon(Context c) {
        dbHelper = new DatabaseHelpertwo(c);
        database = dbHelper.getReadableDatabase();
        ArrayList<AppModelicon> data = new ArrayList<>();
        String query = "SELECT * FROM " + iconTableName;
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                AppModelicon m = new AppModelicon();
                m.setAppImage(Utility2icon.getPhoto(cursor.getBlob(1)));
                m.setAppName(cursor.getString(2));
                m.setAppPackage(cursor.getString(3));
                m.setAppUrl(cursor.getString(4));

                data.add(m);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return data;
    }
    /**
     * Uses the same mapping for native rows and decodes images with Utility2native.
     */
    public ArrayList<AppModelNative> GetAllAdsnative(Context c) {
        dbHelper = new DatabaseHelpertwo(c);
        database = dbHelper.getReadableDatabase();
        ArrayList<AppModelNative> data = new ArrayList<>();
        String query = "SELECT * FROM " + nativeTableName;
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                AppModelNative m = new AppModelNative();
                m.setAppImage(Utility2native.getPhoto(cursor.getBlob(1)));
                m.setAppName(cursor.getString(2));
                m.setAppPackage(cursor.getString(3));
                m.setAppUrl(cursor.getString(4));

                data.add(m);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return data;
    }

    /**
     * Adds one row without an id, so SQLite assigns the next INTEGER PRIMARY KEY. Duplicates are
     * not checked, and insertOrThrow raises SQLException on a constraint failure.
     */
    public void Insert(Context c, AppModelFullpage object) {
        dbHelper = new DatabaseHelpertwo(c);
        database = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(imageColumn,Utility.getBytes(object.getAppImage()));
        cv.put(appUrlColumn, object.getAppName());
        cv.put(packageUrlColumn, object.getAppPackage());
        cv.put(clickUrlColumn, object.getAppUrl());
        database.insertOrThrow(tableName,null,cv);
        database.close();
    }
    public void Inserticon(Context c, AppModelicon object) {
        dbHelper = new DatabaseHelpertwo(c);
        database = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(imageColumn,Utility2icon.getBytes(object.getAppImage()));
        cv.put(appUrlColumn, object.getAppName());
        cv.put(packageUrlColumn, object.getAppPackage());
        cv.put(clickUrlColumn, object.getAppUrl());
        database.insertOrThrow(iconTableName,null,cv);
        database.close();
    }

    public void Insertnative(Context c, AppModelNative object) {
        dbHelper = new DatabaseHelpertwo(c);
        database = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(imageColumn,Utility2native.getBytes(object.getAppImage()));
        cv.put(appUrlColumn, object.getAppName());
        cv.put(packageUrlColumn, object.getAppPackage());
        cv.put(clickUrlColumn, object.getAppUrl());
        database.insertOrThrow(nativeTableName,null,cv);
        database.close();
    }
    /**
     * A null WHERE clause deletes every row of the full-page table; the icon and native variants
     * below do the same for their own tables.
     */
    public void deleteAllRecords(Context c) {
        dbHelper = new DatabaseHelpertwo(c);
        database = dbHelper.getWritableDatabase();
        database.delete(tableName, null, null);
    }
    public void deleteAllRecordsicon(Context c) {
        dbHelper = new DatabaseHelpertwo(c);
        database = dbHelper.getWritableDatabase();
        database.delete(iconTableName, null, null);
    }
    public void deleteAllRecordsnative(Context c) {
        dbHelper = new DatabaseHelpertwo(c);
        database = dbHelper.getWritableDatabase();
        database.delete(nativeTableName, null, null);
    }
    /**
     * Receives the database from the helper's onCreate; IF NOT EXISTS makes a repeated call leave
     * existing tables and rows alone.
     */
    public void onCreate(SQLiteDatabase database) {

        database.execSQL(this.createTableSql);
        database.execSQL(this.createIconTableSql);
        database.execSQL(this.createNativeTableSql);
    }
}
