/*
 * Caches server responses in one SQLite table, with one row per URL holding the response text and
 * a cache time. A lazily built singleton opens rsp.sqlite in the external cache directory when
 * storage is mounted, and in the internal cache directory otherwise. Callers look a URL up with
 * getResponse, then call insertResponse for a new URL or updateResponse to overwrite an existing
 * one. The url column has no unique constraint, so keeping one row per URL is up to the caller.
 */
package com.dalsario.binge.api_util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

public class DatabaseUtil extends SQLiteOpenHelper {
    /**
     * Shared by all callers; created on the first getInstance call and never replaced.
     */
    private static DatabaseUtil instance = null;
    private String tag = DatabaseUtil.class.getSimpleName();

    private DatabaseUtil(Context context, String path) {
        // Schema version 1; the database file is the chosen cache path plus /rsp.sqlite.
        super(context, path + "/" + "rsp.sqlite", null, 1);
    }

    static public DatabaseUtil getInstance(Context context) {
        if (instance == null) {
            // The storage location is decided only on the first call; later calls reuse that
            // choice even if the storage state changes.
            String state = Environment.getExternalStorageState();
            String path;
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                path = context.getExternalCacheDir().getAbsolutePath();
            } else {
                path = context.getCacheDir().getAbsolutePath();
            }
            // The application context is kept, so the singleton does not hold on to whatever
            // context the first caller passed.
            instance = new DatabaseUtil(context.getApplicationContext(), path);
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // cacheDate holds the response time as a long; url is looked up by exact text match.
        db.execSQL("create table response (_id integer primary key autoincrement, cacheDate long, response text , url text)");
    }

    /**
     * Empty: with the version fixed at 1, no upgrade step runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void clearAllResponses() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row.
        db.delete("response", null, null);

    }

    public Cursor getAllResponses() {
        SQLiteDatabase db = getReadableDatabase();

        String table = "response";
        String columns[] = null;
        String selection = null;
        String selectionArgs[] = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        String limit = null;

        // Returns all rows and columns in no set order; the caller owns the cursor and must close
        // it.
        Cursor c = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        return c;
    }

    public DatabaseDataObject.Response getResponse(String url) {
        DatabaseDataObject.Response response;
        try {
            SQLiteDatabase db = getReadableDatabase();

            String table = "response";
            String columns[] = null;
            String selection = "url=?";
            String selectionArgs[] = new String[]{url};
            String groupBy = null;
            String having = null;
            String orderBy = null;
            String limit = null;
            Cursor c = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);

            // No row for the URL gives null. When several rows share the URL, the first one the
            // cursor returns is used.
            if (c.getCount() == 0) {
                c.close();
                return null;
            } else {
                c.moveToFirst();

                // Response is an inner, non-static class, so creating one needs an enclosing
                // DatabaseDataObject.
                response = new DatabaseDataObject().new Response();
                response.time = c.getLong(c.getColumnIndex("cacheDate"));
                response.jsonResponse = c.getString(c.getColumnIndex("response"));
                response.url = c.getString(c.getColumnIndex("url"));
                c.close();
                return response;
            }
        } catch (Exception e) {
            // Any failure while reading is logged and reported as an event carrying the message,
            // and the caller gets null just as for a miss.
            LogUtils.i(tag, "e===" + e.getMessage());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("Exception", e.getMessage());
            commonUtil.MobclickAgentSend("DatabaseUtil_getResponse", map);
            return null;
        }
    }

    public long insertResponse(DatabaseDataObject.Response response) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("cacheDate", response.time);
        values.put("url", response.url);
        values.put("response", response.jsonResponse);

        // Returns the new row id, or -1 if SQLite rejected the insert.
        long ret = db.insert("response", null, values);
        return ret;
    }

    public void updateResponse(DatabaseDataObject.Response response) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("cacheDate", response.time);
        values.put("url", response.url);
        values.put("response", response.jsonResponse);

        // Rows are matched by URL; when none matches, nothing is written.
        db.update("response", values, "url=?", new String[]{response.url});
    }

}
