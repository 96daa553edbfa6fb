/*
 * Stores game download records and installed-app records in two SQLite tables, reached through the
 * shared DatabaseHelper instance, and implements DownloadDao. Each public method gets a readable
 * or writable database from that helper, runs one query or write, and mostly catches exceptions so
 * that callers see null, false or -1 instead of a throw. Private query helpers turn cursors into
 * InstalledAppInfo or GPDownloadItemInput objects. insert first calls exists, so a game id that is
 * already stored becomes an update through insertOrReplace. Several deletes run inside a
 * transaction that commits only if every step finishes.
 */
package com.bridetra.platform.single.gameplus.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.bridetra.platform.single.gameplus.download.GPDownloadItemInput;
import com.bridetra.platform.single.gameplus.mode.InstalledAppInfo;
import com.bridetra.platform.single.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AppDaoImpl implements DownloadDao {

    /**
     * Used to get the DatabaseHelper singleton in every method except resolveLocalPath, which uses
     * its own Context argument.
     */
    private Context context;

    private static final String DB_NAME = "gp_app.db";

    private static final int DB_VERSION = 2;

    /**
     * SCHEMA_VERSION is defined as DB_VERSION, so changing DB_VERSION changes both.
     */
    private static final int SCHEMA_VERSION = DB_VERSION;

    /**
     * Installed-app table; every lookup, replace and delete on it here matches on package_name.
     * queryInstalledApp, queryInstalledList, update and findByGameId read or write it.
     */
    private static final String INSTALLED_TABLE = "gp_installed_list";

    /**
     * Download-record table; most methods select or delete rows in it by game_id, while
     * resolveLocalPath, updateState and remove match on package name or download URL.
     */
    private static final String DOWNLOAD_TABLE = "gp_download_list";

    private static final String ID_COLUMN = "_id";

    private static final String GAME_ID_COLUMN = "game_id";

    private static final String DISPLAY_NAME_COLUMN = "display_name";

    private static final String DOWNLOAD_URL_COLUMN = "download_url";

    private static final String PACKAGE_NAME_COLUMN = "package_name";

    private static final String VERSION_COLUMN = "version";

    private static final String SIZE_COLUMN = "size";

    private static final String INSTALLED_DATE_COLUMN = "installed_date";

    private static final String SAVE_NAME_COLUMN = "save_name";

    private static final String LOCAL_PATH_COLUMN = "local_path";

    /**
     * Download state is stored as an integer; resolveLocalPath matches it against the bound
     * argument "1", and updateState overwrites it.
     */
    private static final String DL_STATE_COLUMN = "dl_state";

    /**
     * current and total are read back as longs in queryDownloadList and passed together to
     * GPDownloadItemInput.
     */
    private static final String CURRENT_COLUMN = "current";

    private static final String TOTAL_COLUMN = "total";

    private static final String VERSION_INT_COLUMN = "version_int";

    private static final String ICON_URL_COLUMN = "icon_url";

    // 时间
    private static final String DOWNLOAD_DATE_COLUMN = "download_date";

    private static final String PROMOTION_COLUMN = "promotion";

    private static final String BG_URL_COLUMN = "bgurl";

    private static final String AUTO_INSTALL_COLUMN = "autoinstall";

    private static final String REPLACE_OTHER_COLUMN = "replace_other";

    /**
     * Written from getCellularAble and read back with getInt, so the flag is kept as an integer.
     */
    private static final String CELLULAR_COLUMN = "iscellularable";

    private static final String PUSH_ICON_COLUMN = "pushicon";

    private static final String PUSH_BG_COLUMN = "pushbg";

    private Logger logger;

    /**
     * The logger tag is the simple class name. No database is opened here; each method opens one
     * through the helper when it runs.
     */
    public AppDaoImpl(Context context) {
        this.logger = Logger.getLogger(AppDaoImpl.class.getSimpleName());
        this.context = context;
    }

    /**
     * Looks up one installed app by exact package name with a parameterised raw query, so pkg is
     * bound and never spliced into the SQL text. Returns null both when no row matches and when
     * the query throws, so callers cannot tell these cases apart. If several rows share the
     * package, only the first is used.
     */
    private InstalledAppInfo queryInstalledApp(SQLiteDatabase db, String pkg) {
        StringBuffer buffer = new StringBuffer();
        // game_id is aliased to game_id1 in the SELECT, which is why its index below is looked up
        // under that alias and not GAME_ID_COLUMN; renaming one means renaming the other.
        buffer.append(
                "SELECT gp_installed_list.package_name AS package_name,"
                        + "display_name,installed_date,version,version_int,size,download_url,game_id AS game_id1")
                .append(" FROM gp_installed_list WHERE  package_name=?");
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(buffer.toString(), new String[]{pkg});
            final int display_nameIdx = cursor.getColumnIndex(DISPLAY_NAME_COLUMN);
            final int installed_dateIdx = cursor.getColumnIndex(INSTALLED_DATE_COLUMN);
            final int versionIdx = cursor.getColumnIndex(VERSION_COLUMN);
            final int version_intIdx = cursor.getColumnIndex(VERSION_INT_COLUMN);
            final int game_idIdx = cursor.getColumnIndex("game_id1");
            final int sizeIdx = cursor.getColumnIndex(SIZE_COLUMN);
            final int download_urlIdx = cursor.getColumnIndex(DOWNLOAD_URL_COLUMN);
            // An empty result returns null; the finally block still closes the cursor on this
            // early return.
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                // The package name comes from the pkg argument, not the cursor, so the returned
                // object carries exactly the string the caller passed.
                return new InstalledAppInfo(cursor.getString(game_idIdx),
                        cursor.getString(display_nameIdx),
                        pkg,
                        cursor.getString(download_urlIdx),
                        cursor.getString(versionIdx),
                        cursor.getInt(version_intIdx),
                        cursor.getLong(installed_dateIdx),
                        cursor.getLong(sizeIdx));
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Reads installed apps ordered by display name, ascending. A null or empty packageNames reads
     * the whole table; otherwise an IN clause filters the rows. Returns an empty list when nothing
     * matches and null when the query throws.
     */
    private List<InstalledAppInfo> queryInstalledList(SQLiteDatabase db,
            List<String> packageNames) {
        List<InstalledAppInfo> list = null;
        final String[] columns = {GAME_ID_COLUMN, DISPLAY_NAME_COLUMN, PACKAGE_NAME_COLUMN,
                DOWNLOAD_URL_COLUMN, VERSION_COLUMN, VERSION_INT_COLUMN, SIZE_COLUMN,
                INSTALLED_DATE_COLUMN};
        StringBuffer buffer = null;
        String[] args = null;
        // Builds one placeholder per name. For three names the selection becomes package_name IN
        // (?,?,?), and args holds the three names in list order, so the values are bound and not
        // concatenated.
        if (packageNames != null && packageNames.size() != 0) {
            buffer = new StringBuffer();
            buffer.append(PACKAGE_NAME_COLUMN).append(" IN (");

            int len = packageNames.size();
            args = new String[len];
            for (int i = 0; i < len; i++) {
                // The last placeholder closes the parenthesis, so a one-element list yields
                // package_name IN (?).
                if (i == len - 1) {
                    buffer.append("?)");
                } else {
                    buffer.append("?,");
                }
                args[i] = packageNames.get(i);
            }
        }
        Cursor cursor = null;
        try {
            // This repeats the null-or-empty test above, so buffer and args are only used on the
            // branch where they were built.
            if (packageNames != null && packageNames.size() != 0) {
                cursor = db
                        .query(INSTALLED_TABLE, columns, buffer.toString(), args, null, null,
                                DISPLAY_NAME_COLUMN + " ASC", null);
            } else {
                cursor = db
                        .query(INSTALLED_TABLE, columns, null, null, null, null,
                                DISPLAY_NAME_COLUMN + " ASC", null);
            }
            final int packageNameIdx = cursor.getColumnIndex(PACKAGE_NAME_COLUMN); // 包名
            final int display_nameIdx = cursor.getColumnIndex(DISPLAY_NAME_COLUMN); // App显示名
            final int installed_dateIdx = cursor.getColumnIndex(INSTALLED_DATE_COLUMN); // 时间
            final int versionIdx = cursor.getColumnIndex(VERSION_COLUMN);
            final int version_intIdx = cursor.getColumnIndex(VERSION_INT_COLUMN);
            final int game_idIdx = cursor.getColumnIndex(GAME_ID_COLUMN);
            final int sizeIdx = cursor.getColumnIndex(SIZE_COLUMN);
            final int download_urlIdx = cursor.getColumnIndex(DOWNLOAD_URL_COLUMN);

            final int count = cursor.getCount();

            // Presizes the list to the row count; both branches give an empty, usable list when
            // count is zero.
            if (count == 0) {
                list = new ArrayList<InstalledAppInfo>();
            } else {
                list = new ArrayList<InstalledAppInfo>(count);
            }

            // The cursor starts before the first row, so moveToNext visits every row, the first
            // included, in display-name order.
            while (cursor.moveToNext()) {
                InstalledAppInfo info = new InstalledAppInfo(cursor.getString(game_idIdx),
                        cursor.getString(display_nameIdx),
                        cursor.getString(packageNameIdx),
                        cursor.getString(download_urlIdx),
                        cursor.getString(versionIdx), cursor.getInt(version_intIdx),
                        cursor.getLong(installed_dateIdx), cursor.getLong(sizeIdx));
                list.add(info);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure part way through drops the rows collected so far and returns null.
            list = null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Maps every row of the download table, newest download_date first, to a GPDownloadItemInput.
     * An exception drops any partial results and returns null.
     */
    private List<GPDownloadItemInput> queryDownloadList(SQLiteDatabase db) {
        final String[] columns = {
                CURRENT_COLUMN, PACKAGE_NAME_COLUMN, GAME_ID_COLUMN, DISPLAY_NAME_COLUMN,
                ICON_URL_COLUMN,
                VERSION_COLUMN, VERSION_INT_COLUMN, LOCAL_PATH_COLUMN, SIZE_COLUMN,
                DOWNLOAD_URL_COLUMN, SAVE_NAME_COLUMN, DL_STATE_COLUMN, TOTAL_COLUMN,
                DOWNLOAD_DATE_COLUMN, PROMOTION_COLUMN, BG_URL_COLUMN, AUTO_INSTALL_COLUMN,
                REPLACE_OTHER_COLUMN,
                CELLULAR_COLUMN, PUSH_ICON_COLUMN, PUSH_BG_COLUMN
        };
        List<GPDownloadItemInput> list = null;
        Cursor cursor = null;
        try {
            cursor = db.query(DOWNLOAD_TABLE, columns, null, null, null, null,
                    DOWNLOAD_DATE_COLUMN + " DESC");
            final int currentIdx = cursor.getColumnIndex(CURRENT_COLUMN);// 完成度
            final int downloadUrlIdx = cursor.getColumnIndex(DOWNLOAD_URL_COLUMN);// 下载url路径
            final int gameIdIdx = cursor.getColumnIndex(GAME_ID_COLUMN);
            final int nameIdx = cursor.getColumnIndex(DISPLAY_NAME_COLUMN);// 游戏显示名字
            final int iconUrlIdx = cursor.getColumnIndex(ICON_URL_COLUMN);// img路径
            final int localPathIdx = cursor.getColumnIndex(LOCAL_PATH_COLUMN);// 下载后的文件存放路径
            final int save_nameIdx = cursor.getColumnIndex(SAVE_NAME_COLUMN);// 文件存放名字
            final int packageNameIdx = cursor.getColumnIndex(PACKAGE_NAME_COLUMN); // 包名
            final int dl_stateIdx = cursor.getColumnIndex(DL_STATE_COLUMN);// 下载状态
            final int sizeIdx = cursor.getColumnIndex(SIZE_COLUMN);// 文件大小
            final int totalIdx = cursor.getColumnIndex(TOTAL_COLUMN);
            final int versionIdx = cursor.getColumnIndex(VERSION_COLUMN);
            final int version_intIdx = cursor.getColumnIndex(VERSION_INT_COLUMN);
            final int bg_urlIdx = cursor.getColumnIndex(BG_URL_COLUMN);
            final int promotionIdx = cursor.getColumnIndex(PROMOTION_COLUMN);
            final int autoInstallIdx = cursor.getColumnIndex(AUTO_INSTALL_COLUMN);
            final int replaceOtherIdx = cursor.getColumnIndex(REPLACE_OTHER_COLUMN);
            final int cellularIdx = cursor.getColumnIndex(CELLULAR_COLUMN);
            final int pushIconIdx = cursor.getColumnIndex(PUSH_ICON_COLUMN);
            final int pushBgIdx = cursor.getColumnIndex(PUSH_BG_COLUMN);
            // The constructor below takes positional arguments in an order that differs from the
            // columns array, so each value is read by its looked-up index. Adding a column means
            // extending the array, the index list and this call together.
            list = new ArrayList<GPDownloadItemInput>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new GPDownloadItemInput(cursor.getString(iconUrlIdx),
                        cursor.getString(gameIdIdx),
                        cursor.getString(packageNameIdx),
                        cursor.getString(nameIdx),
                        cursor.getString(save_nameIdx),
                        cursor.getString(localPathIdx), cursor.getInt(version_intIdx),
                        cursor.getString(versionIdx), cursor.getString(downloadUrlIdx),
                        cursor.getLong(sizeIdx), cursor.getInt(dl_stateIdx),
                        cursor.getLong(currentIdx), cursor.getLong(totalIdx),
                        cursor.getString(promotionIdx),
                        cursor.getString(bg_urlIdx), cursor.getInt(autoInstallIdx),
                        cursor.getInt(replaceOtherIdx),
                        cursor.getInt(cellularIdx), cursor.getString(pushIconIdx),
                        cursor.getString(pushBgIdx)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Adds a download record keyed by game id. When exists finds a row for that id, the call
     * becomes insertOrReplace and returns that update's affected-row count, not a row id.
     * Otherwise it inserts a new row and returns its row id. A null app returns -1, and so does a
     * failed insert, since SQLiteDatabase.insert returns -1 on error.
     */
    @Override
    public long insert(GPDownloadItemInput app) {
        if (app == null) {
            this.logger.error("app == null");
            return -1;
        }
        // exists returns false when its query fails, so a failed check falls through to a fresh
        // insert.
        if (exists(app.getGameId())) {
            this.logger.error("下载文件已经存在:" + app.getGameId() + "  " + app.getDisplayName());
            return insertOrReplace(app);
        } else {

            this.logger.error("下载文件不存在:" + app.getGameId() + "  " + app.getDisplayName());
            DatabaseHelper helper = DatabaseHelper.getInstance(this.context);

            long rowId = -1;
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(GAME_ID_COLUMN, app.getGameId());
                values.put(DISPLAY_NAME_COLUMN, app.getDisplayName());
                values.put(ICON_URL_COLUMN, app.getIconUrl());
                values.put(DOWNLOAD_URL_COLUMN, app.getDownloadUrl());
                values.put(PACKAGE_NAME_COLUMN, app.getPackageName());
                values.put(LOCAL_PATH_COLUMN, app.getLocalPath());
                values.put(SAVE_NAME_COLUMN, app.getSaveName());
                values.put(SIZE_COLUMN, app.getSize());
                values.put(VERSION_COLUMN, app.getVersion());
                values.put(VERSION_INT_COLUMN, app.getVersionInt());
                values.put(CURRENT_COLUMN, app.getCurrent());
                values.put(TOTAL_COLUMN, app.getTotal());
                values.put(DL_STATE_COLUMN, app.getDownloadState());
                // download_date is stamped with the current time and not taken from app;
                // queryDownloadList, exists and findItem sort on it, descending.
                values.put(DOWNLOAD_DATE_COLUMN, System.currentTimeMillis());
                values.put(PROMOTION_COLUMN, app.getPromotion());
                values.put(BG_URL_COLUMN, app.getBgUrl());
                values.put(AUTO_INSTALL_COLUMN, app.getAutoInstall());
                values.put(REPLACE_OTHER_COLUMN, app.getReplaceOther());
                values.put(CELLULAR_COLUMN, app.getCellularAble());
                values.put(PUSH_ICON_COLUMN, app.getPushIcon());
                values.put(PUSH_BG_COLUMN, app.getPushBg());

                rowId = db.insert(DOWNLOAD_TABLE, null, values);
                logger.debug("[AppDaoImpl#addDownloadGame]rowId:" + rowId);
                values.clear();

                this.logger.debug("addDownloadGame db,rowId:" + rowId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rowId;
        }

    }

    /**
     * Takes a package name, reads the installed record through findByPackage, then deletes that
     * package's rows from the installed table, all inside one transaction. It returns the record
     * read before the delete. Any exception returns null, and because setTransactionSuccessful is
     * then skipped, endTransaction rolls the delete back.
     */
    @Override
    public InstalledAppInfo findByGameId(String packageName) {
        InstalledAppInfo app = null;
        DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
        SQLiteDatabase db = null;

        try {
            db = helper.getWritableDatabase();
            // beginTransactionNonExclusive exists only from API 11 (Honeycomb); older devices fall
            // back to the exclusive beginTransaction. The same switch recurs in deleteByIds,
            // clearAll and remove.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                db.beginTransactionNonExclusive();
            } else {
                db.beginTransaction();
            }
            app = findByPackage(packageName);
            db.delete(INSTALLED_TABLE, PACKAGE_NAME_COLUMN + "= ?", new String[]{packageName});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            app = null;
        } finally {
            // endTransaction runs only while the database is open; it commits if
            // setTransactionSuccessful was reached and rolls back otherwise.
            if (db != null && db.isOpen()) {
                db.endTransaction();
            }
        }
        return app;
    }

    /**
     * Returns the local path of a download for the package whose state column equals "1", then
     * deletes the matching download rows, so a second call for the same package finds nothing and
     * returns null. getWritableDatabase is called before the try, so a failure to open the
     * database reaches the caller.
     */
    @Override
    public String resolveLocalPath(Context context, String packageName) {
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        String path = null;
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] selectionArgs = {packageName, "1"};

        Cursor cursor = null;
        try {
            cursor = db.query(DOWNLOAD_TABLE,
                    new String[]{LOCAL_PATH_COLUMN}, PACKAGE_NAME_COLUMN + "=? and "
                            + DL_STATE_COLUMN + "=? ",
                    selectionArgs, null, null, null);
            // Both tests hold together only when the count is zero, so this returns null exactly
            // when no row matched. With several matches, the first row's path is returned and all
            // of them are deleted.
            if (cursor.getCount() <= 1 && cursor.getCount() == 0) {
                return null;
            }
            int localPathIdx = cursor.getColumnIndex(LOCAL_PATH_COLUMN);
            cursor.moveToFirst();
            path = cursor.getString(localPathIdx);

            // The delete reuses selectionArgs, so it removes exactly the rows the query saw; it
            // runs without a transaction.
            db.delete(DOWNLOAD_TABLE, PACKAGE_NAME_COLUMN + "=? and "
                    + DL_STATE_COLUMN + "=? ", selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Returns all installed apps sorted by display name by passing null to queryInstalledList.
     * Gives null on failure and an empty list for an empty table.
     */
    @Override
    public List<InstalledAppInfo> listAll() {
        List<InstalledAppInfo> list = null;
        DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            list = queryInstalledList(db, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Writes an installed-app record with replace, which inserts the row or, when it conflicts
     * with an existing row under the table's constraints, removes that row and inserts this one. A
     * null app throws inside the try, and the exception is only printed.
     */
    @Override
    public void update(InstalledAppInfo app) {
        DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(GAME_ID_COLUMN, app.getGameId());
            values.put(DISPLAY_NAME_COLUMN, app.getDisplayName());
            values.put(DOWNLOAD_URL_COLUMN, app.getDownloadUrl());
            values.put(PACKAGE_NAME_COLUMN, app.getPackageName());
            values.put(VERSION_COLUMN, app.getVersion());
            values.put(VERSION_INT_COLUMN, app.getVersionInt());
            values.put(SIZE_COLUMN, app.getSize());
            values.put(INSTALLED_DATE_COLUMN, app.getInstalledDate());
            db.replace(INSTALLED_TABLE, null, values);
            values.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets dl_state on download rows that match both the package name and the game id. If either
     * one differs, nothing is updated and no error is raised.
     */
    @Override
    public void updateState(String gameId, String packageName, int state) {
        DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(DL_STATE_COLUMN, state);
            db.update(DOWNLOAD_TABLE, values, PACKAGE_NAME_COLUMN + "=? AND "
                    + GAME_ID_COLUMN + "=?", new String[]{packageName, String.valueOf(gameId)});
            values.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes download rows whose game_id text equals each id's decimal form, so id 42 matches the
     * game_id string "42". All deletes share one transaction, so if one throws, endTransaction
     * rolls back the earlier ones. An empty ids array commits an empty transaction.
     */
    @Override
    public void deleteByIds(long... ids) {
        DatabaseHelper helper = DatabaseHelper.getInstance(this.context);

        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    db.beginTransactionNonExclusive();
                } else {
                    db.beginTransaction();
                }
                for (final long id : ids) {
                    db.delete(DOWNLOAD_TABLE, GAME_ID_COLUMN + "=?", new String[]{String.valueOf(id)});
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the download row that has the same game_id, overwriting every other column and
     * restamping download_date. It does not insert, so when no row matches it returns 0. The
     * result is the count of changed rows, or -1 for a null app or on error.
     */
    @Override
    public long insertOrReplace(GPDownloadItemInput app) {
        if (app == null) {
            return -1;
        }
        DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
        long rowId = -1;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(AUTO_INSTALL_COLUMN, app.getAutoInstall());
            values.put(BG_URL_COLUMN, app.getBgUrl());
            values.put(CURRENT_COLUMN, app.getCurrent());
            values.put(DOWNLOAD_DATE_COLUMN, System.currentTimeMillis());
            values.put(DOWNLOAD_URL_COLUMN, app.getDownloadUrl());
            values.put(DISPLAY_NAME_COLUMN, app.getDisplayName());
            values.put(ICON_URL_COLUMN, app.getIconUrl());
            values.put(CELLULAR_COLUMN, app.getCellularAble());
            values.put(LOCAL_PATH_COLUMN, app.getLocalPath());
            values.put(PACKAGE_NAME_COLUMN, app.getPackageName());
            values.put(PROMOTION_COLUMN, app.getPromotion());
            values.put(REPLACE_OTHER_COLUMN, app.getReplaceOther());
            values.put(SAVE_NAME_COLUMN, app.getSaveName());
            values.put(SIZE_COLUMN, app.getSize());
            values.put(DL_STATE_COLUMN, app.getDownloadState());
            values.put(TOTAL_COLUMN, app.getTotal());
            values.put(VERSION_COLUMN, app.getVersion());
            values.put(VERSION_INT_COLUMN, app.getVersionInt());
            values.put(PUSH_ICON_COLUMN, app.getPushIcon());
            values.put(PUSH_BG_COLUMN, app.getPushBg());
            // game_id is not among the values, so it is the one column this update leaves as it
            // was.
            rowId = db.update(DOWNLOAD_TABLE, values, GAME_ID_COLUMN + "=?",
                    new String[]{app.getGameId()});
            values.clear();
        } catch (Exception e) {
            e.printStackTrace();
            this.logger.error("更新数据库出错！"
                    + e.toString());
        }
        return rowId;
    }

    /**
     * Runs queryInstalledApp on a readable database; returns null when the package is absent or on
     * error.
     */
    @Override
    public InstalledAppInfo findByPackage(String pkg) {
        InstalledAppInfo ret = null;

        DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            ret = queryInstalledApp(db, pkg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns every download record, newest first, through queryDownloadList; returns null on
     * failure.
     */
    @Override
    public List<GPDownloadItemInput> listInstalled() {
        List<GPDownloadItemInput> ret = null;
        DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            ret = queryDownloadList(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Empties the download table inside a transaction; the installed table is left as it is.
     */
    @Override
    public void clearAll() {
        DatabaseHelper helper = DatabaseHelper.getInstance(this.context);

        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    db.beginTransactionNonExclusive();
                } else {
                    db.beginTransaction();
                }
                db.delete(DOWNLOAD_TABLE, null, null);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports whether any download row has this game id; moveToFirst is true only when the cursor
     * has at least one row. Errors are logged and give false. The column list and the ordering
     * have no effect on the result.
     */
    @Override
    public boolean exists(String gameId) {
        boolean result = false;
        DatabaseHelper helper = DatabaseHelper.getInstance(this.context);

        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            final String[] columns = {
                    CURRENT_COLUMN, PACKAGE_NAME_COLUMN, GAME_ID_COLUMN, DISPLAY_NAME_COLUMN,
                    ICON_URL_COLUMN,
                    VERSION_COLUMN, VERSION_INT_COLUMN, LOCAL_PATH_COLUMN, SIZE_COLUMN,
                    DOWNLOAD_URL_COLUMN, SAVE_NAME_COLUMN, DL_STATE_COLUMN, TOTAL_COLUMN,
                    DOWNLOAD_DATE_COLUMN, PROMOTION_COLUMN, BG_URL_COLUMN, AUTO_INSTALL_COLUMN,
                    REPLACE_OTHER_COLUMN,
                    CELLULAR_COLUMN, PUSH_ICON_COLUMN, PUSH_BG_COLUMN
            };
            cursor = db.query(DOWNLOAD_TABLE, columns, GAME_ID_COLUMN + "=? ",
                    new String[]{gameId}, null, null, DOWNLOAD_DATE_COLUMN + " DESC");
            result = cursor.moveToFirst();
        } catch (Exception e) {
            this.logger.error("检查是否存在下载记录失败！"
                    + e.toString());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Deletes download rows whose download URL equals the argument, inside a transaction; when no
     * row matches, nothing changes.
     */
    @Override
    public void remove(String downloadUrl) {
        DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
        SQLiteDatabase db = null;

        try {
            db = helper.getWritableDatabase();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                db.beginTransactionNonExclusive();
            } else {
                db.beginTransaction();
            }
            db = helper.getWritableDatabase();
            db.delete(DOWNLOAD_TABLE, DOWNLOAD_URL_COLUMN + "=? ",
                    new String[]{downloadUrl});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // db is still null when getWritableDatabase threw.
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * Returns the newest download record for a game id, built by
     * DownloadItemCursorReader.fromCursor, or null when no row matches or reading fails. The
     * database is opened before the try, so a failure to open it reaches the caller and does not
     * return null.
     */
    @Override
    public GPDownloadItemInput findItem(String gameId) {
        GPDownloadItemInput item = null;
        SQLiteDatabase db = DatabaseHelper.getInstance(this.context).getReadableDatabase();

        Cursor cursor = null;
        try {
            final String[] columns = {
                    CURRENT_COLUMN, PACKAGE_NAME_COLUMN, GAME_ID_COLUMN, DISPLAY_NAME_COLUMN,
                    ICON_URL_COLUMN,
                    VERSION_COLUMN, VERSION_INT_COLUMN, LOCAL_PATH_COLUMN, SIZE_COLUMN,
                    DOWNLOAD_URL_COLUMN, SAVE_NAME_COLUMN, DL_STATE_COLUMN, TOTAL_COLUMN,
                    DOWNLOAD_DATE_COLUMN, PROMOTION_COLUMN, BG_URL_COLUMN, AUTO_INSTALL_COLUMN,
                    REPLACE_OTHER_COLUMN,
                    CELLULAR_COLUMN, PUSH_ICON_COLUMN, PUSH_BG_COLUMN
            };
            // Sorting by download_date, descending, makes moveToFirst land on the most recently
            // stamped row when several rows share the id.
            cursor = db.query(DOWNLOAD_TABLE, columns, GAME_ID_COLUMN + "=? ",
                    new String[]{gameId}, null, null, DOWNLOAD_DATE_COLUMN + " DESC");
            // As in resolveLocalPath, this is true only for an empty cursor; the finally block
            // still closes the cursor after the early return.
            if (cursor.getCount() <= 1 && cursor.getCount() == 0) {
                return null;
            }

            cursor.moveToFirst();

            item = DownloadItemCursorReader.fromCursor(cursor);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return item;
    }
}
