/*
 * Stores app records in a local SQLite database that has three tables of the same shape, one each
 * for AppInfo, AppInfoIcon and AppInfoNative. Each insert method maps a record's fields to named
 * columns and turns its icon into a blob through a utility specific to that type. Each GetAll
 * method reads every row back by column position and rebuilds the record, decoding the blob with
 * the same utility. The Count methods return row totals, and deleteData clears only the first
 * table.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daltevex.statusdownloaderforwhatsapp.saiadds.Utility;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.Utility2icon;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME="student_table";
    public static final String TABLE_ICON="student_icon";
    public static final String TABLE_NATIVE="student_native";
    public static final String DATABASE_NAME="Student.db";
    /**
     * Column names for the first table; the icon and native sets below hold the same strings, so
     * all three tables share one column layout.
     */
    String appUrl="appurl",imageUrl="image_url",icon="icon",packageName= "package", appName="appname";
    String iconTableAppUrl="appurl",iconTableImageUrl="image_url",iconTableIcon="icon",iconTablePackageName= "package", iconTableAppName="appname";

    String nativeTableAppUrl="appurl",nativeTableImageUrl="image_url",nativeTableIcon="icon",nativeTablePackageName= "package", nativeTableAppName="appname";

    /**
     * This column order fixes the cursor positions that the GetAll methods read: 0 id, 1 icon, 2
     * appurl, 3 package, 4 image_url, 5 appname. Reordering the columns breaks those reads.
     */
    String CreateTable="CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" (id INTEGER PRIMARY KEY, "+icon+" BLOB, "+appUrl+" text not null, "+packageName+" text not null, "+imageUrl+" text not null, "+appName+" text not null);";
    String CreateIconTable="CREATE TABLE IF NOT EXISTS "+TABLE_ICON+" (id INTEGER PRIMARY KEY, "+iconTableIcon+" BLOB, "+iconTableAppUrl+" text not null, "+iconTablePackageName+" text not null, "+iconTableImageUrl+" text not null, "+iconTableAppName+" text not null);";
    /**
     * The blob column name comes from iconTableIcon, which holds the same string "icon" as
     * nativeTableIcon, the name that insertDatanative writes to.
     */
    String CreateNativeTable="CREATE TABLE IF NOT EXISTS "+TABLE_NATIVE+" (id INTEGER PRIMARY KEY, "+iconTableIcon+" BLOB, "+nativeTableAppUrl+" text not null, "+nativeTablePackageName+" text not null, "+nativeTableImageUrl+" text not null, "+nativeTableAppName+" text not null);";


    public DatabaseHelper(Context context) {
        // Uses version 1 and the default cursor factory; raising the version triggers onUpgrade,
        // which discards the stored rows.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs when the database file is first created, and again from onUpgrade after the tables
        // are dropped.
        sqLiteDatabase.execSQL(CreateTable);
        sqLiteDatabase.execSQL(CreateIconTable);
        sqLiteDatabase.execSQL(CreateNativeTable);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Any version change drops all three tables with their rows and then rebuilds them empty;
        // no data is migrated.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+TABLE_ICON);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+TABLE_NATIVE);
        onCreate(sqLiteDatabase);
    }


    /**
     * Every text column is NOT NULL, so a null name, URL or package fails the insert.
     * insertOrThrow reports a failure by throwing SQLException, so in practice this method returns
     * true or throws.
     */
    public boolean insertData(AppInfo adds){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();

        contentValues.put(appName,adds.getAppname());
        // The icon is stored as the bytes from Utility.getBytes and must be read back with
        // Utility.getPhoto, as GetAllAds does.
        contentValues.put(icon, Utility.getBytes(adds.getIcon()));
        contentValues.put(appUrl,adds.getGurl());
        contentValues.put(packageName,adds.getPkname());
        contentValues.put(imageUrl,adds.getIconurl());

        return db.insertOrThrow(TABLE_NAME,null,contentValues)!=-1;
    }
    /**
     * Works like insertData but writes to the icon table and encodes the blob with Utility2icon.
     */
    public boolean insertDataicon(AppInfoIcon adds){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();

        contentValues.put(iconTableAppName,adds.getAppname());
        contentValues.put(iconTableIcon, Utility2icon.getBytes(adds.getIcon()));
        contentValues.put(iconTableAppUrl,adds.getGurl());
        contentValues.put(iconTablePackageName,adds.getPkname());
        contentValues.put(iconTableImageUrl,adds.getIconurl());

        return db.insertOrThrow(TABLE_ICON,null,contentValues)!=-1;
    }
    /**
     * Writes to the native table and encodes the blob with UtilityNative, the same helper
     * GetAllInfoNatives uses to decode it.
     */
    public boolean insertDatanative(AppInfoNative adds){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();

        contentValues.put(nativeTableAppName,adds.getAppname());
        contentValues.put(nativeTableIcon, UtilityNative.getBytes(adds.getIcon()));
        contentValues.put(nativeTableAppUrl,adds.getGurl());
        contentValues.put(nativeTablePackageName,adds.getPkname());
        contentValues.put(nativeTableImageUrl,adds.getIconurl());

        return db.insertOrThrow(TABLE_NATIVE,null,contentValues)!=-1;
    }
 /**
  * Returns an empty list when the table has no rows. Values are read by position, so the
  * constructor gets appname (5), appurl (2), image_url (4), package (3), then the icon decoded
  * from blob column 1.
  */
 public ArrayList<AppInfo> GetAllAds(){
     SQLiteDatabase db=this.getWritableDatabase();
     Cursor cursor=db.rawQuery("select * from "+TABLE_NAME,null);
     ArrayList<AppInfo> arrayList=new ArrayList<>();
     if (cursor!=null){
         if (cursor.moveToFirst()){
             do {
                 arrayList.add(new AppInfo(
                         cursor.getString(5),
                         cursor.getString(2),
                         cursor.getString(4),
                         cursor.getString(3),
                         Utility.getPhoto(cursor.getBlob(1))
                 ));
             }while (cursor.moveToNext());
         }
         // The cursor is closed after all rows are copied, so the returned list holds no open
         // database resources.
         cursor.close();
     }
     return arrayList;
 }
    public ArrayList<AppInfoIcon> GetAllIconAds(){
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.rawQuery("select * from "+TABLE_ICON,null);
        ArrayList<AppInfoIcon> arrayList=new ArrayList<>();
        if (cursor!=null){
            if (cursor.moveToFirst()){
                do {
                    arrayList.add(new AppInfoIcon(
                            cursor.getString(5),
                            cursor.getString(2),
                            cursor.getString(4),
                            cursor.getString(3),
                            Utility2icon.getPhoto(cursor.getBlob(1))
                    ));
                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }
    public ArrayList<AppInfoNative> GetAllInfoNatives(){
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.rawQuery("select * from "+TABLE_NATIVE,null);
        ArrayList<AppInfoNative> arrayList=new ArrayList<>();
        if (cursor!=null){
            if (cursor.moveToFirst()){
                do {
                    arrayList.add(new AppInfoNative(
                            cursor.getString(5),
                            cursor.getString(2),
                            cursor.getString(4),
                            cursor.getString(3),
                            UtilityNative.getPhoto(cursor.getBlob(1))
                    ));
                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }
 /**
  * Counts by running a full SELECT and taking the cursor's row count, which loads every row; an
  * empty table gives 0.
  */
 public int Count(){
     SQLiteDatabase db=this.getReadableDatabase();
     Cursor cursor=db.rawQuery("SELECT * FROM "+TABLE_NAME,null);
     int count=cursor.getCount();
     cursor.close();
     return count;
 }
    public int Counticon(){
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery("SELECT * FROM "+TABLE_ICON,null);
        int count=cursor.getCount();
        cursor.close();
        return count;
    }

    public int CountNative(){
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery("SELECT * FROM "+TABLE_NATIVE,null);
        int count=cursor.getCount();
        cursor.close();
        return count;
    }
 /**
  * Deletes every row of the first table only; rows in the icon and native tables stay.
  */
 public void deleteData(){
     SQLiteDatabase db=this.getWritableDatabase();
     db.delete(TABLE_NAME,null,null);
 }
}
