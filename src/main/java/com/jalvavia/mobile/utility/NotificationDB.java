/*
 * Stores scan confirmations in one SQLite table with four text columns and appends one row per
 * insert call.
 */
package com.jalvavia.mobile.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The driver's answers to coupon scans (written by ScanConfirmation), table "dbnoti", read by NotificationHistory. */
public class NotificationDB extends SQLiteOpenHelper {

    public static final String TABLE = "dbnoti";

    public NotificationDB(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All four columns are TEXT with no key, so repeated rows are stored as separate entries.
        db.execSQL("CREATE TABLE " + TABLE + " (amount TEXT, product TEXT, confirmation TEXT, sys_date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores one confirmation row. */
    public void insert(String amount, String product, String confirmation, String sysDate) {
        ContentValues values = new ContentValues();
        values.put("amount", amount);
        values.put("product", product);
        values.put("confirmation", confirmation);
        values.put("sys_date", sysDate);
        // getWritableDatabase creates the file and runs onCreate on the first call.
        getWritableDatabase().insert(TABLE, null, values);
    }
}
