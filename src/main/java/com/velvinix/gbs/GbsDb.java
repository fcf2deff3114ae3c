/*
 * Opens gbs.db at schema version 3 and creates the GbsTrack table with an autoincrement id, four
 * text columns and a ctime in milliseconds. Because onUpgrade does nothing, raising the version
 * leaves an existing table unchanged.
 */
package com.velvinix.gbs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GbsDb extends SQLiteOpenHelper {
    private static final String databaseName = "gbs.db";
    private static final int databaseVersion = 3;

    public GbsDb(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase dbw) {
        dbw.execSQL("CREATE TABLE IF NOT EXISTS GbsTrack(\n" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "url TEXT,\n" +
                "method TEXT,\n" +
                "request TEXT,\n" +
                "response TEXT,\n" +
                "ctime INTEGER\n" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
