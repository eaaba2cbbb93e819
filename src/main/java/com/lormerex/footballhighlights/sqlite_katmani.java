/*
 * SQLite helper for the 'cocuktube' database at schema version 1. When the database is first
 * created, onCreate makes the izlendi table, whose single int primary key column holds each id at
 * most once.
 */
package com.lormerex.footballhighlights;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class sqlite_katmani extends SQLiteOpenHelper {

    public sqlite_katmani(Context context)
    {
        super(context,"cocuktube",null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table izlendi (id int primary key not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("");
    }


}
