/*
 * Static helpers that map SQL NULL to Java null and back, storing a Date as its epoch milliseconds
 * in a long column.
 */
package com.bridetra.platform.single.gameplus.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

public abstract class SqlUtils {

    /**
     * A stored 0 gives the epoch date rather than null; only a NULL column gives null.
     */
    public static Date readDate(Cursor cursor, int indexDate) {
        if (cursor.isNull(indexDate)) {
            return null;
        } else {
            return new Date(cursor.getLong(indexDate));
        }
    }

    public static void bindLong(SQLiteStatement statement, int index,
                                long value) {
        statement.bindLong(index, value);
    }

    public static void bindString(SQLiteStatement statement, int index,
                                  String value) {
        // A null value goes through bindNull because SQLiteStatement.bindString rejects null.
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    public static void bindDate(SQLiteStatement statement, int index, Date date) {
        if (date != null) {
            statement.bindLong(index, date.getTime());
        } else {
            statement.bindNull(index);
        }
    }
}
