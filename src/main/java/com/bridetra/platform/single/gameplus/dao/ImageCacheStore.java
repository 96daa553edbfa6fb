package com.bridetra.platform.single.gameplus.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * KeyValueStore over ImageCacheHelper's gp_imagecache table: the key is the url column, the value
 * the path column, and date is when it was stored.
 */
public class ImageCacheStore implements KeyValueStore {
    private static final String TABLE = "gp_imagecache";

    private final ImageCacheHelper helper;

    public ImageCacheStore(Context context) {
        helper = new ImageCacheHelper(this, context);
    }

    @Override
    public String getValue(String key) {
        // Only the path column is read; a url with several rows gives the first row the cursor
        // returns.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"path"}, "url=?",
                new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void putValue(String key, String value) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("path", value);
        // The date is epoch milliseconds stored as text.
        values.put("date", String.valueOf(System.currentTimeMillis()));
        // Update first and insert only when no row matched, so a url stored twice keeps one row
        // with the newest path and date.
        if (db.update(TABLE, values, "url=?", new String[]{key}) == 0) {
            values.put("url", key);
            db.insert(TABLE, null, values);
        }
    }

    @Override
    public String readString(String key) {
        return getValue(key);
    }

    @Override
    public void clear() {
        // Removes every row but leaves the table.
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    @Override
    public boolean contains(String key) {
        // A row whose path is null counts as absent.
        return getValue(key) != null;
    }
}
