/*
 * Opens gp_imagecache.db at version 1 and, when the file is first created, builds a gp_imagecache
 * table with required url, path and date text columns and optional d1 to d3 text columns; it also
 * keeps a reference to the owning ImageCacheStore.
 */
package com.bridetra.platform.single.gameplus.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ImageCacheHelper extends SQLiteOpenHelper {
    final ImageCacheStore owner;

    public ImageCacheHelper(ImageCacheStore owner, Context context) {
        super(context, "gp_imagecache.db", null, 1);

        this.owner = owner;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table gp_imagecache"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "url TEXT not null, " + "path TEXT not null, "
                + "date TEXT not null, " + "d1 TEXT," + "d2 TEXT,"
                + "d3 TEXT" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {

    }
}
