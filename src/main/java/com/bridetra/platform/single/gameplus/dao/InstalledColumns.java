/*
 * Names each column of the gp_installed_list table that DatabaseHelper creates, from _id through
 * installed_date, as a private constant whose value matches the column name in that table's CREATE
 * statement.
 */
package com.bridetra.platform.single.gameplus.dao;

class InstalledColumns {
    private static final String idColumn = "_id";
    private static final String gameIdColumn = "game_id";
    private static final String displayNameColumn = "display_name";
    private static final String packageNameColumn = "package_name";
    private static final String versionIntColumn = "version_int";
    private static final String versionColumn = "version";
    private static final String downloadUrlColumn = "download_url";
    private static final String sizeColumn = "size";
    private static final String installedDateColumn = "installed_date";
}
