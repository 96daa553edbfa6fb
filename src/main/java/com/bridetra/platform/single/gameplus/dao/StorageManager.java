/*
 * Gives process-wide static access to the KeyValueStore and the DownloadDao. The first call builds
 * a single StorageManager under LOCK, which captures the GamePlusAPI context and keeps one
 * DaoFactory, so every later call returns the same cached objects.
 */
package com.bridetra.platform.single.gameplus.dao;

import android.content.Context;

import com.bridetra.platform.single.gameplus.app.GamePlusAPI;

public class StorageManager {

    private static final Object LOCK = new Object();

    private static StorageManager instance;
    DaoFactory factory = new DaoFactory();

    /**
     * This is read once, when the instance is built, so it is whatever context GamePlusAPI holds
     * at the first getter call.
     */
    private Context context = GamePlusAPI.getInstance().getContextInstance();

    private StorageManager() {
    }

    public static KeyValueStore getKeyValueStore() {
        return getInstance().resolveKeyValueStore();
    }

    public static DownloadDao getDownloadDao() {
        return getInstance().resolveDownloadDao();
    }

    private static StorageManager getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new StorageManager();
            }
        }
        return instance;
    }

    private KeyValueStore resolveKeyValueStore() {
        return factory.getKeyValueStore(context);
    }

    private DownloadDao resolveDownloadDao() {
        return factory.getDownloadDao(context);
    }

}
