/*
 * Opens the gp_app.db SQLite database at schema version 2 and builds its tables through a stepwise
 * migration chain. onCreate treats a fresh file as an upgrade from version 1, and onUpgrade runs
 * migrate once for each version above the old one. Only step 2 does work, creating the
 * installed-app and download-list tables, so versions up to 5 pass through and anything past 5
 * throws. A shared instance is kept in a static field, handed out by getInstance and replaced by
 * recreate.
 */
package com.bridetra.platform.single.gameplus.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * game_id is UNIQUE here, so a plain insert of a second row for the same game id fails the
     * constraint.
     */
    private static final String CREATE_INSTALLED_LIST_SQL = "CREATE TABLE IF NOT EXISTS gp_installed_list "
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "game_id TEXT UNIQUE NOT NULL,"
            + "display_name TEXT,"
            + "download_url TEXT,"
            + "package_name TEXT,"
            + "version TEXT,"
            + "version_int INTEGER,"
            + "size INTEGER,"
            + "installed_date INTEGER "
            + ")";

    /**
     * Unlike the installed list, game_id has no UNIQUE or NOT NULL rule, so several download rows
     * may share one game; current and total start at 0 and autoinstall at 1 when an insert omits
     * them.
     */
    private static final String CREATE_DOWNLOAD_LIST_SQL = "CREATE TABLE IF NOT EXISTS gp_download_list "
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "game_id TEXT ,"
            + "display_name TEXT,"
            + "icon_url TEXT,"
            + "download_url TEXT,"
            + "package_name TEXT,"
            + "local_path TEXT,"
            + "save_name TEXT,"
            + "size INTEGER,"
            + "version TEXT,"
            + "version_int INTEGER,"
            + "current INTEGER DEFAULT 0,"
            + "total INTEGER DEFAULT 0,"
            + "dl_state INTEGER,"
            + "download_date INTEGER,"
            + "promotion TEXT,"
            + "bgurl TEXT,"
            + "autoinstall INTEGER DEFAULT 1,"
            + "replace_other INTEGER DEFAULT 0,"
            + "iscellularable INTEGER DEFAULT 0,"
            + "pushicon TEXT,"
            + "pushbg TEXT "
            + ")";

    static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        // Raising this version to 3, 4 or 5 runs only no-op steps on open, while raising it to 6
        // makes migrate throw.
        super(context, "gp_app.db", null, 2);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    private void createTables(SQLiteDatabase db) {
        db.execSQL(CREATE_INSTALLED_LIST_SQL);
        db.execSQL(CREATE_DOWNLOAD_LIST_SQL);
    }

    /**
     * Runs the step that upgrades to the given version. Case 2 falls through into 3 to 5 and
     * returns, so tables are created once. Any step other than 2 to 5 throws.
     */
    private void migrate(SQLiteDatabase db, int currentVersion) {
        switch (currentVersion) {
            case 2:
                createTables(db);
            case 3:
            case 4:
            case 5:
                return;
            default:
                throw new IllegalStateException("Don't know how to upgrade to "
                        + currentVersion);
        }
    }

    /**
     * Builds a new helper and makes it the shared one, so later getInstance calls return it
     * instead of the earlier instance.
     */
    static synchronized DatabaseHelper recreate(Context context) {
        instance = new DatabaseHelper(context);
        return instance;
    }

    public void onCreate(SQLiteDatabase db) {
        onUpgrade(db, 1, 2);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The step to oldVersion has already run, so an upgrade from 1 to 2 runs step 2 alone.
        for (++oldVersion; oldVersion <= newVersion; ++oldVersion) {
            migrate(db, oldVersion);
        }
    }
}
