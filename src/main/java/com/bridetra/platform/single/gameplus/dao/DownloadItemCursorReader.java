/*
 * Turns the current row of a gp_download_list query into a GPDownloadItemInput. fromCursor looks
 * up each column index by name, reads each value with the getter that matches the column's type,
 * and passes them to the item's constructor in its positional order; _id and download_date are not
 * read.
 */
package com.bridetra.platform.single.gameplus.dao;

import android.database.Cursor;

import com.bridetra.platform.single.gameplus.download.GPDownloadItemInput;

class DownloadItemCursorReader {

    private static final String idColumn = "_id";
    private static final String iconUrlColumn = "icon_url";
    private static final String gameIdColumn = "game_id";
    private static final String packageNameColumn = "package_name";
    private static final String displayNameColumn = "display_name";
    private static final String saveNameColumn = "save_name";
    private static final String localPathColumn = "local_path";
    private static final String versionIntColumn = "version_int";
    private static final String versionColumn = "version";
    private static final String downloadUrlColumn = "download_url";
    private static final String sizeColumn = "size";
    private static final String dlStateColumn = "dl_state";
    private static final String currentColumn = "current";
    private static final String totalColumn = "total";
    private static final String downloadDateColumn = "download_date";
    private static final String promotionColumn = "promotion";
    private static final String bgurlColumn = "bgurl";
    private static final String autoinstallColumn = "autoinstall";
    private static final String replaceOtherColumn = "replace_other";
    private static final String iscellularableColumn = "iscellularable";
    private static final String pushiconColumn = "pushicon";
    private static final String pushbgColumn = "pushbg";

    /**
     * Reads only the row the cursor already points at, so the caller must position it first, for
     * example with moveToFirst or moveToNext, and remains responsible for closing it.
     */
    static GPDownloadItemInput fromCursor(Cursor cursor) {
        String iconUrl;
        String gameId;
        String packageName;
        String displayName;
        String saveName;
        String localPath;
        int versionInt;
        String version;
        String downloadUrl;
        long size;
        int dlState;
        long current;
        long total;
        String promotionText;
        int autoinstall;
        int replace_other;
        int iscellularable;
        String bgurl;
        String pushicon;
        String pushbg;

        // Indexes are looked up by name, so the query may list its columns in any order, but all
        // twenty of these names must be in its projection, since getColumnIndex gives -1 for a
        // missing column.
        int currentColumn = cursor.getColumnIndex("current");
        int downloadUrlColumn = cursor.getColumnIndex("download_url");
        int gameIdColumn = cursor.getColumnIndex("game_id");
        int displayNameColumn = cursor.getColumnIndex("display_name");
        int iconUrlColumn = cursor.getColumnIndex("icon_url");
        int localPathColumn = cursor.getColumnIndex("local_path");
        int saveNameColumn = cursor.getColumnIndex("save_name");
        int packageNameColumn = cursor.getColumnIndex("package_name");
        int dlStateColumn = cursor.getColumnIndex("dl_state");
        int sizeColumn = cursor.getColumnIndex("size");
        int totalColumn = cursor.getColumnIndex("total");
        int versionColumn = cursor.getColumnIndex("version");
        int versionIntColumn = cursor.getColumnIndex("version_int");
        int bgurlColumn = cursor.getColumnIndex("bgurl");
        int promotionColumn = cursor.getColumnIndex("promotion");
        int autoinstallColumn = cursor.getColumnIndex("autoinstall");
        int replace_otherColumn = cursor.getColumnIndex("replace_other");
        int iscellularableColumn = cursor.getColumnIndex("iscellularable");
        int pushiconColumn = cursor.getColumnIndex("pushicon");
        int pushbgColumn = cursor.getColumnIndex("pushbg");


        iconUrl = cursor.getString(iconUrlColumn);
        gameId = cursor.getString(gameIdColumn);
        packageName = cursor.getString(packageNameColumn);
        displayName = cursor.getString(displayNameColumn);
        saveName = cursor.getString(saveNameColumn);
        localPath = cursor.getString(localPathColumn);
        // version_int, dl_state and the three flag columns are read as int, while size, current
        // and total are read as long so that values above 2147483647, such as 3221225472, are not
        // truncated.
        versionInt = cursor.getInt(versionIntColumn);
        version = cursor.getString(versionColumn);
        downloadUrl = cursor.getString(downloadUrlColumn);
        size = cursor.getLong(sizeColumn);
        dlState = cursor.getInt(dlStateColumn);
        current = cursor.getLong(currentColumn);
        total = cursor.getLong(totalColumn);
        bgurl = cursor.getString(bgurlColumn);
        promotionText = cursor.getString(promotionColumn);
        autoinstall = cursor.getInt(autoinstallColumn);
        replace_other = cursor.getInt(replace_otherColumn);
        iscellularable = cursor.getInt(iscellularableColumn);
        pushicon = cursor.getString(pushiconColumn);
        pushbg = cursor.getString(pushbgColumn);

        // The argument order must match the GPDownloadItemInput constructor: promotionText comes
        // before bgurl here although bgurl is read first, and the flags follow bgurl in the order
        // autoinstall, replace_other, iscellularable.
        return new GPDownloadItemInput(iconUrl, gameId, packageName, displayName,
                saveName, localPath, versionInt, version, downloadUrl, size,
                dlState, current, total, promotionText, bgurl, autoinstall, replace_other, iscellularable, pushicon, pushbg);
    }
}
