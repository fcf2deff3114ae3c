/*
 * Keeps request and response records in a SQLite table and hands them back as a batch. The static
 * init builds the single instance with double-checked locking, and saveTrack and takeAllTracks
 * forward to it, so init must run first. Each operation opens the writable database and closes it
 * before returning.
 */
package com.velvinix.gbs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class GbsDao {
    private GbsDb db;
    /**
     * It is volatile so that another thread reading it outside the lock sees a fully constructed
     * instance.
     */
    private static volatile GbsDao instance;

    private GbsDao(Context context) {
        db = new GbsDb(context);
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (GbsDao.class) {
                if (instance == null) {
                    instance = new GbsDao(context);
                }
            }
        }
    }

    public static Long saveTrack(GbsParam param) {
        return instance.insertTrack(param);
    }

    public static List<GbsParam> takeAllTracks() {
        return instance.popAllTracks();
    }

    public Long insertTrack(GbsParam param) {
        SQLiteDatabase dbw = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("url", param.getUrl());
        values.put("method", param.getMethod());
        values.put("request", param.getRequest());
        values.put("response", param.getResponse());
        values.put("ctime", System.currentTimeMillis());
        // SQLiteDatabase.insert returns the new row ID, or -1 on failure, and the value is boxed
        // to Long on return.
        long track = dbw.insert("GbsTrack", null, values);
        dbw.close();
        return track;
    }

    // Reads every stored track in creation order, then clears the table
    public List<GbsParam> popAllTracks() {
        List<GbsParam> list = new ArrayList<>();
        SQLiteDatabase dbw = db.getWritableDatabase();
        Cursor cursor = dbw.rawQuery("SELECT * FROM GbsTrack ORDER BY ctime", null);
        while (cursor.moveToNext()) {
            GbsParam param = new GbsParam();
            // The column indexes follow the column order of GbsTrack in GbsDb: index 0 (id) is
            // skipped, 1 to 4 are the text columns and 5 is ctime.
            param.setUrl(cursor.getString(1));
            param.setMethod(cursor.getString(2));
            param.setRequest(cursor.getString(3));
            param.setResponse(cursor.getString(4));
            param.setCtime(cursor.getLong(5));
            list.add(param);
        }
        cursor.close();
        // The table is emptied after the read, so each record is returned by only one call.
        dbw.execSQL("DELETE FROM GbsTrack");
        dbw.close();
        return list;
    }
}
