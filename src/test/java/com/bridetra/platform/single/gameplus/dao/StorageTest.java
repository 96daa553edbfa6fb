package com.bridetra.platform.single.gameplus.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridetra.platform.single.gameplus.app.GamePlusAPI;
import com.bridetra.platform.single.gameplus.download.GPDownloadItemInput;
import com.bridetra.platform.single.gameplus.mode.InstalledAppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private DownloadDao dao;

    @Before
    public void setUp() {
        // Runs before the DAO is fetched, since getDownloadDao takes no context of its own.
        GamePlusAPI.getInstance().init(RuntimeEnvironment.getApplication());
        dao = StorageManager.getDownloadDao();
        dao.clearAll();
    }

    private static GPDownloadItemInput item(String gameId, String name, int state) {
        return new GPDownloadItemInput("icon/" + gameId, gameId, "pkg." + gameId, name, gameId + ".apk",
                "/sdcard/" + gameId + ".apk", 3, "1.3", "http://dl/" + gameId, 2048, state, 512, 2048,
                "new", "bg/" + gameId, 1, 0, 1, "pi", "pb");
    }

    private static String gameIds(List<GPDownloadItemInput> items) {
        StringBuilder ids = new StringBuilder();
        for (GPDownloadItemInput i : items) {
            ids.append(i.getGameId()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void downloadRecords() throws Exception {
        assertTrue(dao.insert(item("11", "One", 0)) > 0);
        // Keeps the two inserts apart in time before the order "12 11" is checked.
        Thread.sleep(5);
        assertTrue(dao.insert(item("12", "Two", 0)) > 0);
        assertEquals("12 11", gameIds(dao.listInstalled()));
        // Inserting an existing game id replaces the row and returns 1, the row count, where a new
        // row returns its id.
        assertEquals("row count, not a row id", 1, dao.insert(item("11", "One again", 0)));
        assertEquals("One again", dao.findItem("11").getDisplayName());

        GPDownloadItemInput found = dao.findItem("12");
        assertEquals("Two", found.getDisplayName());
        assertEquals(2048, found.getTotal());
        assertEquals("bg/12", found.getBgUrl());
        assertTrue(dao.exists("12"));

        dao.updateState("12", "pkg.12", 1);
        assertEquals(1, dao.findItem("12").getDownloadState());
        assertEquals("/sdcard/12.apk", dao.resolveLocalPath(RuntimeEnvironment.getApplication(), "pkg.12"));
        // resolveLocalPath gives the path once and removes the row, so a second call gives null
        // and exists turns false.
        assertNull(dao.resolveLocalPath(RuntimeEnvironment.getApplication(), "pkg.12"));
        assertFalse(dao.exists("12"));

        dao.insert(item("13", "Three", 0));
        dao.remove("http://dl/13");
        dao.insert(item("14", "Four", 0));
        // 99 matches no row and is passed over.
        dao.deleteByIds(11, 99);
        assertEquals("14", gameIds(dao.listInstalled()));
        dao.clearAll();
        assertTrue(dao.listInstalled().isEmpty());
    }

    @Test
    public void downloadSizesAboveTwoGigabytesReadBackWhole() {
        dao.insert(new GPDownloadItemInput("icon", "31", "pkg.31", "Big", "31.apk", "/sdcard/31.apk", 1, "1.0",
                "http://dl/31", 3000000000L, 0, 2500000000L, 3000000000L, "new", "bg", 1, 0, 1, "pi", "pb"));
        // Both read paths must keep the whole long; 3000000000 exceeds Integer.MAX_VALUE,
        // 2147483647.
        for (GPDownloadItemInput read : new GPDownloadItemInput[]{dao.findItem("31"), (GPDownloadItemInput) dao.listInstalled().get(0)}) {
            assertEquals(3000000000L, read.getSize());
            assertEquals(2500000000L, read.getCurrent());
            assertEquals(3000000000L, read.getTotal());
        }
    }

    @Test
    public void aVersionOneDatabaseIsUpgradedOnOpen() {
        Context context = RuntimeEnvironment.getApplication();
        // The shared helper is closed first so the file can be deleted and rebuilt at version 1
        // with no tables.
        DatabaseHelper.getInstance(context).close();
        context.deleteDatabase("gp_app.db");
        new SQLiteOpenHelper(context, "gp_app.db", null, 1) {
            public void onCreate(SQLiteDatabase db) {
            }

            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase().close();
        // Reopening must bring the empty version 1 file up to the current schema, or the insert
        // fails.
        DatabaseHelper.recreate(context);
        assertTrue(dao.insert(item("21", "Upgraded", 0)) > 0);
        assertEquals("Upgraded", dao.findItem("21").getDisplayName());
    }

    @Test
    public void installedGames() {
        dao.update(new InstalledAppInfo("g1", "Beta", "com.beta", "http://dl/b", "2.0", 20, 100L, 4096L));
        dao.update(new InstalledAppInfo("g2", "Alpha", "com.alpha", "http://dl/a", "1.5", 15, 200L, 1024L));
        // The same package again updates its row in place, so two rows remain and the version
        // reads "2.1".
        dao.update(new InstalledAppInfo("g1", "Beta", "com.beta", "http://dl/b", "2.1", 21, 300L, 4096L));

        InstalledAppInfo beta = dao.findByPackage("com.beta");
        assertEquals("2.1", beta.getVersion());
        assertEquals(21, beta.getVersionInt());
        assertEquals("g1", beta.getGameId());
        List<InstalledAppInfo> all = dao.listAll();
        assertEquals(2, all.size());
        assertEquals("Alpha", all.get(0).getDisplayName());

        // Given a package name, findByGameId returns that row and removes it, as the null and the
        // count of 1 show.
        assertEquals("Alpha", dao.findByGameId("com.alpha").getDisplayName());
        assertNull(dao.findByPackage("com.alpha"));
        assertEquals(1, dao.listAll().size());
        dao.findByGameId("com.beta");
    }

    @Test
    public void imageCacheStore() {
        KeyValueStore store = StorageManager.getKeyValueStore();
        store.clear();
        store.putValue("http://img/1.png", "/cache/1.png");
        // The second put overwrites rather than adds.
        store.putValue("http://img/1.png", "/cache/1b.png");
        assertEquals("/cache/1b.png", store.getValue("http://img/1.png"));
        assertEquals("/cache/1b.png", store.readString("http://img/1.png"));
        assertTrue(store.contains("http://img/1.png"));
        assertFalse(store.contains("http://img/2.png"));
        store.clear();
        assertNull(store.getValue("http://img/1.png"));
    }

    @Test
    public void rejectedWrites() {
        assertEquals(-1, dao.insert(null));
        assertEquals(-1, dao.insertOrReplace(null));
        // Gives 0 when no row has that id to replace, and nothing is inserted.
        assertEquals(0, dao.insertOrReplace(item("77", "Unknown", 0)));
        assertFalse(dao.exists("77"));
    }
}
