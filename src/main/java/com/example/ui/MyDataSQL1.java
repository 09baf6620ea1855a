/*
 * SQLiteOpenHelper that creates the trues table when the database is first created.
 */
package com.example.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the table trues(name, "true"): "0" until the user agreement is accepted, then "1".
 */
public class MyDataSQL1 extends SQLiteOpenHelper {
    public MyDataSQL1(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column name is double-quoted so SQLite reads it as an identifier rather than the
        // literal true.
        db.execSQL("create table trues(name text, \"true\" text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
